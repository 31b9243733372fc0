/* Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.github.CymChad, not served by any registry):
   one item type of a BaseProviderMultiAdapter, with its layout and its convert. */
package com.chad.library.adapter.base.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The library's onClick, onLongClick, onChildClick, onChildLongClick and onViewHolderCreated hooks
 * are absent here, so a provider cannot react to taps on its rows.
 */
public abstract class BaseItemProvider<T> {

    private Context context;
    private BaseProviderMultiAdapter<T> adapter;

    public abstract int getItemViewType();

    public abstract int getLayoutId();

    public abstract void convert(@NonNull BaseViewHolder helper, T item);

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public BaseProviderMultiAdapter<T> getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseProviderMultiAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }
}
