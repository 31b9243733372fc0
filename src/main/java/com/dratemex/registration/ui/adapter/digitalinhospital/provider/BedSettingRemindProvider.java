/*
 * Provides the BED_SETTING_REMIND view type for a multi-type in-hospital list. It shows the item's
 * data as HTML rich text. When this row is the last in the list, it also types out a robot tip
 * containing the bed number kept in Hawk under CURRENT_INHOSPITAL_INFO.
 */
package com.dratemex.registration.ui.adapter.digitalinhospital.provider;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.api.model.InspatientInfoModel;
import com.dratemex.registration.entity.InHospitalItemEntity;
import com.dratemex.registration.entity.enums.DigitalMzVoiceJudgeTypeEnum;
import com.dratemex.registration.entity.enums.InHospitalItemEnum;
import com.dratemex.registration.ui.widget.HtmlTextView;
import com.dratemex.registration.ui.widget.PrinterTextView;
import com.orhanobut.hawk.Hawk;

public class BedSettingRemindProvider extends BaseItemProvider<InHospitalItemEntity> {

    @Override
    public int getItemViewType() {
        return InHospitalItemEnum.BED_SETTING_REMIND.getCode();
    }

    @Override
    public void convert(BaseViewHolder helper, InHospitalItemEntity item) {
        LinearLayout mRobotTipLayout = helper.findView(R.id.mRobotTipLayout);
        PrinterTextView mRobotTipTV = helper.findView(R.id.mRobotTipTV);

        // Only the newest row, the last one, shows and types the tip, so older reminders in the
        // list stay silent.
        boolean am = getAdapter().getItemPosition(item) == getAdapter().getItemCount() - 1;
        mRobotTipLayout.setVisibility(am ? View.VISIBLE : View.GONE);

        if (am) {
            // Passing a new InspatientInfoModel as the Hawk default means a missing entry still
            // yields a model to call getBedNumber on.
            mRobotTipTV.setPrintText(StrUtil.format("入院安床成功，您的住院床号{}床", Hawk.get("CURRENT_INHOSPITAL_INFO", new InspatientInfoModel()).getBedNumber()), true, DigitalMzVoiceJudgeTypeEnum.IN_HOSPITAL);
        }

        HtmlTextView mHtmlTextView = helper.findView(R.id.mHtmlTextView);
        // Below API 24 this method sets no rich text, and item data is cast to String, so
        // non-String data would throw here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mHtmlTextView.setRichText((String) item.getData());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_provider_bed_setting;
    }
}
