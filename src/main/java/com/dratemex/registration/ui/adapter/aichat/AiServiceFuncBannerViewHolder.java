/*
 * Builds and binds one page of the service-function banner pager. createView inflates the page and
 * keeps its image view in a field that bind then loads and wires, so bind must run after
 * createView on the same holder. A banner tap first requires a patient id. With an app id it
 * offers to launch a WeChat mini program. Otherwise it opens the banner URL in the H5 route after
 * placeholder substitution, going through a hospital selection page when the URL carries a
 * hospital config id.
 */
package com.dratemex.registration.ui.adapter.aichat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.hutool.core.util.StrUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.BaseApp;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.api.model.ServiceFunctionList;
import com.dratemex.registration.ui.dialog.CommonDialog;
import com.dratemex.registration.ui.widget.banner.BannerPagerAdapter;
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

public class AiServiceFuncBannerViewHolder implements BannerPagerAdapter.BaseBannerViewHolder<ServiceFunctionList.Banner> {
    private ImageView mBannerIV;

    @Override
    public View createView(Context context) {
        // Inflated with a null root, so the XML root's layout attributes are not turned into
        // layout params here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_banner, null);
        mBannerIV = view.findViewById(R.id.mBannerIV);
        return view;
    }

    @Override
    public void bind(Context context, ServiceFunctionList.Banner data, int position) {
        GlideUtil.loadHomeBanner(context, data.getChinesePicture(), mBannerIV, 30);
        RxView.clicks(mBannerIV).subscribe(z -> {
            String patientId = ConfigUtil.getInstance().getPatientId();
            if (StrUtil.isEmpty(patientId)) {
                ToastUtil.showCenterToast("无就诊卡，请先添加");
                return;
            }
            // Read at tap time rather than bind time; an absent entry yields the empty default.
            String hospitalCode = Hawk.get("AI_SERVICE_HOSPITAL_CODE", "");
            // An app id takes priority over the banner URL; in this branch the URL serves only as
            // the mini program page path.
            if (StrUtil.isNotEmpty(data.getAppId())) {
                // The dialog text names a service only when the app id equals one fixed id; for
                // any other id the name slot is filled with an empty string.
                CommonDialog newInstance = CommonDialog.newInstance("温馨提示", StrUtil.format("是否跳转{}微信小程序", "YOUR_MINI_PROGRAM_ID".equals(data.getAppId()) ? "示例服务" : ""), "取消", "确定");
                newInstance.setListener(new CommonDialog.OnListener() {
                    @Override
                    public void positive() {
                        IWXAPI api = WXAPIFactory.createWXAPI(BaseApp.getInstance(), "YOUR_WX_APP_ID");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        // gh_xxxxxxxx 目标小程序的原始id，必填，否则报错
                        req.userName = data.getAppId();
                        // 拉起小程序页面的路径，不填默认首页
                        if (StrUtil.isNotEmpty(data.getBannerUrl())) {
                            req.path = data.getBannerUrl();
                        }
                        // 拉起小程序的版本类型。 合法值：0：正式版 1：开发版 2： 体验版 默认值：0，开发版与体验版可以使用path参数进入未发布页面。
                        req.miniprogramType = 0;
                        api.sendReq(req);
                    }

                    @Override
                    public void negative() {

                    }
                });
                newInstance.show(ActivityUtil.getInstance().getCurrentActivty().getSupportFragmentManager());
            } else if (StrUtil.isEmpty(data.getBannerUrl())) {
                return;
            } else {
                // Placeholders are replaced first: #domain# with the API domain, and #userId# and
                // #patientId# with the current values. #hospital_code# stays in place and is
                // filled only on the branch below where the function check returns true.
                String url = data.getBannerUrl().replace("#domain#", BaseConstant.URL.DOMAIN).replace("#userId#", ConfigUtil.getInstance().getUserId()).replace("#patientId#", patientId);
                String chooseHospitalConfigId = DigitalMzUtil.getUrlParam(url, "chooseHospitalConfigId");
                if (StrUtil.isEmpty(chooseHospitalConfigId)) {
                    ARouter.getInstance().build("/ipatientservice/h5").withString("url", url).navigation();
                } else {
                    // StrUtil.format fills the {} slots in order. With config id 12 the page URL
                    // ends in configId=12&redirectUrl= followed by the URL-encoded banner URL.
                    String redirectUrl = StrUtil.format("{}{}?publicNoCode={}&userId={}&patientId={}&configId={}&redirectUrl={}", BaseConstant.URL.DOMAIN, "patientApp/#/organization/hospitalOrganization", ConfigUtil.getInstance().getPublicNoCode(),
                            ConfigUtil.getInstance().getUserId(), ConfigUtil.getInstance().getPatientId(), chooseHospitalConfigId, URLEncoder.encode(url, "UTF-8"));
                    // With a stored hospital code, the function check runs asynchronously and the
                    // route is picked in its callback. A true result opens the direct URL with the
                    // code filled in; false or an error opens the selection page URL.
                    if (StrUtil.isNotEmpty(hospitalCode)) {
                        DigitalMzUtil.haveOpenFunction(hospitalCode, chooseHospitalConfigId, new CommonUtil.CallBack<Boolean>() {
                            @Override
                            public void success(Boolean data) {
                                if (data) {
                                    ARouter.getInstance().build("/ipatientservice/h5").withString("url", url.replace("#hospital_code#", hospitalCode)).navigation();
                                } else {
                                    ARouter.getInstance().build("/ipatientservice/h5").withString("url", redirectUrl).navigation();
                                }
                            }

                            @Override
                            public void error(String error) {
                                ARouter.getInstance().build("/ipatientservice/h5").withString("url", redirectUrl).navigation();
                            }
                        });
                    } else {
                        // Without a stored hospital code the check is skipped and the selection
                        // page URL is opened.
                        ARouter.getInstance().build("/ipatientservice/h5").withString("url", redirectUrl).navigation();
                    }
                }
            }
        });
    }
}
