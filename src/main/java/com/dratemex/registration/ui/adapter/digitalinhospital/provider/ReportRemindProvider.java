/*
 * Renders a lab report reminder: a robot prompt on the newest item and a nested list of reports
 * with an optional 今日/全部 tab switch. Reports whose audit time is today are split into their own
 * list. The tabs appear only when that list is non-empty and shorter than the full list. The
 * chosen tab is kept in Hawk under a key that includes the patient id, so it applies to every
 * report card of that patient and survives rebinding.
 */
package com.dratemex.registration.ui.adapter.digitalinhospital.provider;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollUtil;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.InHospitalItemEntity;
import com.dratemex.registration.entity.InHospitalReportEntity;
import com.dratemex.registration.entity.enums.DigitalMzVoiceJudgeTypeEnum;
import com.dratemex.registration.entity.enums.InHospitalItemEnum;
import com.dratemex.registration.ui.adapter.digitalinhospital.InHospitalReportAdapter;
import com.dratemex.registration.ui.widget.PrinterTextView;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.orhanobut.hawk.Hawk;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Each bind recomputes today's subset from the item's data and chooses which list the nested
 * adapter shows.
 */
public class ReportRemindProvider extends BaseItemProvider<InHospitalItemEntity> {
    /**
     * Suffix of the Hawk key, which is prefixed with the patient id. The stored value is the tab
     * index: 0 for 今日 and 1 for 全部.
     */
    private static final String REPORT_TAB_POSITION = "REPORT_TAB_POSITION";

    @Override
    public int getItemViewType() {
        return InHospitalItemEnum.REPORT_REMIND.getCode();
    }

    /**
     * 检验报告提醒
     */
    @Override
    public void convert(BaseViewHolder holder, InHospitalItemEntity item) {
        LinearLayout mRobotTipLayout = holder.findView(R.id.mRobotTipLayout);
        // Only the item at the last adapter index counts as latest and gets the visible prompt
        // row.
        boolean isLatestData = getAdapter().getItemPosition(item) == getAdapter().getItemCount() - 1;
        mRobotTipLayout.setVisibility(isLatestData ? View.VISIBLE : View.GONE);

        PrinterTextView mRobotTipTV = holder.findView(R.id.mRobotTipTV);

        if (isLatestData) {//最新的数据 才处理数字人机器人播报
            mRobotTipTV.setPrintText("您有新的查验报告已出，请及时查看，如有疑问可与管床医生咨询", true, DigitalMzVoiceJudgeTypeEnum.IN_HOSPITAL);
        }

        RecyclerView mRecyclerView = holder.findView(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        SegmentTabLayout mSegmentTabLayout = holder.findView(R.id.mSegmentTabLayout);
        // Hidden by default, so the early return below leaves no tabs showing.
        mSegmentTabLayout.setVisibility(View.GONE);

        List<InHospitalReportEntity> reportEntityList = JSON.parseArray(JSON.toJSONString(item.getData()), InHospitalReportEntity.class);
        // The stream filter below needs API 24 (N). On older devices the method returns here, and
        // this bind sets no adapter on the nested list.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        List<InHospitalReportEntity> todayList = reportEntityList.stream().filter(t -> CommonUtil.isToday(t.getAuditTime())).collect(Collectors.toList());
        // Example: 3 reports with 2 from today show the tabs. With 3 from today both tabs would be
        // identical, so they stay hidden, and with none from today they stay hidden too.
        mSegmentTabLayout.setVisibility(CollUtil.isEmpty(todayList) || todayList.size() == reportEntityList.size() ? View.GONE : View.VISIBLE);

        if (CollUtil.isNotEmpty(todayList)) {
            // The default 0 makes a patient with no saved choice start on the 今日 tab.
            int position = (int) Hawk.get(ConfigUtil.getInstance().getPatientId() + REPORT_TAB_POSITION, 0);

            // The saved index chooses the list: 0 shows today's reports and any other value shows
            // all of them.
            mRecyclerView.setAdapter(new InHospitalReportAdapter(R.layout.item_inhospital_report, position == 0 ? todayList : reportEntityList));
            mSegmentTabLayout.setTabData(new String[]{"今日", "全部"});

            mSegmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // Saving the choice lets a rebind, or another report card for the same
                    // patient, open on the same tab.
                    Hawk.put(ConfigUtil.getInstance().getPatientId() + REPORT_TAB_POSITION, position);
                    mRecyclerView.setAdapter(new InHospitalReportAdapter(R.layout.item_inhospital_report, position == 0 ? todayList : reportEntityList));
                }

                @Override
                public void onTabReselect(int position) {
                }
            });
            // Moves the tab indicator to the stored index so it matches the list attached above.
            mSegmentTabLayout.setCurrentTab(position);
        } else {
            // When no report is from today, the full list is shown with the tabs hidden.
            mRecyclerView.setAdapter(new InHospitalReportAdapter(R.layout.item_inhospital_report, reportEntityList));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_provider_report_remind;
    }
}
