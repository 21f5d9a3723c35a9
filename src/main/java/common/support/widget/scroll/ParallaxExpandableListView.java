/*
 * ExpandableListView that installs a ParallaxListViewHelper as its real scroll listener and sends
 * caller listeners and parallaxed headers to that helper. It also measures itself at full content
 * height and ignores layout requests raised during focus changes.
 */
package common.support.widget.scroll;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

public class ParallaxExpandableListView extends ExpandableListView {

	private ParallaxListViewHelper helper;
	private boolean mIsHandlingFocusChange = false;

	public ParallaxExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public ParallaxExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public void addParallaxedHeaderView(View v) {
		super.addHeaderView(v);
		helper.addParallaxedHeaderView(v);
	}

	public void init(Context context, AttributeSet attrs) {
		helper = new ParallaxListViewHelper(context, attrs, this);
		super.setOnScrollListener(helper);
	}

	@Override
	public void onFocusChanged(boolean gainFocus, int direction,
			Rect previouslyFocusedRect) {
		// While this flag is set, requestLayout does nothing, for as long as the superclass
		// handles the focus change.
		mIsHandlingFocusChange = true;
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		mIsHandlingFocusChange = false;
	}

	/**
	 * Integer.MAX_VALUE >> 2 is the largest size that fits the 30-bit size field of a MeasureSpec.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measure with an unbounded height so every item is laid out.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
		// Storing the measured height in the layout params makes the parent's next layout pass use
		// the full content height.
		getLayoutParams().height = getMeasuredHeight();
	}

	@Override
	public void requestLayout() {
		if (!mIsHandlingFocusChange) {
			super.requestLayout();
		}
	}

	@Override
	public void setOnScrollListener(OnScrollListener onScrollListener) {
		helper.setOnScrollListener(onScrollListener);
	}

	public void addParallaxedHeaderView(View v, Object data, boolean isSelectable) {
		super.addHeaderView(v, data, isSelectable);
		helper.addParallaxedHeaderView(v, data, isSelectable);
	}
}
