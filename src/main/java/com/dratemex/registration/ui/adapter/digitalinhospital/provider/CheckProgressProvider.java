/*
 * Provides the CHECK_PROGRESS view type: a fixed robot tip above a nested list of pending check
 * items. InHospitalCheckProgressTask delivers the list through a callback, and each delivery
 * installs a new InHospitalCheckAdapter built from that list. When a delivery carries isEnd == 1,
 * an InHospitalScrollBottomEvent is posted on EventBus after 100 ms.
 */
package com.dratemex.registration.ui.adapter.digitalinhospital.provider;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.InHospitalItemEntity;
import com.dratemex.registration.entity.enums.DigitalMzVoiceJudgeTypeEnum;
import com.dratemex.registration.entity.enums.InHospitalItemEnum;
import com.dratemex.registration.entity.event.InHospitalScrollBottomEvent;
import com.dratemex.registration.ui.adapter.digitalinhospital.InHospitalCheckAdapter;
import com.dratemex.registration.ui.widget.PrinterTextView;
import com.dratemex.registration.utils.InHospitalCheckProgressTask;

import org.greenrobot.eventbus.EventBus;

public class CheckProgressProvider extends BaseItemProvider<InHospitalItemEntity> {

    @Override
    public int getItemViewType() {
        return InHospitalItemEnum.CHECK_PROGRESS.getCode();
    }

    @Override
    public void convert(BaseViewHolder helper, InHospitalItemEntity item) {
        PrinterTextView mRobotTipTV = helper.findView(R.id.mRobotTipTV);
        mRobotTipTV.setPrintText("您的待查验项目，请根据提示依次完成以下项目", true, DigitalMzVoiceJudgeTypeEnum.IN_HOSPITAL);

        RecyclerView mRecyclerView = helper.findView(R.id.mRecyclerView);
        // A fresh layout manager is set on every bind, so a recycled holder does not reuse the
        // previous one.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // start is called on every bind of this row, and each callback replaces the adapter
        // instead of updating the old one.
        InHospitalCheckProgressTask.getInstance().start((datas, isEnd) -> {
            InHospitalCheckAdapter mInHospitalCheckAdapter = new InHospitalCheckAdapter(R.layout.item_inhospital_check, datas);
            mRecyclerView.setAdapter(mInHospitalCheckAdapter);

            if (isEnd == 1) {
                // new Handler() uses the calling thread's Looper. The 100 ms delay sends the
                // scroll event after the new adapter has been set, so listeners scroll to the
                // bottom of the updated content.
                new Handler().postDelayed(() -> EventBus.getDefault().post(new InHospitalScrollBottomEvent()), 100);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_provider_check_progress;
    }
}
