/*
 * Exercises the skin tab's screens against the local server: theme and background category pages
 * hosted in bare activities, the theme and background detail screens that apply a skin, My skins,
 * ThemeFragment, and the home screen's custom-background path. A KeyboardHost built before a skin
 * changes stays open, so each effect is read from its key text colour or its background.
 * SkinCompatManager holds the applied skin across tests, so tearDown restores the default theme.
 * Taps go through Screens at drawn positions, with real sleeps or advanced looper time to clear
 * the screens' repeat-click guards. Waits use Screens.await with up to 1200 steps.
 */
package com.draviria.universal.keyboard.skin;

import static com.draviria.universal.keyboard.Screens.await;
import static com.draviria.universal.keyboard.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.common.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draviria.universal.inputmethod.input.KeyboardHost;
import com.draviria.universal.inputmethod.input.MainInputIME;
import com.draviria.universal.keyboard.R;
import com.draviria.universal.keyboard.Screens;
import com.draviria.universal.keyboard.api.domain.ThemeItem;
import com.draviria.universal.keyboard.main.PersonActivity;
import com.draviria.universal.keyboard.mine.MineSkinActivity;
import com.draviria.universal.keyboard.utils.ImageSelectorUtil.ClipImageActivity;
import common.support.utils.DownloadHelper;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import localserver.LocalApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;
import skin.support.SkinCompatManager;

