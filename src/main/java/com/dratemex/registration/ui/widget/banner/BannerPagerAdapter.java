/*
 * Pages a list of items in a ViewPager, making a fresh holder and view for every page the pager
 * asks for. setData copies the list and notifies the pager. instantiateItem builds the page view,
 * binds the item at that index and adds it to the container. The view itself is returned as the
 * page key, so isViewFromObject compares by identity and destroyItem can remove it directly.
 */
package com.dratemex.registration.ui.widget.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner 页面适配器：每一页由 createViewHolder 给出的 holder 创建视图并绑定数据
 */
public abstract class BannerPagerAdapter<T> extends PagerAdapter {

    /**
     * Owned copy of the caller's list, so later changes to that list do not reach the pager until
     * setData is called again.
     */
    private final List<T> mData = new ArrayList<>();

    public abstract BaseBannerViewHolder<T> createViewHolder(ViewGroup parent);

    /**
     * Package-private, so only callers in this package, such as BannerWrapperView.setDataAdapter,
     * can feed data; a null list leaves the adapter empty with a count of 0.
     */
    void setData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        // A new holder is made for each page, so holders are never shared between positions.
        BaseBannerViewHolder<T> holder = createViewHolder(container);
        View view = holder.createView(context);
        holder.bind(context, mData.get(position), position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // New data rebuilds every page.
        return POSITION_NONE;
    }

    public interface BaseBannerViewHolder<T> {
        View createView(Context context);

        void bind(Context context, T data, int position);
    }
}
