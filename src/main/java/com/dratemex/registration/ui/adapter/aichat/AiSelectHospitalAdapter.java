/*
 * Lists hospitals from a check-suggestion result, with each row showing a name and a distance
 * text. A tap hands the hospital's code and name to the host's CallBack. The callback may be null,
 * and then taps do nothing.
 */
package com.dratemex.registration.ui.adapter.aichat;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.notifyresult.CheckSuggestNotify;
import com.dratemex.registration.utils.CommonUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AiSelectHospitalAdapter extends BaseQuickAdapter<CheckSuggestNotify.CheckSuggestNotifyHospitalEntity, BaseViewHolder> {
    private CallBack callBack;

    public AiSelectHospitalAdapter(int layoutResId, List<CheckSuggestNotify.CheckSuggestNotifyHospitalEntity> data, CallBack callBack) {
        super(layoutResId, data);
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckSuggestNotify.CheckSuggestNotifyHospitalEntity item) {
        LinearLayout mRootLayout = helper.findView(R.id.mRootLayout);
        AppCompatTextView mHospitalNameTV = helper.findView(R.id.mHospitalNameTV);
        AppCompatTextView mDistanceTV = helper.findView(R.id.mDistanceTV);
        mHospitalNameTV.setText(CommonUtil.getShowText(item.getHospitalName(), ""));
        // Distance is shown as the entity supplies it; no unit or formatting is added here.
        mDistanceTV.setText(CommonUtil.getShowText(item.getDistance(), ""));
        // Throttled to one tap per second. Both hospitalCode and hospitalName are read from the
        // bound item at tap time and passed on unchanged.
        RxView.clicks(mRootLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(z -> {
            if (callBack != null) {
                callBack.click(item.getHospitalCode(), item.getHospitalName());
            }
        });
    }

    public interface CallBack {
        void click(String hospitalCode, String hospitalName);
    }
}
