/*
 * Binds the report interpretation prompt card. The title and description come from an AiH5Entity
 * converted from the item's data. Tapping the hospital entry opens the entity's H5 url through
 * DigitalMzUtil. Tapping the photograph entry navigates through ARouter to the report picture
 * route.
 */
package com.dratemex.registration.ui.adapter.aichat.provider;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.aichat.AiH5Entity;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.DigitalMzUtil;

public class AiReportInterpretationProvider extends BaseItemProvider<AiConversationItemEntity> {

    private final Context context;

    public AiReportInterpretationProvider(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType() {
        return AiConversationItemEnum.REPORT_INTERPRETATION.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aiprovider_report_interpretation;
    }

    @Override
    public void convert(BaseViewHolder helper, AiConversationItemEntity data) {
        AppCompatTextView mDescTV = helper.findView(R.id.mDescTV);
        AppCompatTextView mTitleTV = helper.findView(R.id.mTitleTV);
        LinearLayout mHospitalLayout = helper.findView(R.id.mHospitalLayout);
        LinearLayout mPhotographLayout = helper.findView(R.id.mPhotographLayout);

        AiH5Entity aiH5Entity = JSON.parseObject(JSON.toJSONString(data.getData()), AiH5Entity.class);
        // Both text fields go through CommonUtil.getShowText with an empty fallback.
        mDescTV.setText(CommonUtil.getShowText(aiH5Entity.getDesc(), ""));
        mTitleTV.setText(CommonUtil.getShowText(aiH5Entity.getTitle(), ""));
        // Each bind replaces both listeners, so a tap always uses the url parsed in the latest
        // bind.
        mHospitalLayout.setOnClickListener(v -> {
            DigitalMzUtil.jumpH5NoHospital(aiH5Entity.getUrl());
        });
        mPhotographLayout.setOnClickListener(v -> {
            // The route is built with no extras attached before navigation.
            ARouter.getInstance().build("/ipatientservice/reportPicture").navigation();
        });
    }

}
