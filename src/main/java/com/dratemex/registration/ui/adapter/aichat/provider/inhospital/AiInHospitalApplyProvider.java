/*
 * Renders the admission-application card in the AI chat list and runs the admission and deposit
 * flow from its pay button. convert parses the item's data into an ApplyHospitalModel, fills the
 * patient and ward fields, wires the four fixed deposit cards and the custom amount field, and
 * picks a default amount. Pressing pay reads the amount and checks it against the model's minimum
 * and maximum. It then runs getInformedConsent, applyHospital, getDepositPay and saveDepositOrder
 * in sequence, each step started from the previous request's success callback. The payFee and
 * loadingDialog fields belong to the provider, so every row it binds shares them.
 */
package com.dratemex.registration.ui.adapter.aichat.provider.inhospital;

import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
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
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.entity.event.ReloadScheduledEvent;
import com.dratemex.registration.ui.dialog.InformedConsentDialog;
import com.dratemex.registration.ui.dialog.LoadingDialog;
import com.dratemex.registration.ui.widget.HtmlTextView;
import com.dratemex.registration.utils.ActivityUtil;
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

/**
 * 申请住院
 */
public class AiInHospitalApplyProvider extends BaseItemProvider<AiConversationItemEntity> {

    /**
     * Created on first use by showLoading with the activity that is current at that moment, then
     * reused. dismissLoading acts on the same instance, so a loading dialog shown in applyHospital
     * stays up until a later step ends the chain.
     */
    protected LoadingDialog loadingDialog;
    /**
     * Last amount chosen by a card tap or typed into the custom field, written by the text watcher
     * and selectPayFee. It belongs to the provider, not a row. convert reads it only to decide
     * whether to preselect the 500 card; the pay button reads the views instead.
     */
    private BigDecimal payFee = new BigDecimal("0.00");
    private boolean expendFlag = false;


    @Override
    public int getItemViewType() {
        // The adapter matches items with this code to this provider and its layout.
        return AiConversationItemEnum.IN_HOSPITAL_APPLY.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_provider_in_hospital_apply;
    }


