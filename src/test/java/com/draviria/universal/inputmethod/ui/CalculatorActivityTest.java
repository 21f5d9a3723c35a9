package com.draviria.universal.inputmethod.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draviria.universal.inputmethod.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The calculator screen, tapped key by key through its grid. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest {
    private static final String KEYS = "C%d÷789×456-123+";
    private CalculatorActivity activity;
    private RecyclerView grid;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        grid = activity.findViewById(R.id.rv_calculate);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
    }

    /** Taps the keys; '0' and '.' and '=' sit on the last row after "00". */
    private String press(String keys) {
        for (char k : keys.toCharArray()) {
            int position = k == '0' ? 17 : k == '.' ? 18 : k == '=' ? 19 : KEYS.indexOf(k);
            grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        return ((TextView) activity.findViewById(R.id.tv_result)).getText().toString();
    }

    @Test
    public void multiplicationBeforeAdditionAndTheResultIsCopied() {
        assertEquals("24", press("12+3×4="));
        TextView equation = activity.findViewById(R.id.tv_equation);
        assertEquals("12+3×4=", equation.getText().toString());

        activity.findViewById(R.id.tv_result).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("24", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void percentIsAHundredth() {
        assertEquals("4", press("50%×8="));
    }

    @Test
    public void deleteKeepsTheDecimalPointOfTheLastOperand() {
        assertEquals("12.", press("12.5d"));
        assertEquals("1.20", press("C1.205d"));
    }

    @Test
    public void divisionByZeroClearsWithTheErrorAndAnEmptyEquationDoesNothing() {
        assertEquals("", press("="));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());

        assertEquals("0", press("5÷0="));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_equation).getVisibility());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.expression_error), toast.getText().toString());
    }
}
