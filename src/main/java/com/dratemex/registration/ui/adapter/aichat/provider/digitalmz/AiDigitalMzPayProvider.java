/*
 * Renders one AI-chat conversation item that lists pending outpatient charges, and runs the
 * payment flow started from its pay button. convert turns the item data into an AppWaitPayModel,
 * preselects each prescription that is not forbidden, and shows the total from computePayFee. The
 * button goes to the unfinished-settlement check when the clinic config enables settlement pay,
 * and otherwise straight to startPay. From there the flow goes through an insurance-eligibility
 * query, then either an insurance order or self-pay (duplicate-pricing check, preparePay, then pay
 * or cloudHisPay), usually ending on an H5 page. Both dialog fields are shared by every item this
 * provider binds, and each network call runs through RxUtil.normalSchedulers with BaseObserver
 * callbacks.
 */
package com.dratemex.registration.ui.adapter.aichat.provider.digitalmz;


import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.BaseApp;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.api.model.AppInsuranceJumpInfoVO;
import com.dratemex.registration.api.model.AppWaitPayModel;
import com.dratemex.registration.api.model.SettlementStateModel;
import com.dratemex.registration.api.model.UnfinishedSettlementModel;
import com.dratemex.registration.api.model.param.AppInsuranceJumpInfoParam;
import com.dratemex.registration.api.model.param.CancelSettlementParam;
import com.dratemex.registration.api.model.param.CloudHisPayParam;
import com.dratemex.registration.api.model.param.PayParam;
import com.dratemex.registration.api.model.param.PreparePayParam;
import com.dratemex.registration.api.model.param.UnfinishedSettlementParam;
import com.dratemex.registration.entity.DuplicatePricingEntity;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.entity.enums.PayWayEnum;
import com.dratemex.registration.ui.activity.MainActivity;
import com.dratemex.registration.ui.adapter.aichat.AiDigitalMzPayAdapter;
import com.dratemex.registration.ui.dialog.CommonDialog;
import com.dratemex.registration.ui.dialog.DuplicatePricingDialog;
import com.dratemex.registration.ui.dialog.LoadingDialog;
import com.dratemex.registration.utils.ActivityUtil;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzTask;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.LogUtil;
import com.dratemex.registration.utils.ToastUtil;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class AiDigitalMzPayProvider extends BaseItemProvider<AiConversationItemEntity> {

    /**
     * Settlement prompt kept across calls so a visible one is not stacked with a second; it is
     * also dismissed when the current activity is not MainActivity.
     */
    private CommonDialog unFinishSettlementDialog;
    /**
     * Created lazily on the first showLoading against whatever activity is current at that moment,
     * then reused by later calls.
     */
    protected LoadingDialog loadingDialog;

    /**
     * Returns the DIGITAL_MZ_PAY code so the multi-type adapter sends those conversation items to
     * this provider.
     */
    @Override
    public int getItemViewType() {
        return AiConversationItemEnum.DIGITAL_MZ_PAY.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_provider_digital_mz_pay;
    }

    /**
     * Binds the item. A pending-charge list takes precedence over the unfinished-settlement flag.
     * When neither applies, the tip, the button text and the click listener are left untouched.
     */
    @Override
    public void convert(BaseViewHolder holder, AiConversationItemEntity data) {
        AppCompatTextView mTipTV = holder.findView(R.id.mTipTV);
        RecyclerView mPayRecyclerView = holder.findView(R.id.mPayRecyclerView);
        AppCompatTextView mGoPayTV = holder.findView(R.id.mGoPayTV);

        // A new layout manager and adapter are built on every bind, so a recycled holder starts
        // from an empty list.
        mPayRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        AiDigitalMzPayAdapter adapter = new AiDigitalMzPayAdapter(R.layout.item_hospital_charge_pres, new ArrayList<>());
        mPayRecyclerView.setAdapter(adapter);
        try {
            // Round-trips the payload through JSON to convert whatever object getData returns into
            // AppWaitPayModel. Any parse or binding exception is caught and printed, and the rest
            // of the bind is skipped.
            AppWaitPayModel model = JSON.parseObject(JSON.toJSONString(data.getData()), AppWaitPayModel.class);
            if (model != null && CollUtil.isNotEmpty(model.getPresInfoVOS())) {
                mTipTV.setText("您有新的待缴费项目，请先缴费。");
                for (int i = 0; i < model.getPresInfoVOS().size(); i++) {
                    AppWaitPayModel.PresInfoModel presInfoModel = model.getPresInfoVOS().get(i);
                    // Selection is reset on every bind: forbidden prescriptions start deselected
                    // and all others selected. computePayFee and getAutoIdList later read this
                    // flag from the same model objects.
                    presInfoModel.setSelect(!presInfoModel.isForbiddenPres());
                }
                adapter.setList(model.getPresInfoVOS());
                // The lambda captures this model, so the click works on the same prescription
                // objects the adapter shows.
                mGoPayTV.setOnClickListener(v -> {
                    // When settlement pay is on, the server is first asked whether a settlement is
                    // already in progress. startPay runs only when none comes back.
                    if (model.getClinicPayConfig() != null && model.getClinicPayConfig().getSettlePay()) {
                        getUnfinishedSettlement(model);
                    } else {
                        startPay(model);
                    }
                });
                // The total is computed once at bind time. For example, two selected prescriptions
                // with drug amounts 12.50 and 3.00 give the label "¥15.50".
                BigDecimal compute = computePayFee(model);
                mGoPayTV.setText(StrUtil.format("去支付 ¥{}", compute));
            } else if (model != null && Boolean.TRUE.equals(model.isUnfinishedSettlementFlag())) {
                mTipTV.setText("您有未完成结算单，请完成支付");
                mGoPayTV.setText("继续支付");
                mGoPayTV.setOnClickListener(v -> getUnfinishedSettlement(model));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry to payment. It stops on a zero total or a missing pay config, then branches on the
     * configured pay way.
     */
    private void startPay(AppWaitPayModel model) {
        BigDecimal outpatientFeePayment = computePayFee(model);
        // compareTo is used because equals would also compare scale. A zero total means nothing is
        // selected or every selected amount is zero.
        if (outpatientFeePayment.compareTo(new BigDecimal("0.00")) == 0) {
            ToastUtil.showToast("请选择待缴费项目");
            return;
        }

        // Both balances are fixed at zero here and passed unchanged down the whole chain, so every
        // later balance cap works out to zero.
        BigDecimal hisCardBalance = new BigDecimal("0.00");
        BigDecimal unifiedBalance = new BigDecimal("0.00");
        if (model.getClinicPayConfig() == null) {
            ToastUtil.showCenterToast("支付配置异常，请联系管理员");
            return;
        }
        PayWayEnum payWayEnum = PayWayEnum.getFilterByCode(model.getClinicPayConfig().getPayWay());
        // Only MOBILE_PAY and ALL continue to the insurance query. The two recharge modes show a
        // toast and stop, and any other value matches no case and does nothing.
        switch (payWayEnum) {
            case MOBILE_PAY:
            case ALL:
                getAppInsuranceEnabled(model, outpatientFeePayment, hisCardBalance, unifiedBalance);
                break;
            case ONLY_RECHARGE:
                ToastUtil.showCenterToast("APP暂不支持卡充值，请联系管理员修改配置");
                break;
            case RECHARGE_BALANCE:
                ToastUtil.showCenterToast("APP暂不支持卡充值，请联系管理员修改配置");
                break;
        }
    }

    /**
     * Asks the server whether this patient has a settlement in progress at the model's hospital.
     * The result, possibly null, goes to showUnfinishedSettlementDialog; a failure only shows the
     * message.
     */
    private void getUnfinishedSettlement(AppWaitPayModel model) {
        UnfinishedSettlementParam param = new UnfinishedSettlementParam();
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        param.setHospitalCode(model.getHospitalCode());
        param.setUserId(ConfigUtil.getInstance().getUserId());
        param.setPatientId(model.getPatientId());
        ApiRetrofit.getInstance().getDigitalMzService().getUnfinishedSettlement(param).compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<UnfinishedSettlementModel>() {
                               @Override
                               public void success(UnfinishedSettlementModel unfinishedSettlementModel) {
                                   showUnfinishedSettlementDialog(unfinishedSettlementModel, model);
                               }

                               @Override
                               public void failure(String message) {
                                   ToastUtil.showCenterToast(message);
                               }
                           }
                );
    }

    /**
     * 展示未完成结算提示框
     *
     * @param unfinishedSettlementModel
     */
    private void showUnfinishedSettlementDialog(UnfinishedSettlementModel unfinishedSettlementModel, AppWaitPayModel model) {
        // A null result means nothing is pending, so the ordinary payment flow starts.
        if (unfinishedSettlementModel == null) {
            startPay(model);
            return;
        }
        //前台是否主页面
        if (!(ActivityUtil.getInstance().getCurrentActivty() instanceof MainActivity)) {
            if (unFinishSettlementDialog != null && unFinishSettlementDialog.isVisible()) {
                unFinishSettlementDialog.dismiss();
            }
            return;
        }
        // A true business-type flag means the pending settlement belongs to this payment flow. The
        // user is asked whether they already paid.
        if (unfinishedSettlementModel != null && unfinishedSettlementModel.getBusinessTypeFlag()) {
            // Returning here while the prompt is visible keeps repeated clicks from opening a
            // second copy.
            if (unFinishSettlementDialog != null && unFinishSettlementDialog.isVisible()) {
                return;
            }
            // Missing settle code or amount are shown as empty text through getShowText.
            unFinishSettlementDialog = CommonDialog.newInstance("温馨提示", StrUtil.format("系统检测到【{}】订单{}元在结算中，请确认您是否已经完成付款？", CommonUtil.getShowText(unfinishedSettlementModel.getSettleCode(), ""), CommonUtil.getShowText(unfinishedSettlementModel.getAmount(), "")), "未付款,继续支付", "已付款");
            unFinishSettlementDialog.setListener(new CommonDialog.OnListener() {
                @Override
                public void positive() {

                    // The positive choice queries the settlement's state by settle code and
                    // creation time before deciding where to go.
                    ApiRetrofit.getInstance().getDigitalMzService().getSettlementState(ConfigUtil.getInstance().getPublicNoCode(), CommonUtil.getShowText(unfinishedSettlementModel.getSettleCode(), ""), unfinishedSettlementModel.getCreateTime())
                            .compose(RxUtil.normalSchedulers())
                            .subscribe(new BaseObserver<SettlementStateModel>() {
                                @Override
                                public void success(SettlementStateModel settlementStateModel) {
                                    // When the record state equals "2", only a log line is written
                                    // and nothing else happens. Any other state, or a null
                                    // response, opens the payment result page.
                                    if (settlementStateModel != null && "2".equals(settlementStateModel.getRecordState())) {
                                        LogUtil.error("直接关闭弹窗无需处理");
                                    } else {
                                        try {
                                            // The creation time is URL-encoded because it is
                                            // placed in the query string. The settle code is sent
                                            // as payRecordMainId.
                                            String url = BaseConstant.URL.DOMAIN + StrUtil.format("patientApp/#/clinicPayment/success?isDigitalMz=1&publicNoCode={}&payRecordMainId={}&createTime={}", ConfigUtil.getInstance().getPublicNoCode(), CommonUtil.getShowText(unfinishedSettlementModel.getSettleCode(), ""), URLEncoder.encode(unfinishedSettlementModel.getCreateTime(), "utf-8"));
                                            DigitalMzUtil.jumpH5NoHospital(url);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                // A failed state query takes the same path as an unconfirmed state
                                // and opens the result page.
                                @Override
                                public void failure(String message) {
                                    try {
                                        String url = BaseConstant.URL.DOMAIN + StrUtil.format("patientApp/#/clinicPayment/success?isDigitalMz=1&publicNoCode={}&payRecordMainId={}&createTime={}", ConfigUtil.getInstance().getPublicNoCode(), CommonUtil.getShowText(unfinishedSettlementModel.getSettleCode(), ""), URLEncoder.encode(unfinishedSettlementModel.getCreateTime(), "utf-8"));
                                        DigitalMzUtil.jumpH5NoHospital(url);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }

                // The negative choice cancels the pending settlement by its outSettleMainId, not
                // by its settle code.
                @Override
                public void negative() {
                    cancelSettlement(unfinishedSettlementModel.getOutSettleMainId(), model);
                }
            });
            unFinishSettlementDialog.show(ActivityUtil.getInstance().getCurrentActivty().getSupportFragmentManager());
        } else if (unfinishedSettlementModel != null && !unfinishedSettlementModel.getBusinessTypeFlag()) {
            if (unFinishSettlementDialog != null && unFinishSettlementDialog.isVisible()) {
                return;
            }

            // The negative text is empty and negative() does nothing, so the prompt only offers
            // "view details".
            unFinishSettlementDialog = CommonDialog.newInstance("温馨提示", StrUtil.format("系统检测到{}存在结算中的订单【{}】,前往查看详情。", CommonUtil.getShowText(unfinishedSettlementModel.getBusinessType(), ""), CommonUtil.getShowText(unfinishedSettlementModel.getSettleCode(), "")), "", "查看详情");
            unFinishSettlementDialog.setListener(new CommonDialog.OnListener() {
                @Override
                public void negative() {

                }

                @Override
                public void positive() {
                    try {
                        DigitalMzUtil.jumpH5NoHospital(unfinishedSettlementModel.getBusinessTypeUrl());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            unFinishSettlementDialog.show(ActivityUtil.getInstance().getCurrentActivty().getSupportFragmentManager());
        } else {
            if (unFinishSettlementDialog != null && unFinishSettlementDialog.isVisible()) {
                unFinishSettlementDialog.dismiss();
            }

        }


    }

    /**
     * Asks the server to cancel the settlement identified by businessId. When it reports true,
     * DigitalMzTask is started instead of resuming this payment directly. A false result or a
     * failure shows a toast.
     */
    private void cancelSettlement(String businessId, AppWaitPayModel model) {
        CancelSettlementParam param = new CancelSettlementParam();
        param.setHospitalCode(model.getHospitalCode());
        param.setBusinessId(businessId);
        ApiRetrofit.getInstance().getDigitalMzService().cancelSettlement(param).compose(RxUtil.normalSchedulers()).subscribe(new BaseObserver<Boolean>() {
            @Override
            public void success(Boolean aBoolean) {
                if (aBoolean) {
                    DigitalMzTask.getInstance().start();
                } else {
                    ToastUtil.showCenterToast("取消结算单失败");
                }
            }

            @Override
            public void failure(String message) {
                ToastUtil.showCenterToast(message);
            }
        });
    }

    /**
     * 查询是否启用医保
     *
     * @param model
     * @param outpatientFeePayment
     * @param hisCardBalance
     * @param unifiedBalance
     */
    private void getAppInsuranceEnabled(AppWaitPayModel model, BigDecimal outpatientFeePayment, BigDecimal hisCardBalance, BigDecimal unifiedBalance) {
        // Builds the insurance-eligibility request from the config user, the model's patient and
        // hospital, and the card numbers stored in Hawk, which default to empty strings.
        AppInsuranceJumpInfoParam param = new AppInsuranceJumpInfoParam();
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        param.setHospitalCode(model.getHospitalCode());
        param.setUserId(ConfigUtil.getInstance().getUserId());
        param.setPatientId(model.getPatientId());
        // The business code is a fixed literal sent with every eligibility query.
        param.setBusinessCode("zjzf");
        param.setCardNo(Hawk.get("CURRENT_CARD_NO", ""));
        param.setHisCardCode(Hawk.get("CURRENT_HIS_CARD_CODE", ""));
        // Only charge items whose autoId belongs to a selected prescription are sent. For example,
        // selected autoIds [a, b] against charge items a, b and c send a and b.
        List<String> autoIds = getAutoIdList(model);
        List<AppWaitPayModel.HospitalChargeItemDetailModel> presList = new ArrayList<>();
        for (int i = 0; i < model.getChargeItemsList().size(); i++) {
            AppWaitPayModel.HospitalChargeItemDetailModel child = model.getChargeItemsList().get(i);
            if (child != null && autoIds.contains(child.getAutoId())) {
                presList.add(child);
            }
        }
        param.setChargeItemsList(presList);

        ApiRetrofit.getInstance().getDigitalMzService().getAppInsuranceEnabled(param)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<AppInsuranceJumpInfoVO>() {
                    @Override
                    public void success(AppInsuranceJumpInfoVO infoVO) {
                        // Insurance is offered only when redirect is true and both client and
                        // pageUrl are non-empty. Otherwise, and also when the query fails, the
                        // flow goes to self-pay, so an eligibility error never blocks payment.
                        if (infoVO.getRedirect() && StrUtil.isNotEmpty(infoVO.getClient()) && StrUtil.isNotEmpty(infoVO.getPageUrl())) {
                            CommonDialog commonDialog = CommonDialog.newInstance("温馨提示", "您的订单可以使用医保支付，是否使用？", "自费支付", "医保支付");
                            // Negative leads to self-pay through prepForPrePay; positive places an
                            // insurance order.
                            commonDialog.setListener(new CommonDialog.OnListener() {
                                @Override
                                public void negative() {
                                    prepForPrePay(model, outpatientFeePayment, hisCardBalance, unifiedBalance);
                                }

                                @Override
                                public void positive() {
                                    placeMedicalInsuranceOrder(infoVO, model);
                                }
                            });
                            commonDialog.show(ActivityUtil.getInstance().getCurrentActivty().getSupportFragmentManager());
                        } else {
                            prepForPrePay(model, outpatientFeePayment, hisCardBalance, unifiedBalance);
                        }
                    }

                    @Override
                    public void failure(String message) {
                        prepForPrePay(model, outpatientFeePayment, hisCardBalance, unifiedBalance);
                    }
                });

    }

    /**
     * 医保下单
     */
    public void placeMedicalInsuranceOrder(AppInsuranceJumpInfoVO infoVO, AppWaitPayModel model) {
        // The selected autoIds are joined with commas, so [a, b] is sent as "a,b" together with
        // the client type from the eligibility response.
        List<String> autoIds = getAutoIdList(model);
        ApiRetrofit.getInstance().getDigitalMzService().placeMedicalInsuranceOrder(ConfigUtil.getInstance().getPublicNoCode(), model.getHospitalCode(), model.getHospitalId(), ConfigUtil.getInstance().getUserId(), model.getPatientId(), infoVO.getClient(), StrUtil.join(",", autoIds), "0")
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String orderNumber) {
                        // An empty order number is treated as a failed order, and the flow stops
                        // with a toast.
                        if (StrUtil.isEmpty(orderNumber)) {
                            ToastUtil.showCenterToast("医保下单失败，请稍后重试~");
                            return;
                        }

                        // The query string uses the patient id from ConfigUtil, while the order
                        // request above used the model's patient id.
                        String queryString = StrUtil.format("patientId={}&access_token={}&userId={}&orderNumber={}", ConfigUtil.getInstance().getPatientId(), ConfigUtil.getInstance().getAccessToken(), ConfigUtil.getInstance().getUserId(), orderNumber);
                        // Client names are compared case-insensitively. Both WeChat mini program
                        // variants launch the mini program with pageUrl plus the raw query string
                        // as its path.
                        if ("APP_WECHATMINI".equalsIgnoreCase(infoVO.getClient()) || "WECHATMINI".equalsIgnoreCase(infoVO.getClient())) {
                            String path = StrUtil.format("{}?{}", infoVO.getPageUrl(), queryString);
                            IWXAPI mWxApi = WXAPIFactory.createWXAPI(BaseApp.getInstance(), "YOUR_WECHAT_APP_ID"); // 要使用的appId
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            // The target mini program is identified by the origin id taken from
                            // the eligibility response.
                            req.userName = infoVO.getOriginId(); // 小程序原始id
                            if (StrUtil.isNotEmpty(path)) {
                                // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                                req.path = path;
                            }
                            req.miniprogramType = 0;  // 正式版
                            // sendReq returns false when the request could not be handed to the
                            // WeChat client, and that case shows a toast.
                            boolean launchMiniProgram = mWxApi.sendReq(req);
                            if (!launchMiniProgram) {
                                ToastUtil.showCenterToast("跳转微信小程序失败");
                            }
                        } else if ("ALIPAY".equalsIgnoreCase(infoVO.getClient()) || "APP_ALIPAY".equalsIgnoreCase(infoVO.getClient())) {
                            try {
                                String url = StrUtil.format("{}?{}", infoVO.getPageUrl(), URLEncoder.encode(queryString, "utf-8"));
                                CommonUtil.openOutLink(getContext(), url);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.showCenterToast("医保下单失败，请稍后重试~");
                        }

                    }

                    @Override
                    public void failure(String message) {
                        ToastUtil.showCenterToast(message);
                    }
                });
    }

    /**
     * 重复计费提示，确认后预下单
     * 自费
     *
     * @param model
     * @param outpatientFeePayment
     * @param hisCardBalance
     * @param unifiedBalance
     */
    private void prepForPrePay(AppWaitPayModel model, BigDecimal outpatientFeePayment, BigDecimal hisCardBalance, BigDecimal unifiedBalance) {
        // The loading dialog shown here is dismissed further down: at the duplicate-pricing
        // dialog, or at the end of preparePay, pay or cloudHisPay.
        showLoading("请稍后...");
        PreparePayParam param = new PreparePayParam();
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        param.setHospitalCode(model.getHospitalCode());
        param.setHospitalName(model.getHospitalName());
        param.setHospitalId(model.getHospitalId());
        param.setUserId(ConfigUtil.getInstance().getUserId());
        param.setPatientId(model.getPatientId());
        param.setPharmacyId(model.getPharmacyId());
        param.setPharmacyName(model.getPharmacyName());
        // The pay amount is sent as a string, while the balance fields are sent as BigDecimal.
        param.setPayAmount(outpatientFeePayment.toString());
        param.setPatientName(model.getPatientName());
        BigDecimal balance = hisCardBalance.add(unifiedBalance);
        // The balance is capped at the fee, min(fee, cards). For a fee of 15.50 and balances of 0
        // + 0, the balance sent is 0.
        param.setBalance(outpatientFeePayment.compareTo(balance) > 0 ? balance : outpatientFeePayment);
        param.setHisCardBalance(hisCardBalance);
        param.setUnifiedBalance(unifiedBalance);
        param.setDiscountAmount(new BigDecimal("0.00"));
        param.setSaveOrderScene("NORMAL");
        // No HIS outpatient id is known at this point, so an empty string is sent.
        param.setHisOutPatId("");
        param.setIsMedicalPat(model.getIsMedicalPat());
        param.setHisCardCode(model.getHisCardCode());
        param.setPoorPeopleFlagPay(model.getPoorPeopleFlagPay());

        // Uses the same selection filter as the insurance query, so both requests carry the same
        // charge items.
        List<String> autoIds = getAutoIdList(model);
        List<AppWaitPayModel.HospitalChargeItemDetailModel> presList = new ArrayList<>();
        for (int i = 0; i < model.getChargeItemsList().size(); i++) {
            AppWaitPayModel.HospitalChargeItemDetailModel child = model.getChargeItemsList().get(i);
            if (child != null && autoIds.contains(child.getAutoId())) {
                presList.add(child);
            }
        }
        param.setChargeItemDetailList(presList);

        // Asks the server whether any selected charges were already billed before creating the
        // prepay order.
        ApiRetrofit.getInstance().getDigitalMzService().duplicatePricing(param).compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<DuplicatePricingEntity>() {
                    @Override
                    public void success(DuplicatePricingEntity duplicatePricingEntity) {
                        // Only a positive repeat amount triggers the confirmation dialog. A null
                        // response, null amount or zero proceeds with the original fee.
                        if (duplicatePricingEntity != null && duplicatePricingEntity.getRepeatAmount() != null && BigDecimal.ZERO.compareTo(duplicatePricingEntity.getRepeatAmount()) < 0) {
                            dismissLoading();
                            DuplicatePricingDialog pricingDialog = DuplicatePricingDialog.newInstance(duplicatePricingEntity.getRepeatAmount().toString());
                            // 扣除重复计费金额后再支付
                            BigDecimal temp = outpatientFeePayment.subtract(duplicatePricingEntity.getRepeatAmount());
                            // The request object is changed in place, so preparePay sends the
                            // reduced amount. For example, a fee of 15.50 with a repeat of 3.00
                            // sends 12.50 and a balance of min(12.50, 0) = 0.
                            param.setPayAmount(temp.toString());
                            param.setRepeatAmount(duplicatePricingEntity.getRepeatAmount().toString());
                            param.setBalance(temp.compareTo(hisCardBalance.add(unifiedBalance)) > 0 ? hisCardBalance.add(unifiedBalance) : temp);
                            // preparePay runs only when the dialog's listener fires, and the
                            // reduced amount is passed on as the fee.
                            pricingDialog.setListener(() -> preparePay(param, model, temp, hisCardBalance, unifiedBalance));
                            pricingDialog.show(ActivityUtil.getInstance().getCurrentActivty().getSupportFragmentManager());
                        } else {
                            preparePay(param, model, outpatientFeePayment, hisCardBalance, unifiedBalance);
                        }
                    }

                    @Override
                    public void failure(String message) {
                        // A failed duplicate check proceeds with the unreduced amounts, and the
                        // loading dialog stays up.
                        preparePay(param, model, outpatientFeePayment, hisCardBalance, unifiedBalance);
                    }
                });
    }

    /**
     * 支付 (对接交易)
     */
    private void preparePay(PreparePayParam param, AppWaitPayModel model, BigDecimal outpatientFeePayment, BigDecimal hisCardBalance, BigDecimal unifiedBalance) {
        // Creates the prepay order and receives its id. The settlement-pay flag then chooses
        // between HIS payment and the card-balance payment.
        ApiRetrofit.getInstance().getDigitalMzService().preparePay(param).compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String orderId) {
                        LogUtil.error(orderId);
                        if (model.getClinicPayConfig().getSettlePay()) {
                            cloudHisPay(model, orderId);
                        } else {
                            // The card balance passed on is the sum of both balances, which is
                            // zero in the flow started by startPay.
                            pay(model, orderId, outpatientFeePayment, hisCardBalance.add(unifiedBalance));
                        }
                    }

                    @Override
                    public void failure(String message) {
                        dismissLoading();
                        ToastUtil.showCenterToast(message);
                    }
                });
    }

    /**
     * Requests a payment page URL for the order and opens it. The loading dialog is closed before
     * the jump, and on failure the message is shown.
     */
    private void pay(AppWaitPayModel model, String orderId, BigDecimal outpatientFeePayment, BigDecimal amount) {
        PayParam param = new PayParam();
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        param.setHospitalCode(model.getHospitalCode());
        param.setPatientId(model.getPatientId());
        param.setUserId(ConfigUtil.getInstance().getUserId());
        param.setPayScene("PatientApp");
        param.setOrderId(orderId);
        param.setDigitalOutFlag("0");
        // The card balance and the order amount are sent as plain strings of the BigDecimal
        // values.
        param.setCardBalanceAmount(amount.toString());
        param.setOrderAmount(outpatientFeePayment.toString());

        ApiRetrofit.getInstance().getDigitalMzService().pay(param).compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String payUrl) {
                        dismissLoading();
                        DigitalMzUtil.jumpH5NoHospital(payUrl);

                    }

                    @Override
                    public void failure(String message) {
                        dismissLoading();
                        ToastUtil.showCenterToast(message);
                    }
                });

    }

    /**
     * 云his，使用HIS支付
     */
    private void cloudHisPay(AppWaitPayModel model, String orderId) {
        // Same identity fields as pay but with no amounts. The server works out the HIS payment
        // from the order id alone.
        CloudHisPayParam param = new CloudHisPayParam();
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        param.setHospitalCode(model.getHospitalCode());
        param.setPatientId(model.getPatientId());
        param.setUserId(ConfigUtil.getInstance().getUserId());
        param.setPayScene("PatientApp");
        param.setOrderId(orderId);
        param.setDigitalOutFlag("0");
        ApiRetrofit.getInstance().getDigitalMzService().cloudHisAppPay(param).compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String url) {
                        // Here the jump happens before the loading dialog is dismissed, the
                        // reverse of the order used in pay.
                        DigitalMzUtil.jumpH5NoHospital(url);
                        dismissLoading();
                    }

                    @Override
                    public void failure(String message) {
                        dismissLoading();
                        ToastUtil.showCenterToast(message);
                    }
                });
    }

    /**
     * Collects the autoIds of selected prescriptions in list order. Null entries are skipped, and
     * duplicates across prescriptions are kept.
     */
    private List<String> getAutoIdList(AppWaitPayModel model) {
        List<String> autoIds = new ArrayList<>();
        List<AppWaitPayModel.PresInfoModel> presInfoVOS = model.getPresInfoVOS();
        for (int i = 0; i < presInfoVOS.size(); i++) {
            AppWaitPayModel.PresInfoModel child = presInfoVOS.get(i);
            if (child != null && child.isSelect()) {
                autoIds.addAll(child.getAutoIds());
            }
        }
        return autoIds;
    }

    /**
     * 计算支付金额
     *
     * @param model
     * @return
     */
    private BigDecimal computePayFee(AppWaitPayModel model) {
        // Sums the drug amounts of selected prescriptions only. For example, selected A with drugs
        // 10.00 and 2.50 plus forbidden B with 5.00 gives 12.50.
        List<AppWaitPayModel.PresInfoModel> presInfoVOS = model.getPresInfoVOS();
        // Starts at scale 2, so an empty or null list returns 0.00, which startPay treats as
        // nothing selected.
        BigDecimal compute = new BigDecimal("0.00");
        if (CollUtil.isEmpty(presInfoVOS)) {
            return compute;
        }
        for (int i = 0; i < presInfoVOS.size(); i++) {
            AppWaitPayModel.PresInfoModel child = presInfoVOS.get(i);
            if (child != null && child.isSelect()) {
                List<AppWaitPayModel.DrugInfoModel> drugInfoVOs = presInfoVOS.get(i).getDrugInfoVOs();
                if (CollUtil.isNotEmpty(drugInfoVOs)) {
                    for (int j = 0; j < drugInfoVOs.size(); j++) {
                        AppWaitPayModel.DrugInfoModel tem = drugInfoVOs.get(j);
                        // Each drug amount is converted with the BigDecimal constructor and added,
                        // so the sum keeps the largest scale among the amounts.
                        compute = compute.add(new BigDecimal(tem.getAmount()));
                    }
                }
            }
        }
        return compute;
    }

    /**
     * 显示加载loading
     *
     * @param text
     */
    protected void showLoading(String text) {
        // Posted to the current activity's UI thread. If the dialog is already showing, its
        // message is not updated. Any exception thrown while posting is caught and printed.
        try {
            ActivityUtil.getInstance().getCurrentActivty().runOnUiThread(() -> {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(ActivityUtil.getInstance().getCurrentActivty());
                }
                if (loadingDialog.isShowing()) {
                    return;
                }
                loadingDialog.setMessage(text);
                loadingDialog.show();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭加载loading
     */
    protected void dismissLoading() {
        // isShowing is checked on the calling thread before the dismiss is posted to the current
        // activity's UI thread. Exceptions are logged and printed, never rethrown.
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
