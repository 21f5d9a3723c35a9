/*
 * Runs two screens at a fixed 360x640 dp xhdpi size with native graphics, so views get real drawn
 * positions. Each test waits for its list to fill, either from the local server or from seeded
 * cache data. It then checks with top and bottom that the content begins below the back button,
 * saves a picture of the window with Screens.draw, and touches the bar's icons at their drawn
 * centres. The touch helper sleeps after each tap so that the next tap counts as a new click.
 */
package com.draviria.universal.keyboard.emoticon;

import static com.draviria.universal.keyboard.Screens.awaitValue;
import static com.draviria.universal.keyboard.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.CacheHelper;
import com.draviria.universal.inputmethod.input.data.Emoji;
import com.draviria.universal.keyboard.R;
import com.draviria.universal.keyboard.Screens;
import com.draviria.universal.keyboard.mine.MineEmoticonActivity;
import java.util.List;
import localserver.LocalApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The title bar that BaseCommonActivity puts over its screens, touched where it is drawn, on the stand-in server:
 * its back button closes the pack detail, its edit icon puts My emoticons into edit mode. Each screen is drawn to
 * target/screens/title-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TitleBarTest {
    private LocalApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A tap at the middle of where the view is drawn, through the activity's window. */
    private static void touch(Activity activity, View view) throws InterruptedException {
        // Dispatched through the activity rather than its decor view, so the activity's own touch
        // handling sees the events first.
        Screens.touch(activity::dispatchTouchEvent, view);
        Thread.sleep(600); // past the bar's repeat-click window
    }

    /**
     * Both helpers read window coordinates, so they only compare views drawn in the same window.
     */
    private static int bottom(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1] + view.getHeight();
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    @Test
    public void packDetailBackButtonIsDrawnAboveThePackAndATouchOnItClosesTheScreen() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ExpressionDetailActivity.class);
        // The id goes in through the activity's companion helper, so the extra key matches what
        // the activity reads.
        ExpressionDetailActivity.Companion.setExpressionId(open, 301);
        ExpressionDetailActivity detail = Robolectric.buildActivity(ExpressionDetailActivity.class, open).setup().get();
        RecyclerView pictures = detail.findViewById(R.id.recycler_list);
        // awaitValue keeps waiting while the lambda gives null. It returns the list once four
        // pictures are bound, with up to 400 steps.
        awaitValue(() -> pictures.getAdapter().getItemCount() == 4 ? pictures : null, 400);
        // 20 dp each way means the button is drawn at a usable size, not merely present in the
        // hierarchy.
        View back = shown(detail.findViewById(R.id.ivBack), 20);
        assertNotNull(back);
        // The header starting at or below the button's bottom means the bar does not cover the
        // pack's content.
        assertTrue(top(detail.findViewById(R.id.header_text)) >= bottom(back));
        Screens.draw(detail, "title-pack-detail");

        touch(detail, back);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void myEmoticonsEditIconTouchedShowsTheDeleteMarkAndATouchOnItRemovesThePack() throws Exception {
        // The list is seeded directly, so My emoticons holds one pack without any download taking
        // place.
        CacheHelper.putList("expression_current_download_list", List.of(new Emoji(true, 4, null, 301, null, "Pack cat", null)));
        MineEmoticonActivity mine = Robolectric.buildActivity(MineEmoticonActivity.class).setup().get();
        RecyclerView packs = mine.findViewById(R.id.base_recycleview_activity_recyclerView);
        // Waits until row 0 is bound and its avatar is drawn at 20 dp or more, then returns that
        // avatar.
        View pack = awaitValue(() -> packs.getChildCount() > 0 ? shown(packs.getChildAt(0).findViewById(R.id.stickerAvatar), 20) : null, 400);
        assertTrue(top(pack) >= bottom(mine.findViewById(R.id.ivBack)));

        // ivNext is the bar's right-hand icon. Touching it switches the rows to edit mode.
        touch(mine, shown(mine.findViewById(R.id.ivNext), 20));
        View delete = shown(packs.getChildAt(0).findViewById(R.id.tv_delete), 20);
        assertNotNull(delete);
        Screens.draw(mine, "title-my-emoticons-edit");
        touch(mine, delete);
        // The touch removes the pack from both the adapter and the cached list.
        assertEquals(0, packs.getAdapter().getItemCount());
        assertTrue(CacheHelper.getList("expression_current_download_list", Emoji.class).isEmpty());
    }
}
