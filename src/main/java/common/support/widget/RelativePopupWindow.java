package common.support.widget;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow shown relative to an anchor view (showAsDropDown), built from its content view.
 */
public class RelativePopupWindow extends PopupWindow {

    /**
     * context is not read; the window takes only the content view, size and focus.
     */
    public RelativePopupWindow(Context context, View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }
}
