/*
 * Shows a consent text with agree and disagree buttons. The whole text arrives as one string in
 * arguments, and initView cuts it at each literal "$$$" into a title, a body and a tip. Each
 * button calls the matching OnListener method, when one is set, and then dismisses.
 */
package com.dratemex.registration.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.ui.base.BaseCenterDialog;
import com.dratemex.registration.utils.LogUtil;

/**
 * 知情同意书对话框
 */
public class InformedConsentDialog extends BaseCenterDialog {
    @BindView(R.id.mTitleTV)
    TextView mTitleTV;
    @BindView(R.id.mNegativeTV)
    TextView mNegativeTV;
    @BindView(R.id.mPositiveTV)
    TextView mPositiveTV;
    @BindView(R.id.mShowContentTV)
    TextView mShowContentTV;
    @BindView(R.id.mShowTipTV)
    TextView mShowTipTV;
    private OnListener mListener;

    public static InformedConsentDialog newInstance(String content) {
        InformedConsentDialog dialog = new InformedConsentDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void initView(View view) {
        String allText = getArguments().getString("content");
        // Each $ is escaped, so the separator is the literal three-character "$$$". split drops
        // trailing empty pieces, so text that ends with the separator loses that final empty
        // segment.
        String[] split = allText.split("\\$\\$\\$");
        // The first piece is the title, the last piece is the tip and the middle pieces form the
        // body. For example, "T$$$A$$$B$$$Tip" gives title "T", body "A\nB\n" and tip "Tip". Text
        // with no separator gives a single piece, which becomes both title and tip with an empty
        // body.
        String title = split[0];
        String tip = split[split.length - 1];
        StringBuilder content = new StringBuilder();
        // Every middle piece, including the last one, is followed by a newline.
        for (int i = 1; i < split.length - 1; i++) {
            content.append(split[i] + "\n");
        }
        LogUtil.error("标题：" + allText);
        LogUtil.error("提示：" + tip);
        LogUtil.error("内容：" + content);
        mTitleTV.setText(title);
        mShowTipTV.setText(tip);
        mShowContentTV.setText(content);
        // Disagree calls negative and agree calls positive; both close the dialog afterwards.
        RxView.clicks(mNegativeTV).subscribe(object -> {
            if (mListener != null) {
                mListener.negative();
            }
            dismiss();
        });
        RxView.clicks(mPositiveTV).subscribe(object -> {
            if (mListener != null) {
                mListener.positive();
            }
            dismiss();
        });
    }

    public void setListener(OnListener listener) {
        mListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_informed_consent;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    public interface OnListener {
        /**
         * 同意
         */
        void positive();

        /**
         * 不同意
         */
        void negative();
    }
}
