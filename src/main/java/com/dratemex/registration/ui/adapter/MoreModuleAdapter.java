/*
 * Shows the full module catalogue as a grid in which category title entries and module entries
 * come from the same list. A title entry is bound as a header that takes the whole row, and every
 * other entry as a module tile. In edit mode, each tile shows an add or selected badge, and a
 * throttled tap on a tile not yet selected is passed to the Listener. Outside edit mode, tiles
 * have a plain white background, and taps are ignored.
 */
package com.dratemex.registration.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.ModuleEntity;
import com.dratemex.registration.utils.GlideUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 模块Adapter
 */
public class MoreModuleAdapter extends MultiItemTypeAdapter<ModuleEntity> {
    /**
     * Read during bind and in the click handlers; setCanEdit does not notify the adapter, so
     * callers must refresh the list before rows change their look.
     */
    private boolean canEdit = false;
    private Listener mListener;

    public MoreModuleAdapter(Context context, List<ModuleEntity> datas) {
        super(context, datas);
        addItemViewDelegate(new TitleDelegate());
        addItemViewDelegate(new ModuleDelegate());
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The span rule is installed only if a GridLayoutManager is already set when the adapter
        // is attached; with any other layout manager all rows keep their default size.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    //分类标题 占四格
                    return MoreModuleAdapter.this.mDatas.get(position - 1).isClassifyTitle() ? 4 : 1;
                }
            });
        }
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    /**
     * 标题 item
     */
    private class TitleDelegate implements ItemViewDelegate<ModuleEntity> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_more_module_title;
        }

        @Override
        public boolean isForViewType(ModuleEntity moduleEntity, int position) {
            // The title and module delegates test the same flag with opposite results, so each
            // entry matches exactly one delegate.
            return moduleEntity.isClassifyTitle();
        }

        @Override
        public void convert(ViewHolder holder, ModuleEntity moduleEntity, int position) {
            TextView mTitleTV = holder.getView(R.id.mTitleTV);
            mTitleTV.setText(moduleEntity.getTitle());
        }
    }

    /**
     * 模块 item
     */
    @SuppressLint("CheckResult")
    private class ModuleDelegate implements ItemViewDelegate<ModuleEntity> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_more_module;
        }

        @Override
        public boolean isForViewType(ModuleEntity moduleEntity, int position) {
            return !moduleEntity.isClassifyTitle();
        }

        @Override
        public void convert(ViewHolder holder, ModuleEntity moduleEntity, int position) {
            RelativeLayout mRootLayout = holder.getView(R.id.mRootLayout);
            TextView mTitleTV = holder.getView(R.id.mTitleTV);
            ImageView mIconIV = holder.getView(R.id.mIconIV);
            ImageView mEditIV = holder.getView(R.id.mEditIV);

            mTitleTV.setText(moduleEntity.getTitle());
            GlideUtil.loadImage(mContext, moduleEntity.getPicUrl(), mIconIV);
            // In edit mode, an already selected module shows the selected badge and an unselected
            // one shows the add badge.
            if (canEdit) {
                mRootLayout.setBackgroundResource(R.drawable.bg_manage_module);
                mEditIV.setVisibility(View.VISIBLE);
                if (moduleEntity.isSelect()) {
                    mEditIV.setImageResource(R.drawable.icon_module_selected);
                } else {
                    mEditIV.setImageResource(R.drawable.icon_module_add);
                }
            } else {
                mRootLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                mEditIV.setVisibility(View.INVISIBLE);
            }
            // throttleFirst keeps the first tap and drops further taps within the next 300 ms, so
            // a double tap cannot add the same module twice.
            RxView.clicks(mRootLayout).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
                // Only unselected modules react, and only in edit mode, so a tap adds a module;
                // selected tiles and normal mode do nothing here.
                if (canEdit && !moduleEntity.isSelect()) {
                    if (mListener != null) {
                        mListener.click(moduleEntity);
                    }
                }
            });
        }
    }

    //事件监听器
    public interface Listener {
        void click(ModuleEntity moduleEntity);
    }

}
