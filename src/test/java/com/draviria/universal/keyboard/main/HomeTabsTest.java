/*
 * Drives the home activity's three tabs under Robolectric with native graphics, against a local
 * API server started fresh for each test. It waits until pictures have truly loaded and no loading
 * cover remains, then checks that a tap sent through the activity's window starts the expected
 * next activity. The helpers chain together: row finds a list's bound holder, picture reads an
 * image inside that row, and loaded rejects the placeholder before Screens.shown is asked;
 * awaitValue polls this chain until it yields a value. Each touch that should open a screen is
 * followed by nextStarted, which idles the main looper before reading the recorded start.
 */
package com.draviria.universal.keyboard.main;

import static com.draviria.universal.keyboard.Screens.awaitValue;
import static com.draviria.universal.keyboard.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.SharedPrefs;
import com.draviria.universal.inputmethod.input.base.BaseLoadingView;
import com.draviria.universal.keyboard.R;
import com.draviria.universal.keyboard.Screens;
import com.draviria.universal.keyboard.about.JsWebViewActivity;
import com.draviria.universal.keyboard.emoticon.ExpressionDetailActivity;
import com.draviria.universal.keyboard.setting.SoundEffectActivity;
import com.draviria.universal.keyboard.skin.SkinDetailActivity;
import com.youth.banner.Banner;
import localserver.LocalApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The home screen's tabs as a user sees them, on the stand-in server: once loaded, the pictures, banner and labels
 * are on screen at a real size, and a touch where one is drawn reaches it. Each screen is drawn to
 * target/screens/home-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTabsTest {
    /**
     * The retry test stops this server and reassigns the field to a new one, so tearDown always
     * stops whichever instance is current.
     */
    private LocalApiServer server;
    private PersonActivity person;

    @Before
    public void setUp() throws Exception {
        // The server is started before the activity is built, so the activity's first requests
        // find it running.
        server = Screens.startServer();
        person = Robolectric.buildActivity(PersonActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The image once its picture has loaded (no longer the placeholder shape) and is shown. */
    private static ImageView loaded(View view) {
        // A missing view, or a view of another type, gives null rather than a cast failure, so
        // awaitValue simply keeps polling.
        ImageView image = view instanceof ImageView ? (ImageView) view : null;
        // A GradientDrawable counts as the placeholder, and any other drawable counts as the
        // loaded picture.
        boolean loaded = image != null && image.getDrawable() != null && !(image.getDrawable() instanceof GradientDrawable);
        return loaded ? shown(image, 24) : null;
    }

    private static View row(RecyclerView list, int position) {
        // Rows that are not yet laid out have no holder and give null, as does a list that
        // findViewById did not find.
        RecyclerView.ViewHolder row = list == null ? null : list.findViewHolderForAdapterPosition(position);
        return row == null ? null : row.itemView;
    }

    /** The picture in the row at this list position. */
    private static ImageView picture(View root, int listId, int position, int imageId) {
        // findViewById returns the first matching list under root, so the root passed in (themes
        // pager or backgrounds pager) decides which page's list is read.
        View row = row(root.findViewById(listId), position);
        return row == null ? null : loaded(row.findViewById(imageId));
    }

    /** A tap at the middle of where the view is drawn, through the activity's window. */
    private static void touch(Activity activity, View view) throws InterruptedException {
        Screens.touch(activity::dispatchTouchEvent, view);
        Thread.sleep(250); // past the repeat-click windows
    }

    private Intent nextStarted() {
        // Idling runs any startActivity calls the tap queued, so they are recorded before the
        // shadow is read; each read consumes one started intent.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(person).getNextStartedActivity();
    }

    /** The loading covers drawn on the screen (any page's, the tab's own). */
    private static int loadingCovers(View view) {
        // A cover counts only if shown accepts it. The recursion still visits every child, so
        // nested covers each add one.
        int covers = view instanceof BaseLoadingView && shown(view, 1) != null ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            covers += loadingCovers(((ViewGroup) view).getChildAt(i));
        }
        return covers;
    }

    @Test
    public void skinTabShowsThemeCoversAndBackgroundsWithNoLoadingCoverLeftAndATouchedCoverOpensTheTheme() throws Exception {
        View themes = person.findViewById(R.id.viewPager);
        ImageView cover = awaitValue(() -> picture(themes, R.id.base_recycleview_fragment_recyclerView, 1, R.id.iv_cover), 1200);
        // This runs after the first cover picture has appeared, so a cover left over from the load
        // fails the test here.
        assertEquals(0, loadingCovers(person.getWindow().getDecorView()));
        for (int id : new int[] {R.id.tv_theme, R.id.tv_background, R.id.ivNext, R.id.iv_feel_keyboard}) {
            assertNotNull(person.getResources().getResourceEntryName(id), shown(person.findViewById(id), 24));
        }
        Screens.draw(person, "home-skin-themes");
        touch(person, cover);
        assertEquals(SkinDetailActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The background label switches the tab to a second pager (viewPage, not viewPager), whose
        // own list is awaited below.
        touch(person, person.findViewById(R.id.tv_background));
        View backgrounds = person.findViewById(R.id.viewPage);
        awaitValue(() -> picture(backgrounds, R.id.base_recycleview_fragment_recyclerView, 1, R.id.iv_cover), 1200);
        assertEquals(0, loadingCovers(person.getWindow().getDecorView()));
        Screens.draw(person, "home-skin-backgrounds");
    }

    @Test
    public void emoticonTabShowsTheBannerAndPackPicturesAndATouchedBannerOpensItsPage() throws Exception {
        touch(person, person.findViewById(R.id.tab_emoticon));
        View packs = person.findViewById(R.id.vp_expression_pager);
        awaitValue(() -> picture(packs, R.id.base_recycleview_fragment_recyclerView, 0, R.id.iv_img4), 1200);
        Banner<?, ?> banner = person.findViewById(R.id.fragment_expression_header_banner);
        // The banner's ViewPager2 holds its pages in a RecyclerView as its first child; reading
        // the row at getCurrentItem waits for, and later taps, the page actually on screen.
        ImageView entry = awaitValue(() -> loaded(row((RecyclerView) banner.getViewPager2().getChildAt(0), banner.getCurrentItem())), 1200);
        assertNotNull(shown(((View) banner.getParent()).findViewById(R.id.ivNext), 24));
        Screens.draw(person, "home-emoticon-tab");
        touch(person, entry);
        Intent page = nextStarted();
        assertEquals(JsWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The url extra must start with the server's base URL plus "page/", so the banner's link
        // came from the server's data.
        assertTrue(page.getStringExtra("url").startsWith(server.getBaseUrl() + "page/"));

        // The pack detail is built directly with id 301 rather than reached by a tap, then its
        // fourth row's picture is awaited.
        Intent open = new Intent(person, ExpressionDetailActivity.class).putExtra(ExpressionDetailActivity.EXPRESS_ID, 301);
        ExpressionDetailActivity detail = Robolectric.buildActivity(ExpressionDetailActivity.class, open).setup().get();
        awaitValue(() -> picture(detail.getWindow().getDecorView(), R.id.recycler_list, 3, R.id.item_expression_detail_iv), 1200);
        assertNotNull(shown(detail.findViewById(R.id.header_text), 24));
        Screens.draw(detail, "home-pack-detail");
    }

    @Test
    public void emoticonTabWhoseLoadFailedLoadsItsPacksFromItsRetryWhereATouchReachesIt() throws Exception {
        // The port is captured before stopping, so the restarted server listens at the address the
        // app already uses.
        int port = java.net.URI.create(server.getBaseUrl()).getPort();
        server.stop();
        touch(person, person.findViewById(R.id.tab_emoticon));
        View failed = person.findViewById(R.id.cl_current_content);
        View retry = awaitValue(() -> shown(failed.findViewById(R.id.myloading_page_refresh), 24), 1200);
        // Reassigning the field lets tearDown stop the restarted server.
        server = LocalApiServer.start(port);
        touch(person, retry);
        awaitValue(() -> picture(person.findViewById(R.id.vp_expression_pager), R.id.base_recycleview_fragment_recyclerView, 0, R.id.iv_img4), 1200);
    }

    /** The home screen's tab labels, skin, emoticons and settings. */
    private String tabs() {
        // Labels are joined in skin, emoticon, settings order with single spaces, and the trailing
        // space is trimmed.
        int[] ids = {R.id.tab_skin, R.id.tab_emoticon, R.id.tab_setting};
        StringBuilder labels = new StringBuilder();
        for (int id : ids) {
            labels.append(((TextView) person.findViewById(id)).getText()).append(' ');
        }
        return labels.toString().trim();
    }

    @Test
    public void settingsTabShowsTheAppLanguagesATouchedLanguageIsChosenAndRenamesTheTabsAndATouchedRowOpensItsScreen() throws Exception {
        touch(person, person.findViewById(R.id.tab_setting));
        // The first label string is the state before any choice; touching the ru row must store 3
        // under save_language (2 is only the read default) and switch to the second string.
        assertEquals("Безендіру Смайликтер Баптаулар", tabs());
        TextView kazakh = shown(person.findViewById(R.id.tv_language_kk), 24);
        TextView russian = shown(person.findViewById(R.id.tv_language_ru), 24);
        assertEquals(person.getString(R.string.input_guide_kk), kazakh.getText().toString());
        assertEquals(person.getString(R.string.input_guide_ru), russian.getText().toString());
        touch(person, russian);
        assertEquals(3, SharedPrefs.getInt2("save_language", 2));
        assertEquals("Оформление Смайлики Настройки", tabs());
        Screens.draw(person, "home-settings-tab");
        // getChildAt(0) is the first attached row, which is expected to open the sound effect
        // screen.
        View row = ((RecyclerView) person.findViewById(R.id.rv_keyboard_settings)).getChildAt(0);
        assertNotNull(shown(row.findViewById(R.id.ivEnter), 24));
        touch(person, shown(row, 48));
        assertEquals(SoundEffectActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
