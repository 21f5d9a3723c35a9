package base.common.recycler.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView adapter that reports taps on its rows with the row's data. */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Object data);
    }

    /**
     * Null until set, so every call site must check it first.
     */
    protected OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
