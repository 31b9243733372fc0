/*
 * Renders registration and inpatient records and routes their taps. It opens a follow-up or
 * re-registration page, jumps to online re-consultation, or switches the app's current
 * registration. Switching a registration stores a CurrentRegisterModel under the Hawk key
 * CURRENT_REGISTER and posts a SwitchRegisterEvent for other screens to react to. From the
 * unfinished items tip, getPlusCtItemList first asks the server for enhanced CT items and may show
 * a consent dialog. Every outcome of that request ends in changeCurrentRegister.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.api.model.CurrentRegisterModel;
import com.dratemex.registration.api.model.PlusCtItemModel;
import com.dratemex.registration.api.model.RegisterInfoModel;
import com.dratemex.registration.api.model.param.RegisterInfoParam;
import com.dratemex.registration.entity.enums.DigitalMzStatisticsEnum;
import com.dratemex.registration.entity.event.SwitchRegisterEvent;
import com.dratemex.registration.ui.dialog.CommonDialog;
import com.dratemex.registration.ui.widget.AvatarImageView;
import com.dratemex.registration.ui.widget.RTextView;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.GlideUtil;
import com.orhanobut.hawk.Hawk;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RegisterRecordAdapter extends CommonAdapter<RegisterInfoModel> {

    public RegisterRecordAdapter(Context context, int layoutId, List<RegisterInfoModel> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, RegisterInfoModel entity, int position) {
        LinearLayout mRecordLayout = holder.getView(R.id.mRecordLayout);
        AvatarImageView mAvatarIV = holder.getView(R.id.mAvatarIV);
        TextView mNameTV = holder.getView(R.id.mNameTV);
        TextView mDeptTV = holder.getView(R.id.mDeptTV);
        TextView mTimeTV = holder.getView(R.id.mTimeTV);
        RTextView mOperateTV = holder.getView(R.id.mOperateTV);
        TextView mStatusTV = holder.getView(R.id.mStatusTV);
        LinearLayout mUnFinishTipLayout = holder.getView(R.id.mUnFinishTipLayout);
        LinearLayout mGoLayout = holder.getView(R.id.mGoLayout);
        TextView mUnCheckItemNameTV = holder.getView(R.id.mUnCheckItemNameTV);
        LinearLayout mReOperateLayout = holder.getView(R.id.mReOperateLayout);
        RTextView mReConsultationTV = holder.getView(R.id.mReConsultationTV);
        RTextView mReRegisterTV = holder.getView(R.id.mReRegisterTV);

        //后期复诊
        mReOperateLayout.setVisibility("2".equals(entity.getState()) && Boolean.TRUE.equals(entity.getShowFollowUpOnline()) ? View.VISIBLE : View.GONE);
        //复诊
        mOperateTV.setVisibility("2".equals(entity.getState()) && !Boolean.TRUE.equals(entity.getShowFollowUpOnline())  ? View.VISIBLE : View.GONE);
        //重新预约
        mReRegisterTV.setVisibility("1".equals(entity.getState())  ? View.GONE : View.VISIBLE);
        // The state check splits the buttons. State "2" with online follow-up shows
        // mReOperateLayout; state "2" without it shows mOperateTV. State "1" shows only the status
        // text and hides re-register; any other state shows re-register.
        mStatusTV.setVisibility("1".equals(entity.getState())  ? View.VISIBLE : View.GONE);
        //未执行列表
        mUnFinishTipLayout.setVisibility(Boolean.TRUE.equals(entity.getUnCheckedFlag())?View.VISIBLE:View.GONE);
        // Only an explicit FALSE hides the go arrow, so a null flag still shows it. The unfinished
        // tip, by contrast, appears only for an explicit TRUE.
        mGoLayout.setVisibility(Boolean.FALSE.equals(entity.getShowGoFlag())?View.GONE:View.VISIBLE);
        mUnCheckItemNameTV.setVisibility(CollUtil.isEmpty(entity.getUnCheckItemNameList()) ? View.GONE : View.VISIBLE);
        // Items are joined in brackets and empty names are skipped, e.g. ["CT", "", "MRI"] becomes
        // 【CT】【MRI】.
        mUnCheckItemNameTV.setText(getShowItemName(entity.getUnCheckItemNameList()));

        // Source "1" is an outpatient record with a doctor avatar, name and department. Any other
        // source is shown as an inpatient record: a fixed icon, the department as the name, and
        // the related time as the discharge date.
        if ("1".equals(entity.getSource())){
            GlideUtil.loadDoctorAvatar(mContext,entity.getDoctorUrl(),mAvatarIV);
            mNameTV.setText(CommonUtil.getShowText(entity.getDoctorName(),""));
            mDeptTV.setText(CommonUtil.getShowText(entity.getDeptName(),""));
            mTimeTV.setText(CommonUtil.getShowText(entity.getRelatedTime(),""));
        }else {
            mAvatarIV.setImageResource(R.drawable.icon_in_hospital);
            mNameTV.setText(CommonUtil.getShowText(entity.getDeptName(),""));
            mDeptTV.setText("");
            mTimeTV.setText(StrUtil.format("出院日期  {}",CommonUtil.getShowText(entity.getRelatedTime(),"")));
        }

        mRecordLayout.setOnClickListener(view -> {
            // For state "1", a tap only switches the current registration when the appointment
            // date parsed from getRelatedTime is today. Otherwise the tap does nothing; it never
            // falls through to the follow-up path.
            if ("1".equals(entity.getState())){
                String date = DigitalMzUtil.getAppointmentDate(entity.getRelatedTime());
                // isEmpty is checked before parseDate, so an empty date never reaches the parser.
                if (!StrUtil.isEmpty(date) && DateUtil.isSameDay(DateUtil.date(),DateUtil.parseDate(date))){
                    //是当前预约的挂号
                    CurrentRegisterModel currentRegisterModel = new CurrentRegisterModel();
                    currentRegisterModel.setHisRegisterId(entity.getHisRegisterId());
                    currentRegisterModel.setAppointmentInfoId(entity.getAppointmentInfoId());
                    Hawk.put("CURRENT_REGISTER",currentRegisterModel);
                    EventBus.getDefault().post(new SwitchRegisterEvent(true));
                }
                return;
            }
            //复诊按钮隐藏时不处理点击
            if (mOperateTV.getVisibility() == View.GONE){
                // mOperateTV is visible only for state "2" without online follow-up. Its
                // visibility therefore acts as the gate for the rest of this handler.
                return;
            }
            // Without an appointment URL, the user goes to the general registration page and no
            // statistic is recorded. With a URL, the FOLLOWUP statistic is saved before the h5
            // route opens it.
            if (StrUtil.isEmpty(entity.getAppointmentUrl())){
                DigitalMzUtil.jumpH5(BaseConstant.URL.GO_GUA_HAO_URL);
                return;
            }
            DigitalMzUtil.saveDigitalMzStatistics(DigitalMzStatisticsEnum.FOLLOWUP);
            ARouter.getInstance().build("/ipatientservice/h5").withString("url", entity.getAppointmentUrl()).navigation();
        });

        //重新预约
        mReRegisterTV.setOnClickListener(view -> {
            // Same routing as the row tap, but without the visibility gate. The button is shown
            // for every state except "1".
            if (StrUtil.isEmpty(entity.getAppointmentUrl())){
                DigitalMzUtil.jumpH5(BaseConstant.URL.GO_GUA_HAO_URL);
                return;
            }
            DigitalMzUtil.saveDigitalMzStatistics(DigitalMzStatisticsEnum.FOLLOWUP);
            ARouter.getInstance().build("/ipatientservice/h5").withString("url", entity.getAppointmentUrl()).navigation();
        });

        mReConsultationTV.setOnClickListener(view -> {
            // The placeholders are replaced literally. Both ids must be non-null, because
            // String.replace throws on a null replacement.
            DigitalMzUtil.jumpH5(BaseConstant.URL.RE_CONSULTATION_URL
                    .replace("${doctorId}", entity.getInternetDoctorId())
                    .replace("${internetHosId}", entity.getInternetHosId()));
        });

        // Mirrors the mGoLayout rule: when showGoFlag is FALSE, the arrow is hidden and the tip is
        // not tappable.
        mUnFinishTipLayout.setOnClickListener(view -> {
            if (Boolean.FALSE.equals(entity.getShowGoFlag())){
                return;
            }
            getPlusCtItemList(entity);
        });
    }


    /**
     * The request is built only from the session values in ConfigUtil; the entity is used solely
     * for the final switch. An empty list, a failure, and either dialog button all lead to
     * changeCurrentRegister, so the switch always happens once the request completes.
     */
    private void getPlusCtItemList(RegisterInfoModel entity){
        RegisterInfoParam registerInfoParam = new RegisterInfoParam();
        registerInfoParam.setUserId(ConfigUtil.getInstance().getUserId());
        registerInfoParam.setHospitalCode(ConfigUtil.getInstance().getHospitalCode());
        registerInfoParam.setPatientId(ConfigUtil.getInstance().getPatientId());
        registerInfoParam.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        ApiRetrofit.getInstance().getDigitalMzService().getPlusCtItemList(registerInfoParam)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<List<PlusCtItemModel>>() {
                    @Override
                    public void success(List<PlusCtItemModel> o) {
                        if (CollUtil.isEmpty(o)) {
                            changeCurrentRegister(entity);
                            return;
                        }
                        // A non-empty list means enhanced CT items exist. The dialog asks whether
                        // to sign the consent form now or register at the triage desk later.
                        CommonDialog dialog = CommonDialog.newInstance("温馨提示",
                                "检测到您有强化CT项目，需要签署《知情同意书》，如【暂不签署】需前往分诊台登记处理",
                                "暂不签署",
                                "立即签署");
                        dialog.setListener(new CommonDialog.OnListener() {
                            @Override
                            public void negative() {
                                changeCurrentRegister(entity);
                            }

                            @Override
                            public void positive() {
                                // Signing opens the consent page and still switches the
                                // registration, the same as declining.
                                DigitalMzUtil.jumpH5(BaseConstant.URL.PLUS_CT_BOOK_URL);
                                changeCurrentRegister(entity);
                            }
                        });
                        // The cast requires mContext to be a FragmentActivity; any other Context
                        // throws ClassCastException here.
                        dialog.show(((FragmentActivity)mContext).getSupportFragmentManager());
                    }

                    @Override
                    public void failure(String msg) {
                        changeCurrentRegister(entity);
                    }
                });
    }

    /**
     * Uses the same storage key as the today's appointment path in convert. The difference is that
     * this path posts SwitchRegisterEvent with false instead of true.
     */
    private void changeCurrentRegister(RegisterInfoModel entity){
        CurrentRegisterModel currentRegisterModel = new CurrentRegisterModel();
        currentRegisterModel.setHisRegisterId(entity.getHisRegisterId());
        currentRegisterModel.setAppointmentInfoId(entity.getAppointmentInfoId());
        Hawk.put("CURRENT_REGISTER",currentRegisterModel);
        EventBus.getDefault().post(new SwitchRegisterEvent(false));
    }

    /**
     * Returns "" for a null or empty list. Otherwise each non-empty name is wrapped in 【】 and
     * concatenated with no separator.
     */
    private String getShowItemName(List<String> itemNameList) {
        if (CollUtil.isEmpty(itemNameList)) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < itemNameList.size(); i++) {
            if (StrUtil.isNotEmpty(itemNameList.get(i))) {
                stringBuilder.append(StrUtil.format("【{}】", itemNameList.get(i)));
            }
        }
        return stringBuilder.toString();
    }

}
