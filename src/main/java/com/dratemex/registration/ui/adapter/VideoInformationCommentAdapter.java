/*
 * Shows one comment per row: the commenter's name, the comment text, the creation time and an
 * avatar image. Text values are displayed exactly as the entity holds them, with no fallback text
 * or formatting. Avatar loading is handed to GlideUtil.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dratemex.registration.R;
import com.dratemex.registration.entity.InformationCommentEntity;
import com.dratemex.registration.ui.widget.AvatarImageView;
import com.dratemex.registration.utils.GlideUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class VideoInformationCommentAdapter extends CommonAdapter<InformationCommentEntity> {

    public VideoInformationCommentAdapter(Context context, int layoutId, List<InformationCommentEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, InformationCommentEntity entity, int position) {
        AvatarImageView mAvatarIV = holder.getView(R.id.mAvatarIV);
        TextView mNameTV = holder.getView(R.id.mNameTV);
        TextView mContentTV = holder.getView(R.id.mContentTV);
        TextView mTimeTV = holder.getView(R.id.mTimeTV);

        // TextView treats a null value as empty text, so a comment with missing fields shows blank
        // text rather than failing.
        mNameTV.setText(entity.getAppUserName());
        mContentTV.setText(entity.getContent());
        mTimeTV.setText(entity.getCreateTime());

        // mContext is the context passed to the constructor and kept by CommonAdapter.
        GlideUtil.loadAvatar(mContext, entity.getUserHeadPortrait(), mAvatarIV);
    }

}
