package base.common.recycler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Rows of one layout over a list; subclasses make the holder and bind each row. */
public abstract class CommonRecyclerAdapter<T> extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    protected final Context context;
    /**
     * Final, so the list is changed in place and never replaced. Notify the adapter after changing
     * it.
     */
    protected final List<T> dataList = new ArrayList<>();
    private final int layoutId;

    /**
     * An inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public CommonRecyclerAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public abstract BaseViewHolder createItemHolder(View itemView, int viewType);

    public abstract void bindItem(RecyclerView.ViewHolder holder, int index, Object object);

    public abstract void bindItemExtra(RecyclerView.ViewHolder holder, int index, Object object);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same layout; viewType only reaches createItemHolder.
        // attachToRoot is false because RecyclerView adds the row itself.
        return createItemHolder(LayoutInflater.from(context).inflate(layoutId, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        T item = dataList.get(position);
        bindItem(holder, position, item);
        // Runs after bindItem, so it can override what bindItem set.
        bindItemExtra(holder, position, item);
        // A new listener on each bind replaces the one a recycled row had.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at click time because rows may have moved since binding. It
                // is -1 (NO_POSITION) for a removed row. The item is the one captured at bind.
                onItemClickListener.onItemClick(v, holder.getBindingAdapterPosition(), item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
