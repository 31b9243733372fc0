/*
 * Shows the discharge step of the digital visit flow. When a sticky schedule event for the
 * out-of-hospital step arrives, it builds a request from the ConfigUtil ids and the inpatient
 * record cached in Hawk, then fetches the discharge data through Retrofit and RxJava. refreshData
 * then switches sections on or off from that response: a take-home drug list, revisit and other
 * notices, invoice and fee-list buttons that open web pages, and a two-column grid of optional
 * service cards. initView has to run before any event is handled, because it registers on EventBus
 * and creates both adapters that refreshData fills. onDestroyView unregisters.
 */
package com.dratemex.registration.ui.fragment.digitalmz;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.api.model.InspatientInfoModel;
import com.dratemex.registration.api.model.OutHospitalModel;
import com.dratemex.registration.api.model.param.InHospitalMainParam;
import com.dratemex.registration.entity.OutHospitalServiceEntity;
import com.dratemex.registration.entity.enums.SmartMedicalScheduleEnum;
import com.dratemex.registration.entity.event.BaseEvent;
import com.dratemex.registration.entity.event.SmartMedicalScheduleEvent;
import com.dratemex.registration.ui.adapter.digitalinhospital.OutHospitalDrugAdapter;
import com.dratemex.registration.ui.adapter.digitalinhospital.OutHospitalServiceAdapter;
import com.dratemex.registration.ui.adapter.itemdecoration.SelectHospitalCountyDecoration;
import com.dratemex.registration.ui.base.BaseFragment;
import com.dratemex.registration.ui.widget.PrinterTextView;
import com.dratemex.registration.ui.widget.RTextView;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DigitalOutHospitalFragment extends BaseFragment {


    /**
     * Takes no arguments; all data arrives later through the schedule event.
     */
    public static DigitalOutHospitalFragment newInstance() {
        DigitalOutHospitalFragment digitalOutHospitalFragment = new DigitalOutHospitalFragment();
        return digitalOutHospitalFragment;
    }

    @BindView(R.id.mRobotTipTV)
    PrinterTextView mRobotTipTV;
    @BindView(R.id.mDrugLayout)
    LinearLayout mDrugLayout;
    @BindView(R.id.mDrugRecyclerView)
    RecyclerView mDrugRecyclerView;
    @BindView(R.id.mReviewLableLayout)
    LinearLayout mReviewLableLayout;
    @BindView(R.id.mReviewTV)
    TextView mReviewTV;
    @BindView(R.id.mOtherAttentionLableLayout)
    LinearLayout mOtherAttentionLableLayout;
    @BindView(R.id.mOtherAttentionTV)
    TextView mOtherAttentionTV;
    @BindView(R.id.mXuLineView)
    View mXuLineView;
    @BindView(R.id.mPermanentBtnLayout)
    LinearLayout mPermanentBtnLayout;
    @BindView(R.id.mPermanentBtnOneTV)
    RTextView mPermanentBtnOneTV;
    @BindView(R.id.mPermanentBtnTwoTV)
    RTextView mPermanentBtnTwoTV;
    @BindView(R.id.mServiceLayout)
    CardView mServiceLayout;
    @BindView(R.id.mServiceRecyclerView)
    RecyclerView mServiceRecyclerView;

    /**
     * Created empty in initView and given the response's drug list in refreshData only when that
     * list is non-empty.
     */
    private OutHospitalDrugAdapter drugAdapter;
    /**
     * Refilled on every refreshData call with a fresh list of zero to two service cards.
     */
    private OutHospitalServiceAdapter serviceAdapter;

    @Override
    protected int getContentView() {
        return R.layout.fragment_digital_outhospital;
    }

    @Override
    protected void initView(View view) {
        // Because the subscriber below is sticky, registering here delivers a schedule event that
        // was posted before this view existed. It is unregistered in onDestroyView.
        EventBus.getDefault().register(this);

        mDrugRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        drugAdapter = new OutHospitalDrugAdapter(R.layout.item_out_hospital_drug, new ArrayList<>());
        mDrugRecyclerView.setAdapter(drugAdapter);

        // Two columns, so the two possible service cards sit side by side. The decoration spacing
        // is 10dp converted to pixels.
        mServiceRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mServiceRecyclerView.addItemDecoration(new SelectHospitalCountyDecoration(CommonUtil.dp2px(10.0F)));
        serviceAdapter = new OutHospitalServiceAdapter(R.layout.item_out_hospital_service, new ArrayList<>());
        mServiceRecyclerView.setAdapter(serviceAdapter);
    }

    @Override
    protected void initData() {

    }

    /**
     * Sticky, so the latest sticky BaseEvent is delivered again on registration. Only a
     * SmartMedicalScheduleEvent whose enum is OUT_HOSPITAL starts a load; other event types and
     * schedule steps are ignored.
     */
    @Subscribe(sticky = true)
    public void event(BaseEvent event) {
        if (event instanceof SmartMedicalScheduleEvent) {
            if (((SmartMedicalScheduleEvent) event).getScheduleEnum() != SmartMedicalScheduleEnum.OUT_HOSPITAL) {
                return;
            }
            Hawk.put("DIGITAL_MZ_SHOW_LOADING", false);
            getOutHospitalInfo();
        }
    }

    /**
     * Fills the request from ConfigUtil and the cached inpatient record, then calls the discharge
     * endpoint. A successful response is passed to refreshData.
     */
    private void getOutHospitalInfo() {
        InHospitalMainParam param = new InHospitalMainParam();
        param.setHospitalCode(ConfigUtil.getInstance().getHospitalCode());
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        param.setPatientId(ConfigUtil.getInstance().getPatientId());
        param.setUserId(ConfigUtil.getInstance().getUserId());

        // If there is no cached record, or its patInHosId is empty, no request is sent and the
        // screen keeps whatever it showed before.
        InspatientInfoModel inspatientInfoModel = Hawk.get("CURRENT_INHOSPITAL_INFO", null);
        if (inspatientInfoModel != null && !StrUtil.isEmpty(inspatientInfoModel.getPatInHosId())) {
            param.setPatInHosId(inspatientInfoModel.getPatInHosId());
            param.setPatId(inspatientInfoModel.getPatId());
            param.setWardId(inspatientInfoModel.getWardId());
        } else {
            return;
        }
        ApiRetrofit.getInstance().getDigitalZyService()
                .getPatOutHospitalInfo(param)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<OutHospitalModel>() {

                    @Override
                    public void success(OutHospitalModel outHospitalModel) {
                        refreshData(outHospitalModel);
                    }

                    @Override
                    public void failure(String msg) {
                    }
                });
    }

    /**
     * Hides the drug section and sets the default tip first, so each call starts from the same
     * baseline. A null model hides both notice sections and returns, leaving the buttons and
     * service cards as they were.
     */
    private void refreshData(OutHospitalModel model) {
        mDrugLayout.setVisibility(View.GONE);
        mRobotTipTV.setText("出院办理完成，您已可自行离院");

        if (model == null) {
            mReviewLableLayout.setVisibility(View.GONE);
            mReviewTV.setVisibility(View.GONE);
            mOtherAttentionLableLayout.setVisibility(View.GONE);
            mOtherAttentionTV.setVisibility(View.GONE);
            return;

        }
        // Only a non-empty drug list shows the drug section and switches the tip to its longer
        // text. Otherwise the section stays hidden from the reset above.
        if (CollUtil.isNotEmpty(model.getDrugList())) {
            mRobotTipTV.setText("出院办理完成，您已可自行离院，您有出院带药请遵医嘱用药");
            mDrugLayout.setVisibility(View.VISIBLE);
            drugAdapter.setList(model.getDrugList());
        }

        // Each notice's label and text are shown or hidden together, based on whether getShowText
        // with an empty default gives a non-empty string. For example, an empty revisit notice
        // hides both its label and its text.
        mReviewLableLayout.setVisibility(StrUtil.isEmpty(CommonUtil.getShowText(model.getRevisitNotice(), ""))
                ? View.GONE : View.VISIBLE);
        mReviewTV.setVisibility(StrUtil.isEmpty(CommonUtil.getShowText(model.getRevisitNotice(), ""))
                ? View.GONE : View.VISIBLE);
        mOtherAttentionLableLayout.setVisibility(StrUtil.isEmpty(CommonUtil.getShowText(model.getOtherNotice(), ""))
                ? View.GONE : View.VISIBLE);
        mOtherAttentionTV.setVisibility(StrUtil.isEmpty(CommonUtil.getShowText(model.getOtherNotice(), ""))
                ? View.GONE : View.VISIBLE);
        mReviewTV.setText(CommonUtil.getShowText(model.getRevisitNotice(), ""));
        mOtherAttentionTV.setText(CommonUtil.getShowText(model.getOtherNotice(), ""));

        // The button row and its divider show when either flag is Boolean.TRUE. A null flag counts
        // as false here.
        mPermanentBtnLayout.setVisibility(Boolean.TRUE.equals(model.getOpenInvoice())
                || Boolean.TRUE.equals(model.getOpenInHospitalFee()) ? View.VISIBLE : View.GONE);
        mXuLineView.setVisibility(Boolean.TRUE.equals(model.getOpenInvoice())
                || Boolean.TRUE.equals(model.getOpenInHospitalFee()) ? View.VISIBLE : View.GONE);

        // When both flags are set, both buttons are filled. With one flag, only the first button
        // is used and the second is INVISIBLE, so it still keeps its space in the row. With
        // neither flag no branch runs, and the row is already GONE from the check above.
        if (Boolean.TRUE.equals(model.getOpenInvoice()) && Boolean.TRUE.equals(model.getOpenInHospitalFee())) {
            mPermanentBtnOneTV.setVisibility(View.VISIBLE);
            mPermanentBtnOneTV.setText("电子发票");
            mPermanentBtnOneTV.setOnClickListener(view -> DigitalMzUtil.jumpH5(BaseConstant.URL.OUT_HOSPITAL_EINVOICE_URL));

            mPermanentBtnTwoTV.setVisibility(View.VISIBLE);
            mPermanentBtnTwoTV.setText("住院费用清单");
            mPermanentBtnTwoTV.setOnClickListener(view -> DigitalMzUtil.jumpH5(BaseConstant.URL.OUT_HOSPITAL_FEELIST_URL));

        } else if (Boolean.TRUE.equals(model.getOpenInvoice())) {
            mPermanentBtnOneTV.setVisibility(View.VISIBLE);
            mPermanentBtnTwoTV.setVisibility(View.INVISIBLE);
            mPermanentBtnOneTV.setText("电子发票");
            mPermanentBtnOneTV.setOnClickListener(view -> DigitalMzUtil.jumpH5(BaseConstant.URL.OUT_HOSPITAL_EINVOICE_URL));
        } else if (Boolean.TRUE.equals(model.getOpenInHospitalFee())) {
            mPermanentBtnOneTV.setVisibility(View.VISIBLE);
            mPermanentBtnTwoTV.setVisibility(View.INVISIBLE);
            mPermanentBtnOneTV.setText("住院费用清单");
            mPermanentBtnOneTV.setOnClickListener(view -> DigitalMzUtil.jumpH5(BaseConstant.URL.OUT_HOSPITAL_FEELIST_URL));
        }

        // Rebuilt from scratch on each call and holds at most two cards. For example,
        // openMedicalApply true with an empty questionUrl gives one card and shows the card
        // layout; neither condition gives an empty list and hides the layout.
        List<OutHospitalServiceEntity> serviceList = new ArrayList<>();
        if (Boolean.TRUE.equals(model.getOpenMedicalApply())) {
            serviceList.add(new OutHospitalServiceEntity("病案邮寄", "保险报销", R.drawable.bg_out_hospital_service_green,
                    R.drawable.icon_outhospital_service_green, BaseConstant.URL.OUT_HOSPITAL_MEDICAL_RECORD_MAILING_URL));
        }

        // The survey card opens the URL taken from the response, while the mailing card uses a
        // fixed constant.
        if (StrUtil.isNotEmpty(model.getQuestionUrl())) {
            serviceList.add(new OutHospitalServiceEntity("满意度调查", "就医评价", R.drawable.bg_out_hospital_service_purple,
                    R.drawable.icon_outhospital_service_blue, model.getQuestionUrl()));
        }
        mServiceLayout.setVisibility(serviceList.size() > 0 ? View.VISIBLE : View.GONE);
        serviceAdapter.setList(serviceList);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
