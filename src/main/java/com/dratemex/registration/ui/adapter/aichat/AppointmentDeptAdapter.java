/*
 * Shows each recommended department's name as a tappable label. A tap, throttled to the first per
 * second, posts an AiHomeSendMsgEvent with the message "挂" plus the department name and the
 * YUYUEGUAHAO intent code, so the home chat continues with that department.
 */
package com.dratemex.registration.ui.adapter.aichat;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiAppointmentDeptEntity;
import com.dratemex.registration.entity.enums.AiIntentEnum;
import com.dratemex.registration.entity.event.AiHomeSendMsgEvent;
import com.dratemex.registration.utils.CommonUtil;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 预约挂号卡片中推荐的科室，点击后以该科室继续挂号助手对话
 */
public class AppointmentDeptAdapter extends BaseQuickAdapter<AiAppointmentDeptEntity, BaseViewHolder> {

    public AppointmentDeptAdapter(int layoutResId, List<AiAppointmentDeptEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AiAppointmentDeptEntity item) {
        TextView mDeptNameTV = helper.findView(R.id.mDeptNameTV);
        // The posted message uses the raw getDeptName value, not this display fallback.
        mDeptNameTV.setText(CommonUtil.getShowText(item.getDeptName(), ""));
        // 1秒内只响应一次点击
        RxView.clicks(mDeptNameTV).throttleFirst(1, TimeUnit.SECONDS).subscribe(o ->
                EventBus.getDefault().post(new AiHomeSendMsgEvent(true, "挂" + item.getDeptName(), AiIntentEnum.YUYUEGUAHAO.getCode(), true)));
    }
}
