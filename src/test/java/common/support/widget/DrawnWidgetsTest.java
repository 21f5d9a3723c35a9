/*
 * Robolectric tests, run with native graphics, that lay out two widgets and check what they show.
 * The first puts three banner images into a side-padded ViewPager2, idles the main looper, applies
 * a scale transformer, then reads the current page's scale and image views. The second lays out a
 * MoveView at a fixed size, gives it one frame, draws the parent into a bitmap and reads a single
 * pixel.
 */
package common.support.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.wow.banner.BannerImageAdapter;
import com.draviria.universal.keyboard.api.domain.Yan;
import common.support.widget.banner.WowScaleInTransformer;
import common.support.widget.moveview.GameData;
import common.support.widget.moveview.MoveView;
import common.support.widget.moveview.Tile;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/** Widgets that place or paint what they are given. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawnWidgetsTest {

    @Test
    public void bannerPageSettledInAPaddedPagerIsFullSizeWithItsGifShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager2 pager = new ViewPager2(activity);
        pager.setPadding(90, 0, 90, 0);
        pager.setAdapter(new BannerImageAdapter(Arrays.asList(new Yan("a.png"), new Yan("b.png"), new Yan("c.png"))));
        activity.setContentView(pager, new ViewGroup.LayoutParams(1080, 600));
        // Running pending main-thread work lets the pager's RecyclerView create and lay out its
        // pages, so the current page exists once the transformer is set.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        pager.setPageTransformer(new WowScaleInTransformer(0.85f, 0));

        // The pager's first child is its internal RecyclerView, and its layout manager maps the
        // current item to that page's view.
        View page = ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(pager.getCurrentItem());
        // The settled page is expected at full scale, not shrunk to the 0.85 given to the
        // transformer.
        assertEquals(1f, page.getScaleX(), 0.001f);
        assertEquals(View.VISIBLE, page.findViewById(common.support.R.id.riv_gif).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(common.support.R.id.riv_bitmap).getVisibility());
    }

    @Test
    public void moveViewWithoutBackgroundPaintsTheSnakesOfTheFrameItIsGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        MoveView board = new MoveView(activity);
        parent.addView(board, new FrameLayout.LayoutParams(100, 100));
        // The parent is never attached to a window, so it is measured and laid out by hand to give
        // the board its 100 by 100 size.
        parent.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 100, 100);
        GameData frame = new GameData();
        frame.setSnake(Collections.singletonList(new Tile(2, 3)));
        frame.setSnakeTwo(Collections.emptyList());
        board.onDisplay(frame);

        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        parent.draw(new Canvas(bitmap));
        // The pixel at (25, 35) is expected to carry the snake colour from resources.
        assertEquals(activity.getColor(common.support.R.color.moveview_color), bitmap.getPixel(25, 35));
    }
}
