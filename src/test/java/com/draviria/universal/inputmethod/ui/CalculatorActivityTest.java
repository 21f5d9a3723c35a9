/*
 * Drives the calculator screen by touching its keys where they are drawn and reads the result
 * text. KEYS maps each key character to its grid position, and 0, the point and equals come after
 * it on the last row. press touches the keys in turn and returns the result. The tests cover
 * precedence, percent, delete, digit grouping under another default locale, division by zero and
 * an empty equation, and that tapping the result copies it.
 */
package com.draviria.universal.inputmethod.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import androidx.recyclerview.widget.RecyclerView;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.keyboard.Screens;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The calculator screen, its keys touched one by one where the grid draws them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CalculatorActivityTest {
    /**
     * A character's index here is its adapter position, e.g. C is 0, 7 is 4, 8 is 5, 4 is 8 and +
     * is 15.
     */
    private static final String KEYS = "C%d÷789×456-123+";
    private CalculatorActivity activity;
    private RecyclerView grid;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        // Runs pending main-looper work so that the grid has bound its items before view holders
        // are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        grid = activity.findViewById(R.id.rv_calculate);
    }

    /** A finger's tap on the middle of where the view is drawn, through the screen's window. */
    private void touch(View view) {
        Screens.touch(activity.getWindow().getDecorView()::dispatchTouchEvent, view);
    }

    /** Where the key at this place of the grid is drawn. */
    private int[] at(int position) {
        int[] at = new int[2];
        // Window coordinates, so keys can be compared with one another and with the result view.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_symbol).getLocationInWindow(at);
        return at;
    }

    /** Touches the keys where they are drawn; '0' and '.' and '=' sit on the last row after "00". */
    private String press(String keys) {
        for (char k : keys.toCharArray()) {
            // Positions 17, 18 and 19 hold 0, the point and equals. Any other character that is
            // not in KEYS gives -1, which matches no key.
            int position = k == '0' ? 17 : k == '.' ? 18 : k == '=' ? 19 : KEYS.indexOf(k);
            touch(grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_symbol));
        }
        return ((TextView) activity.findViewById(R.id.tv_result)).getText().toString();
    }

    @Test
    public void multiplicationBeforeAdditionShownAboveTheKeysAndTheResultIsCopied() {
        // Trace: 3×4 is worked out first as 12, then 12+12 gives 24.
        assertEquals("24", press("12+3×4="));
        TextView equation = activity.findViewById(R.id.tv_equation);
        assertEquals("12+3×4=", equation.getText().toString());

        // Four keys a row: 8 to the right of 7, 4 under it.
        int[] seven = at(4);
        int[] eight = at(5);
        int[] four = at(8);
        assertTrue(eight[0] > seven[0] && eight[1] == seven[1]);
        assertTrue(four[1] > seven[1] && four[0] == seven[0]);
        TextView result = activity.findViewById(R.id.tv_result);
        Rect shown = new Rect();
        assertTrue(result.getGlobalVisibleRect(shown) && shown.height() >= 40);
        // The result's bottom edge is at or above the top of the C key, so the result is drawn
        // above the keys.
        assertTrue(shown.bottom <= at(0)[1]);

        touch(result);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("24", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void percentIsAHundredth() {
        // 50% is 0.5, and 0.5×8 is 4.
        assertEquals("4", press("50%×8="));
    }

    @Test
    public void aPartWhoseTextEndsALongerOperandIsWorkedOutOnlyWhereItStands() {
        // 2×3 is 6 and 12×3 is 36, which sum to 42, even though the text "2×3" also ends "12×3".
        assertEquals("42", press("2×3+12×3="));
        // C clears first; 5% is 0.05 and 15% is 0.15, which gives 0.2.
        assertEquals("0.2", press("C5%+15%="));
    }

    @Test
    public void digitsAreGroupedWithCommasInAnyLanguage() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            // With German as the default locale, 1235 still shows a comma as its grouping
            // separator.
            assertEquals("1,235", press("1234+1="));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void deleteKeepsTheDecimalPointOfTheLastOperand() {
        // Deleting the 5 of "12.5" leaves "12.", and deleting the last digit of "1.205" leaves
        // "1.20" with its trailing zero kept.
        assertEquals("12.", press("12.5d"));
        assertEquals("1.20", press("C1.205d"));
    }

    @Test
    public void divisionByZeroClearsWithTheErrorAndAnEmptyEquationDoesNothing() {
        // An empty equation gives an empty result and no toast.
        assertEquals("", press("="));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());

        assertEquals("", press("5÷0="));
        shadowOf(Looper.getMainLooper()).idle();
        // After 5÷0 the equation line is hidden and the toast shows the expression error string.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_equation).getVisibility());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.expression_error), toast.getText().toString());
    }
}
