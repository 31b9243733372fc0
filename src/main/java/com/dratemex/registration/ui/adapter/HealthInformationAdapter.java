/*
 * Lists health articles, each with a rounded cover image, a label prefixed with "#", read and like
 * counts, and a title. Tapping a row raises the local read count by one and redraws only that row.
 * It then opens the h5 route with an article URL built from BaseConstant.URL.DOMAIN and the
 * article id.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.HealthInformationEntity;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.GlideUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HealthInformationAdapter extends CommonAdapter<HealthInformationEntity> {
    public HealthInformationAdapter(Context context, int layoutId, List<HealthInformationEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, HealthInformationEntity healthInformationEntity, int position) {
        LinearLayout mRootLayout = holder.getView(R.id.mRootLayout);
        TextView mTitleTV = holder.getView(R.id.mTitleTV);
        TextView mArticleLableTV = holder.getView(R.id.mArticleLableTV);
        TextView mArticleReadNumTV = holder.getView(R.id.mArticleReadNumTV);
        TextView mArticleZanNumTV = holder.getView(R.id.mArticleZanNumTV);
        ImageView mAtriclePicIV = holder.getView(R.id.mAtriclePicIV);
        // The corner radius is 10 dp, converted to pixels by CommonUtil.dp2px before GlideUtil
        // rounds the image.
        GlideUtil.loadCornerImage(mContext, healthInformationEntity.getImagePath(), mAtriclePicIV, CommonUtil.dp2px(10.0F));
        mArticleLableTV.setText("#" + healthInformationEntity.getClassificationLabel());
        // The counts are appended straight after fixed Chinese labels, with no separator.
        mArticleReadNumTV.setText("阅读量" + healthInformationEntity.getViews());
        mArticleZanNumTV.setText("点赞" + healthInformationEntity.getLoveNumber());
        mTitleTV.setText(healthInformationEntity.getTitle());
        RxView.clicks(mRootLayout).subscribe(aVoid -> {
            // Views is stored as a string, so it is parsed with CommonUtil.strToInt, incremented,
            // and stored back as a string; for example, "41" becomes "42".
            healthInformationEntity.setViews((CommonUtil.strToInt(healthInformationEntity.getViews()) + 1) + "");
            // Only this row is rebound, so the new count shows without redrawing the rest of the
            // list.
            notifyItemChanged(position);
            // The article id is appended as the articleId query value after the domain constant
            // and a fixed article path.
            ARouter.getInstance().build("/ipatientservice/h5")
                    .withString("url", BaseConstant.URL.DOMAIN + "patientApp/#/discover/article?articleId=" + healthInformationEntity.getId())
                    .navigation();
        });
    }
}
