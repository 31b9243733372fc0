/*
 * Lists candidate models or services for a recognised intent and routes a tap by the item's
 * request type. The route is one of: resend the user's last query to a model, open an H5 page,
 * launch a WeChat mini program, or open an ALI_MINI link through a view intent. After routing, the
 * shared CallBack is notified, except where a missing id or URL ends the tap early. Taps on a row
 * are throttled to one per two seconds.
 */
package com.dratemex.registration.ui.adapter.aichat;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.BaseApp;
import com.dratemex.registration.R;
import com.dratemex.registration.api.model.response.IntentModelResponse;
import com.dratemex.registration.entity.enums.AiRequestTypeEnum;
import com.dratemex.registration.entity.event.AiHomeSendMsgEvent;
import com.dratemex.registration.ui.adapter.aichat.provider.AiSelectIntentProvider;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.LogUtil;
import com.dratemex.registration.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class AiModelSelectAdapter extends BaseQuickAdapter<IntentModelResponse, BaseViewHolder> {
    private final AiSelectIntentProvider.CallBack callBack;
    /**
     * The query the user last sent; MODEL and API taps post it again together with the chosen
     * model type.
     */
    private final String lastUserQuery;

    public AiModelSelectAdapter(int layoutResId, List<IntentModelResponse> data, AiSelectIntentProvider.CallBack callBack, String lastUserQuery) {
        super(layoutResId, data);
        this.callBack = callBack;
        this.lastUserQuery = lastUserQuery;
    }

    @Override
    protected void convert(BaseViewHolder helper, IntentModelResponse item) {
        LinearLayout mModelLayout = helper.findView(R.id.mModelLayout);
        AppCompatTextView mTitleTV = helper.findView(R.id.mTitleTV);

        mTitleTV.setText(CommonUtil.getShowText(item.getModelName(), ""));
        RxView.clicks(mModelLayout).throttleFirst(2, TimeUnit.SECONDS).subscribe(z -> {
            AiRequestTypeEnum aiRequestTypeEnum = AiRequestTypeEnum.getType(item.getRequestType());
            switch (aiRequestTypeEnum) {
                // MODEL and API share one branch: an AiHomeSendMsgEvent carrying lastUserQuery and
                // this item's model type is posted on the default EventBus.
                case MODEL:
                case API:
                    EventBus.getDefault().post(new AiHomeSendMsgEvent(lastUserQuery, item.getModelType(), true));
                    break;
                case H5:
                    LogUtil.error("意图识别H5类：" + item.getApiUrl());
                    DigitalMzUtil.jumpH5NoHospital(item.getApiUrl());
                    break;
                case WECHAT_MINI:
                    LogUtil.error("意图识别微信小程序类：" + item.getApiUrl());
                    // The mini program's original id comes from serviceId, and apiUrl is only the
                    // optional page path. Without an id the tap shows a toast and returns before
                    // callBack.click().
                    if (StrUtil.isEmpty(item.getServiceId())) {
                        ToastUtil.showToast("小程序原始id不能为空");
                        return;
                    }
                    IWXAPI api = WXAPIFactory.createWXAPI(BaseApp.getInstance(), "YOUR_WX_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    // gh_xxxxxxxx 目标小程序的原始id，必填，否则报错
                    req.userName = item.getServiceId();
                    // 拉起小程序页面的路径，不填默认首页
                    if (StrUtil.isNotEmpty(item.getApiUrl())) {
                        req.path = item.getApiUrl();
                    }
                    // 拉起小程序的版本类型。 合法值：0：正式版 1：开发版 2： 体验版 默认值：0，开发版与体验版可以使用path参数进入未发布页面。
                    req.miniprogramType = 0;
                    api.sendReq(req);
                    break;
                case ALI_MINI:
                    LogUtil.error("意图识别支付宝小程序类：" + item.getApiUrl());
                    // ALI_MINI needs apiUrl as the whole target URI, which is parsed with
                    // Uri.parse and started as ACTION_VIEW from the adapter's context. An empty
                    // value shows a toast and returns before callBack.click().
                    if (StrUtil.isEmpty(item.getApiUrl())) {
                        ToastUtil.showToast("uri不能为空");
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getApiUrl()));
                    try {
                        getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastUtil.showToast("无法打开该链接");
                    }
                    break;
                default:
                    break;
            }
            // Reached for every request type, including the default branch, but not after the two
            // early returns above.
            callBack.click();
        });
    }
}
