/*
 * Lists video items, each with a cover image, a description and a title. When tags are present,
 * the title starts with a "#tag" chip built by SpannyUtil. Tapping a row opens the
 * videoInformationDetail route with the item's videoId.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.VideoInformationEntity;
import com.dratemex.registration.ui.widget.spanny.IconTextSpan;
import com.dratemex.registration.utils.GlideUtil;
import com.dratemex.registration.utils.SpannyUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HomeVideoInformationAdapter extends CommonAdapter<VideoInformationEntity> {

    public HomeVideoInformationAdapter(Context context, int layoutId, List<VideoInformationEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, VideoInformationEntity videoInformationEntity, int position) {
        LinearLayout mRootLayout = holder.getView(R.id.mRootLayout);
        ImageView mVideoIV = holder.getView(R.id.mVideoIV);
        TextView mTitleTV = holder.getView(R.id.mTitleTV);
        TextView mDescTV = holder.getView(R.id.mDescTV);
        // TextUtils.isEmpty treats both null and "" as having no tags. For example, empty tags
        // show just the title, while tags "diet" show "#diet" before the title.
        if (TextUtils.isEmpty(videoInformationEntity.getTags())) {
            mTitleTV.setText(videoInformationEntity.getTitle());
        } else {
            // The AbsoluteSizeSpan and IconTextSpan apply only to the "#tag" text. The size span
            // sets it to 10 dp, because its second argument marks the size as dip. The title is
            // appended without spans, so it keeps the TextView's own style.
            mTitleTV.setText(new SpannyUtil()
                    .append("#" + videoInformationEntity.getTags(), new AbsoluteSizeSpan(10, true),
                            new IconTextSpan(mContext, R.color.tag_bg, "#" + videoInformationEntity.getTags(), 10))
                    .append(videoInformationEntity.getTitle()));
        }
        mDescTV.setText(videoInformationEntity.getDescription());
        GlideUtil.loadImage(mContext, videoInformationEntity.getCoverURL(), mVideoIV);
        // The lambda captures this item's entity, so the videoId sent is the one the row was last
        // bound with.
        RxView.clicks(mRootLayout).subscribe(aVoid -> {
            ARouter.getInstance().build("/ipatientservice/videoInformationDetail")
                    .withString("videoId", videoInformationEntity.getVideoId())
                    .navigation();
        });
    }
}
