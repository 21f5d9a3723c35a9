/*
 * Hosts ExpressionCategoryFragment for category 21 in a bare AppCompatActivity, waits for its list
 * to fill from the local server, then clicks Add on the first row. The first test follows the
 * added pack through the cached list under KEY and the folder of its downloaded files. It then
 * checks the row's success mark and deletes the pack in MineEmoticonActivity's edit mode. The
 * second test presets the use count so the add raises FeedBackDialog, then taps both of its
 * buttons and reads which activity each one starts. Each wait goes through Screens.await, which
 * idles the main looper between checks.
 */
package com.draviria.universal.keyboard.emoticon;

import static com.draviria.universal.keyboard.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.common.CacheHelper;
import app.common.ClickUtils;
import app.common.SharedPrefs;
import com.draviria.universal.inputmethod.input.data.Emoji;
import com.draviria.universal.keyboard.R;
import com.draviria.universal.keyboard.Screens;
import com.draviria.universal.keyboard.feedback.FeedbackActivity;
import com.draviria.universal.keyboard.mine.MineEmoticonActivity;
import com.draviria.universal.keyboard.setting.dialog.FeedBackDialog;
import common.support.utils.DownloadHelper;
import java.io.File;
import java.util.List;
import localserver.LocalApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Emoticon packs from the stand-in server: a category page, adding (downloading) a pack, the rate prompt, My emoticons. */
@RunWith(RobolectricTestRunner.class)
public class EmoticonPacksTest {
    /**
     * CacheHelper key of the downloaded-pack list, the same literal that TitleBarTest seeds and
     * reads.
     */
    private static final String KEY = "expression_current_download_list";
    private LocalApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static View firstRow(RecyclerView list) {
        // The list is measured and laid out at a fixed 1080x1920 so that row 0 exists as child 0
        // even though nothing draws it. Calling this again after a change picks up the row's new
        // state.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    /** A category page of packs, loaded, in this activity. */
    private static RecyclerView packs(AppCompatActivity host) throws InterruptedException {
        ExpressionCategoryFragment page = new ExpressionCategoryFragment();
        Bundle args = new Bundle();
        args.putString(ExpressionCategoryFragment.CATEGORY_ID, "21");
        page.setArguments(args);
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView packs = page.requireView().findViewById(R.id.base_recycleview_fragment_recyclerView);
        // Up to 200 looper idles, 25 ms apart, give the server's packs time to arrive.
        await(() -> packs.getAdapter() != null && packs.getAdapter().getItemCount() > 0, 200);
        // The download's fast-click guard still holds another test's add, made on the same clock; a new process has none.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", -1000L);
        return packs;
    }

    @Test
    public void addedPackIsStoredListedInMyEmoticonsAndDeleted() throws Exception {
        RecyclerView packs = packs(Robolectric.buildActivity(AppCompatActivity.class).setup().get());

        firstRow(packs).findViewById(R.id.tv_add).performClick();

        // The download completes asynchronously. The list under KEY gains its entry only once the
        // download is done.
        await(() -> !CacheHelper.getList(KEY, Emoji.class).isEmpty(), 200);
        List<Emoji> added = CacheHelper.getList(KEY, Emoji.class);
        assertEquals(1, added.size());
        File folder = new File(DownloadHelper.INSTANCE.getExpressionFileDir(), String.valueOf(added.get(0).getId()));
        assertTrue(new File(folder, added.get(0).getId() + ".json").isFile());
        // The pack folder must hold exactly five entries, the pack's json among them.
        assertEquals(5, folder.list().length);
        // The row is laid out again so that it shows the added state.
        assertEquals(View.VISIBLE, firstRow(packs).findViewById(R.id.iv_add_success).getVisibility());

        MineEmoticonActivity mine = Robolectric.buildActivity(MineEmoticonActivity.class).setup().get();
        RecyclerView mineList = mine.findViewById(R.id.base_recycleview_activity_recyclerView);
        await(() -> mineList.getAdapter().getItemCount() > 0, 200);
        // Delete is clicked only after toggleEdit, the way the screen's edit mode offers it.
        mine.toggleEdit();
        firstRow(mineList).findViewById(R.id.tv_delete).performClick();

        // No wait is needed: deleting empties the cache list and the adapter within the click.
        assertTrue(CacheHelper.getList(KEY, Emoji.class).isEmpty());
        assertEquals(0, mineList.getAdapter().getItemCount());
    }

    @Test
    public void thirdAddedPackAsksForARatingWhoseAnswersOpenFeedbackAndTheStore() throws Exception {
        // Preset to 2 so that this add is the third counted use, the one that raises the rating
        // prompt.
        SharedPrefs.putInt("USE_COUNT", 2);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        firstRow(packs(host)).findViewById(R.id.tv_add).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof FeedBackDialog, 200);
        Dialog rate = ShadowDialog.getLatestDialog();
        // One more idle lets the dialog's window lay out before tap measures its buttons.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // tv_left must show at 40 dp or more each way. It leads to FeedbackActivity.
        Screens.tap(rate.findViewById(R.id.tv_left), 40);
        assertEquals(FeedbackActivity.class.getName(),
                Shadows.shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // The dialog is shown again before the second answer, because the first answer may have
        // closed it.
        rate.show();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Screens.tap(rate.findViewById(R.id.tv_right), 40);
        // tv_right opens the store's details URI for this app's own package name.
        assertEquals("market://details?id=" + host.getPackageName(),
                Shadows.shadowOf(host).getNextStartedActivity().getDataString());
    }
}
