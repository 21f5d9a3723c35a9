/*
 * Builds PersonActivity on its emoticon tab with the local server behind it, then reads what the
 * tab shows once data arrives. The first test collects the tab strip's texts with a depth-first
 * walk and checks the first category's packs through their toString. The second test binds the
 * banner's second item by hand, clicks it, and opens the resulting JsWebViewActivity to check the
 * URL its WebView loaded. The third test routes a pack-detail push through PushHelper and opens
 * the ExpressionDetailActivity it starts.
 */
package com.draviria.universal.keyboard.emoticon;

import static com.draviria.universal.keyboard.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draviria.universal.keyboard.R;
import com.draviria.universal.keyboard.Screens;
import com.draviria.universal.keyboard.about.JsWebViewActivity;
import com.draviria.universal.keyboard.main.PersonActivity;
import com.youth.banner.Banner;
import common.support.helper.PushHelper;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import localserver.LocalApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen's emoticon tab on the stand-in server: categories, the first category's packs, the banner. */
@RunWith(RobolectricTestRunner.class)
public class EmoticonTabTest {
    private LocalApiServer server;
    /**
     * Built and switched to the emoticon tab in setUp, so every test starts on that tab.
     */
    private PersonActivity person;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        person.selectTab(PersonActivity.TAB_EMOTICON);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A depth-first walk that visits parents before children, so texts come out in layout order.
     * Any TextView subclass counts too.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void tabShowsServerCategoriesAndFirstCategoryPacks() throws Exception {
        ViewPager pager = person.findViewById(R.id.vp_expression_pager);
        // Exactly two pages are expected, one for each category the server returns.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2, 200);
        List<String> titles = new ArrayList<>();
        texts(person.findViewById(R.id.vp_expression_tab), titles);
        // List.of equality checks order, so the tabs must read Animals first, then Faces.
        assertEquals(List.of("Animals", "Faces"), titles);

        // Looked up anew while waiting: the settings tab's language, announced at its start, reloads the pages.
        Supplier<RecyclerView> list = () -> pager.findViewById(R.id.base_recycleview_fragment_recyclerView);
        await(() -> list.get() != null && list.get().getAdapter() != null && list.get().getAdapter().getItemCount() > 0, 200);
        RecyclerView packs = list.get();
        List<String> names = new ArrayList<>();
        // getData is the adapter's backing list. The check relies on each pack's toString
        // containing its name.
        for (Object pack : ((BaseQuickAdapter<?, ?>) packs.getAdapter()).getData()) names.add(pack.toString());
        // names.get(0) doubles as the failure message, so a mismatch shows what came first
        // instead.
        assertTrue(names.get(0), names.get(0).contains("Pack cat"));
    }

    @Test
    public void linkTypeTwoBannerOpensTheWebPage() throws Exception {
        Banner<?, ?> banner = person.findViewById(R.id.fragment_expression_header_banner);
        await(() -> banner.getAdapter() != null && banner.getAdapter().getRealCount() > 0, 200);
        // A raw cast lets the banner's adapter be driven directly as a plain RecyclerView adapter.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter) banner.getAdapter();
        // Position 1 is created and bound by hand, with a bare FrameLayout as parent, so the
        // banner never has to scroll or lay out.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(person), adapter.getItemViewType(1));
        adapter.onBindViewHolder(holder, 1);
        holder.itemView.performClick();

        Intent opened = shadowOf(person).getNextStartedActivity();
        assertEquals(JsWebViewActivity.class.getName(), opened.getComponent().getClassName());
        // Only the prefix is fixed. The page path after it comes from the banner data the server
        // returns.
        assertTrue(opened.getStringExtra("url").startsWith(server.getBaseUrl() + "page/"));
        JsWebViewActivity page = Robolectric.buildActivity(JsWebViewActivity.class, opened).setup().get();
        WebView web = page.findViewById(R.id.webView);
        // The shadow records the last loadUrl, which shows the url extra reached the WebView
        // unchanged.
        assertEquals(opened.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void packDetailPushOpensThePacksPictures() throws Exception {
        // 301 is the id of the pack named Pack cat, checked on the detail screen below.
        PushHelper.INSTANCE.pushActivityRoute(person, PushHelper.STICKER_PAGE_DETAIL, 301);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened;
        do {
            // The route may start other activities first. These are drained until the detail
            // activity is found.
            opened = shadowOf(person).getNextStartedActivity();
        } while (!ExpressionDetailActivity.class.getName().equals(opened.getComponent().getClassName()));

        ExpressionDetailActivity detail = Robolectric.buildActivity(ExpressionDetailActivity.class, opened).setup().get();
        RecyclerView pictures = detail.findViewById(R.id.recycler_list);
        // Pack 301 carries four pictures. Once they are bound, the header shows the pack's name.
        await(() -> pictures.getAdapter().getItemCount() == 4, 200);
        assertEquals("Pack cat", ((TextView) detail.findViewById(R.id.header_text)).getText().toString());
    }
}