/** The skin tab against the stand-in server: theme lists, applying a theme, My skins. */
@RunWith(RobolectricTestRunner.class)
public class SkinTabTest {
    /**
     * The first server theme in category 10000, listed right after the default item.
     */
    private static final String THEME = "1000001";
    private LocalApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
    }

    @After
    public void tearDown() {
        // Restored before the server stops, so a skin applied here does not carry into the next
        // test through the shared SkinCompatManager instance.
        SkinCompatManager.getInstance().restoreDefaultTheme();
        server.stop();
    }

    private static void layOut(RecyclerView list) {
        // A fixed 1080x4000 layout so every row of a loaded page exists as a child that getChildAt
        // can reach.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** The first theme category's page, its list as high as a screen that one page of themes fills. */
    private static ThemeCategoryFragment themePage() throws InterruptedException {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ThemeCategoryFragment page = ThemeCategoryFragment.Companion.newInstance("10000");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = page.requireView().findViewById(R.id.base_recycleview_fragment_recyclerView);
        // requestLayout makes the new height take effect on the list's next layout pass, before
        // the wait for data begins.
        list.getLayoutParams().height = 60;
        list.requestLayout();
        // 1200 steps at 25 ms of real sleep each caps the wait at about 30 seconds.
        await(() -> list.getAdapter() != null && data(list).size() > 0, 1200);
        return page;
    }

    @SuppressWarnings("unchecked")
    private static List<ThemeItem> data(RecyclerView list) {
        // An unchecked cast: the list's adapter is taken to hold ThemeItem rows.
        return ((BaseQuickAdapter<ThemeItem, ?>) list.getAdapter()).getData();
    }

    private static int keyColour(KeyboardHost keyboard) {
        // keysTextColor is read by reflection from the keyboard's main view. Its default colour is
        // what a skin changes.
        ColorStateList colours = ReflectionHelpers.getField(keyboard.container().getmMajorView(), "keysTextColor");
        return colours.getDefaultColor();
    }

    private static void applyTheme(String id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkinDetailActivity.class);
        // The id goes in through the activity's own intent helper, so the extra key matches what
        // the detail reads.
        SkinDetailActivity.intentHelper.putId(intent, id);
        applyTheme(intent);
    }

    /** The theme detail this intent opens, its apply button (labelled) touched where drawn until the skin is loaded. */
    private static void applyTheme(Intent intent) throws InterruptedException {
        SkinDetailActivity detail = Robolectric.buildActivity(SkinDetailActivity.class, intent).setup().get();
        // Touches go to progress_bar, while the label is read from tv_skin_apply. Both must show
        // at 40 dp or more.
        View apply = shown(detail.findViewById(R.id.progress_bar), 40);
        TextView word = shown(detail.findViewById(R.id.tv_skin_apply), 40);
        assertEquals(detail.getString(R.string.skin_apply), word.getText().toString());
        // The check comes before each tap, so no tap follows a loaded skin. The tap repeats on
        // each step because one tap can land before the detail is ready to apply.
        await(() -> {
            if (SkinCompatManager.getInstance().isResourceSkin()) {
                return true;
            }
            // Screens.touch idles the looper after the tap, and await sleeps 25 ms before the next
            // check.
            Screens.touch(detail.getWindow().getDecorView()::dispatchTouchEvent, apply);
            return false;
        }, 1200);
    }

    @Test
    public void themeListShowsTheFirstPageAndTheNextAtTheEnd() throws Exception {
        RecyclerView list = themePage().requireView().findViewById(R.id.base_recycleview_fragment_recyclerView);
        List<ThemeItem> items = data(list);
        // One item more than a full server page: the default entry comes first, with id -1.
        assertEquals(1 + LocalApiServer.PAGE_SIZE, items.size());
        assertEquals("-1", items.get(0).getId());
        assertEquals(THEME, items.get(1).getId());
        layOut(list);
        // Child 1 is the first server theme. Clicking it opens that theme's detail.
        list.getChildAt(1).performClick();
        // The list's context is the host activity, whose shadow records the detail intent.
        Intent detail = Shadows.shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(SkinDetailActivity.class.getName(), detail.getComponent().getClassName());

        // Scrolling to the last item is what triggers loading the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        await(() -> data(list).size() == 7, 1200);
        assertEquals("1000006", data(list).get(6).getId());
    }

    @Test
    public void appliedThemeColoursTheOpenKeyboardsKeysAndTheDefaultItemRestoresThem() throws Exception {
        // Built before the theme is applied, so the test shows that a keyboard already open is
        // recoloured.
        KeyboardHost keyboard = new KeyboardHost(InputType.TYPE_CLASS_TEXT);
        int defaultColour = keyColour(keyboard);
        applyTheme(THEME);
        // LocalApiServer.keyColour gives the key colour that the served theme sets.
        assertEquals(LocalApiServer.keyColour(THEME), keyColour(keyboard));

        ThemeCategoryFragment page = themePage();
        RecyclerView list = page.requireView().findViewById(R.id.base_recycleview_fragment_recyclerView);
        layOut(list);
        // Child 0 is the default item. Clicking it restores the default skin and the original key
        // colour.
        list.getChildAt(0).performClick();
        assertTrue(SkinCompatManager.getInstance().isDefaultSkin());
        assertEquals(defaultColour, keyColour(keyboard));

        // The restored default opens the try-out screen, whose share sends its picture.
        Intent attempt = Shadows.shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(SkinAttemptActivity.class.getName(), attempt.getComponent().getClassName());
        SkinAttemptActivity tryOut = Robolectric.buildActivity(SkinAttemptActivity.class, attempt).setup().get();
        tryOut.findViewById(R.id.iv_share).performClick();
        // The started intent is a chooser whose EXTRA_INTENT holds the SEND intent carrying the
        // picture.
        Intent share = Shadows.shadowOf(tryOut).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.hasExtra(Intent.EXTRA_STREAM));
    }

    /** A finger's tap on the middle of where the view is drawn, through the activity's window. */
    private static void touch(Activity activity, View view) throws InterruptedException {
        // Dispatched to the decor view. The 600 ms sleep that follows clears the screen's
        // repeat-click guard before the next tap.
        Screens.touch(activity.getWindow().getDecorView()::dispatchTouchEvent, view);
        Thread.sleep(600); // past the screen's repeat-click window
    }

    @Test
    public void mySkinsShowsTheAppliedThemeWhichATouchAppliesAgainAndDeletesItInEditMode() throws Exception {
        // Applying records the theme among those used. The default is then restored so the apply
        // from My skins below is a real change.
        applyTheme(THEME);
        SkinCompatManager.getInstance().restoreDefaultTheme();

        MineSkinActivity mine = Robolectric.buildActivity(MineSkinActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recycler_collect);
        // Waits for exactly one row whose vector2 icon is drawn at 24 dp or more.
        await(() -> list.getChildCount() == 1 && shown(list.getChildAt(0).findViewById(R.id.vector2), 24) != null, 1200);
        touch(mine, list.getChildAt(0).findViewById(R.id.vector2));
        Intent detail;
        do {
            // Other started activities are drained until the skin detail is found.
            detail = Shadows.shadowOf(mine).getNextStartedActivity();
        } while (!SkinDetailActivity.class.getName().equals(detail.getComponent().getClassName()));
        applyTheme(detail);
        // skin_name holds the id of the applied theme.
        assertEquals(THEME, app.common.SharedPrefs.getString2("skin_name", ""));
        // The default skin is restored again, so the edit-mode steps begin with no skin applied.
        SkinCompatManager.getInstance().restoreDefaultTheme();

        // iv_right_icon switches the list into edit mode, which brings up each row's delete icon.
        touch(mine, mine.findViewById(R.id.iv_right_icon));
        View delete = list.getChildAt(0).findViewById(R.id.item_fragment_mine_skin_vector);
        assertNotNull(shown(delete, 24));
        touch(mine, delete);

        assertEquals(0, list.getAdapter().getItemCount());
        // The list stored under USED_THEME_IDS empties together with the row.
        assertTrue(app.common.CacheHelper.getList(SkinDetailActivity.USED_THEME_IDS, String.class).isEmpty());
    }

    /** The first background category's page, storage allowed, its list filled and laid out. */
    private static BackgroundCategoryFragment backgroundPage() throws InterruptedException {
        // Storage is granted up front so the page's download path does not stop at a permission
        // prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BackgroundCategoryFragment page = BackgroundCategoryFragment.Companion.newInstance("11");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = page.requireView().findViewById(R.id.base_recycleview_fragment_recyclerView);
        // More than one item is required because the tests use child 1.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1, 1200);
        layOut(list);
        return page;
    }

    /** Online, and past the fast-click window, as a user tapping a background's download. */
    private static void online(AppCompatActivity host) {
        // Gives the active network the internet capability, so a connectivity check on it sees the
        // device as online.
        ConnectivityManager network = host.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
        // A second of looper time moves the clock past the fast-click window.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    @Test
    public void downloadedBackgroundBecomesTheOpenKeyboardsBackground() throws Exception {
        BackgroundCategoryFragment page = backgroundPage();
        AppCompatActivity host = (AppCompatActivity) page.requireActivity();
        RecyclerView list = page.requireView().findViewById(R.id.base_recycleview_fragment_recyclerView);
        KeyboardHost keyboard = new KeyboardHost(InputType.TYPE_CLASS_TEXT);

        online(host);
        // Child 1's download control starts the download. The detail activity is started only
        // after that.
        list.getChildAt(1).findViewById(R.id.item_activity_bg_current).performClick();
        // peek leaves the intent queued, so the next line can take it.
        await(() -> Shadows.shadowOf(host).peekNextStartedActivity() != null, 1200);
        BackgroundDetailActivity detail = Robolectric.buildActivity(BackgroundDetailActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        View preview = shown(detail.findViewById(R.id.keyboardView), 100);
        // The keyboard preview spans the whole window width.
        assertEquals(detail.getWindow().getDecorView().getWidth(), preview.getWidth());
        View apply = shown(detail.findViewById(R.id.bg_button), 40);
        assertEquals(detail.getString(R.string.skin_apply), ((TextView) apply).getText().toString());
        // Applying goes through a drawn-position touch, so the button must sit where it is drawn.
        touch(detail, apply);

        // The file the download saved in the custom skin directory.
        File saved = new File(DownloadHelper.INSTANCE.getCustomSkinFileDir(), "bgName1101.jpg");
        assertTrue(SkinCompatManager.getInstance().isCustomSkin());
        Bitmap shown = ((BitmapDrawable) MainInputIME.getInstance().getBgDrawable()).getBitmap();
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        // The keyboard's background bitmap must match the saved file's size. Comparing WxH strings
        // gives a readable failure message.
        assertEquals(picture.getWidth() + "x" + picture.getHeight(), shown.getWidth() + "x" + shown.getHeight());
        // The keyboard container's own background alpha is 0 once the custom background has been
        // applied.
        assertEquals(0, keyboard.container().getRootView().findViewById(
                com.draviria.universal.inputmethod.R.id.keyboard_container).getBackground().getAlpha());

        // Back on the list, the applied background's edit button opens it for editing.
        while (Shadows.shadowOf(host).getNextStartedActivity() != null) {
            // the try-out screen the applied background opened
        }
        // A second of looper time, then a rebind and a fresh layout, so that row 1 shows the
        // applied background's edit button.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        list.getAdapter().notifyDataSetChanged();
        layOut(list);
        list.getChildAt(1).findViewById(R.id.iv_bottom_edit).performClick();
        assertEquals(com.draviria.universal.keyboard.skin.skinCustom.BgCustomActivity.class.getName(),
                Shadows.shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBackgroundWhoseDownloadFailsAfterItsPageIsClosedEndsTheDownloadQuietly() throws Exception {
        BackgroundCategoryFragment page = backgroundPage();
        AppCompatActivity host = (AppCompatActivity) page.requireActivity();
        RecyclerView list = page.requireView().findViewById(R.id.base_recycleview_fragment_recyclerView);
        online(host);

        // The picture can't be fetched, and the page is gone before that is known.
        server.stop();
        // -1000 puts the last click far in the past, so this click is not dropped as a repeat.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", -1000L);
        list.getChildAt(1).findViewById(R.id.item_activity_bg_current).performClick();
        // mDownloading is the page's own flag, read by reflection. It is true as soon as the click
        // starts the download.
        assertTrue(ReflectionHelpers.<Boolean>getField(page, "mDownloading"));
        // The page is removed before the failure arrives, so the flag must clear on a fragment
        // that is already detached.
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        await(() -> !ReflectionHelpers.<Boolean>getField(page, "mDownloading"), 1200);
    }

    /**
     * Waits until the given pager holds at least one page.
     */
    private static void pagerFilled(View root, int pagerId) throws InterruptedException {
        ViewPager pager = root.findViewById(pagerId);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0, 1200);
        Thread.sleep(250); // past the tab bar's repeat-click window
    }

    @Test
    public void skinTabSwitchesToBackgroundsShowsTheFeelDialogAndOpensMySkinsOnBackgrounds() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ThemeFragment tab = new ThemeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View root = tab.requireView();
        // R.id.viewPager holds the theme pages. The backgrounds switch below fills R.id.viewPage.
        pagerFilled(root, R.id.viewPager);

        root.findViewById(R.id.tv_background).performClick();
        pagerFilled(root, R.id.viewPage);
        // The dialog is checked at once, with no idle, so it must show within the click.
        root.findViewById(R.id.iv_feel_keyboard).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CurKeyboardFeelDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        root.findViewById(R.id.ivNext).performClick();
        Intent mine = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(MineSkinActivity.class.getName(), mine.getComponent().getClassName());
        // IS_MINE_BG is true because the tab was switched to backgrounds before ivNext was
        // clicked.
        assertTrue(mine.getBooleanExtra("IS_MINE_BG", false));
    }

    @Test
    public void photoPickedOnTheHomeScreensSkinTabAfterTheStorageTipsAllowOpensAsACustomBackground() throws Exception {
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        // Waits until the custom-theme entry of the home screen's skin tab exists.
        await(() -> person.findViewById(R.id.tv_custom_theme) != null, 1200);
        person.findViewById(R.id.tv_custom_theme).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // Storage not yet granted: the tip comes first, and its Allow, touched where drawn, asks the system.
        Dialog tip = ShadowDialog.getLatestDialog();
        TextView allow = shown(tip.findViewById(R.id.btnYellow), 40);
        assertEquals(person.getString(R.string.permission_allow), allow.getText().toString());
        assertNotNull(shown(tip.findViewById(R.id.btnCanCel), 40));
        // Touched through the tip dialog's own window, since the dialog does not draw in the
        // activity's window.
        Screens.touch(tip.getWindow().getDecorView()::dispatchTouchEvent, allow);
        ShadowActivity shadow = Shadows.shadowOf(person);
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        // The shadow only records the request. The test grants the permissions itself and calls
        // back with zeros, and 0 is PERMISSION_GRANTED.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        person.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[asked.requestedPermissions.length]);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The picker is started for a result, so it is taken from the for-result queue.
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(ClipImageActivity.class.getName(), picker.intent.getComponent().getClassName());
        File photo = new File(person.getCacheDir(), "photo.jpg");
        // An empty file is enough, since only its path goes back in select_result.
        assertTrue(photo.createNewFile());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // receiveResult delivers the result to the activity as if the picker had returned the
        // chosen photo.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));

        // The picked photo opens BackgroundDetailActivity as a custom background.
        assertEquals(BackgroundDetailActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
