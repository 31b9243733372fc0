/*
 * Shows the result screen for an admission registration once a sticky schedule event reports
 * APPLY_HOSPITAL_SUCCESS. The fragment registers on the default EventBus in initView and
 * unregisters in onDestroyView, so it only gets events while its view exists. On the matching
 * event it clears the DIGITAL_MZ_SHOW_LOADING flag in Hawk, which DigitalInHospitalFragment also
 * reads. It then fills the patient and ward fields from the stored CURRENT_INHOSPITAL_INFO model.
 * Last, it requests the hospital's admission notice and renders the returned HTML in the WebView.
 */
package com.dratemex.registration.ui.fragment.digitalmz;

import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.api.model.InspatientInfoModel;
import com.dratemex.registration.entity.enums.SmartMedicalScheduleEnum;
import com.dratemex.registration.entity.event.BaseEvent;
import com.dratemex.registration.entity.event.SmartMedicalScheduleEvent;
import com.dratemex.registration.ui.base.BaseFragment;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description 登记成功
 */
public class ApplyHospitalSuccessFragment extends BaseFragment {

    public static ApplyHospitalSuccessFragment newInstance() {
        ApplyHospitalSuccessFragment fragment = new ApplyHospitalSuccessFragment();
        return fragment;
    }

    /**
     * refreshState sets this tip text on every Android version, unlike the detail fields below.
     */
    @BindView(R.id.mRobotTipTV)
    TextView mRobotTipTV;

    @Override
    protected int getContentView() {
        return R.layout.fragment_apply_hospital_success;
    }

    /**
     * Container for the detail fields; refreshState makes it visible only on API 24 and above.
     */
    @BindView(R.id.mRootLayout)
    LinearLayout mRootLayout;
    @BindView(R.id.mPatientNameTV)
    TextView mPatientNameTV;
    @BindView(R.id.mInHosCodeTV)
    TextView mInHosCodeTV;
    @BindView(R.id.mDeptNameTV)
    TextView mDeptNameTV;
    @BindView(R.id.mWardNameTV)
    TextView mWardNameTV;
    @BindView(R.id.mWardAddressTV)
    TextView mWardAddressTV;
    @BindView(R.id.mInHospitalTimeTV)
    TextView mInHospitalTimeTV;
    @BindView(R.id.mWebView)
    WebView mWebView;

    @Override
    protected void initView(View mainView) {
        // The subscriber is sticky, so registering here at once delivers the latest posted event
        // of a subscribed type. The screen therefore fills even when the success event was posted
        // before this view existed.
        EventBus.getDefault().register(this);
        mWebView.getSettings().setBlockNetworkImage(false);//取消阻塞图片加载
        mWebView.getSettings().setLoadsImagesAutomatically(true);//自动加载图片
    }

    /**
     * Receives every BaseEvent that is posted; only a SmartMedicalScheduleEvent carrying
     * APPLY_HOSPITAL_SUCCESS leads to any work, and other schedule values return at once.
     */
    @Subscribe(sticky = true)
    public void event(BaseEvent event) {
        if (event instanceof SmartMedicalScheduleEvent) {
            SmartMedicalScheduleEnum scheduleEnum = ((SmartMedicalScheduleEvent) event).getScheduleEnum();
            if (scheduleEnum != SmartMedicalScheduleEnum.APPLY_HOSPITAL_SUCCESS) {
                return;
            }
            // DigitalInHospitalFragment shows its loading dialog only when this key is true.
            // Clearing it here means a later HOSPITAL event does not show that dialog unless
            // something sets the flag again.
            Hawk.put("DIGITAL_MZ_SHOW_LOADING", false);
            refreshState();
            getAdmissionNotice();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 入院须知
     */
    private void getAdmissionNotice() {
        ApiRetrofit.getInstance().getDigitalMzService().getAdmissionNotice(ConfigUtil.getInstance().getHospitalCode())
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String str) {
                        // A null or empty response leaves the WebView showing whatever it had
                        // before.
                        if(StrUtil.isNotEmpty(str)){
                            // StrUtil.format puts the response in place of the {} placeholder,
                            // inside a page with a light grey body background. Relative URLs in
                            // the notice resolve against DOMAIN plus "blapp/".
                            mWebView.loadDataWithBaseURL(BaseConstant.URL.DOMAIN + "blapp/",
                                    StrUtil.format("<html><head><style>body{background-color: #F7F7F7;}</style></head><body>{}</body></html>", str),
                                    "text/html", "UTF-8", "");
                        }
                    }

                    @Override
                    public void failure(String msg) {
                    }
                });
    }

    private void refreshState() {
        mRobotTipTV.setText("请完成登记后，前往住院病区办理入院");
        // Below API 24 only the tip text is set. The container's visibility is left as it was and
        // no detail field is filled.
        if (Build.VERSION.SDK_INT < 24) {
            //安卓版本低于7
            return;
        }
        mRootLayout.setVisibility(View.VISIBLE);
        // Hawk returns the new empty model when nothing is stored under this key, so the getters
        // below never run on null.
        InspatientInfoModel model = Hawk.get("CURRENT_INHOSPITAL_INFO", new InspatientInfoModel());
        mPatientNameTV.setText(Hawk.get("CURRENT_SHOW_PATIENT_NAME", ""));
        mInHosCodeTV.setText(CommonUtil.getShowText(model.getAdmissionNumber(), ""));
        mDeptNameTV.setText(CommonUtil.getShowText(model.getDeptName(), ""));
        mWardNameTV.setText(CommonUtil.getShowText(model.getWardName(), ""));
        mWardAddressTV.setText(CommonUtil.getShowText(model.getWardAddress(), ""));
        // A null admission time shows as empty text. Otherwise the pattern gives a four-digit
        // year, a two-digit month and a two-digit day, each followed by its Chinese unit
        // character.
        mInHospitalTimeTV.setText((model.getPatInTime() != null) ? DateUtil.format(model.getPatInTime(), "yyyy年MM月dd日") : "");
    }


    @Override
    protected void initData() {

    }
}
