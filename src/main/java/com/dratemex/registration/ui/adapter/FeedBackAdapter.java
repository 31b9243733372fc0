/*
 * Shows feedback images from a list of strings, where an empty string stands for the upload slot
 * and any other string is an image loaded through GlideUtil. Tapping a tile passes its position to
 * the FeedBackListener the host sets, and the host decides what to do with it. Deleting removes
 * that entry and adds an empty slot back when none is left. addImageList replaces the trailing
 * slot with new images and adds a slot back only while fewer than five entries remain.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.utils.GlideUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class FeedBackAdapter extends CommonAdapter<String> {

    private FeedBackListener feedBackListener;

    public FeedBackAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, String s, int position) {
        ImageView mFeedbackIV = viewHolder.getView(R.id.mFeedbackIV);
        ImageView mDeleteIV = viewHolder.getView(R.id.mDeleteIV);
        // An empty entry draws the upload icon and hides the delete button, so the upload slot
        // itself cannot be deleted.
        if (TextUtils.isEmpty(s)) {
            mDeleteIV.setVisibility(View.GONE);
            mFeedbackIV.setImageResource(R.drawable.icon_feedback_upload);
        } else {
            mDeleteIV.setVisibility(View.VISIBLE);
            GlideUtil.loadImage(mContext, s, mFeedbackIV);
        }
        // Clicks on a tile are ignored until a listener has been set.
        RxView.clicks(mFeedbackIV).subscribe(aVoid -> {
            if (feedBackListener != null) {
                feedBackListener.clickImage(position);
            }
        });
        RxView.clicks(mDeleteIV).subscribe(aVoid -> {
            getDatas().remove(position);
            // The scan checks the whole list after the removal, so a second empty slot is never
            // appended.
            boolean hasEmpty = false;
            for (int i = 0; i < getDatas().size(); i++) {
                if (TextUtils.isEmpty(getDatas().get(i))) {
                    hasEmpty = true;
                }
            }
            // keep an empty slot for the upload button
            if (!hasEmpty) {
                getDatas().add("");
            }
            notifyDataSetChanged();
        });
    }

    public void addImageList(List<String> list) {
        // The list must be non-empty and end with the upload slot, because its last entry is
        // dropped before the new images are added.
        int index = getDatas().size();
        getDatas().remove(index - 1);
        getDatas().addAll(list);
        // For example, ["a", ""] plus ["b", "c"] becomes ["a", "b", "c"], which has three entries,
        // under five, so "" is appended; at five or more entries no slot is added.
        if (getDatas().size() < 5) {
            getDatas().add("");
        }
        notifyDataSetChanged();
    }

    public void setFeedBackListener(FeedBackListener feedBackListener) {
        this.feedBackListener = feedBackListener;
    }

    public interface FeedBackListener {
        void clickImage(int position);
    }
}
