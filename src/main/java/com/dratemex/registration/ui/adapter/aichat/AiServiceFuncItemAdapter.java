/*
 * Binds each service-function entry to a row showing its icon and name, and turns a click on the
 * row into navigation. A click first needs a patient id from ConfigUtil. An entry with a
 * mini-program id then opens a confirm dialog that launches that WeChat mini program. An entry
 * with only a URL has its placeholders filled and opens in the in-app H5 page routed through
 * ARouter. When that URL carries a chooseHospitalConfigId parameter, the stored AI-service
 * hospital code decides whether the filled URL opens directly or inside a hospital-selection page.
 */
package com.dratemex.registration.ui.adapter.aichat;

import android.widget.LinearLayout;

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
 * The row layout id comes from the caller, and that layout must contain the mRootLayout, mIconTV
 * and mTitleTV views looked up in convert.
 */
public class AiServiceFuncItemAdapter extends BaseQuickAdapter<ServiceFunctionList.Function, BaseViewHolder> {

    public AiServiceFuncItemAdapter(int layoutResId, List<ServiceFunctionList.Function> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceFunctionList.Function item) {
        LinearLayout mRootLayout = helper.findView(R.id.mRootLayout);
        AppCompatImageView mIconTV = helper.findView(R.id.mIconTV);
        AppCompatTextView mTitleTV = helper.findView(R.id.mTitleTV);

        // A null or empty icon sets the default drawable at once; otherwise the same drawable is
        // passed to GlideUtil along with the icon URL.
        if(StrUtil.isEmpty(item.getIcon())){
            mIconTV.setImageResource(R.drawable.icon_service_item_default);
        }else{
            GlideUtil.loadImage(getContext(), item.getIcon(), mIconTV, R.drawable.icon_service_item_default);
        }
        mTitleTV.setText(item.getName());

        // throttleFirst lets the first click through and drops any further clicks within one
        // second, so a quick double tap opens one page or dialog, not two.
        RxView.clicks(mRootLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(obj -> {
            // Every path below needs a patient id; without one, a centered toast is shown and
            // nothing opens.
            String patientId = ConfigUtil.getInstance().getPatientId();
            if(StrUtil.isEmpty(patientId)){
                ToastUtil.showCenterToast("无就诊卡，请先添加");
                return;
            }

            // Hawk returns the "" default when the key was never stored, and the check further
            // down treats that as no hospital chosen yet.
            String hospitalCode = Hawk.get("AI_SERVICE_HOSPITAL_CODE", "");
            // A mini-program id takes priority over funUrl. funUrl then serves only as the launch
            // path, and the H5 branches below are skipped.
            if(StrUtil.isNotEmpty(item.getMiniProgramId())) {
                // The dialog names the service only when the id equals the compared literal; for
                // any other id that slot is filled with an empty string.
                CommonDialog commonDialog = CommonDialog.newInstance("温馨提示", StrUtil.format("是否跳转{}微信小程序", "YOUR_MINI_PROGRAM_ID".equals(item.getMiniProgramId())?"示例服务":""), "取消", "确定");
                commonDialog.setListener(new CommonDialog.OnListener() {
                    @Override
                    public void positive() {
                        // path is set only for a non-empty funUrl, so an empty one sends no page
                        // path; the release type targets the published mini program.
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
                // The dialog is shown on the activity that ActivityUtil reports as current,
                // because the adapter holds no fragment manager of its own.
                commonDialog.show(ActivityUtil.getInstance().getCurrentActivty().getSupportFragmentManager());
                return;
            }

            // With neither a mini-program id nor a URL, the click does nothing.
            if(StrUtil.isEmpty(item.getFunUrl())){
                return;
            }

            // Example: funUrl "#domain#page?u=#userId#" with user id 7 becomes DOMAIN +
            // "page?u=7". #hospital_code# is left in place for the hospital check below.
            String redirectUrl = item.getFunUrl().replace("#domain#", BaseConstant.URL.DOMAIN).replace("#userId#", ConfigUtil.getInstance().getUserId()).replace("#patientId#", patientId);
            // Without a chooseHospitalConfigId parameter the function needs no hospital, so the
            // filled URL opens unchanged.
            String chooseHospitalConfigId = DigitalMzUtil.getUrlParam(redirectUrl, "chooseHospitalConfigId");
            if(StrUtil.isEmpty(chooseHospitalConfigId)){
                ARouter.getInstance().build("/ipatientservice/h5")
                        .withString("url", redirectUrl)
                        .navigation();
                return;
            }

            // Built up front because both the no-code path and the not-open path fall back to it.
            // redirectUrl is UTF-8 URL-encoded so its own ? and & stay inside the redirectUrl
            // value instead of splitting the outer query.
            String selectHosUrl = StrUtil.format("{}{}?publicNoCode={}&userId={}&patientId={}&configId={}&redirectUrl={}", BaseConstant.URL.DOMAIN, "patientApp/#/organization/hospitalOrganization", ConfigUtil.getInstance().getPublicNoCode(), ConfigUtil.getInstance().getUserId(), ConfigUtil.getInstance().getPatientId(), chooseHospitalConfigId, URLEncoder.encode(redirectUrl, "UTF-8"));
            // With a stored code, the asynchronous callback decides the target. true opens
            // redirectUrl with #hospital_code# replaced by the code, while false or an error opens
            // hospital selection. The item's configId is what gets checked here.
            if(StrUtil.isNotEmpty(hospitalCode)){
                DigitalMzUtil.haveOpenFunction(hospitalCode, item.getConfigId(), new CommonUtil.CallBack<Boolean>() {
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
                // No stored hospital code means the user picks a hospital first.
                ARouter.getInstance().build("/ipatientservice/h5")
                        .withString("url", selectHosUrl)
                        .navigation();
            }
        });
    }
}
