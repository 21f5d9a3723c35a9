package common.support.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Scroll listener of ParallaxListView and ParallaxExpandableListView: while the parallaxed header is
 * scrolled out at the top it moves at half the list's speed; each scroll is passed on to the listener
 * the list was given.
 */
public class ParallaxListViewHelper implements AbsListView.OnScrollListener {
	private static final float PARALLAX_FACTOR = 0.5f;

	private final ListView listView;
	private View parallaxedView;
	private AbsListView.OnScrollListener listener;

	/**
	 * context and attrs are not read; only the list is kept.
	 */
	public ParallaxListViewHelper(Context context, AttributeSet attrs, ListView listView) {
		this.listView = listView;
	}

	public void addParallaxedHeaderView(View v) {
		parallaxedView = v;
	}

	/**
	 * data and isSelectable are not read; the view replaces any header set before.
	 */
	public void addParallaxedHeaderView(View v, Object data, boolean isSelectable) {
		parallaxedView = v;
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		this.listener = listener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (listener != null) {
			listener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Only while the first item is at the top; once it scrolls off, the header keeps its last
		// offset.
		if (parallaxedView != null && firstVisibleItem == 0 && listView.getChildCount() > 0) {
			// getTop is zero or negative, so the offset is positive: a top of -100 px moves the
			// header down 50 px.
			parallaxedView.setTranslationY(-listView.getChildAt(0).getTop() * PARALLAX_FACTOR);
		}
		// The outside listener hears every scroll, after the header is moved.
		if (listener != null) {
			listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
