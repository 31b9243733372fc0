/*
 * Binds a notification card that links to a web page. The payload is nested: the item's data is
 * read as an AiRongYunModelEntity, and its result is read again as a NormalH5Notify that supplies
 * the tip, title and jump URL. Tapping the go button opens the URL directly or, when the URL names
 * a hospital config, opens it through the hospital organisation page.
 */
package com.dratemex.registration.ui.adapter.aichat.provider;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.aichat.AiRongYunModelEntity;
import com.dratemex.registration.entity.aichat.notifyresult.NormalH5Notify;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzUtil;

import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

public class AiH5NotifyProvider extends BaseItemProvider<AiConversationItemEntity> {


    @Override
    public int getItemViewType() {
        return AiConversationItemEnum.H5_NOTIFY.getCode();
    }

    @Override
    public void convert(BaseViewHolder helper, AiConversationItemEntity item) {

        AppCompatTextView mDescTV = helper.findView(R.id.mDescTV);
        AppCompatTextView mTitleTV = helper.findView(R.id.mTitleTV);
        AppCompatImageView mGoTV = helper.findView(R.id.mGoTV);

        try {
            // The result field is untyped, so it is serialised again to parse it as the notify
            // entity.
            String toJSONString = JSON.toJSONString(JSON.parseObject(JSON.toJSONString(item.getData()), AiRongYunModelEntity.class).getResult());
            NormalH5Notify data = JSON.parseObject(toJSONString, NormalH5Notify.class);

            mDescTV.setVisibility(StrUtil.isEmpty(data.getMsgTips()) ? View.GONE : View.VISIBLE);
            mDescTV.setText(CommonUtil.getShowText(data.getMsgTips(), ""));
            mTitleTV.setText(CommonUtil.getShowText(data.getTitle(), ""));

            // Only the first tap in each two seconds is acted on, and an empty jump URL makes the
            // tap do nothing.
            RxView.clicks(mGoTV).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
                String url = data.getJumpUrl();
                if (StrUtil.isEmpty(url)){
                    return;
                }

                // Without a chooseHospitalConfigId parameter, the URL is opened as it is.
                String configId = DigitalMzUtil.getUrlParam(url, "chooseHospitalConfigId");
                if (StrUtil.isEmpty(configId)){
                    DigitalMzUtil.jumpH5NoHospital(url);
                    return;
                }

                // With one, the user is sent to the hospital organisation page on the app domain.
                // The link carries the public number code, the user, patient and config ids, and
                // the service URL derived from the original as a UTF-8-encoded redirectUrl, so its
                // own query stays inside that one parameter.
                String newUrl = StrUtil.format("{}{}?publicNoCode={}&userId={}&patientId={}&configId={}&redirectUrl={}"
                        , BaseConstant.URL.DOMAIN
                        , "patientApp/#/organization/hospitalOrganization"
                        , ConfigUtil.getInstance().getPublicNoCode()
                        , ConfigUtil.getInstance().getUserId()
                        , ConfigUtil.getInstance().getPatientId()
                        , configId
                        , URLEncoder.encode(DigitalMzUtil.getConvenienceServiceUrl(url), "UTF-8"));
                DigitalMzUtil.jumpH5NoHospital(newUrl);
            });
        } catch (Exception e) {
            // On a parse failure, the texts are cleared and any click listener left from an
            // earlier binding of this view is removed.
            e.printStackTrace();
            mDescTV.setVisibility(View.GONE);
            mDescTV.setText("");
            mTitleTV.setText("");
            mGoTV.setOnClickListener(null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aiprovider_h5_notify;
    }
}
