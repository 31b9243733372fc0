/*
 * Shows a group avatar on each row and picks the destination when it is tapped. If the adapter
 * holds more than one item, the tap opens the conversation list screen. Otherwise it opens that
 * group's chat directly through RongYunUtil.
 */
package com.dratemex.registration.ui.adapter.aichat;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.GroupItemModel;
import com.dratemex.registration.ui.activity.rongyun.ConversationListActivity;
import com.dratemex.registration.ui.widget.AvatarImageView;
import com.dratemex.registration.utils.GlideUtil;
import com.dratemex.registration.utils.RongYunUtil;

import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class GroupItemAdapter extends BaseQuickAdapter<GroupItemModel, BaseViewHolder> {

    public GroupItemAdapter(int layoutResId, @Nullable List<GroupItemModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupItemModel item) {
        AvatarImageView avatarIV = helper.findView(R.id.mAvatarIV);
        GlideUtil.loadDoctorAvatar(getContext(), item.getGroupHeadImage(), avatarIV);
        // getItemCount is read when the tap happens, not when the row is bound, so groups added or
        // removed after binding change which branch a tap takes. Taps within one second of the
        // first are dropped.
        RxView.clicks(avatarIV).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (getItemCount() > 1) {
                Intent intent = new Intent(getContext(), ConversationListActivity.class);
                getContext().startActivity(intent);
            } else {
                // The group code becomes the conversation's target id and the group name its
                // title.
                RongYunUtil.handlerGroupMsg(Conversation.obtain(Conversation.ConversationType.GROUP, item.getGroupCode(), item.getGroupName()));
            }
        });


    }

}
