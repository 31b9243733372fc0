/*
 * Binds each of today's tasks to a text row and forwards taps on that row to the listener passed
 * at construction. If the listener is null, taps do nothing.
 */
package com.dratemex.registration.ui.adapter.aichat;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.TodayTaskModel;
import com.dratemex.registration.utils.CommonUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * desc   : 智能客服聊天界面
 */
public class TodayTaskAdapter extends BaseQuickAdapter<TodayTaskModel, BaseViewHolder> {

    private final OnItemClickListener mOnItemClickListener;

    public TodayTaskAdapter(int layoutResId, @Nullable List<TodayTaskModel> data, OnItemClickListener mOnItemClickListener) {
        super(layoutResId, data);
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, TodayTaskModel item) {
        AppCompatTextView content = helper.findView(R.id.mContentTV);
        content.setText(CommonUtil.getShowText(item.getTaskDescription(), ""));

        // Taps within one second of the first are dropped, so a quick double tap calls onItemClick
        // once. Each bind creates a new click subscription on the view.
        RxView.clicks(content).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(item);
            }
        });

    }

    /**
     * Receives the tapped row's task model, which is the same object held in the adapter's data
     * list.
     */
    public interface OnItemClickListener {
        void onItemClick(TodayTaskModel item);
    }

}
