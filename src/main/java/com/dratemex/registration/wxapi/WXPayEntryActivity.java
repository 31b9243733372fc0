/*
 * Handles the WeChat payment result. onCreate shows activity_wx_pay and passes the launching
 * intent to the IWXAPI, which calls onResp. Each outcome shows a toast and finishes the activity.
 * Success reads the URL saved under "wxpay_callback_url", while cancel (-2) and other failures
 * except -1 read "wxpay_cancle_callback_url". A saved "app:home-message" switches the main tab to
 * 2, and any other non-empty value opens in the /ipatientservice/h5 route.
 */
package com.dratemex.registration.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.event.ChangeMainTabEvent;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_pay);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onReq(BaseReq req) {}

    @Override
    public void onResp(BaseResp resp) {
        // 0 is the same value as BaseResp.ErrCode.ERR_OK, the success check that WXEntryActivity
        // uses.
        if (resp.errCode == 0) {
            ToastUtil.showToast("支付成功");
            // The saved value must be a String, or the cast on the next line throws
            // ClassCastException; a missing key falls back to "", which navigates nothing.
            Object urlObject = ConfigUtil.getInstance().get("wxpay_callback_url", "");
            if (urlObject != null && !TextUtils.isEmpty((String) urlObject)) {
                String content = (String) urlObject;
                if ("app:home-message".equals(content)) {
                    //跳转到首页消息页
                    EventBus.getDefault().post(new ChangeMainTabEvent(2));
                } else {
                    // Any text other than "app:home-message" is passed unchanged as the "url"
                    // extra of the H5 route.
                    ARouter.getInstance().build("/ipatientservice/h5").withString("url", content).navigation();
                }
            }
            finish();
        } else if (resp.errCode == -2) {
            ToastUtil.showToast("支付取消");
            Object urlObject = ConfigUtil.getInstance().get("wxpay_cancle_callback_url", "");
            if (urlObject != null && !TextUtils.isEmpty((String) urlObject)) {
                String content = (String) urlObject;
                if ("app:home-message".equals(content)) {
                    //跳转到首页消息页
                    EventBus.getDefault().post(new ChangeMainTabEvent(2));
                } else {
                    ARouter.getInstance().build("/ipatientservice/h5").withString("url", content).navigation();
                }

            }
            finish();
        } else if (resp.errCode == -1) {
            // This case shows only the toast and reads no callback URL.
            ToastUtil.showToast("请重安装微信");
            finish();
        } else {
            ToastUtil.showToast("支付失败");

            // Falls back to the cancel URL, so a failed payment is routed the same way as a
            // cancelled one.
            Object urlObject = ConfigUtil.getInstance().get("wxpay_cancle_callback_url", "");
            if (urlObject != null && !TextUtils.isEmpty((String) urlObject)) {
                String content = (String) urlObject;
                if ("app:home-message".equals(content)) {
                    //跳转到首页消息页
                    EventBus.getDefault().post(new ChangeMainTabEvent(2));
                } else {
                    ARouter.getInstance().build("/ipatientservice/h5").withString("url", content).navigation();
                }

            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
