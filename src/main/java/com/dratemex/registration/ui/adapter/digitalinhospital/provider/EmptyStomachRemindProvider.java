/*
 * Provides the EMPTY_STOMACH_REMIND view type for the in-hospital list. It converts the item's
 * loosely typed data into a FastingRemindModel and shows the order names joined with commas. When
 * this row is last in the list, it also types out a robot tip about tomorrow's fasting items.
 */
package com.dratemex.registration.ui.adapter.digitalinhospital.provider;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.api.model.FastingRemindModel;
import com.dratemex.registration.entity.InHospitalItemEntity;
import com.dratemex.registration.entity.enums.DigitalMzVoiceJudgeTypeEnum;
import com.dratemex.registration.entity.enums.InHospitalItemEnum;
import com.dratemex.registration.ui.widget.PrinterTextView;

public class EmptyStomachRemindProvider extends BaseItemProvider<InHospitalItemEntity> {

    @Override
    public int getItemViewType() {
        return InHospitalItemEnum.EMPTY_STOMACH_REMIND.getCode();
    }

    @Override
    public void convert(BaseViewHolder helper, InHospitalItemEntity item) {
        LinearLayout mRobotTipLayout = helper.findView(R.id.mRobotTipLayout);
        PrinterTextView mRobotTipTV = helper.findView(R.id.mRobotTipTV);

        // Only the last row shows and types the tip; earlier copies of this row keep it hidden
        // with GONE.
        boolean am = getAdapter().getItemPosition(item) == getAdapter().getItemCount() - 1;
        mRobotTipLayout.setVisibility(am ? View.VISIBLE : View.GONE);

        if (am) {
            mRobotTipTV.setPrintText("您有明天空腹项目提醒，请查看并完成初步评估", true, DigitalMzVoiceJudgeTypeEnum.IN_HOSPITAL);
        }

        TextView mLisNameTV = helper.findView(R.id.mLisNameTV);
        TextView mCheckTimeTV = helper.findView(R.id.mCheckTimeTV);

        // The data is written to JSON and read back as FastingRemindModel, which converts whatever
        // object getData holds, such as a generic map, into the typed model.
        FastingRemindModel mFastingRemindModel = JSON.parseObject(JSON.toJSONString(item.getData()), FastingRemindModel.class);

        // String.join needs API 26. On older devices the name view is left untouched here. For
        // example, order names ["A","B"] become "A,B".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mLisNameTV.setText(String.join(",", mFastingRemindModel.getOrderName()));
        }

        // The check time view is hidden on every bind, whatever the model holds.
        mCheckTimeTV.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_provider_empty_stomach;
    }
}
