/*
 * Runs the visit step of a digital outpatient flow. A sticky EventBus event either resets the
 * screen or, at the VISIT step, loads the patient's pending charges. showData then shows one of
 * two views: the patient QR code (with an optional cancel-registration button) when nothing is
 * due, or a selectable prescription list with a pay button. Pressing pay starts a chain of
 * requests: an insurance check, a duplicate-pricing check, order preparation, and then either
 * cloud-HIS settlement or single payment, ending at an H5 page. The adapter's per-prescription
 * select flags feed both the total shown and the autoId list sent to every payment call.
 */
package com.dratemex.registration.ui.fragment.digitalmz;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.dratemex.registration.BaseApp;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.api.model.AppInsuranceJumpInfoVO;
import com.dratemex.registration.api.model.AppWaitPayModel;
import com.dratemex.registration.api.model.CurrentRegisterModel;
import com.dratemex.registration.api.model.PatientQrCodeModel;
import com.dratemex.registration.api.model.SettlementStateModel;
import com.dratemex.registration.api.model.UnfinishedSettlementModel;
import com.dratemex.registration.api.model.param.AppInsuranceJumpInfoParam;
import com.dratemex.registration.api.model.param.BackRegisterParam;
import com.dratemex.registration.api.model.param.CancelSettlementParam;
import com.dratemex.registration.api.model.param.CloudHisPayParam;
import com.dratemex.registration.api.model.param.GetAppWaitPayParam;
import com.dratemex.registration.api.model.param.PayParam;
import com.dratemex.registration.api.model.param.PreparePayParam;
import com.dratemex.registration.api.model.param.UnfinishedSettlementParam;
import com.dratemex.registration.entity.DuplicatePricingEntity;
import com.dratemex.registration.entity.enums.DigitalMzStatisticsEnum;
import com.dratemex.registration.entity.enums.PayWayEnum;
import com.dratemex.registration.entity.enums.SmartMedicalScheduleEnum;
import com.dratemex.registration.entity.event.BaseEvent;
import com.dratemex.registration.entity.event.SmartMedicalScheduleEvent;
import com.dratemex.registration.entity.event.SwitchRegisterEvent;
import com.dratemex.registration.ui.activity.MainActivity;
import com.dratemex.registration.ui.adapter.HospitalChargePresAdapter;
import com.dratemex.registration.ui.base.BaseFragment;
import com.dratemex.registration.ui.dialog.CommonDialog;
import com.dratemex.registration.ui.dialog.DuplicatePricingDialog;
import com.dratemex.registration.ui.widget.PrinterTextView;
import com.dratemex.registration.utils.ActivityUtil;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.LogUtil;
import com.dratemex.registration.utils.ToastUtil;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VisitFragment extends BaseFragment {

    @BindView(R.id.mShowQrCodeLayout)
    LinearLayout mShowQrCodeLayout;
    @BindView(R.id.mRobotTipTV)
    PrinterTextView mRobotTipTV;
    @BindView(R.id.mQrCodeIV)
    ImageView mQrCodeIV;
    @BindView(R.id.mBackRegisterLayout)
    LinearLayout mBackRegisterLayout;
    @BindView(R.id.mBackRegisterTV)
    TextView mBackRegisterTV;
    @BindView(R.id.mCardBalanceLayout)
    LinearLayout mCardBalanceLayout;
    @BindView(R.id.mCardBalanceSelectIV)
    ImageView mCardBalanceSelectIV;
    @BindView(R.id.mCardBalanceTV)
    TextView mCardBalanceTV;
    @BindView(R.id.mPayRecyclerView)
    RecyclerView mPayRecyclerView;
    @BindView(R.id.mGoPayTV)
    TextView mGoPayTV;

    /**
     * Holds the prescriptions shown in the list. Its data list, and each item's select flag, are
     * read later by getAutoIdList and computePayFee, so whatever is checked here decides what gets
     * charged.
     */
    private HospitalChargePresAdapter mAdapter;
    /**
     * Flipped by tapping the card-balance icon. It is read only in the ALL pay way and as the
     * "1"/"0" flag in placeMedicalInsuranceOrder. showData never resets it, so a choice carries
     * over when the data reloads.
     */
    private boolean useCardBalance = false;
    /**
     * Starts true and is set by showData to whether the last result was null. It controls only
     * whether getAppWaitPay shows a spinner, so refreshes that follow a successful load run
     * without one. A non-null model with no prescriptions still sets it to false.
     */
    private boolean initState = true;
    /**
     * Copied from the schedule event's user-not-visit flag. It is consulted only in the
     * no-prescription branch of showData, where it decides whether the cancel-registration row
     * appears.
     */
    private boolean showBackRegister = false;
    /**
     * The one unfinished-settlement dialog this fragment manages. Each branch checks isVisible on
     * it before creating another, so repeated reloads do not stack dialogs.
     */
    private CommonDialog unFinishSettlementDialog;

    public static VisitFragment newInstance() {
        return new VisitFragment();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_visit;
    }

    @Override
    protected void initView(View root) {
        // Registration here is paired with unregister in onDestroyView, so events arrive only
        // while the view exists. Because the subscriber is sticky, the most recently posted event
        // is delivered as soon as registration happens.
        EventBus.getDefault().register(this);
        mPayRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with an empty list. Until showData fills it, computePayFee returns
        // 0.00 and getAutoIdList returns an empty list.
        mAdapter = new HospitalChargePresAdapter(getActivity(), R.layout.item_hospital_charge_pres, new ArrayList<>());
        mPayRecyclerView.setAdapter(mAdapter);
        mPayRecyclerView.setVisibility(View.GONE);
    }

    @Subscribe(sticky = true)
    public void event(BaseEvent event) {
        if (event instanceof SmartMedicalScheduleEvent) {//流程跳转
            SmartMedicalScheduleEvent smartMedicalScheduleEvent = (SmartMedicalScheduleEvent) event;
            if (smartMedicalScheduleEvent.getScheduleEnum() != SmartMedicalScheduleEnum.VISIT) {
                showBackRegister = false;
                mBackRegisterLayout.setVisibility(View.GONE);
                showData(null);
                return;
            }
            Hawk.put("DIGITAL_MZ_SHOW_LOADING", false);
            // Must be assigned before getAppWaitPay, because showData reads it when the response
            // arrives.
            showBackRegister = smartMedicalScheduleEvent.isUserNotVisitFlag();
            getAppWaitPay();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取待缴费信息
     */
    private void getAppWaitPay() {
        // showData calls dismissLoading on both the success and failure paths, so this spinner
        // never stays up after the response.
        if (initState) {
            showLoading("加载中，请稍后...");
        }
        GetAppWaitPayParam getAppWaitPayParam = new GetAppWaitPayParam();
        getAppWaitPayParam.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        getAppWaitPayParam.setHospitalCode(ConfigUtil.getInstance().getHospitalCode());
        getAppWaitPayParam.setUserId(ConfigUtil.getInstance().getUserId());
        getAppWaitPayParam.setPatientId(ConfigUtil.getInstance().getPatientId());
        getAppWaitPayParam.setPayScene("PatientApp");
        getAppWaitPayParam.setHospitalChargeIterfaceUsedScene("1");

        // bindToLifecycle ties the subscription to the fragment lifecycle, so no callback reaches
        // the views after they are gone.
        ApiRetrofit.getInstance().getDigitalMzService().getAppWaitPay(getAppWaitPayParam)
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<AppWaitPayModel>() {
                    @Override
                    public void success(AppWaitPayModel appWaitPayModel) {
                        // The list is rendered before the settlement query runs. The
                        // unfinished-settlement check is made only when the clinic pay config has
                        // settlePay enabled, which is the same flag preparePay uses to choose
                        // cloudHisPay.
                        showData(appWaitPayModel);

                        if (appWaitPayModel != null && appWaitPayModel.getClinicPayConfig() != null && appWaitPayModel.getClinicPayConfig().getSettlePay()) {
                            getUnfinishedSettlement();
                        }
                    }

                    @Override
                    public void failure(String msg) {
                        // A failed request is treated the same as having no charges, so the
                        // QR-code view is shown.
                        showData(null);
                    }
                });
    }

    /**
     * 未完成的结算单信息
     */
    private void getUnfinishedSettlement() {
        // Looks up a settlement still in progress for the current patient. A failed lookup is
        // silently ignored, so any dialog already on screen stays as it is.
        UnfinishedSettlementParam param = new UnfinishedSettlementParam();
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        param.setHospitalCode(ConfigUtil.getInstance().getHospitalCode());
        param.setUserId(ConfigUtil.getInstance().getUserId());
        param.setPatientId(ConfigUtil.getInstance().getPatientId());
        ApiRetrofit.getInstance().getDigitalMzService().getUnfinishedSettlement(param)
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<UnfinishedSettlementModel>() {
                    @Override
                    public void success(UnfinishedSettlementModel unfinishedSettlementModel) {
                        // The model may be null; showUnfinishedSettlementDialog treats null as
                        // "hide the dialog".
                        showUnfinishedSettlementDialog(unfinishedSettlementModel);
                    }

                    @Override
                    public void failure(String msg) {
                    }
                });
    }

    /**
     * 未完成的结算单信息
     * null 隐藏弹框
     */
    private void showUnfinishedSettlementDialog(UnfinishedSettlementModel model) {
        //未完成的结算单强提醒
        if (!(ActivityUtil.getInstance().getCurrentActivty() instanceof MainActivity)) {
            // When MainActivity is not the current activity, no dialog is shown and any visible
            // one is closed, so the prompt never appears over another screen.
            if (unFinishSettlementDialog != null && unFinishSettlementDialog.isVisible()) {
                unFinishSettlementDialog.dismiss();
            }
            return;
        }
        // Business-type flag true means the settlement belongs to this payment flow. The user
        // either confirms payment or cancels it and pays again. Flag false means another business
        // owns the settlement, and the user can only open its detail page. A null model falls to
        // the final branch, which dismisses.
        if (model != null && model.getBusinessTypeFlag()) {
            if (unFinishSettlementDialog != null && unFinishSettlementDialog.isVisible()) {
                // Returning here keeps the dialog already on screen. A reload triggered by
                // cancelSettlement can call this again while it is still visible.
                return;
            }
            unFinishSettlementDialog =
                    CommonDialog.newInstance("温馨提示",
                            StrUtil.format("系统检测到【{}】订单{}元在结算中，请确认您是否已经完成付款？",
                                    CommonUtil.getShowText(model.getSettleCode(), ""), CommonUtil.getShowText(model.getAmount(), "")),
                            "未付款,继续支付", "已付款");
            unFinishSettlementDialog.setListener(new CommonDialog.OnListener() {
                                @Override
                                public void positive() {//确认已付款
                                    ApiRetrofit.getInstance().getDigitalMzService()
                                            .getSettlementState(ConfigUtil.getInstance().getPublicNoCode(), CommonUtil.getShowText(model.getSettleCode(), ""), model.getCreateTime())
                                            .compose(RxUtil.normalSchedulers())
                                            .subscribe(new BaseObserver<SettlementStateModel>() {
                                                @Override
                                                public void success(SettlementStateModel settlementStateModel) {
                                                    // A record state equal to "2" just lets the dialog
                                                    // close. Any other state, or a null body, falls
                                                    // through to the payment result page.
                                                    if (settlementStateModel != null && "2".equals(settlementStateModel.getRecordState())) {
                                                        //直接关闭弹窗 无需处理
                                                        LogUtil.error("直接关闭弹窗无需处理");
                                                    } else {
                                                        try {
                                                            // The result page URL is built on the configured
                                                            // domain. Only createTime is URL-encoded, as UTF-8,
                                                            // because it is a query value; publicNoCode and the
                                                            // settle code are inserted as they are. Any
                                                            // exception, including one from jumpH5, is only
                                                            // printed.
                                                            DigitalMzUtil.jumpH5(BaseConstant.URL.DOMAIN + StrUtil.format("patientApp/#/clinicPayment/success?isDigitalMz=1&publicNoCode={}&payRecordMainId={}&createTime={}",
                                                                    ConfigUtil.getInstance().getPublicNoCode(),
                                                                    CommonUtil.getShowText(model.getSettleCode(), ""),
                                                                    URLEncoder.encode(model.getCreateTime(), "utf-8")));
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void failure(String msg) {
                                                    // A failed state query still opens the same result
                                                    // page, so a network error does not leave the user
                                                    // without a next step.
                                                    try {
                                                        DigitalMzUtil.jumpH5(BaseConstant.URL.DOMAIN + StrUtil.format("patientApp/#/clinicPayment/success?isDigitalMz=1&publicNoCode={}&payRecordMainId={}&createTime={}",
                                                                ConfigUtil.getInstance().getPublicNoCode(),
                                                                CommonUtil.getShowText(model.getSettleCode(), ""),
                                                                URLEncoder.encode(model.getCreateTime(), "utf-8")));
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                }

                                @Override
                                public void negative() {//未付款 取消该结算单
                                    // The "continue paying" choice cancels this settlement by its
                                    // outSettleMainId. On success, cancelSettlement reloads the
                                    // pending charges.
                                    cancelSettlement(model.getOutSettleMainId());
                                }

                            });
            unFinishSettlementDialog.show(getChildFragmentManager());
        } else if (model != null && !model.getBusinessTypeFlag()) {
            if (unFinishSettlementDialog != null && unFinishSettlementDialog.isVisible()) {
                return;
            }
            // The negative label is an empty string, leaving only the detail button, which opens
            // the owning business's URL through jumpH5.
            unFinishSettlementDialog =
                    CommonDialog.newInstance("温馨提示",
                            StrUtil.format("系统检测到{}存在结算中的订单【{}】,前往查看详情。", CommonUtil.getShowText(model.getBusinessType(), ""), CommonUtil.getShowText(model.getSettleCode(), "")),
                            "", "查看详情");
            unFinishSettlementDialog.setListener(new CommonDialog.OnListener() {
                                @Override
                                public void positive() {
                                    try {
                                        DigitalMzUtil.jumpH5(model.getBusinessTypeUrl());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void negative() {
                                }
                            });
            unFinishSettlementDialog.show(getChildFragmentManager());
        } else {
            // A null model means nothing is in progress, so a visible dialog is closed rather than
            // left stale.
            if (unFinishSettlementDialog != null && unFinishSettlementDialog.isVisible()) {
                unFinishSettlementDialog.dismiss();
            }
        }
    }

    /**
     * 取消结算单
     *
     * @param businessId 结算单id
     */
    private void cancelSettlement(String businessId) {
        // Cancels the settlement identified by businessId for the current hospital.
        CancelSettlementParam param = new CancelSettlementParam();
        param.setHospitalCode(ConfigUtil.getInstance().getHospitalCode());
        param.setBusinessId(businessId);
        ApiRetrofit.getInstance().getDigitalMzService().cancelSettlement(param)
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void success(Boolean aBoolean) {//是否成功
                        // The Boolean is auto-unboxed. A true result reloads the pending charges
                        // through getAppWaitPay, which can reopen the settlement check if
                        // settlePay still applies. A false result only shows a toast and leaves
                        // the screen unchanged.
                        if (aBoolean) {
                            getAppWaitPay();
                        } else {
                            ToastUtil.showCenterToast("取消结算单失败");
                        }
                    }

                    @Override
                    public void failure(String msg) {
                        ToastUtil.showCenterToast(msg);
                    }
                });
    }

    /**
     * appWaitPayModel object数据  null 未就诊， not null 其他
     * clinicPayConfig 支付配置   getSettlePay false    =>单次缴费
     */
    private void showData(AppWaitPayModel appWaitPayModel) {
        // Every section is hidden first so each call starts from the same blank state; each branch
        // then reveals only its own views.
        dismissLoading();
        // A null model keeps initState true, so the next getAppWaitPay shows the spinner again.
        initState = appWaitPayModel == null;
        mShowQrCodeLayout.setVisibility(View.GONE);
        mBackRegisterLayout.setVisibility(View.GONE);
        mCardBalanceLayout.setVisibility(View.GONE);
        mPayRecyclerView.setVisibility(View.GONE);
        mGoPayTV.setVisibility(View.GONE);

        // A null model and an empty prescription list are handled alike: the robot tip and the
        // patient QR code are shown.
        if (appWaitPayModel == null || CollUtil.isEmpty(appWaitPayModel.getPresInfoVOS())) {//未就诊
            mRobotTipTV.setText("医生已接诊，请向医生陈述病情");
            mShowQrCodeLayout.setVisibility(View.VISIBLE);
            PatientQrCodeModel model = ConfigUtil.getInstance().getPatientQrCodeModel();
            // Without a stored QR model the method stops here, so the QR image and the
            // back-register row both stay unset and hidden.
            if (model == null) {
                return;
            }

            // Encodes the QR content into a 400 by 400 pixel bitmap with no centre logo.
            Bitmap bitmap = CodeUtils.createImage(model.getContent(), 400, 400, null);
            mQrCodeIV.setImageBitmap(bitmap);

            mBackRegisterLayout.setVisibility(showBackRegister ? View.VISIBLE : View.GONE);
            // The click handler is attached whether or not the row is visible, so setting
            // showBackRegister is enough to enable cancelling the registration.
            mBackRegisterTV.setOnClickListener(v -> backRegister());
        } else {
            mRobotTipTV.setPrintText("您有新的待缴费，请完成支付", true, true);
            mGoPayTV.setVisibility(View.VISIBLE);
            mPayRecyclerView.setVisibility(View.VISIBLE);

            for (int i = 0; i < appWaitPayModel.getPresInfoVOS().size(); i++) {
                AppWaitPayModel.PresInfoModel model = appWaitPayModel.getPresInfoVOS().get(i);
                // Every prescription that is not forbidden starts selected, so the first total
                // covers all payable items. For example, with three prescriptions where the second
                // is forbidden, the first and third start checked.
                model.setSelect(!model.isForbiddenPres());
            }

            mAdapter.setData(appWaitPayModel.getPresInfoVOS());
            mAdapter.setPayConfig(appWaitPayModel.getClinicPayConfig());
            // The adapter invokes this callback. It recomputes the total from the current select
            // flags and rewrites the pay-button text.
            mAdapter.setListener(() -> {
                mGoPayTV.setText(StrUtil.format("去支付 ¥{}", computePayFee()));
            });

            //显示卡余额
            if (appWaitPayModel.getClinicPayConfig() != null && appWaitPayModel.getClinicPayConfig().isShowCardBalance()) {
                mCardBalanceLayout.setVisibility(View.VISIBLE);
                mCardBalanceTV.setText(StrUtil.format("卡余额: ¥{}", appWaitPayModel.getHospitalCardBalance().getHisCardBalance()));
                mCardBalanceSelectIV.setOnClickListener(v -> {
                    PayWayEnum payWayEnum = PayWayEnum.getFilterByCode(appWaitPayModel.getClinicPayConfig().getPayWay());
                    // Toggling does nothing in the two recharge pay ways, which block payment
                    // anyway in the pay-button handler.
                    if (payWayEnum == PayWayEnum.ONLY_RECHARGE || payWayEnum == PayWayEnum.RECHARGE_BALANCE) {
                        return;
                    }
                    useCardBalance = !useCardBalance;
                    mCardBalanceSelectIV.setImageResource(useCardBalance ? R.drawable.icon_charget_selected : R.drawable.icon_charget_unselected);
                });
            }

            mGoPayTV.setOnClickListener(v -> {
                BigDecimal payFee = computePayFee();
                // compareTo is used instead of equals because BigDecimal.equals also compares
                // scale. With compareTo, a total of 0 or 0.0 still counts as zero against "0.00",
                // and the user is asked to select items.
                if (payFee.compareTo(new BigDecimal("0.00")) == 0) {
                    ToastUtil.showToast("请选择待缴费项目");
                    return;
                }

                PayWayEnum payWayEnum = PayWayEnum.getFilterByCode(appWaitPayModel.getClinicPayConfig().getPayWay());
                // MOBILE_PAY passes zero for both balances, so the whole fee goes through mobile
                // payment. Both recharge modes stop with a toast. ALL passes the card and unified
                // balances only when useCardBalance is set, and a null unified balance is replaced
                // by zero.
                switch (payWayEnum) {
                    case MOBILE_PAY:
                        getAppInsuranceEnabled(appWaitPayModel, payFee, new BigDecimal("0.0"), new BigDecimal("0.0"));
                        break;
                    case ONLY_RECHARGE:
                        ToastUtil.showCenterToast("APP暂不支持卡充值，请联系管理员修改配置");
                        break;
                    case RECHARGE_BALANCE:
                        ToastUtil.showCenterToast("APP暂不支持卡充值，请联系管理员修改配置");
                        break;
                    case ALL:
                        BigDecimal hisCardBalance = appWaitPayModel.getHospitalCardBalance().getHisCardBalance();
                        BigDecimal unifiedBalance = appWaitPayModel.getHospitalCardBalance().getUnifiedBalance();
                        getAppInsuranceEnabled(appWaitPayModel, payFee, useCardBalance ? hisCardBalance : new BigDecimal("0.00"), useCardBalance && unifiedBalance != null ? unifiedBalance : new BigDecimal("0.00"));
                        break;
                }
            });

            // Writes the first total once the listener is attached. For example, two selected
            // drugs of 12.5 and 3 give "去支付 ¥15.50", because the sum keeps the 0.00 start value's
            // scale of two.
            mGoPayTV.setText(StrUtil.format("去支付 ¥{}", computePayFee()));
        }
    }

    /**
     * 是否支持医保支付
     */
    private void getAppInsuranceEnabled(AppWaitPayModel appWaitPayModel, BigDecimal payFee, BigDecimal cardBalance, BigDecimal unifiedBalance) {
        // Asks the server whether the selected charges can be paid through medical insurance,
        // under the fixed business code "zjzf". The card number and HIS card code come from Hawk
        // and default to empty strings.
        AppInsuranceJumpInfoParam param = new AppInsuranceJumpInfoParam();
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        param.setHospitalCode(ConfigUtil.getInstance().getHospitalCode());
        param.setUserId(ConfigUtil.getInstance().getUserId());
        param.setPatientId(ConfigUtil.getInstance().getPatientId());
        param.setBusinessCode("zjzf");
        param.setCardNo(Hawk.get("CURRENT_CARD_NO", ""));
        param.setHisCardCode(Hawk.get("CURRENT_HIS_CARD_CODE", ""));

        List<String> autoIdList = getAutoIdList();
        List<AppWaitPayModel.HospitalChargeItemDetailModel> chargeItemDetailModels = new ArrayList<>();
        // Keeps only the charge items whose autoId belongs to a selected prescription, in the
        // order of the charge list, and skips null entries. For example, selected autoIds [a, b]
        // with charge items [a, c, b] send [a, b].
        for (int i = 0; i < appWaitPayModel.getChargeItemsList().size(); i++) {
            AppWaitPayModel.HospitalChargeItemDetailModel model = appWaitPayModel.getChargeItemsList().get(i);
            if (model == null) {
                continue;
            }
            if (autoIdList.contains(model.getAutoId())) {
                chargeItemDetailModels.add(model);
            }
        }

        param.setChargeItemsList(chargeItemDetailModels);

        ApiRetrofit.getInstance()
                .getDigitalMzService()
                .getAppInsuranceEnabled(param)
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<AppInsuranceJumpInfoVO>() {
                    @Override
                    public void success(AppInsuranceJumpInfoVO jumpInfo) {
                        // Insurance is offered only when redirect is true and both the client and
                        // the page URL are non-empty. Otherwise, and on any failure, the flow goes
                        // straight to self-pay, so a failed insurance check never blocks payment.
                        if (jumpInfo.getRedirect() && StrUtil.isNotEmpty(jumpInfo.getClient()) && StrUtil.isNotEmpty(jumpInfo.getPageUrl())) {
                            CommonDialog commonDialog =
                                    CommonDialog.newInstance("温馨提示", "您的订单可以使用医保支付，是否使用？", "自费支付", "医保支付");
                            commonDialog.setListener(new CommonDialog.OnListener() {
                                                @Override
                                                public void positive() {
                                                    // The positive button ("医保支付") places an insurance
                                                    // order. The negative button ("自费支付") continues to
                                                    // self-pay with the same amounts.
                                                    placeMedicalInsuranceOrder(jumpInfo, appWaitPayModel.getHospitalId());
                                                }

                                                @Override
                                                public void negative() {
                                                    prepForPrePay(appWaitPayModel, payFee, cardBalance, unifiedBalance);
                                                }
                                            });
                            commonDialog.show(getChildFragmentManager());
                        } else {//非医保患者
                            prepForPrePay(appWaitPayModel, payFee, cardBalance, unifiedBalance);
                        }
                    }

                    @Override
                    public void failure(String msg) {
                        prepForPrePay(appWaitPayModel, payFee, cardBalance, unifiedBalance);
                    }
                });
    }

    /**
     * 医保下单
     */
    public void placeMedicalInsuranceOrder(AppInsuranceJumpInfoVO jumpInfo, String hospitalId) {
        // Sends the selected autoIds joined by commas (for example "a,b") and the card-balance
        // choice as "1" or "0". The server returns an order number that is then passed to the
        // insurance client.
        List<String> autoIdList = getAutoIdList();
        ApiRetrofit.getInstance()
                .getDigitalMzService()
                .placeMedicalInsuranceOrder(
                        ConfigUtil.getInstance().getPublicNoCode(),
                        ConfigUtil.getInstance().getHospitalCode(),
                        hospitalId,
                        ConfigUtil.getInstance().getUserId(),
                        ConfigUtil.getInstance().getPatientId(),
                        jumpInfo.getClient(),
                        StrUtil.join(",", autoIdList),
                        useCardBalance ? "1" : "0")
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String orderNumber) {
                        // An empty order number is treated as a failed order even though the
                        // request itself succeeded.
                        if (StrUtil.isEmpty(orderNumber)) {
                            ToastUtil.showCenterToast("医保下单失败，请稍后重试~");
                            return;
                        }
                        // The query string carries patientId, access_token, userId and the new
                        // order number. It is shared by both client branches.
                        String params = StrUtil.format("patientId={}&access_token={}&userId={}&orderNumber={}", ConfigUtil.getInstance().getPatientId(), ConfigUtil.getInstance().getAccessToken(), ConfigUtil.getInstance().getUserId(), orderNumber);
                        if ("WECHATMINI".equalsIgnoreCase(jumpInfo.getClient())) {//跳转微信小程序
                            // For the WeChat mini program the params are appended unencoded to the
                            // page URL, and the program is addressed by its originId. sendReq
                            // returning false is reported as a failed jump.
                            String path = StrUtil.format("{}?{}", jumpInfo.getPageUrl(), params);
                            IWXAPI api = WXAPIFactory.createWXAPI(BaseApp.getInstance(), "YOUR_WECHAT_APP_ID");
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = jumpInfo.getOriginId();
                            if (StrUtil.isNotEmpty(path)) {
                                req.path = path;
                            }
                            // Launch type 0 targets the release build of the mini program, per the
                            // values listed in the inline comment.
                            req.miniprogramType = 0;//0 正式版  1开发版 2体验版
                            boolean jumpWXSuccess = api.sendReq(req);
                            if (!jumpWXSuccess) {
                                ToastUtil.showCenterToast("跳转微信小程序失败");
                            }
                        } else if ("ALIPAY".equalsIgnoreCase(jumpInfo.getClient())) {//支付宝
                            try {
                                // For Alipay the whole params string is URL-encoded as a single
                                // unit, so its "&" and "=" become %26 and %3D before being
                                // appended after "?". The result is opened as an external link.
                                String path = StrUtil.format("{}?{}", jumpInfo.getPageUrl(), URLEncoder.encode(params, "utf-8"));
                                CommonUtil.openOutLink(getActivity(), path);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Any client other than WECHATMINI or ALIPAY, matched
                            // case-insensitively, is reported as a failed order.
                            ToastUtil.showCenterToast("医保下单失败，请稍后重试~");
                        }
                    }

                    @Override
                    public void failure(String msg) {
                        ToastUtil.showCenterToast(msg);
                    }
                });
    }

    /**
     * 未就诊时取消挂号
     */
    private void backRegister() {
        // Cancels the current registration, using the HIS register id from the CURRENT_REGISTER
        // entry stored in Hawk.
        showLoading("请稍后...");
        CurrentRegisterModel currentRegister = Hawk.get("CURRENT_REGISTER", null);
        BackRegisterParam backRegisterParam = new BackRegisterParam();
        backRegisterParam.setHospitalCode(ConfigUtil.getInstance().getHospitalCode());
        backRegisterParam.setPatientId(ConfigUtil.getInstance().getPatientId());
        backRegisterParam.setHisRegisterId(currentRegister.getHisRegisterId());

        ApiRetrofit.getInstance().getDigitalMzService().backRegister(backRegisterParam)
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String s) {
                        dismissLoading();
                        // On success the fragment does not refresh itself; it posts
                        // SwitchRegisterEvent(false) for another subscriber to handle. Both paths
                        // close the spinner.
                        EventBus.getDefault().post(new SwitchRegisterEvent(false));
                    }

                    @Override
                    public void failure(String msg) {
                        dismissLoading();
                        ToastUtil.showCenterToast(msg);
                    }
                });
    }

    /**
     * 获取缴费串(结算支付使用 cloudHisPay，否则直接 pay)
     */
    private void prepForPrePay(AppWaitPayModel appWaitPayModel, BigDecimal payFee, BigDecimal cardBalance, BigDecimal unifiedBalance) {
        // This spinner stays up through the duplicate-pricing check and preparePay. It is closed
        // only by a preparePay failure or by pay or cloudHisPay finishing.
        showLoading("请稍后...");
        PreparePayParam preparePayParam = new PreparePayParam();
        preparePayParam.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        preparePayParam.setHospitalCode(ConfigUtil.getInstance().getHospitalCode());
        preparePayParam.setHospitalName(appWaitPayModel.getHospitalName());
        preparePayParam.setHospitalId(appWaitPayModel.getHospitalId());
        preparePayParam.setUserId(ConfigUtil.getInstance().getUserId());
        preparePayParam.setPatientId(ConfigUtil.getInstance().getPatientId());
        preparePayParam.setPharmacyId(appWaitPayModel.getPharmacyId());
        preparePayParam.setPharmacyName(appWaitPayModel.getPharmacyName());
        preparePayParam.setPayAmount(payFee.toString());
        preparePayParam.setPatientName(appWaitPayModel.getPatientName());
        // The balance sent is the smaller of the fee and the two balances combined. For example, a
        // fee of 120.00 with card 50.00 and unified 30.00 sends 80.00, while a fee of 60.00 sends
        // 60.00.
        preparePayParam.setBalance(payFee.compareTo(cardBalance.add(unifiedBalance)) > 0 ? cardBalance.add(unifiedBalance) : payFee);
        preparePayParam.setHisCardBalance(cardBalance);
        preparePayParam.setUnifiedBalance(unifiedBalance);
        preparePayParam.setDiscountAmount(new BigDecimal("0.00"));
        preparePayParam.setSaveOrderScene("NORMAL");
        preparePayParam.setHisOutPatId("");
        preparePayParam.setIsMedicalPat(appWaitPayModel.getIsMedicalPat());
        preparePayParam.setHisCardCode(appWaitPayModel.getHisCardCode());
        preparePayParam.setPoorPeopleFlagPay(appWaitPayModel.getPoorPeopleFlagPay());
        List<String> autoIdList = getAutoIdList();
        List<AppWaitPayModel.HospitalChargeItemDetailModel> chargeItemDetailModels = new ArrayList<>();
        // Applies the same autoId filter as getAppInsuranceEnabled, so the prepared order covers
        // exactly the selected prescriptions.
        for (int i = 0; i < appWaitPayModel.getChargeItemsList().size(); i++) {
            AppWaitPayModel.HospitalChargeItemDetailModel model = appWaitPayModel.getChargeItemsList().get(i);
            if (model == null) {
                continue;
            }
            if (autoIdList.contains(model.getAutoId())) {
                chargeItemDetailModels.add(model);
            }
        }
        preparePayParam.setChargeItemDetailList(chargeItemDetailModels);

        // Checks whether part of the selection has already been charged before the order is
        // prepared.
        ApiRetrofit.getInstance().getDigitalMzService().duplicatePricing(preparePayParam)
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<DuplicatePricingEntity>() {
                    @Override
                    public void success(DuplicatePricingEntity duplicatePricingEntity) {
                        // A positive repeat amount lowers the amount to pay and recomputes the
                        // capped balance before the confirmation dialog opens. For example, a fee
                        // of 120.00 with a repeat of 20.00 gives 100.00 to pay and a balance of
                        // min(100.00, 80.00) = 80.00.
                        if (duplicatePricingEntity != null && duplicatePricingEntity.getRepeatAmount() != null
                                && BigDecimal.ZERO.compareTo(duplicatePricingEntity.getRepeatAmount()) < 0) {
                            DuplicatePricingDialog dialog = DuplicatePricingDialog.newInstance(duplicatePricingEntity.getRepeatAmount().toString());
                            BigDecimal payAmount = payFee.subtract(duplicatePricingEntity.getRepeatAmount());
                            preparePayParam.setPayAmount(payAmount.toString());//减重复缴费勾选金额
                            preparePayParam.setRepeatAmount(duplicatePricingEntity.getRepeatAmount().toString());//设置重复缴费传参金额
                            preparePayParam.setBalance(payAmount.compareTo(cardBalance.add(unifiedBalance)) > 0 ? cardBalance.add(unifiedBalance) : payAmount);
                            // The order is prepared only when the user confirms the dialog, using
                            // the reduced amount, which is also passed on to pay.
                            dialog.setListener(() -> preparePay(preparePayParam, appWaitPayModel, payAmount, cardBalance, unifiedBalance));
                            dialog.show(getChildFragmentManager());
                        } else {
                            // No repeat amount, or a failed check, continues with the original fee
                            // and parameters.
                            preparePay(preparePayParam, appWaitPayModel, payFee, cardBalance, unifiedBalance);
                        }
                    }

                    @Override
                    public void failure(String msg) {
                        preparePay(preparePayParam, appWaitPayModel, payFee, cardBalance, unifiedBalance);
                    }
                });
    }

    private void preparePay(PreparePayParam preparePayParam, AppWaitPayModel appWaitPayModel, BigDecimal payFee, BigDecimal cardBalance, BigDecimal unifiedBalance) {
        // Creates the payment order and receives its id. This request has no lifecycle binding,
        // unlike the others.
        ApiRetrofit.getInstance().getDigitalMzService().preparePay(preparePayParam)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String orderId) {
                        LogUtil.error(orderId);
                        // settlePay chooses cloud-HIS settlement, which sends only ids. Otherwise
                        // single payment is used, with the fee and the full sum of both balances
                        // as the card-balance amount, not the capped value sent earlier.
                        if (appWaitPayModel.getClinicPayConfig().getSettlePay()) {
                            cloudHisPay(orderId);
                        } else {
                            pay(orderId, payFee, cardBalance.add(unifiedBalance));
                        }
                    }

                    @Override
                    public void failure(String msg) {
                        dismissLoading();
                        ToastUtil.showCenterToast(msg);
                    }
                });
    }

    /**
     * 单次缴费
     */
    private void pay(String orderId, BigDecimal payFee, BigDecimal useFee) {
        // Appointment and HIS register ids come from the CURRENT_REGISTER entry stored in Hawk.
        CurrentRegisterModel currentRegisterModel = Hawk.get("CURRENT_REGISTER", null);
        PayParam payParam = new PayParam();
        payParam.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        payParam.setHospitalCode(ConfigUtil.getInstance().getHospitalCode());
        payParam.setPatientId(ConfigUtil.getInstance().getPatientId());
        payParam.setUserId(ConfigUtil.getInstance().getUserId());
        payParam.setPayScene("PatientApp");
        payParam.setOrderId(orderId);
        payParam.setDigitalOutFlag("1");
        // Amounts are sent as BigDecimal strings, so their scale is kept, for example "80.00".
        payParam.setCardBalanceAmount(useFee.toString());
        payParam.setOrderAmount(payFee.toString());
        payParam.setAppointmentInfoId(currentRegisterModel.getAppointmentInfoId());
        payParam.setHisRegisterId(currentRegisterModel.getHisRegisterId());

        ApiRetrofit.getInstance().getDigitalMzService().pay(payParam)
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String url) {
                        dismissLoading();
                        // A PAY statistic is recorded before the returned URL is opened in H5.
                        DigitalMzUtil.saveDigitalMzStatistics(DigitalMzStatisticsEnum.PAY);
                        DigitalMzUtil.jumpH5(url);
                    }

                    @Override
                    public void failure(String msg) {
                        dismissLoading();
                        ToastUtil.showCenterToast(msg);
                    }
                });
    }

    /**
     * 云HIS缴费
     */
    private void cloudHisPay(String orderId) {
        // Unlike pay, this request carries no amounts, only the order id and the registration ids.
        CurrentRegisterModel currentRegisterModel = Hawk.get("CURRENT_REGISTER", null);
        CloudHisPayParam param = new CloudHisPayParam();
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        param.setHospitalCode(ConfigUtil.getInstance().getHospitalCode());
        param.setPatientId(ConfigUtil.getInstance().getPatientId());
        param.setUserId(ConfigUtil.getInstance().getUserId());
        param.setPayScene("PatientApp");
        param.setOrderId(orderId);
        param.setDigitalOutFlag("1");
        param.setAppointmentInfoId(currentRegisterModel.getAppointmentInfoId());
        param.setHisRegisterId(currentRegisterModel.getHisRegisterId());
        ApiRetrofit.getInstance().getDigitalMzService().cloudHisAppPay(param)
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String url) {
                        dismissLoading();
                        // Records the same PAY statistic as single payment, then opens the
                        // settlement URL returned by the server.
                        DigitalMzUtil.saveDigitalMzStatistics(DigitalMzStatisticsEnum.PAY);
                        DigitalMzUtil.jumpH5(url);
                    }

                    @Override
                    public void failure(String msg) {
                        dismissLoading();
                        ToastUtil.showCenterToast(msg);
                    }
                });
    }

    /**
     * 获取autoId集合
     */
    private List<String> getAutoIdList() {
        // Collects the autoIds of every selected prescription in adapter order, keeping
        // duplicates. It returns an empty list when nothing is selected.
        List<String> autoIds = new ArrayList<>();
        List<AppWaitPayModel.PresInfoModel> datas = mAdapter.getDatas();
        for (int i = 0; i < datas.size(); i++) {
            AppWaitPayModel.PresInfoModel model = datas.get(i);
            if (model != null && model.isSelect()) {//处方被选中时
                autoIds.addAll(model.getAutoIds());
            }
        }
        return autoIds;
    }

    /**
     * 计算选中金额总数
     */
    private BigDecimal computePayFee() {
        // Sums the amount of every drug in each selected prescription and skips prescriptions with
        // no drug list. Starting from "0.00" means an empty selection yields 0.00, and the sum
        // keeps the largest scale among the amounts.
        List<AppWaitPayModel.PresInfoModel> datas = mAdapter.getDatas();
        BigDecimal feeAmount = new BigDecimal("0.00");
        for (int i = 0; i < datas.size(); i++) {
            AppWaitPayModel.PresInfoModel model = datas.get(i);
            if (model != null && model.isSelect()) {//处方被选中时
                List<AppWaitPayModel.DrugInfoModel> drugInfoVOs = datas.get(i).getDrugInfoVOs();
                if (CollUtil.isEmpty(drugInfoVOs)) {
                    continue;
                }
                for (int j = 0; j < drugInfoVOs.size(); j++) {
                    AppWaitPayModel.DrugInfoModel drugInfoModel = drugInfoVOs.get(j);
                    feeAmount = feeAmount.add(new BigDecimal(drugInfoModel.getAmount()));
                }
            }
        }
        return feeAmount;
    }
}
