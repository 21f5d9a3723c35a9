/*
 * ListView wired like ParallaxExpandableListView. init() installs a ParallaxListViewHelper as the
 * actual scroll listener, setOnScrollListener forwards caller listeners to that helper, and
 * parallaxed headers are added both to the list and to the helper.
 */
package common.support.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class ParallaxListView extends ListView {
	private ParallaxListViewHelper helper;

	public ParallaxListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public ParallaxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void addParallaxedHeaderView(View v) {
    	super.addHeaderView(v);
    	helper.addParallaxedHeaderView(v);
    }

    /**
     * Both constructors call this, so the helper exists before any header or listener is passed to
     * it.
     */
    public void init(Context context, AttributeSet attrs) {
    	helper = new ParallaxListViewHelper(context, attrs, this);
        super.setOnScrollListener(helper);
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
