package com.draviria.universal.keyboard.emoticon;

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
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.CacheHelper;
import com.draviria.universal.inputmethod.input.data.Emoji;
import com.draviria.universal.keyboard.R;
import com.draviria.universal.keyboard.mine.MineEmoticonActivity;
import config.PreferenceKeys;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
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
 * The title bar that BaseCommonActivity puts over its screens, touched where it is drawn, on the stand-in server:
 * its back button closes the pack detail, its edit icon puts My emoticons into edit mode. Each screen is drawn to
 * target/screens/title-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TitleBarTest {
    private static final int MIN_PX = 40; // 20dp
    private LocalApiServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalApiServer.start(0);
        RuntimeEnvironment.getApplication().getSharedPreferences("ime_share_data", Context.MODE_PRIVATE)
                .edit().putString(PreferenceKeys.serverBaseUrl, server.getBaseUrl()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T value = null;
        for (int i = 0; i < 400 && (value = found.get()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        assertNotNull(value);
        return value;
    }

    /** The view when it is on screen, at least 20dp each way; null otherwise. */
    private static <V extends View> V shown(V view) {
        Rect onScreen = new Rect();
        boolean visible = view != null && view.isShown() && view.getGlobalVisibleRect(onScreen);
        return visible && onScreen.width() >= MIN_PX && onScreen.height() >= MIN_PX ? view : null;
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
        Thread.sleep(600); // past the bar's repeat-click window
    }

    private static void draw(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap)); // starts the pictures' fade-in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "title-" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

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
        ExpressionDetailActivity.Companion.setExpressionId(open, 301);
        ExpressionDetailActivity detail = Robolectric.buildActivity(ExpressionDetailActivity.class, open).setup().get();
        RecyclerView pictures = detail.findViewById(R.id.recycler_list);
        await(() -> pictures.getAdapter().getItemCount() == 4 ? pictures : null);
        View back = shown(detail.findViewById(R.id.ivBack));
        assertNotNull(back);
        assertTrue(top(detail.findViewById(R.id.header_text)) >= bottom(back));
        draw(detail, "pack-detail");

        touch(detail, back);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void myEmoticonsEditIconTouchedShowsTheDeleteMarkAndATouchOnItRemovesThePack() throws Exception {
        CacheHelper.putList("expression_current_download_list", List.of(new Emoji(true, 4, null, 301, null, "Pack cat", null)));
        MineEmoticonActivity mine = Robolectric.buildActivity(MineEmoticonActivity.class).setup().get();
        RecyclerView packs = mine.findViewById(R.id.base_recycleview_activity_recyclerView);
        View pack = await(() -> packs.getChildCount() > 0 ? shown(packs.getChildAt(0).findViewById(R.id.stickerAvatar)) : null);
        assertTrue(top(pack) >= bottom(mine.findViewById(R.id.ivBack)));

        touch(mine, shown(mine.findViewById(R.id.ivNext)));
        View delete = shown(packs.getChildAt(0).findViewById(R.id.tv_delete));
        assertNotNull(delete);
        draw(mine, "my-emoticons-edit");
        touch(mine, delete);
        assertEquals(0, packs.getAdapter().getItemCount());
        assertTrue(CacheHelper.getList("expression_current_download_list", Emoji.class).isEmpty());
    }
}