    @Override
    public void convert(BaseViewHolder helper, AiConversationItemEntity item) {
        TextView mPatientNameTV = helper.findView(R.id.mPatientNameTV);
        TextView mSexAndAgeTV = helper.findView(R.id.mSexAndAgeTV);
        TextView mDiagnosisTV = helper.findView(R.id.mDiagnosisTV);
        TextView mDeptNameTV = helper.findView(R.id.mDeptNameTV);
        TextView mWardNameTV = helper.findView(R.id.mWardNameTV);
        TextView mWardAddressTV = helper.findView(R.id.mWardAddressTV);
        TextView mDoctorNameTV = helper.findView(R.id.mDoctorNameTV);
        LinearLayout mDepositLayout = helper.findView(R.id.mDepositLayout);
        LinearLayout mDepositItemLayout = helper.findView(R.id.mDepositItemLayout);
        TextView mDeposit1TV = helper.findView(R.id.mDeposit1TV);
        TextView mDeposit2TV = helper.findView(R.id.mDeposit2TV);
        TextView mDeposit3TV = helper.findView(R.id.mDeposit3TV);
        TextView mDeposit4TV = helper.findView(R.id.mDeposit4TV);
        EditText mCustomizeET = helper.findView(R.id.mCustomizeET);
        LinearLayout mInHospitalNoticeLayout = helper.findView(R.id.mInHospitalNoticeLayout);

        AppCompatTextView mExpendTV = helper.findView(R.id.mExpendTV);
        HtmlTextView mHtmlTextView = helper.findView(R.id.mHtmlTextView);
        TextView mPayRightNowTV = helper.findView(R.id.mPayRightNowTV);
        try {
            // Round-trips the item data through JSON so whatever object or map it holds becomes an
            // ApplyHospitalModel. A parse error or any exception below lands in the catch, and
            // views set before that point keep their values.
            ApplyHospitalModel notifyModel = JSON.parseObject(JSON.toJSONString(item.getData()), ApplyHospitalModel.class);
            // A flagPay of "0" means no deposit is due. The deposit section is hidden, the pay
            // button skips the amount checks, and applyHospital ends the flow without requesting a
            // deposit.
            mDepositLayout.setVisibility("0".equals(notifyModel.getFlagPay()) ? View.GONE : View.VISIBLE);
            mPatientNameTV.setText(CommonUtil.getShowText(notifyModel.getPatientName(), ""));
            mSexAndAgeTV.setText(StrUtil.format("{}  {}", CommonUtil.getShowText(notifyModel.getSexName(), ""), CommonUtil.getShowText(notifyModel.getAge(), "")));
            mDiagnosisTV.setText(CommonUtil.getShowText(notifyModel.getDiagnosisName(), ""));
            mDeptNameTV.setText(CommonUtil.getShowText(notifyModel.getApplyDept(), ""));
            mWardNameTV.setText(CommonUtil.getShowText(notifyModel.getWardName(), ""));
            mWardAddressTV.setText(CommonUtil.getShowText(notifyModel.getWardAddress(), ""));
            mDoctorNameTV.setText(CommonUtil.getShowText(notifyModel.getApplyDoctor(), ""));
            // Rows are recycled, so this EditText may still carry a subscription from an earlier
            // bind, stored as a tag under its own id. Disposing it first keeps one watcher per
            // field and stops an old row's listener from writing payFee.
            Object oldTextSub = mCustomizeET.getTag(R.id.mCustomizeET);
            if (oldTextSub instanceof Disposable) {
                ((Disposable) oldTextSub).dispose();
            }
            // textChanges emits the current text as soon as it is subscribed, then each edit,
            // synchronously. Non-empty text sets payFee to its value (zero if it doesn't parse)
            // and deselects every card through selectPayFee with a null view. Empty text only
            // zeroes payFee and leaves the cards as they are.
            Disposable textSub = RxTextView.textChanges(mCustomizeET).subscribe(charSequence -> {
                String customizeStr = mCustomizeET.getText().toString();
                if (StrUtil.isEmpty(customizeStr)) {
                    payFee = BigDecimal.ZERO;
                } else {
                    try {
                        payFee = new BigDecimal(customizeStr);
                    } catch (NumberFormatException e) {
                        payFee = BigDecimal.ZERO;
                    }
                    selectPayFee(mDepositItemLayout, mCustomizeET, null, 0);
                }
            });
            mCustomizeET.setTag(R.id.mCustomizeET, textSub);
            mInHospitalNoticeLayout.setVisibility(StrUtil.isEmpty(CommonUtil.getShowText(notifyModel.getAdmissionNotice(), "")) ? View.GONE : View.VISIBLE);
            // setRichText is called only on Android N (API 24) and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mHtmlTextView.setRichText(CommonUtil.getShowText(notifyModel.getAdmissionNotice(), ""));
            }
            // Whether the notice is expanded is stored in Hawk under a key per patient id,
            // defaulting to collapsed. Every apply card for the same patient therefore opens in
            // the same state, and the state persists across app restarts.
            mExpendTV.setText(Hawk.get("AI_EXPEND_IN_HOSPITAL_TIP" + ConfigUtil.getInstance().getPatientId(), false) ? "收起" : "展开");
            mHtmlTextView.setVisibility(Hawk.get("AI_EXPEND_IN_HOSPITAL_TIP" + ConfigUtil.getInstance().getPatientId(), false) ? View.VISIBLE : View.GONE);
            // Reads the stored flag rather than the view state, flips visibility and label, then
            // writes the inverse back. For example, a stored false shows the notice, labels the
            // button 收起 and stores true.
            mExpendTV.setOnClickListener(v -> {
                boolean expendFlag = Hawk.get("AI_EXPEND_IN_HOSPITAL_TIP" + ConfigUtil.getInstance().getPatientId(), false);
                mHtmlTextView.setVisibility(expendFlag ? View.GONE : View.VISIBLE);
                mExpendTV.setText(expendFlag ? "展开" : "收起");
                Hawk.put("AI_EXPEND_IN_HOSPITAL_TIP" + ConfigUtil.getInstance().getPatientId(), !expendFlag);
            });
            // The four cards map to the fixed amounts 500, 1000, 1500 and 2000. readCardPayFee
            // repeats the same amounts, so the two places must change together.
            mDeposit1TV.setOnClickListener(v -> selectPayFee(mDepositItemLayout, mCustomizeET, (TextView) v, 500));
            mDeposit2TV.setOnClickListener(v -> selectPayFee(mDepositItemLayout, mCustomizeET, (TextView) v, 1000));
            mDeposit3TV.setOnClickListener(v -> selectPayFee(mDepositItemLayout, mCustomizeET, (TextView) v, 1500));
            mDeposit4TV.setOnClickListener(v -> selectPayFee(mDepositItemLayout, mCustomizeET, (TextView) v, 2000));
            mPayRightNowTV.setOnClickListener(v -> {
                // Custom text takes priority over a selected card. When a deposit is due, a zero
                // amount (nothing chosen, or text that doesn't parse) stops with a prompt. For
                // example, a minimum of 800 with the 500 card chosen shows 缴费金额不能低于800, and a
                // maximum of 1000 with 1500 typed shows the upper-limit message. A null limit
                // skips its check.
                BigDecimal fee = readCardPayFee(mCustomizeET, mDeposit1TV, mDeposit2TV, mDeposit3TV, mDeposit4TV);
                if (!"0".equals(notifyModel.getFlagPay())) {
                    if (fee.compareTo(BigDecimal.ZERO) == 0) {
                        ToastUtil.showCenterToast("请选择住院押金缴费金额");
                        return;
                    }
                    if (notifyModel.getPrepayLimitAmount() != null && notifyModel.getPrepayLimitAmount().compareTo(fee) > 0) {
                        ToastUtil.showCenterToast(StrUtil.format("缴费金额不能低于{}", notifyModel.getPrepayLimitAmount().toPlainString()));
                        return;
                    }
                    if (notifyModel.getMaxPrepayAmount() != null && notifyModel.getMaxPrepayAmount().compareTo(fee) < 0) {
                        ToastUtil.showCenterToast(StrUtil.format("缴费金额不能高于{}", notifyModel.getMaxPrepayAmount().toPlainString()));
                        return;
                    }
                }
                getInformedConsent(notifyModel, fee);
            });

            // A default amount is set only when the field is empty or not positive: the maximum if
            // above zero, else the minimum if above zero, else the 500 card if payFee is still
            // zero. Setting the text fires the watcher, which updates payFee and clears any card
            // selection.
            if (!"0".equals(notifyModel.getFlagPay())) {
                //给缴费金额设置默认值
                if (StrUtil.isNotEmpty(mCustomizeET.getText().toString()) && new BigDecimal(mCustomizeET.getText().toString()).compareTo(BigDecimal.ZERO) > 0) {
                } else {
                    if (notifyModel.getMaxPrepayAmount() != null && notifyModel.getMaxPrepayAmount().compareTo(new BigDecimal("0.00")) > 0) {
                        mCustomizeET.setText(notifyModel.getMaxPrepayAmount().toPlainString());
                    } else {
                        if (notifyModel.getPrepayLimitAmount() != null && notifyModel.getPrepayLimitAmount().compareTo(new BigDecimal("0.00")) > 0) {
                            mCustomizeET.setText(notifyModel.getPrepayLimitAmount().toPlainString());
                        } else {
                            if (payFee.compareTo(BigDecimal.ZERO) == 0) {
                                selectPayFee(mDepositItemLayout, mCustomizeET, mDeposit1TV, 500);
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Binding failures are only printed; no error is shown in the row.
            e.printStackTrace();
        }
    }

    /**
     * Gets the consent answer that applyHospital sends as isAuthorize. Unless openNewSettlePay is
     * TRUE (null counts as off), no consent is asked and "" is sent. Otherwise the consent text is
     * fetched: an empty response, missing data or message, or a request error also continues with
     * "", while the dialog sends "1" on positive and "0" on negative. The application is submitted
     * in every case.
     */
    private void getInformedConsent(ApplyHospitalModel notifyModel, BigDecimal fee) {
        if (!Boolean.TRUE.equals(notifyModel.getOpenNewSettlePay())) {
            applyHospital(notifyModel, "", fee);
        } else {
            ApiRetrofit.getInstance().getDigitalMzService()
                    .getInformedConsent(ConfigUtil.getInstance().getPublicNoCode(), notifyModel.getHospitalCode())
                    .compose(RxUtil.normalSchedulers())
                    .subscribe(new Observer<InformedConsentEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(InformedConsentEntity informedConsentEntity) {
                            if (informedConsentEntity == null || StrUtil.isEmpty(informedConsentEntity.getData()) || StrUtil.isEmpty(informedConsentEntity.getMsg())) {
                                applyHospital(notifyModel, "", fee);
                            } else {
                                InformedConsentDialog informedConsentDialog = InformedConsentDialog.newInstance(informedConsentEntity.getMsg());
                                informedConsentDialog.setListener(new InformedConsentDialog.OnListener() {
                                    @Override
                                    public void negative() {
                                        applyHospital(notifyModel, "0", fee);
                                    }

                                    @Override
                                    public void positive() {
                                        applyHospital(notifyModel, "1", fee);
                                    }
                                });
                                // The dialog is attached to whichever activity ActivityUtil
                                // reports as current when the response arrives, not to the
                                // activity holding the row's view.
                                informedConsentDialog.show(ActivityUtil.getInstance().getCurrentActivty().getSupportFragmentManager());

                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            applyHospital(notifyModel, "", fee);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Submits the admission request. The loading dialog shown here stays up on the deposit path
     * until getDepositPay or saveDepositOrder finishes. The Hawk flag INTERRUPT_ONCE_CHANGE_TAB is
     * written before the request, whatever its result.
     */
    private void applyHospital(ApplyHospitalModel notifyModel, String isAuthorize, BigDecimal fee) {
        showLoading("请稍后...");
        Hawk.put("INTERRUPT_ONCE_CHANGE_TAB", true);
        ApiRetrofit.getInstance().getDigitalMzService().payHospital(
                        notifyModel.getHospitalCode(),
                        ConfigUtil.getInstance().getPublicNoCode(),
                        ConfigUtil.getInstance().getUserId(),
                        notifyModel.getPatientId(),
                        notifyModel.getOutPatCode(),
                        notifyModel.getDeptName(),
                        notifyModel.getOutPatId(),
                        notifyModel.getPatIdCard(),
                        notifyModel.getWardName(),
                        notifyModel.getDeptAddress(),
                        notifyModel.getAdmissionCardId(),
                        true, //是否为AI
                        isAuthorize,
                        "")
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String data) {
                        // With no deposit due, the chain ends here with a toast; otherwise the
                        // deposit lookup continues under the same loading dialog.
                        if ("0".equals(notifyModel.getFlagPay())) {
                            dismissLoading();
                            ToastUtil.showCenterToast("成功");
                        } else {
                            getDepositPay(notifyModel, fee);
                        }
                    }

                    @Override
                    public void failure(String errorMsg) {
                        dismissLoading();
                        ToastUtil.showCenterToast(errorMsg);
                    }
                });
    }

    /**
     * Looks up the inpatient record needed for a deposit order. With no response or no
     * patInHosCode, the flow ends with a success toast and no order is created; otherwise
     * saveDepositOrder runs with the fee captured when pay was pressed.
     */
    private void getDepositPay(ApplyHospitalModel notifyModel, BigDecimal fee) {
        GetDepositPayParam param = new GetDepositPayParam();
        param.setUserId(ConfigUtil.getInstance().getUserId());
        param.setHospitalCode(notifyModel.getHospitalCode());
        param.setPatientId(notifyModel.getPatientId());
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        ApiRetrofit.getInstance().getDigitalMzService()
                .getDepositPay(param)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<DepositPayModel>() {
                    @Override
                    public void success(DepositPayModel depositPayModel) {
                        if (depositPayModel == null || StrUtil.isEmpty(depositPayModel.getPatInHosCode())) {
                            dismissLoading();
                            ToastUtil.showCenterToast("成功");
                        } else {
                            saveDepositOrder(notifyModel, depositPayModel, fee);
                        }
                    }

                    @Override
                    public void failure(String errorMsg) {
                        dismissLoading();
                        ToastUtil.showCenterToast(errorMsg);
                    }
                });
    }

    /**
     * Creates the deposit order from the fee and the inpatient code and id. If an order id comes
     * back, the H5 payment page for that hospital and order opens. If not, a ReloadScheduledEvent
     * is posted instead. Neither branch shows a toast; only a failure does.
     */
    private void saveDepositOrder(ApplyHospitalModel notifyModel, DepositPayModel depositPayModel, BigDecimal fee) {
        // Sends the amount read from the tapped card when the pay button was pressed.
        ApiRetrofit.getInstance().getDigitalMzService().saveDepositOrder(
                        notifyModel.getHospitalCode(),
                        ConfigUtil.getInstance().getPublicNoCode(),
                        ConfigUtil.getInstance().getUserId(),
                        notifyModel.getPatientId(),
                        fee,
                        depositPayModel.getPatInHosCode(),
                        "3",
                        depositPayModel.getPatInHosId())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<DepositOrderModel>() {
                    @Override
                    public void success(DepositOrderModel depositOrderModel) {
                        if (depositOrderModel != null && StrUtil.isNotEmpty(depositOrderModel.getId())) {
                            // The query string fixes publicNoCode and payScene and fills
                            // hospitalCode and then orderId, in that order.
                            DigitalMzUtil.jumpH5NoHospital(StrUtil.format(BaseConstant.URL.DOMAIN + "inhospitaldeposit/wechatAuthenticationAndCallPayment?publicNoCode=app_patient&payScene=PatientApp&hospitalCode={}&orderId={}", notifyModel.getHospitalCode(), depositOrderModel.getId()));
                            dismissLoading();
                        } else {
                            // Posted sticky, so a subscriber that registers later still receives
                            // this reload event.
                            EventBus.getDefault().postSticky(new ReloadScheduledEvent());
                            dismissLoading();
                        }
                    }

                    @Override
                    public void failure(String errorMsg) {
                        dismissLoading();
                        ToastUtil.showCenterToast(errorMsg);
                    }
                });
    }

    /**
     * Returns the amount the pay button uses. Non-empty custom text comes first, parsed as is;
     * text that doesn't parse gives zero, which the caller reports as nothing chosen. Otherwise it
     * returns the first selected card in the order 500, 1000, 1500, 2000, or zero if none is
     * selected. For example, text "800" with the 1000 card selected yields 800.
     */
    private BigDecimal readCardPayFee(EditText mCustomizeET, TextView d1, TextView d2, TextView d3, TextView d4) {
        String customizeStr = mCustomizeET.getText().toString();
        if (StrUtil.isNotEmpty(customizeStr)) {
            try {
                return new BigDecimal(customizeStr);
            } catch (NumberFormatException e) {
                return BigDecimal.ZERO;
            }
        }
        if (d1.isSelected()) return new BigDecimal(500);
        if (d2.isSelected()) return new BigDecimal(1000);
        if (d3.isSelected()) return new BigDecimal(1500);
        if (d4.isSelected()) return new BigDecimal(2000);
        return BigDecimal.ZERO;
    }

    /**
     * Keeps at most one card selected. A null view means the user typed an amount, so all cards
     * are deselected and payFee is left to the watcher. Otherwise the custom text is cleared
     * first, which fires the watcher and zeroes payFee; only then is the card toggled and payFee
     * set. Tapping 1000 gives payFee 1000, and tapping it again gives zero. Every child of the
     * deposit layout is cast to TextView, so the layout may hold nothing else.
     */
    private void selectPayFee(LinearLayout mDepositItemLayout, EditText mCustomizeET, TextView textView, int payFeeTemp) {
        if (textView == null) {
            for (int i = 0; i < mDepositItemLayout.getChildCount(); i++) {
                TextView childTextView = (TextView) mDepositItemLayout.getChildAt(i);
                childTextView.setSelected(false);
            }
            return;
        }

        mCustomizeET.setText("");
        textView.setSelected(!textView.isSelected());
        payFee = textView.isSelected() ? new BigDecimal(payFeeTemp) : BigDecimal.ZERO;
        LogUtil.error(payFee + "-------------------");
        // Siblings are matched by view id, so each card needs a distinct id.
        for (int i = 0; i < mDepositItemLayout.getChildCount(); i++) {
            TextView childTextView = (TextView) mDepositItemLayout.getChildAt(i);
            if (childTextView.getId() == textView.getId()) {

            } else {
                childTextView.setSelected(false);
            }
        }
    }


    /**
     * Posts to the current activity's UI thread. The dialog is built on first use with that
     * activity and reused afterwards. If it is already showing, the call returns without changing
     * its message. Exceptions are printed and dropped.
     */
    protected void showLoading(String message) {
        try {
            ActivityUtil.getInstance().getCurrentActivty().runOnUiThread(() -> {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(ActivityUtil.getInstance().getCurrentActivty());
                }
                if (loadingDialog.isShowing()) {
                    return;
                }
                loadingDialog.setMessage(message);
                loadingDialog.show();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Checks isShowing on the calling thread, then posts the dismiss to the current activity's UI
     * thread. Calls made when nothing is showing do nothing, and failures are logged and
     * swallowed.
     */
    protected void dismissLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                ActivityUtil.getInstance().getCurrentActivty().runOnUiThread(() -> {
                    loadingDialog.dismiss();
                });
            }
        } catch (Exception e) {
            LogUtil.error("dismissLoading----------失败" + e.getMessage());
            e.printStackTrace();
        }
    }

}
