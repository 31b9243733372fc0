/*
 * Shows the hospital admission application step. When a sticky schedule event selects this step,
 * it loads an admission notice into a WebView and the patient's application details, then fills
 * the form and the deposit choices. The deposit amount lives in payFee, which the four preset
 * amount views, the custom amount field, the apply check and the order request all read or write.
 * Pressing apply runs a chain of calls in order: optional informed consent, the application
 * itself, then (only when payment is required) the deposit lookup and order creation. The chain
 * ends in an H5 payment page or a sticky ReloadScheduledEvent. A loading indicator shown at the
 * start of the application stays up across the chain, and each terminal branch dismisses it.
 */
package com.dratemex.registration.ui.fragment.digitalmz;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.hutool.core.util.StrUtil;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.api.model.ApplyHospitalModel;
import com.dratemex.registration.api.model.DepositOrderModel;
import com.dratemex.registration.api.model.DepositPayModel;
import com.dratemex.registration.api.model.param.GetDepositPayParam;
import com.dratemex.registration.entity.InformedConsentEntity;
import com.dratemex.registration.entity.enums.SmartMedicalScheduleEnum;
import com.dratemex.registration.entity.event.BaseEvent;
import com.dratemex.registration.entity.event.ReloadScheduledEvent;
import com.dratemex.registration.entity.event.SmartMedicalScheduleEvent;
import com.dratemex.registration.ui.base.BaseFragment;
import com.dratemex.registration.ui.dialog.InformedConsentDialog;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.LogUtil;
import com.dratemex.registration.utils.ToastUtil;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：申请入院信息
 */
public class ApplyHospitalFragment extends BaseFragment {

