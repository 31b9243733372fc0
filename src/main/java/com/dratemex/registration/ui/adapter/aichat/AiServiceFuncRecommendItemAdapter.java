/*
 * Binds each service-function entry to a row with an icon, a title and a subtitle taken from the
 * entry's configSubName, and makes the whole row clickable. The click logic needs a patient id
 * first. It then either confirms and launches a WeChat mini program, or fills the entry's URL
 * placeholders and opens it in the ARouter H5 page. A URL that has a chooseHospitalConfigId
 * parameter is first checked against the stored AI-service hospital code, and falls back to a
 * hospital-selection page that carries the filled URL as its redirect.
 */
package com.dratemex.registration.ui.adapter.aichat;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import cn.hutool.core.util.StrUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.BaseApp;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.api.model.ServiceFunctionList;
import com.dratemex.registration.ui.dialog.CommonDialog;
import com.dratemex.registration.utils.ActivityUtil;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.GlideUtil;
import com.dratemex.registration.utils.ToastUtil;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The caller supplies the row layout, which must provide the mRootLayout, mIconTV, mTitleTV and
 * mDescTV views.
 */
public class AiServiceFuncRecommendItemAdapter extends BaseQuickAdapter<ServiceFunctionList.Function, BaseViewHolder> {

    public AiServiceFuncRecommendItemAdapter(int layoutResId, List<ServiceFunctionList.Function> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceFunctionList.Function item) {
        RelativeLayout mRootLayout = helper.findView(R.id.mRootLayout);
        AppCompatImageView mIconTV = helper.findView(R.id.mIconTV);
        AppCompatTextView mTitleTV = helper.findView(R.id.mTitleTV);
        AppCompatTextView mDescTV = helper.findView(R.id.mDescTV);

        // Title and subtitle both go through CommonUtil.getShowText with an empty fallback, so a
        // missing name or sub-name is handled there rather than passed straight to setText.
        mDescTV.setText(CommonUtil.getShowText(item.getConfigSubName(), ""));
        // A null or empty icon shows icon_empty directly; otherwise that drawable is handed to
        // GlideUtil together with the icon URL.
        if(StrUtil.isEmpty(item.getIcon())){
            mIconTV.setImageResource(R.drawable.icon_empty);
        }else{
            GlideUtil.loadImage(getContext(), item.getIcon(), mIconTV, R.drawable.icon_empty);
        }
        mTitleTV.setText(CommonUtil.getShowText(item.getName(), ""));

        // Only the first click in any one-second window passes, which stops repeated taps from
        // stacking dialogs or pages.
        RxView.clicks(mRootLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(obj -> {
            String patientId = ConfigUtil.getInstance().getPatientId();
            // Nothing below runs without a patient id; the user gets a centered toast instead.
            if(StrUtil.isEmpty(patientId)){
                ToastUtil.showCenterToast("无就诊卡，请先添加");
                return;
            }

            // Read once per click; an absent key yields "", which later sends the user to hospital
            // selection.
            String hospitalCode = Hawk.get("AI_SERVICE_HOSPITAL_CODE", "");
            // When a mini-program id is present, the dialog path returns early, so funUrl is never
            // opened as an H5 page for this entry.
            if(StrUtil.isNotEmpty(item.getMiniProgramId())) {
                CommonDialog commonDialog = CommonDialog.newInstance("温馨提示", StrUtil.format("是否跳转{}微信小程序", "YOUR_MINI_PROGRAM_ID".equals(item.getMiniProgramId())?"示例服务":""), "取消", "确定");
                commonDialog.setListener(new CommonDialog.OnListener() {
                    @Override
                    public void positive() {
                        // Release type targets the published mini program, and an empty funUrl
                        // leaves path unset so no page path is sent.
                        IWXAPI api = WXAPIFactory.createWXAPI(BaseApp.getInstance(), "YOUR_WX_APP_ID");
                        WXLaunchMiniProgram.Req launchMiniProgramReq = new WXLaunchMiniProgram.Req();
                        launchMiniProgramReq.userName = item.getMiniProgramId();
                        if (StrUtil.isNotEmpty(item.getFunUrl())) {
                            launchMiniProgramReq.path = item.getFunUrl();
                        }
                        launchMiniProgramReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                        api.sendReq(launchMiniProgramReq);

                    }

                    @Override
                    public void negative() {

                    }
                });
                // The adapter holds no fragment manager, so the dialog is attached to the current
                // activity from ActivityUtil.
                commonDialog.show(ActivityUtil.getInstance().getCurrentActivty().getSupportFragmentManager());
                return;
            }

            // An entry with neither a mini-program id nor a URL ignores the click.
            if(StrUtil.isEmpty(item.getFunUrl())){
                return;
            }

            // Example: "#domain#x?p=#patientId#" with patient id 12 becomes DOMAIN + "x?p=12".
            // #hospital_code# stays until a hospital is known.
            String redirectUrl = item.getFunUrl().replace("#domain#", BaseConstant.URL.DOMAIN).replace("#userId#", ConfigUtil.getInstance().getUserId()).replace("#patientId#", patientId);
            String chooseHospitalConfigId = DigitalMzUtil.getUrlParam(redirectUrl, "chooseHospitalConfigId");
            // No chooseHospitalConfigId means no hospital choice is involved, so the filled URL
            // opens as is.
            if(StrUtil.isEmpty(chooseHospitalConfigId)){
                ARouter.getInstance().build("/ipatientservice/h5")
                        .withString("url", redirectUrl)
                        .navigation();
                return;
            }

            // Shared by both fallback branches below. The UTF-8 encoding keeps redirectUrl's own
            // query characters from mixing with this URL's parameters.
            String selectHosUrl = StrUtil.format("{}{}?publicNoCode={}&userId={}&patientId={}&configId={}&redirectUrl={}", BaseConstant.URL.DOMAIN, "patientApp/#/organization/hospitalOrganization", ConfigUtil.getInstance().getPublicNoCode(), ConfigUtil.getInstance().getUserId(), patientId, chooseHospitalConfigId, URLEncoder.encode(redirectUrl, "UTF-8"));
            if(StrUtil.isNotEmpty(hospitalCode)){
                // The parameter value read from the URL, not the item's configId, is what gets
                // checked against the stored hospital code. true opens redirectUrl with the code
                // substituted for #hospital_code#; false or an error leads to hospital selection.
                DigitalMzUtil.haveOpenFunction(hospitalCode, chooseHospitalConfigId, new CommonUtil.CallBack<Boolean>() {
                    @Override
                    public void success(Boolean extObj) {
                        if (extObj) {
                            ARouter.getInstance().build("/ipatientservice/h5")
                                    .withString("url", redirectUrl.replace("#hospital_code#", hospitalCode))
                                    .navigation();
                        } else {
                            ARouter.getInstance().build("/ipatientservice/h5")
                                    .withString("url", selectHosUrl)
                                    .navigation();
                        }
                    }

                    @Override
                    public void error(String msg) {
                        ARouter.getInstance().build("/ipatientservice/h5")
                                .withString("url", selectHosUrl)
                                .navigation();
                    }
                });
            }else{
                // Without a stored hospital code, hospital selection opens first.
                ARouter.getInstance().build("/ipatientservice/h5")
                        .withString("url", selectHosUrl)
                        .navigation();
            }
        });
    }
}
