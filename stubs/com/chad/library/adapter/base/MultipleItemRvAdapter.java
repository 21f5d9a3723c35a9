/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultipleItemRvAdapter (JitPack only): a list of
 * several row types, each bound by the item provider registered for it; finishInitialize()
 * registers the providers.
 */
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.util.List;

public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {
    private SparseArray<BaseItemProvider> mItemProviders = new SparseArray<>();
    protected ProviderDelegate mProviderDelegate;

    public MultipleItemRvAdapter(List<T> data) {
        super(data);
    }

    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
        mItemProviders = mProviderDelegate.getItemProviders();
        for (int i = 0; i < mItemProviders.size(); i++) {
            mItemProviders.valueAt(i).mData = mData;
        }
    }

    protected abstract int getViewType(T t);

    public abstract void registerItemProvider();

    @Override
    protected int getDefItemViewType(int position) {
        T item = getItem(position);
        return item == null ? super.getDefItemViewType(position) : getViewType(item);
    }

    @Override
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(mLayoutInflater.inflate(mItemProviders.get(viewType).layout(), parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(V helper, T item) {
        BaseItemProvider provider = mItemProviders.get(helper.getItemViewType());
        provider.mContext = helper.itemView.getContext();
        provider.mData = mData;
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        provider.convert(helper, item, position);
        View itemView = helper.itemView;
        // This stub always routes the row's click and long click to the provider.
        // BaseRecyclerViewAdapterHelper 2.x does so only where the adapter has no item click or
        // item long-click listener of its own.
        itemView.setOnClickListener(v -> provider.onClick(helper, item, position));
        itemView.setOnLongClickListener(v -> provider.onLongClick(helper, item, position));
    }
}
