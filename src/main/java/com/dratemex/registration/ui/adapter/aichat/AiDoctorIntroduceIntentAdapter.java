/*
 * Binds each doctor of a hospital department result into a tappable row titled with the doctor and
 * department names. A tap on the row passes that doctor's code to the callback given at
 * construction. The callback type is the one declared by AiHospitalDeptDoctorIntroduceProvider, so
 * the same handler type serves both.
 */
package com.dratemex.registration.ui.adapter.aichat;

import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiHospitalDeptDoctorEntity;
import com.dratemex.registration.ui.adapter.aichat.provider.AiHospitalDeptDoctorIntroduceProvider;
import com.dratemex.registration.utils.CommonUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AiDoctorIntroduceIntentAdapter extends BaseQuickAdapter<AiHospitalDeptDoctorEntity.DoctorInfo, BaseViewHolder> {

    /**
     * Called with the doctor code on each throttled row tap; it is used without a null check, so
     * the constructor must receive a non-null callback.
     */
    private final AiHospitalDeptDoctorIntroduceProvider.CallBack callBack;

    public AiDoctorIntroduceIntentAdapter(int layoutResId, @Nullable List<AiHospitalDeptDoctorEntity.DoctorInfo> data, AiHospitalDeptDoctorIntroduceProvider.CallBack callBack) {
        super(layoutResId, data);
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AiHospitalDeptDoctorEntity.DoctorInfo item) {
        LinearLayout mModelLayout = helper.findView(R.id.mModelLayout);
        // The title is the doctor name and the department name joined by one space, each passed
        // through getShowText with "" as its second argument; a name "A" with no department
        // therefore shows as "A ".
        AppCompatTextView mTitleTV = helper.findView(R.id.mTitleTV);

        // 设置标题
        mTitleTV.setText(StrUtil.format("{} {}", CommonUtil.getShowText(item.getDoctorName(), ""), CommonUtil.getShowText(item.getDeptName(), "")));

        // 设置模型点击事件
        RxView.clicks(mModelLayout).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
            // throttleFirst lets through only the first click in each 2-second window, so taps at
            // 0 s and 1.5 s give one call and a tap at 2.5 s gives a second one.
            callBack.click(item.getDoctorCode());
        });
    }
}
