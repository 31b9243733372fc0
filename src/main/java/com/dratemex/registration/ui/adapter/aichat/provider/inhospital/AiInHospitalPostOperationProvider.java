/*
 * Shows a post-operation education message: the operation name, a title built from it, the
 * education text, and a tappable video area. convert reads the item's data as an
 * AiRongYunModelEntity, then reads its result as an InHospitalPostOperationNotify and fills the
 * texts. Each bind also subscribes a throttled click on the video area. A tap opens an H5 page
 * with the operation code and hospital code, and once that page is reached, the whole list is
 * rebound.
 */
package com.dratemex.registration.ui.adapter.aichat.provider.inhospital;

import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hutool.core.util.StrUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.aichat.AiRongYunModelEntity;
import com.dratemex.registration.entity.aichat.notifyresult.InHospitalPostOperationNotify;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.ui.widget.RTextView;
import com.dratemex.registration.utils.CommonUtil;

import java.util.concurrent.TimeUnit;

/**
 * Ai-消息列表-住院手术-术后宣教
 * */
public class AiInHospitalPostOperationProvider extends BaseItemProvider<AiConversationItemEntity> {
    @Override
    public int getItemViewType() {
        // Items whose view type equals this code are bound by this provider.
        return AiConversationItemEnum.IN_HOSPITAL_POST_OPERATION.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_provider_in_hospital_post_operation;
    }

    @Override
    public void convert(BaseViewHolder helper, AiConversationItemEntity data) {
        RTextView mOperationNameTV = helper.findView(R.id.mOperationNameTV);
        RelativeLayout mVideoLayout = helper.findView(R.id.mVideoLayout);
        TextView mTitleTV = helper.findView(R.id.mTitleTV);
        TextView mContentTV = helper.findView(R.id.mContentTV);

        try {
            // The outer entity is kept because its hospital code goes into the click URL below.
            AiRongYunModelEntity aiRongYunModelEntity = JSON.parseObject(JSON.toJSONString(data.getData()), AiRongYunModelEntity.class);
            InHospitalPostOperationNotify inHospitalPostOperationNotify = JSON.parseObject(JSON.toJSONString(aiRongYunModelEntity.getResult()), InHospitalPostOperationNotify.class);

            mOperationNameTV.setText(CommonUtil.getShowText(inHospitalPostOperationNotify.getOperationName(), ""));
            // StrUtil.format puts the operation name in place of {}. A name of "X" gives "X术后宣教".
            mTitleTV.setText(StrUtil.format("{}术后宣教", CommonUtil.getShowText(inHospitalPostOperationNotify.getOperationName(), "")));
            mContentTV.setText(CommonUtil.getShowText(inHospitalPostOperationNotify.getAfterOperationContent(), ""));

            // Unlike the surgery reminder, the click is subscribed on every successful bind, with
            // no check on the content. Only the first tap in each three-second window navigates.
            RxView.clicks(mVideoLayout)
                    .throttleFirst(3, TimeUnit.SECONDS)
                    .subscribe(aVoid -> {
                        // type=2 marks this as the post-operation page. The surgery reminder
                        // builds the same path with type=1.
                        String url = BaseConstant.URL.DOMAIN+"patientApp/#/hospitalEducation/surgery?code="+inHospitalPostOperationNotify.getOperationCode()+"&hospitalCode="+aiRongYunModelEntity.getHospitalCode()+"&type=2";
                        ARouter.getInstance()
                                .build("/ipatientservice/h5")
                                .withString("url", url)
                                .navigation(getContext(), new NavCallback() {
                                    @Override
                                    public void onArrival(Postcard postcard) {
                                        // Half a second after the H5 page is reached, the whole
                                        // list is rebound through notifyDataSetChanged.
                                        new Handler().postDelayed(() -> {
                                            getAdapter().notifyDataSetChanged();
                                        }, 500);
                                    }
                                });
                    });
        } catch (Exception e) {
            // On failure, text set before the exception stays and any click handler from an
            // earlier bind is removed.
            mVideoLayout.setOnClickListener(null);
            e.printStackTrace();
        }
    }


}
