/*
 * Lists departments in the AI chat as tappable titles. Tapping a row reports that department's
 * code to the callback passed to the constructor. Taps on a row are throttled to one every two
 * seconds, so a double tap triggers only one callback.
 */
package com.dratemex.registration.ui.adapter.aichat;

import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiHospitalDeptDoctorEntity;
import com.dratemex.registration.ui.adapter.aichat.provider.AiHospitalDeptDoctorIntroduceProvider;
import com.dratemex.registration.utils.CommonUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AiDeptIntroduceIntentAdapter extends BaseQuickAdapter<AiHospitalDeptDoctorEntity.DeptInfo, BaseViewHolder> {

    /**
     * The callback is called without a null check, so the constructor must receive a non-null
     * callback.
     */
    private final AiHospitalDeptDoctorIntroduceProvider.CallBack callBack;

    public AiDeptIntroduceIntentAdapter(int layoutResId, @Nullable List<AiHospitalDeptDoctorEntity.DeptInfo> data, AiHospitalDeptDoctorIntroduceProvider.CallBack callBack) {
        super(layoutResId, data);
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, AiHospitalDeptDoctorEntity.DeptInfo item) {
        // 科室
        LinearLayout mModelLayout = helper.findView(R.id.mModelLayout);
        // 科室名称
        AppCompatTextView mTitleTV = helper.findView(R.id.mTitleTV);

        // A missing department name shows as empty text.
        mTitleTV.setText(CommonUtil.getShowText(item.getDeptName(), ""));

        // 点击科室
        RxView.clicks(mModelLayout).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
            // Only the department code is passed on; the callback must look up anything else it
            // needs from that code.
            callBack.click(item.getDeptCode());
        });
    }
}
