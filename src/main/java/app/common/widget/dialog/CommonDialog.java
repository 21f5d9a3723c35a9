/*
 * Lets a caller build a dialog without subclassing. It stores a layout id and a
 * ViewConvertListener, and BaseDialog's onCreateView reaches them through intLayoutId and
 * convertView.
 */
package app.common.widget.dialog;

import common.support.base.dialog.ViewConvertListener;

/** A BaseDialog whose layout and view filling are handed in by the caller. */
public class CommonDialog extends BaseDialog {
    private int layoutId;
    private ViewConvertListener convertListener;

    public static CommonDialog newInstance() {
        return new CommonDialog();
    }

    public CommonDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public CommonDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    @Override
    public int intLayoutId() {
        // setLayoutId must be called before showing, because layoutId otherwise stays 0 and
        // inflating it fails.
        return layoutId;
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseDialog dialog) {
        if (convertListener != null) {
            convertListener.convert(holder, dialog);
        }
    }
}
