/*
 * Shows a conversation card with a title, an optional description and a go button that opens a
 * WeChat mini program. convert turns the item's untyped data into an AiH5Entity and binds the two
 * texts. It then subscribes a throttled click handler to the button. The handler checks the
 * service id, builds a WXLaunchMiniProgram request from that id and the optional url, and sends it
 * through an IWXAPI created at click time.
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
import com.dratemex.registration.BaseApp;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.aichat.AiH5Entity;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.concurrent.TimeUnit;

public class AiWechatMiniProvider extends BaseItemProvider<AiConversationItemEntity> {

    @Override
    public int getItemViewType() {
        return AiConversationItemEnum.WECHAT_MINI.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aiprovider_h5;
    }

    @Override
    public void convert(BaseViewHolder helper, AiConversationItemEntity aiConversationItemEntity) {
        AppCompatTextView mDescTV = helper.findView(R.id.mDescTV);
        AppCompatTextView mTitleTV = helper.findView(R.id.mTitleTV);
        AppCompatImageView mGoTV = helper.findView(R.id.mGoTV);

        // Serializing getData to a JSON string and parsing it back converts whatever object the
        // item holds into the typed AiH5Entity; fields missing from the data stay null.
        AiH5Entity entity = JSON.parseObject(JSON.toJSONString(aiConversationItemEntity.getData()), AiH5Entity.class);

        // The description view is removed from layout (GONE) when the text is null or empty, so
        // the card shrinks rather than leaving a blank line.
        mDescTV.setVisibility(StrUtil.isEmpty(entity.getDesc()) ? View.GONE : View.VISIBLE);
        mDescTV.setText(CommonUtil.getShowText(entity.getDesc(), ""));
        mTitleTV.setText(CommonUtil.getShowText(entity.getTitle(), ""));

        // throttleFirst passes the first click and drops the others for the next 2 seconds, so a
        // quick double tap sends one launch request instead of two.
        RxView.clicks(mGoTV)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                        // The service id is the request's target; without it the user gets a toast
                        // and no request is sent.
                        if(StrUtil.isEmpty(entity.getServiceId())) {
                            ToastUtil.showToast("小程序原始id不能为空");
                            return;
                        }
                            // The API object is created from the application instance on each
                            // click, so it does not depend on the view's context.
                            IWXAPI api = WXAPIFactory.createWXAPI(BaseApp.getInstance(), "YOUR_WECHAT_APP_ID");
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            // 填小程序原始id
                            req.userName = entity.getServiceId();
                            //拉起小程序页面的可带参路径
                            if(StrUtil.isNotEmpty(entity.getUrl())) {
                                req.path = entity.getUrl();
                            }
                            req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                            api.sendReq(req);
                });
    }
}
