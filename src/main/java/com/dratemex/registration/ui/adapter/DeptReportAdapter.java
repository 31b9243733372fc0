/*
 * Lists hospital departments, each with its name, a nested list of in-hospital reports, and a
 * button to have a doctor read the reports. Tapping the button requires the department's revisit
 * flag. It then fetches the hospital configuration and either submits the report triage at once,
 * when distance authentication is "1", or runs findDoctorReadReport, which checks the user's
 * location and nearness to the hospital before submitting. showLoading and dismissLoading share
 * one LoadingDialog, shown on the current activity's UI thread across these asynchronous steps.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollUtil;

import com.dratemex.registration.R;
import com.dratemex.registration.api.model.HospitalConfigModel;
import com.dratemex.registration.entity.LocationEntity;
import com.dratemex.registration.entity.aichat.AiInHospitalReportDeptEntity;
import com.dratemex.registration.entity.aichat.AiInHospitalReportEntity;
import com.dratemex.registration.ui.dialog.CommonDialog;
import com.dratemex.registration.ui.dialog.LoadingDialog;
import com.dratemex.registration.utils.ActivityUtil;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.LogUtil;
import com.dratemex.registration.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DeptReportAdapter extends CommonAdapter<AiInHospitalReportDeptEntity> {
    /**
     * showLoading creates this dialog lazily with the activity that is current at that moment,
     * then reuses it for later loads.
     */
    protected LoadingDialog loadingDialog;

    public DeptReportAdapter(Context context, int layoutId, List<AiInHospitalReportDeptEntity> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(ViewHolder holder, AiInHospitalReportDeptEntity data, int position) {
        //科室名
        AppCompatTextView mDeptNameTV = holder.getView(R.id.mDeptNameTV);
        //报告列表
        RecyclerView mRecyclerView = holder.getView(R.id.mRecyclerView);
        // A new layout manager is set on every bind, replacing the one from the row this holder
        // showed before.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //找医生阅读报告
        TextView mFindDoctorReadReportTV = holder.getView(R.id.mFindDoctorReadReportTV);

        mDeptNameTV.setText(CommonUtil.getShowText(data.getDeptName(), ""));
        // The button shows only for report type "1". Its green or gray background follows the
        // revisit flag, which also gates the click below.
        mFindDoctorReadReportTV.setVisibility("1".equals(data.getReportType()) ? View.VISIBLE : View.GONE);
        mFindDoctorReadReportTV.setBackgroundResource(Boolean.TRUE.equals(data.getRevisitFlag()) ? R.drawable.bg_green_circle_8 : R.drawable.bg_deep_gray_circle_8);

        mFindDoctorReadReportTV.setOnClickListener(v -> {
            // A false or null revisit flag stops here with a notice dialog, so no config request
            // or triage is sent.
            if (!Boolean.TRUE.equals(data.getRevisitFlag())) {
                CommonDialog.newInstance("温馨提示", "还有未完成的报告，如需回诊，请到分诊台处理", "", "确定")
                        .show(ActivityUtil.getInstance().getCurrentActivty().getSupportFragmentManager());
                return;
            }

            //获取医院配置参数
            DigitalMzUtil.getHospitalConfig(data.getHospitalCode(), new CommonUtil.CallBack<HospitalConfigModel>() {
                @Override
                public void success(HospitalConfigModel hospitalConfigModel) {
                    // With distance authentication "1", the triage is submitted directly, without
                    // the location steps or the loading dialog. A null config, any other value, or
                    // a failed config request all fall back to findDoctorReadReport.
                    if (hospitalConfigModel != null && "1".equals(hospitalConfigModel.getDistanceAuthentication())) {//距离身份鉴别 1：开启
                        //数字门诊查看报告并分诊(放开位置判定)
                        DigitalMzUtil.reportImmediately(data, new CommonUtil.CallBack<String>() {
                            @Override
                            public void success(String result) {
                                ToastUtil.showCenterToast("分诊成功");
                            }

                            @Override
                            public void error(String errorTip) {
                                ToastUtil.showToast(errorTip);
                            }
                        });
                    } else {
                        //找医生阅读报告(走马灯)
                        findDoctorReadReport(data);
                    }
                }

                @Override
                public void error(String errorTip) {
                    //找医生阅读报告(走马灯)
                    findDoctorReadReport(data);
                }
            });
        });

        //报告明细带上医院编码
        if (CollUtil.isNotEmpty(data.getReportDetail())) {
            // Each report item is given the department's hospital code before the nested adapter
            // is built. With no details, the nested adapter is cleared.
            List<AiInHospitalReportEntity> reportDetailList = data.getReportDetail();
            for (AiInHospitalReportEntity item : reportDetailList) {
                item.setHospitalCode(data.getHospitalCode());
            }
            mRecyclerView.setAdapter(new AiReportAdapter(mContext, R.layout.item_inspect_report, reportDetailList));
        } else {
            // Clearing is needed because holders are recycled: without it, a department with no
            // details would show the previous row's reports.
            mRecyclerView.setAdapter(null);
        }
    }

    //找医生阅读报告
    final void findDoctorReadReport(AiInHospitalReportDeptEntity data) {
        // Every exit path below, success or failure, calls dismissLoading, so a new branch must do
        // the same or the dialog stays up.
        showLoading("请稍后...");
        CommonUtil.getLocationInfo(ActivityUtil.getInstance().getCurrentActivty(), new CommonUtil.CallBack<LocationEntity>() {
            @Override
            public void success(LocationEntity locationInfo) {
                //判断位置是否有误
                LocationEntity currentLocationInfo = ConfigUtil.getInstance().getCurrentLocationInfo();
                if (currentLocationInfo == null) {
                    dismissLoading();
                    ToastUtil.showCommonTip(ActivityUtil.getInstance().getCurrentActivty(), "获取地理位置失败，请确保已授权获取您的位置");
                    return;
                }

                DigitalMzUtil.triageIsNearHospital(data.getHospitalCode(), data.getHospitalAreaId(), currentLocationInfo, new CommonUtil.CallBack<Boolean>() {
                    @Override
                    public void success(Boolean result) {
                        // Only an explicit FALSE stops the flow, so TRUE or a null result goes on
                        // to submit the triage.
                        if (Boolean.FALSE.equals(result)) {
                            //距离较远
                            dismissLoading();
                            ToastUtil.showCommonTip(ActivityUtil.getInstance().getCurrentActivty(), "您不在医院附近，请到医院后再进行分诊");
                            return;
                        }

                        //数字门诊查看报告并分诊
                        DigitalMzUtil.reportImmediately(data, new CommonUtil.CallBack<String>() {
                            @Override
                            public void success(String result) {
                                dismissLoading();
                                ToastUtil.showCenterToast("分诊成功");
                            }

                            @Override
                            public void error(String errorTip) {
                                ToastUtil.showToast(errorTip);
                                dismissLoading();
                            }
                        });
                    }

                    @Override
                    public void error(String errorTip) {
                        dismissLoading();
                        ToastUtil.showCommonTip(ActivityUtil.getInstance().getCurrentActivty(), "您不在医院附近，请到医院后再进行分诊");
                    }
                });
            }

            @Override
            public void error(String errorTip) {
                dismissLoading();
                ToastUtil.showCommonTip(ActivityUtil.getInstance().getCurrentActivty(), "获取地理位置失败，请确保已授权获取您的位置");
            }
        }, true, null);
    }

    /**
     * The work runs on the UI thread of the current activity. If the dialog is already showing,
     * the new message is ignored, and any exception is only printed.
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
     * isShowing is checked on the calling thread, and only the dismiss is posted to the UI thread.
     * If no dialog has been created yet, nothing happens.
     */
    protected void dismissLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                ActivityUtil.getInstance().getCurrentActivty().runOnUiThread(() -> loadingDialog.dismiss());
            }
        } catch (Exception e) {
            LogUtil.error("dismissLoading----------失败" + e.getMessage());
            e.printStackTrace();
        }
    }
}
