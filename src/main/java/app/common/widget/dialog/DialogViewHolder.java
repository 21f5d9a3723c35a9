/*
 * Caches each view found by id in a SparseArray, so repeated getView calls skip findViewById. The
 * cast to the requested type is unchecked.
 */
package app.common.widget.dialog;

import android.util.SparseArray;
import android.view.View;

/** Finds the views of a dialog's layout by id, once each. */
public class DialogViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public DialogViewHolder(View convertView) {
        this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            // An id that is not found stores null, so it is searched again on the next call.
            views.put(viewId, view);
        }
        return (T) view;
    }
}
