package com.draviria.universal.keyboard.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.SharedPrefs;
import com.draviria.universal.keyboard.R;
import com.draviria.universal.keyboard.about.JsWebViewActivity;
import com.draviria.universal.keyboard.emoticon.ExpressionDetailActivity;
import com.draviria.universal.keyboard.skin.SkinDetailActivity;
import com.youth.banner.Banner;
import config.PreferenceKeys;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.Supplier;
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
 * The home screen's tabs as a user sees them, on the stand-in server: once loaded, the pictures, banner and labels
 * are on screen at a real size, and a touch where one is drawn reaches it. Each screen is drawn to
 * target/screens/home-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTabsTest {
    private static final int MIN_PX = 48; // 24dp
    private LocalApiServer server;
    private PersonActivity person;

    @Before
    public void setUp() throws Exception {
        server = LocalApiServer.start(0);
        RuntimeEnvironment.getApplication().getSharedPreferences("ime_share_data", Context.MODE_PRIVATE)
                .edit().putString(PreferenceKeys.serverBaseUrl, server.getBaseUrl()).commit();
        person = Robolectric.buildActivity(PersonActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T value = null;
        for (int i = 0; i < 1200 && (value = found.get()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        assertNotNull(value);
        return value;
    }

    /** The view when it is on screen, at least 24dp each way; null otherwise. */
    private static <V extends View> V shown(V view) {
        Rect onScreen = new Rect();
        boolean visible = view != null && view.isShown() && view.getGlobalVisibleRect(onScreen);
        return visible && onScreen.width() >= MIN_PX && onScreen.height() >= MIN_PX ? view : null;
    }

    /** The image once its picture has loaded (no longer the placeholder shape) and is shown. */
    private static ImageView loaded(View view) {
        ImageView image = view instanceof ImageView ? (ImageView) view : null;
        boolean loaded = image != null && image.getDrawable() != null && !(image.getDrawable() instanceof GradientDrawable);
        return loaded ? shown(image) : null;
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list == null ? null : list.findViewHolderForAdapterPosition(position);
        return row == null ? null : row.itemView;
    }

    /** The picture in the row at this list position. */
    private static ImageView picture(View root, int listId, int position, int imageId) {
        View row = row(root.findViewById(listId), position);
        return row == null ? null : loaded(row.findViewById(imageId));
    }

    /** A tap at the middle of where the view is drawn, through the activity's window. */
    private static void touch(Activity activity, View view) throws InterruptedException {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
            activity.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(250); // past the repeat-click windows
    }

    private static void draw(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap)); // starts the pictures' fade-in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "home-" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(person).getNextStartedActivity();
    }

    @Test
    public void skinTabShowsThemeCoversAndBackgroundsAndATouchedCoverOpensTheTheme() throws Exception {
        View themes = person.findViewById(R.id.viewPager);
        ImageView cover = await(() -> picture(themes, R.id.base_recycleview_fragment_recyclerView, 1, R.id.iv_cover));
        for (int id : new int[] {R.id.tv_theme, R.id.tv_background, R.id.ivNext, R.id.iv_feel_keyboard}) {
            assertNotNull(person.getResources().getResourceEntryName(id), shown(person.findViewById(id)));
        }
        draw(person, "skin-themes");
        touch(person, cover);
        assertEquals(SkinDetailActivity.class.getName(), nextStarted().getComponent().getClassName());

        touch(person, person.findViewById(R.id.tv_background));
        View backgrounds = person.findViewById(R.id.viewPage);
        await(() -> picture(backgrounds, R.id.base_recycleview_fragment_recyclerView, 1, R.id.iv_cover));
        draw(person, "skin-backgrounds");
    }

    @Test
    public void emoticonTabShowsTheBannerAndPackPicturesAndATouchedBannerOpensItsPage() throws Exception {
        touch(person, person.findViewById(R.id.tab_emoticon));
        View packs = person.findViewById(R.id.vp_expression_pager);
        await(() -> picture(packs, R.id.base_recycleview_fragment_recyclerView, 0, R.id.iv_img4));
        Banner<?, ?> banner = person.findViewById(R.id.fragment_expression_header_banner);
        ImageView entry = await(() -> loaded(row((RecyclerView) banner.getViewPager2().getChildAt(0), banner.getCurrentItem())));
        assertNotNull(shown(((View) banner.getParent()).findViewById(R.id.ivNext)));
        draw(person, "emoticon-tab");
        touch(person, entry);
        Intent page = nextStarted();
        assertEquals(JsWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").startsWith(server.getBaseUrl() + "page/"));

        Intent open = new Intent(person, ExpressionDetailActivity.class).putExtra(ExpressionDetailActivity.EXPRESS_ID, 301);
        ExpressionDetailActivity detail = Robolectric.buildActivity(ExpressionDetailActivity.class, open).setup().get();
        await(() -> picture(detail.getWindow().getDecorView(), R.id.recycler_list, 3, R.id.item_expression_detail_iv));
        assertNotNull(shown(detail.findViewById(R.id.header_text)));
        draw(detail, "pack-detail");
    }

    @Test
    public void settingsTabShowsTheAppLanguagesAndATouchedLanguageIsChosen() throws Exception {
        touch(person, person.findViewById(R.id.tab_setting));
        TextView kazakh = shown(person.findViewById(R.id.tv_language_kk));
        TextView russian = shown(person.findViewById(R.id.tv_language_ru));
        assertEquals(person.getString(R.string.input_guide_kk), kazakh.getText().toString());
        assertEquals(person.getString(R.string.input_guide_ru), russian.getText().toString());
        draw(person, "settings-tab");
        touch(person, russian);
        assertEquals(3, SharedPrefs.getInt2("save_language", 2));
    }
}
