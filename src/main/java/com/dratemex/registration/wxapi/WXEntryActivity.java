/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent pass each incoming intent to the IWXAPI,
 * which calls onReq for messages opened from WeChat and onResp for the results of login
 * authorization, subscribe-message and mini-program launch. Results are posted as EventBus events,
 * saved in ConfigUtil, or sent to the server, and most paths then finish the activity, which shows
 * no screen of its own.
 */
package com.dratemex.registration.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.api.model.UserPatientInfoModel;
import com.dratemex.registration.entity.event.ChangeHospitalEvent;
import com.dratemex.registration.entity.event.WxLoginEvent;
import com.dratemex.registration.ui.activity.MainActivity;
import com.dratemex.registration.ui.activity.StartActivity;
import com.dratemex.registration.utils.ActivityUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.LogUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends RxAppCompatActivity implements IWXAPIEventHandler {
    /**
     * Set in onCreate; onNewIntent depends on it already being created.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument turns on the SDK's app signature check.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // Any exception from handleIntent is only printed, and the activity stays open.
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later calls to getIntent return this one rather than
        // the launching intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        if (req.getType() == 4 && req instanceof ShowMessageFromWX.Req) {
            String text = ((ShowMessageFromWX.Req) req).message.messageExt;
            if (!TextUtils.isEmpty(text)) {
                    ConfigUtil.getInstance().put("Clipboard", text.replace("patientapp://com.dratemex.registration/start?", ""));
                    startActivity(new Intent(this, StartActivity.class));
                }
            // Runs even when the text is empty, but request types other than 4 leave the activity
            // open.
            finish();
        }
    }


    @Override
    public void onResp(BaseResp resp) {
        LogUtil.error(StrUtil.format("回调：type--{}； errorCode--{}", resp.getType(), resp.errCode));
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp.getType() == 1) {//微信登录授权
            // 用户同意
            String code = ((SendAuth.Resp) resp).code;
            LogUtil.error("wxCode received");
            // The authorization code is only passed on, to whatever subscribes to WxLoginEvent.
            EventBus.getDefault().post(new WxLoginEvent(code));
        }else  if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp.getType() == 18) {//订阅消息成功
            SubscribeMessage.Resp resp1 = (SubscribeMessage.Resp) resp;
            if(!TextUtils.isEmpty(resp1.openId)){
                // Sends the openId together with the current user id from ConfigUtil; an empty
                // openId sends nothing.
                sendWxServiceMsg(resp1.openId);
            }
            LogUtil.error(resp1.templateID+"------------"+resp1.openId+"------------"+resp1.action);

        }else if (resp.getType() == 19 ) { //小程序返回
            // Unlike the branches above, this runs whatever the errCode is.
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
            //对应小程序组件 <button open-type="launchApp"> 中的 app-parameter 属性
            String extraData =launchMiniProgramResp.extMsg;
            LogUtil.error("extraData == "+extraData);
            // Returns here and in the checks below without reaching finish().
            if (StrUtil.isEmpty(extraData)) return;
            // Text that is not a JSON object just opens MainActivity.
            if(!JSONUtil.isJsonObj(extraData)){
                startActivity(new Intent(this, MainActivity.class));
                return;
            }
            JSONObject jsonObject = JSONUtil.parseObj(extraData);
            String type = jsonObject.getStr("type","");
            // For example, {"type":"addUserPatient","data":{"patientId":"42"}} saves a model
            // holding only patientId 42, posts ChangeHospitalEvent(true) and closes all H5 pages.
            // A missing data object or an empty patientId stops earlier.
            if("addUserPatient".equals(type)){
                jsonObject = jsonObject.getJSONObject("data");
                if(jsonObject == null) return;
                String patientId = jsonObject.getStr("patientId","");
                if(StrUtil.isEmpty(patientId)) return;

                UserPatientInfoModel userPatientInfoModel = new UserPatientInfoModel();
                userPatientInfoModel.setPatientId(patientId);
                ConfigUtil.getInstance().savePatientInfo(userPatientInfoModel);

                EventBus.getDefault().post(new ChangeHospitalEvent(true));
                ActivityUtil.getInstance().finishAllH5();
            }
        }
        finish();
    }

    /**
     * bindToLifecycle ties the request to this activity's lifecycle, and RxUtil.normalSchedulers
     * is applied. Both the success and the failure results are ignored.
     */
    private void sendWxServiceMsg(String openId){
        String memberID = ConfigUtil.getInstance().getUserId();
        ApiRetrofit.getInstance().getSystemService().sendServiceNotice(openId,memberID)
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String o) {

                    }

                    @Override
                    public void failure(String msg) {

                    }
                });

    }

}
