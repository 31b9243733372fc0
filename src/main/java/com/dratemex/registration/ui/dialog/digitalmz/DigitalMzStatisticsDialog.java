/*
 * Shows a centred dialog with two tappable texts, one for the statistics list and one for the
 * statistics detail. Each closes the dialog and then opens its page through DigitalMzUtil.jumpH5
 * with the matching BaseConstant.URL address. Both an outside tap and the back key cancel it.
 */
package com.dratemex.registration.ui.dialog.digitalmz;

import android.view.View;
import android.widget.TextView;

import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.ui.base.BaseCenterDialog;
import com.dratemex.registration.utils.DigitalMzUtil;

/**
 * 统计列表、统计明细入口弹出框
 */
public class DigitalMzStatisticsDialog extends BaseCenterDialog {

    public static DigitalMzStatisticsDialog newInstance() {
        return new DigitalMzStatisticsDialog();
    }

    @Override
    protected void initView(View view) {
        TextView mListTV = view.findViewById(R.id.mListTV);
        TextView mDetailTV = view.findViewById(R.id.mDetailTV);

        // The two handlers differ only in the URL they pass. Each calls dismiss() before the jump,
        // so the dialog is gone before the page opens.
        mListTV.setOnClickListener(v -> {
            dismiss();
            DigitalMzUtil.jumpH5(BaseConstant.URL.STATISTICS_LIST_URL);
        });

        mDetailTV.setOnClickListener(v -> {
            dismiss();
            DigitalMzUtil.jumpH5(BaseConstant.URL.STATISTICS_DETAIL_URL);
        });
    }

    @Override
    public boolean getCancelOutside() {
        return true;
    }

    @Override
    public boolean getCancelBack() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_digital_mz_statistics;
    }
}
