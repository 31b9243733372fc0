/*
 * Centered confirmation dialog for cancelling a consultation. The cancel text calls the optional
 * OnListener.cancle() and then dismisses, while the wait text only dismisses. The tip is built
 * with SpannyUtil as a colored label followed by the message text.
 */
package com.dratemex.registration.ui.dialog;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.ui.base.BaseCenterDialog;
import com.dratemex.registration.utils.SpannyUtil;

public class CancleConsultDialog extends BaseCenterDialog {

    @BindView(R.id.mTipTV)
    TextView mTipTV;
    @BindView(R.id.mCancleTV)
    TextView mCancleTV;
    @BindView(R.id.mWaitTV)
    TextView mWaitTV;

    private OnListener mListener;

    public static CancleConsultDialog newInstance() {
        return new CancleConsultDialog();
    }

    public void setListener(OnListener mListener) {
        this.mListener = mListener;
    }

    public interface OnListener {
        void cancle();
    }

    @Override
    protected void initView(View view) {
        RxView.clicks(mCancleTV).subscribe(ignored -> {
            // The listener runs before dismiss, so the caller can react while the dialog is still
            // attached.
            if (mListener != null) mListener.cancle();
            dismiss();
        });
        RxView.clicks(mWaitTV).subscribe(ignored -> {
            dismiss();
        });
        // Each part carries its own ForegroundColorSpan: rgb(28,154,132) for the label and
        // rgb(25,33,31) for the message.
        SpannyUtil tip = new SpannyUtil("温馨提示：", new ForegroundColorSpan(Color.rgb(28, 154, 132)))
                .append("医生平时工作较忙,还请您耐心 等待！您是否还要取消问诊呢？", new ForegroundColorSpan(Color.rgb(25, 33, 31)));
        mTipTV.setText(tip);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_cancle_consult;
    }
}