    @BindView(R.id.mRobotTipTV)
    TextView mRobotTipTV;
    @BindView(R.id.mRootLayout)
    LinearLayout mRootLayout;
    @BindView(R.id.mPatientNameTV)
    TextView mPatientNameTV;
    @BindView(R.id.mSexAndAgeTV)
    TextView mSexAndAgeTV;
    @BindView(R.id.mDiagnosisTV)
    TextView mDiagnosisTV;
    @BindView(R.id.mDeptNameTV)
    TextView mDeptNameTV;
    @BindView(R.id.mWardNameTV)
    TextView mWardNameTV;
    @BindView(R.id.mWardAddressTV)
    TextView mWardAddressTV;
    @BindView(R.id.mDoctorNameTV)
    TextView mDoctorNameTV;
    @BindView(R.id.mDepositLayout)
    LinearLayout mDepositLayout;
    @BindView(R.id.mDepositItemLayout)
    LinearLayout mDepositItemLayout;
    @BindView(R.id.mDeposit1TV)
    TextView mDeposit1TV;
    @BindView(R.id.mDeposit2TV)
    TextView mDeposit2TV;
    @BindView(R.id.mDeposit3TV)
    TextView mDeposit3TV;
    @BindView(R.id.mDeposit4TV)
    TextView mDeposit4TV;
    @BindView(R.id.mCustomizeET)
    EditText mCustomizeET;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.mApplyTV)
    TextView mApplyTV;

    /**
     * 缴费金额,默认给0
     */
    private BigDecimal payFee = new BigDecimal("0.00");

    /**
     * Holds the subscription of the consent request, which is not tied to the lifecycle like the
     * other requests, so onDestroyView can dispose of it.
     */
    private Disposable mConsentDisposable;

    public static ApplyHospitalFragment newInstance() {
        return new ApplyHospitalFragment();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_apply_hospital;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View contentView) {
        // Pairs with the unregister in onDestroyView; because the subscriber is sticky, a
        // previously posted sticky event can be delivered right away on registering.
        EventBus.getDefault().register(this);
        // Lets the admission notice HTML show its images.
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        // A custom amount replaces any preset. Empty text, or text BigDecimal cannot parse, gives
        // zero: for example "1200" gives 1200 while "1.2.3" gives 0. A non-empty value also clears
        // the selection of all preset views.
        RxTextView.textChanges(mCustomizeET).subscribe(it -> {
            String deposit = mCustomizeET.getText().toString();
            if (StrUtil.isEmpty(deposit)) {
                payFee = BigDecimal.ZERO;
            } else {
                try {
                    payFee = new BigDecimal(deposit);
                } catch (NumberFormatException e) {
                    payFee = BigDecimal.ZERO;
                }
                // Passing null only deselects the preset views and leaves payFee as just parsed.
                selectPayFee(null, 0);
            }
        });
    }

    @Subscribe(sticky = true)
    public void event(BaseEvent event) {
        if (event instanceof SmartMedicalScheduleEvent) {
            if (((SmartMedicalScheduleEvent) event).getScheduleEnum() != SmartMedicalScheduleEnum.APPLY_HOSPITAL) {
                refreshState(null);
                return;
            }
            if (mRootLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            Hawk.put("DIGITAL_MZ_SHOW_LOADING", false);
            getAdmissionNotice();
            getApplyHospitalInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mConsentDisposable != null) {
            mConsentDisposable.dispose();
            mConsentDisposable = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取入院须知
     */
    private void getAdmissionNotice() {
        // Empty responses and failures leave the WebView as it was. The notice is placed in a body
        // with a light grey background, and the base URL of the service domain plus blapp/ lets
        // relative links and images in it resolve.
        ApiRetrofit.getInstance().getDigitalMzService().getAdmissionNotice(ConfigUtil.getInstance().getHospitalCode())
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String s) {
                        if (StrUtil.isNotEmpty(s)) {
                            mWebView.loadDataWithBaseURL(BaseConstant.URL.DOMAIN + "blapp/", StrUtil.format(
                                    "<html><head><style>body{background-color: #F7F7F7;}</style></head><body>{}</body></html>",
                                    s), "text/html", "UTF-8", "");
                        }
                    }

                    @Override
                    public void failure(String s) {

                    }
                });
    }

    /**
     * 获取申请住院界面信息
     */
    private void getApplyHospitalInfo() {
        // Without a login no request is made, so the form keeps its current visibility.
        if (!ConfigUtil.getInstance().hasLogin()) {
            return;
        }
        ApiRetrofit.getInstance().getDigitalMzService().getApplyHospitalInfo(ConfigUtil.getInstance().getHospitalCode(), ConfigUtil.getInstance().getUserId(), ConfigUtil.getInstance().getPatientId(), ConfigUtil.getInstance().getPublicNoCode(), true)
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<ApplyHospitalModel>() {
                    @Override
                    public void success(ApplyHospitalModel applyHospitalModel) {
                        refreshState(applyHospitalModel);
                    }

                    @Override
                    public void failure(String s) {
                        // A failure only shows the message; the form keeps its current state.
                        ToastUtil.showCenterToast(s);
                    }
                });
    }

    /**
     * 刷新各个控件状态
     *
     * @param model 申请入院界面model
     */
    private void refreshState(ApplyHospitalModel model) {
        // Rebuilds the form from the model. The click listeners are replaced on each call, so they
        // capture the latest model.
        mRobotTipTV.setText("请完成登记后，前往住院病区办理入院");
        // 未拉取到数据时,隐藏
        if (model == null) {
            mRootLayout.setVisibility(View.GONE);
            return;
        }
        mRootLayout.setVisibility(View.VISIBLE);
        // Only "0" in flagPay hides the deposit section. Any other value, including null, shows it
        // and makes payment required in the checks below.
        mDepositLayout.setVisibility("0".equals(model.getFlagPay()) ? View.GONE : View.VISIBLE);
        mPatientNameTV.setText(CommonUtil.getShowText(model.getPatientName(), ""));
        mSexAndAgeTV.setText(StrUtil.format("{}  {}", CommonUtil.getShowText(model.getSexName(), ""), CommonUtil.getShowText(model.getAge(), "")));
        mDiagnosisTV.setText(CommonUtil.getShowText(model.getDiagnosisName(), ""));
        mDeptNameTV.setText(CommonUtil.getShowText(model.getApplyDept(), ""));
        mWardNameTV.setText(CommonUtil.getShowText(model.getWardName(), ""));
        mWardAddressTV.setText(CommonUtil.getShowText(model.getWardAddress(), ""));
        mDoctorNameTV.setText(CommonUtil.getShowText(model.getApplyDoctor(), ""));
        // Presets are 500, 1000, 1500 and 2000; tapping one toggles it through selectPayFee.
        mDeposit1TV.setOnClickListener(v -> selectPayFee((TextView) v, 500));
        mDeposit2TV.setOnClickListener(v -> selectPayFee((TextView) v, 1000));
        mDeposit3TV.setOnClickListener(v -> selectPayFee((TextView) v, 1500));
        mDeposit4TV.setOnClickListener(v -> selectPayFee((TextView) v, 2000));
        mApplyTV.setOnClickListener(v -> {
            // 是否需要缴费标识 1：是 0：否
            if (!"0".equals(model.getFlagPay())) {
                // When payment is required, apply needs a non-zero amount at or above the prepay
                // limit. For example, with a limit of 800, 500 is refused while 800 or 1000
                // passes; a null limit only needs a non-zero amount.
                if (payFee.compareTo(BigDecimal.ZERO) == 0) {
                    ToastUtil.showCenterToast("请选择住院押金缴费金额");
                    return;
                }
                if (model.getPrepayLimitAmount() != null && model.getPrepayLimitAmount().compareTo(payFee) > 0) {
                    ToastUtil.showCenterToast(StrUtil.format("缴费金额不能低于{}", model.getPrepayLimitAmount()));
                    return;
                }
            }
            getInformedConsent(model);
        });
        // 需要预缴费,则自动选择最低金额
        if (!"0".equals(model.getFlagPay())) {
            // A positive limit is written into the custom field, whose watcher then sets payFee to
            // it and clears the presets. Otherwise the 500 preset is chosen, but only while payFee
            // is zero, because selectPayFee toggles and would deselect a current choice.
            if (model.getPrepayLimitAmount() != null && model.getPrepayLimitAmount().compareTo(new BigDecimal("0.00")) > 0) {
                mCustomizeET.setText(model.getPrepayLimitAmount().toPlainString());
            } else if (payFee.compareTo(BigDecimal.ZERO) == 0) {
                selectPayFee(mDeposit1TV, 500);
            }
        }
    }

    /**
     * 获取知情同意书数据
     *
     * @param model 申请入院Model
     */
    private void getInformedConsent(ApplyHospitalModel model) {
        // Consent is fetched only when getOpenNewSettlePay is Boolean.TRUE; null or false applies
        // at once with an empty consent.
        if (!Boolean.TRUE.equals(model.getOpenNewSettlePay())) {
            applyHospital(model, "");
            return;
        }
        // Uses a plain Observer kept in mConsentDisposable rather than bindToLifecycle.
        ApiRetrofit.getInstance().getDigitalMzService().getInformedConsent(ConfigUtil.getInstance().getPublicNoCode(), ConfigUtil.getInstance().getHospitalCode())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new Observer<InformedConsentEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mConsentDisposable = disposable;
                    }

                    @Override
                    public void onNext(InformedConsentEntity entity) {
                        // Missing data or a missing message, like an error, still applies with an
                        // empty consent, so a consent problem does not block the application.
                        if (entity == null || StrUtil.isEmpty(entity.getData()) || StrUtil.isEmpty(entity.getMsg())) {
                            applyHospital(model, "");
                            return;
                        }
                        InformedConsentDialog dialog = InformedConsentDialog.newInstance(entity.getMsg());
                        dialog.setListener(new InformedConsentDialog.OnListener() {
                            // Declining still applies, sending "0"; accepting sends "1".
                            @Override
                            public void negative() {
                                applyHospital(model, "0");
                            }

                            @Override
                            public void positive() {
                                applyHospital(model, "1");
                            }
                        });
                        dialog.show(getChildFragmentManager());
                    }

                    @Override
                    public void onError(Throwable e) {
                        applyHospital(model, "");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 住院申请
     *
     * @param model   申请入院界面model
     * @param consent 是否同意知情书,1表示同意,0表示不同意,空表示未取得知情书
     */
    private void applyHospital(ApplyHospitalModel model, String consent) {
        // Loading stays visible until the last request of the chain ends.
        showLoading("请稍后...");
        // 中断页面切换
        Hawk.put("INTERRUPT_ONCE_CHANGE_TAB", true);
        // Consent is "1", "0" or empty, as settled in getInformedConsent.
        ApiRetrofit.getInstance().getDigitalMzService().payHospital(ConfigUtil.getInstance().getHospitalCode(), ConfigUtil.getInstance().getPublicNoCode(), ConfigUtil.getInstance().getUserId(), ConfigUtil.getInstance().getPatientId(), model.getOutPatCode(), model.getDeptName(), model.getOutPatId(), model.getPatIdCard(), model.getWardName(), model.getDeptAddress(), model.getAdmissionCardId(), true, consent, "")
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String payHospitalModel) {
                        // flagPay:是否需要缴费标识 1：是 0：否
                        if ("0".equals(model.getFlagPay())) {
                            dismissLoading();
                            EventBus.getDefault().postSticky(new ReloadScheduledEvent());
                        } else {
                            getDepositPay();
                        }
                    }

                    @Override
                    public void failure(String s) {
                        dismissLoading();
                        ToastUtil.showCenterToast(s);
                    }
                });
    }

    /**
     * 预缴押金
     */
    private void getDepositPay() {
        // Identifies the user, hospital, patient and public account from ConfigUtil.
        GetDepositPayParam param = new GetDepositPayParam();
        param.setUserId(ConfigUtil.getInstance().getUserId());
        param.setHospitalCode(ConfigUtil.getInstance().getHospitalCode());
        param.setPatientId(ConfigUtil.getInstance().getPatientId());
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        ApiRetrofit.getInstance().getDigitalMzService().getDepositPay(param)
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<DepositPayModel>() {
                    @Override
                    public void success(DepositPayModel model) {
                        // Without an in-hospital code no order can be built, so the flow ends with
                        // a reload instead; a failed lookup does the same.
                        if (model == null || StrUtil.isEmpty(model.getPatInHosCode())) {
                            dismissLoading();
                            EventBus.getDefault().postSticky(new ReloadScheduledEvent());
                        } else {
                            saveDepositOrder(model);
                        }
                    }

                    @Override
                    public void failure(String s) {
                        dismissLoading();
                        EventBus.getDefault().postSticky(new ReloadScheduledEvent());
                    }
                });
    }

    /**
     * 生成订单
     *
     * @param model 预缴押金Model
     */
    private void saveDepositOrder(DepositPayModel model) {
        // Sends payFee as it is now, along with the in-hospital code and id from the deposit
        // lookup; "3" is passed as given.
        ApiRetrofit.getInstance().getDigitalMzService().saveDepositOrder(ConfigUtil.getInstance().getHospitalCode(), ConfigUtil.getInstance().getPublicNoCode(), ConfigUtil.getInstance().getUserId(), ConfigUtil.getInstance().getPatientId(), payFee, model.getPatInHosCode(), "3", model.getPatInHosId())
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<DepositOrderModel>() {
                    @Override
                    public void success(DepositOrderModel orderModel) {
                        // Without an order id the flow ends with a reload. Otherwise the id fills
                        // the ${orderId} placeholder of the order URL.
                        if (orderModel == null || StrUtil.isEmpty(orderModel.getId())) {
                            EventBus.getDefault().postSticky(new ReloadScheduledEvent());
                            dismissLoading();
                        } else {
                            // 跳转H5缴费界面
                            String url = BaseConstant.URL.DEPOSIT_ORDER_URL.replace("${orderId}", orderModel.getId());
                            DigitalMzUtil.jumpH5(url);
                            dismissLoading();
                        }
                    }

                    @Override
                    public void failure(String s) {
                        dismissLoading();
                        EventBus.getDefault().postSticky(new ReloadScheduledEvent());
                    }
                });
    }

    /**
     * 选择缴费金额,内部设置
     *
     * @param view   存在则切换选中,否则取消全部选择
     * @param amount 对应选择的金额,输入框不选中(0即可)
     */
    private void selectPayFee(TextView view, int amount) {
        // Every child of mDepositItemLayout is cast to TextView, so that layout may hold only
        // TextViews.
        if (view == null) {
            for (int i = 0; i < mDepositItemLayout.getChildCount(); i++) {
                TextView childAt = (TextView) mDepositItemLayout.getChildAt(i);
                childAt.setSelected(false);
            }
            return;
        }
        // Clearing the custom field comes first. Its watcher sets payFee to zero on empty text,
        // and the assignment below then overrides that.
        mCustomizeET.setText("");
        view.setSelected(!view.isSelected());
        // Example: with 500 selected, tapping 1000 selects it and sets payFee to 1000, and the
        // loop deselects 500. Tapping 1000 again deselects it and payFee becomes 0.
        payFee = view.isSelected() ? new BigDecimal(amount) : BigDecimal.ZERO;
        LogUtil.error(payFee + "-------------------");
        for (int i = 0; i < mDepositItemLayout.getChildCount(); i++) {
            TextView childAt = (TextView) mDepositItemLayout.getChildAt(i);
            // Views are matched by id, so each preset view needs a distinct id.
            if (childAt.getId() == view.getId()) {
                continue;
            }
            childAt.setSelected(false);
        }
    }

}
