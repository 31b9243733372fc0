/*
 * Shows the pharmacy stage of a digital outpatient visit. A sticky schedule event either clears
 * the screen or, for the prescription stage, starts a request for the logged-in patient's
 * prescription info. The request is tied to the current registration, and both outcomes go to
 * refreshState. refreshState always hides every section and resets the tip first. It then reveals
 * at most one outcome: a hand-off to the parent's apply-hospital page, a pharmacy queue with its
 * drug and address lists, or a finished prescription list. initState carries the last outcome
 * between calls and decides whether the next request shows a loading dialog.
 */
package com.dratemex.registration.ui.fragment.digitalmz;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.api.model.CurrentRegisterModel;
import com.dratemex.registration.api.model.DrugPrescriptionModel;
import com.dratemex.registration.api.model.PrescriptionInfoModel;
import com.dratemex.registration.api.model.param.PrescriptionInfoParam;
import com.dratemex.registration.entity.enums.SmartMedicalScheduleEnum;
import com.dratemex.registration.entity.event.BaseEvent;
import com.dratemex.registration.entity.event.SmartMedicalScheduleEvent;
import com.dratemex.registration.ui.adapter.DrugAdapter;
import com.dratemex.registration.ui.adapter.DrugPrescriptionAdapter;
import com.dratemex.registration.ui.adapter.PharmacyAddressAdapter;
import com.dratemex.registration.ui.base.BaseFragment;
import com.dratemex.registration.ui.fragment.DigitalMzFragment;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.SpannyUtil;
import com.orhanobut.hawk.Hawk;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PrescriptionFragment extends BaseFragment {

    @BindView(R.id.mRobotLayout)
    LinearLayout mRobotLayout;
    @BindView(R.id.mRobotTipTV)
    TextView mRobotTipTV;
    @BindView(R.id.mQueueLayout)
    LinearLayout mQueueLayout;
    @BindView(R.id.mQueueOutLayout)
    LinearLayout mQueueOutLayout;
    @BindView(R.id.mQueueInLayout)
    LinearLayout mQueueInLayout;
    @BindView(R.id.mQueueNumTV)
    TextView mQueueNumTV;
    @BindView(R.id.mShowQrCodeLayout)
    LinearLayout mShowQrCodeLayout;
    @BindView(R.id.mQrCodeIV)
    ImageView mQrCodeIV;
    @BindView(R.id.mAddressRecyclerView)
    RecyclerView mAddressRecyclerView;
    @BindView(R.id.mDrugRecyclerView)
    RecyclerView mDrugRecyclerView;
    @BindView(R.id.mPrescriptionRecyclerView)
    RecyclerView mPrescriptionRecyclerView;

    /**
     * True at start and after any null or failed result, false after a model arrives. So the
     * loading dialog appears on the first fetch and after empty results, but not on re-fetches
     * that follow a successful one.
     */
    private boolean initState = true;

    public static PrescriptionFragment newInstance() {
        PrescriptionFragment fragment = new PrescriptionFragment();
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_prescription;
    }

    @Override
    protected void initView(View rootView) {
        // Because the subscriber is sticky, registering here delivers the latest sticky BaseEvent
        // at once. The screen can therefore catch up on a stage posted before this view existed.
        // It is paired with the unregister in onDestroyView, since EventBus rejects registering
        // the same subscriber twice.
        EventBus.getDefault().register(this);
        mAddressRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mDrugRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mPrescriptionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Only SmartMedicalScheduleEvent is handled. Any stage other than PRESCRIPTION resets the
     * screen to the default tip without a request. The prescription stage first stores false under
     * the shared Hawk key and then fetches.
     */
    @Subscribe(sticky = true)
    public void event(BaseEvent event) {
        if (event instanceof SmartMedicalScheduleEvent) {
            SmartMedicalScheduleEvent scheduleEvent = (SmartMedicalScheduleEvent) event;
            if (scheduleEvent.getScheduleEnum() != SmartMedicalScheduleEnum.PRESCRIPTION) {
                refreshState(null);
                return;
            }
            Hawk.put("DIGITAL_MZ_SHOW_LOADING", false);
            getPrescriptionInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * The loading dialog is shown before the login check, so the logged-out path must dismiss it;
     * it returns without touching the views. Patient, hospital and account ids come from
     * ConfigUtil. The registration ids come from the CURRENT_REGISTER entry in Hawk.
     */
    private void getPrescriptionInfo() {
        if (initState) {
            showLoading("加载中，请稍后...");
        }
        if (!ConfigUtil.getInstance().hasLogin()) {
            dismissLoading();
            return;
        }
        CurrentRegisterModel currentRegisterModel = Hawk.get("CURRENT_REGISTER", null);
        PrescriptionInfoParam param = new PrescriptionInfoParam();
        param.setUserId(ConfigUtil.getInstance().getUserId());
        param.setHospitalCode(ConfigUtil.getInstance().getHospitalCode());
        param.setPatientId(ConfigUtil.getInstance().getPatientId());
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        // With no stored registration, both registration ids are sent as empty strings rather than
        // null.
        param.setAppointmentInfoId(currentRegisterModel == null ? "" : currentRegisterModel.getAppointmentInfoId());
        param.setHisRegisterId(currentRegisterModel == null ? "" : currentRegisterModel.getHisRegisterId());
        // bindToLifecycle cuts the stream when the fragment's lifecycle ends, so callbacks do not
        // reach released views. Success and failure both end in refreshState, and a failure is
        // treated like an empty model.
        ApiRetrofit.getInstance().getDigitalMzService()
                .getPrescriptionInfo(param)
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<PrescriptionInfoModel>() {
                    @Override
                    public void success(PrescriptionInfoModel model) {
                        refreshState(model);
                    }

                    @Override
                    public void failure(String message) {
                        refreshState(null);
                    }
                });

    }

    /**
     * Every section is hidden and the tip reset on each call, so no stale queue, QR code or list
     * survives from an earlier result. A null model stops after that reset, leaving only the
     * no-prescription tip.
     */
    private void refreshState(PrescriptionInfoModel model) {
        initState = model == null;
        dismissLoading();
        mRobotTipTV.setText("暂无查询到您有相关处方信息");
        mQueueLayout.setVisibility(View.GONE);
        mQueueOutLayout.setVisibility(View.GONE);
        mQueueNumTV.setVisibility(View.GONE);
        mShowQrCodeLayout.setVisibility(View.GONE);
        mAddressRecyclerView.setVisibility(View.GONE);
        mDrugRecyclerView.setVisibility(View.GONE);
        mPrescriptionRecyclerView.setVisibility(View.GONE);
        if (model == null) {
            return;
        }
        // Boolean.TRUE.equals treats a null flag as false. When the flag is set, control passes to
        // the parent DigitalMzFragment and all local sections stay hidden.
        if (Boolean.TRUE.equals(model.isApplyInhospitalFlag())) {
            DigitalMzFragment digitalMzFragment = (DigitalMzFragment) getParentFragment();
            digitalMzFragment.changeApplyHospitalPage(true);
            return;
        }
        // A queue detail means the drugs are still to be collected. Without one, the response is
        // read as a completed prescription.
        PrescriptionInfoModel.PrescriptionQueueModel queueModel = model.getDrugQueueDetail();
        if (queueModel != null) {
            mQueueLayout.setVisibility(View.VISIBLE);
            final int currentNum = CommonUtil.strToInt(queueModel.getCurrentOrderNumber());
            // A current order number that parses to 0 means the patient's turn. Instead of a
            // count, a 400x400 QR code is shown, built from the patient's QR content for
            // presentation at the pharmacy.
            if (currentNum == 0) {
                mRobotTipTV.setText("请立即前往取药");
                mShowQrCodeLayout.setVisibility(View.VISIBLE);
                String patientContent = ConfigUtil.getInstance().getPatientQrCodeModel().getContent();
                Bitmap qrCode = CodeUtils.createImage(patientContent, 400, 400, null);
                mQrCodeIV.setImageBitmap(qrCode);
            } else {
                // The count picks both the text and the ring colours. For example, "5" gives
                // currentNum 5, which is above 3, so the people-ahead text and green rings are
                // used. "2" gives the text asking the patient to come and wait, and orange rings.
                // The displayed number falls back to "0" through getShowText.
                String robotTip = currentNum > 3 ? StrUtil.format("您前面还有{}人排队", CommonUtil.getShowText(queueModel.getCurrentOrderNumber(), "0"))
                        : StrUtil.format("您前面还有{}人，请前往等候", CommonUtil.getShowText(queueModel.getCurrentOrderNumber(), "0"));
                mRobotTipTV.setText(robotTip);
                mQueueOutLayout.setVisibility(View.VISIBLE);
                mQueueNumTV.setVisibility(View.VISIBLE);
                // Transparent leading "人" balances the trailing one so the number stays centred
                SpannyUtil spanny = new SpannyUtil("")
                        .append("人", new Object[]{new AbsoluteSizeSpan(16, true), new ForegroundColorSpan(Color.TRANSPARENT)})
                        .append(queueModel.getCurrentOrderNumber(), new AbsoluteSizeSpan(55, true))
                        .append("人", new AbsoluteSizeSpan(16, true));
                mQueueNumTV.setText(spanny);
                mQueueOutLayout.setBackgroundResource(currentNum > 3 ? R.drawable.bg_liveup_circle_green_out : R.drawable.bg_liveup_circle_orange_out);
                mQueueInLayout.setBackgroundResource(currentNum > 3 ? R.drawable.bg_liveup_circle_green_in : R.drawable.bg_liveup_circle_orange_in);
            }
            // The drug list and the pharmacy address list are independent. Each is shown only when
            // its own list is non-empty, and a fresh adapter is set on every refresh.
            if (CollUtil.isNotEmpty(queueModel.getDrugList())) {
                mDrugRecyclerView.setVisibility(View.VISIBLE);
                DrugAdapter drugAdapter = new DrugAdapter(getContext(), R.layout.item_drug, queueModel.getDrugList());
                mDrugRecyclerView.setAdapter(drugAdapter);
            }
            if (CollUtil.isNotEmpty(queueModel.getDeptAddressList())) {
                mAddressRecyclerView.setVisibility(View.VISIBLE);
                PharmacyAddressAdapter pharmacyAddressAdapter = new PharmacyAddressAdapter(getContext(), R.layout.item_pharmacy_address, queueModel.getDeptAddressList());
                mAddressRecyclerView.setAdapter(pharmacyAddressAdapter);
            }
        } else {
            // An empty or missing prescription list returns with only the default tip visible.
            List<DrugPrescriptionModel> prescriptionList = model.getDrugInfoList();
            if (CollUtil.isEmpty(prescriptionList))
                return;
            mRobotTipTV.setText("取药完成，请遵医嘱用药");
            mPrescriptionRecyclerView.setVisibility(View.VISIBLE);
            DrugPrescriptionAdapter prescriptionAdapter = new DrugPrescriptionAdapter(getContext(), R.layout.item_prescription, prescriptionList);
            mPrescriptionRecyclerView.setAdapter(prescriptionAdapter);
        }
    }

}
