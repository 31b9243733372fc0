/*
 * Lists private conversations with doctors, showing each one's avatar from a URL, name, and a red
 * dot while unread messages exist. Tapping a row hands RongYunUtil a private Conversation built
 * from the doctor's id and name. changeShowAll flips the showAll flag each time it is called.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.RYPrivateConversationEntity;
import com.dratemex.registration.ui.widget.AvatarImageView;
import com.dratemex.registration.utils.GlideUtil;
import com.dratemex.registration.utils.RongYunUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.rong.imlib.model.Conversation;

import java.util.List;

public class FloatPersonAdapter extends CommonAdapter<RYPrivateConversationEntity> {

    private boolean showAll = false;

    public FloatPersonAdapter(Context context, int layoutId, List<RYPrivateConversationEntity> datas) {
        super(context, layoutId, datas);
    }

    public void changeShowAll() {
        showAll = !showAll;
    }

    @Override
    protected void convert(ViewHolder holder, RYPrivateConversationEntity t, int position) {
        AvatarImageView mAvatarIV = holder.getView(R.id.mAvatarIV);
        View mRedDotView = holder.getView(R.id.mRedDotView);
        TextView mUserNameTV = holder.getView(R.id.mUserNameTV);
        LinearLayout mRootLayout = holder.getView(R.id.mRootLayout);
        GlideUtil.loadImage(mContext, t.getDoctorHeadImageUrl(), mAvatarIV);
        mUserNameTV.setText(t.getDoctorName());
        // Only an unread count of exactly zero hides the dot; any other value, including a
        // negative one, shows it.
        if (t.getUnReadNum() == 0) {
            mRedDotView.setVisibility(View.GONE);
        } else {
            mRedDotView.setVisibility(View.VISIBLE);
        }
        RxView.clicks(mRootLayout).subscribe(aVoid -> {
            // The numeric doctor id is turned into a string with + "" because Conversation.obtain
            // takes the target id as a string.
            RongYunUtil.handlerPrivateMsg(Conversation.obtain(Conversation.ConversationType.PRIVATE,
                    t.getDoctorId() + "", t.getDoctorName()));
        });
    }
}
