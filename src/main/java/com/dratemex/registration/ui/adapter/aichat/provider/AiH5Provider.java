/*
 * Binds a web-link card from an AiH5Entity: the description and title fill the texts, and the go
 * button opens the entity's URL. The click path matches the notify card: it opens the URL directly
 * unless the URL carries a chooseHospitalConfigId, in which case it routes through the hospital
 * organisation page.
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
import com.dratemex.registration.entity.aichat.AiH5Entity;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzUtil;

import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

public class AiH5Provider extends BaseItemProvider<AiConversationItemEntity> {

    @Override
    public int getItemViewType() {
        return AiConversationItemEnum.H5.getCode();
    }

    @Override
    public void convert(BaseViewHolder helper, AiConversationItemEntity item) {
        AppCompatTextView mDescTV = helper.findView(R.id.mDescTV);
        AppCompatTextView mTitleTV = helper.findView(R.id.mTitleTV);
        AppCompatImageView mGoTV = helper.findView(R.id.mGoTV);

        // No try block surrounds this parse, so an exception from it leaves convert.
        AiH5Entity data = JSON.parseObject(JSON.toJSONString(item.getData()), AiH5Entity.class);



        // An empty description hides its line entirely, so the title stands alone.
        mDescTV.setVisibility(StrUtil.isEmpty(data.getDesc()) ? View.GONE : View.VISIBLE);
        mDescTV.setText(CommonUtil.getShowText(data.getDesc(), ""));
        mTitleTV.setText(CommonUtil.getShowText(data.getTitle(), ""));

        // Only the first tap in any two seconds is acted on, and an empty URL makes the tap a
        // no-op.
        RxView.clicks(mGoTV).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            String url = data.getUrl();

            if (StrUtil.isEmpty(url)){
                return;
            }

            String configId = DigitalMzUtil.getUrlParam(url, "chooseHospitalConfigId");
            if (StrUtil.isEmpty(configId)){
                DigitalMzUtil.jumpH5NoHospital(url);
                return;
            }

            // The public number code and the user and patient ids come from the shared
            // configuration, and the config id comes from the original URL. The redirectUrl is the
            // service URL derived from the original, UTF-8 encoded so its own query characters
            // stay inside that one parameter.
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

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aiprovider_h5;
    }
}
