/*
 * Reusable centered dialog with an optional title, a message and up to two buttons, all passed as
 * strings through the arguments by newInstance. initView hides the title when it is empty and
 * hides the negative button when its label is empty. Each button calls the matching OnListener
 * method, if one is set, and then dismisses. isCancelable is overridden to return false.
 */
package com.dratemex.registration.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.ui.base.BaseCenterDialog;

public class CommonDialog extends BaseCenterDialog {

    private OnListener mListener;

    /**
     * Passing an empty or null negative label gives a one-button dialog, as AppVersionUpdateDialog
     * does with "".
     */
    public static CommonDialog newInstance(String title, String tip, String negative, String positive) {
        CommonDialog dialog = new CommonDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("tip", tip);
        args.putString("negative", negative);
        args.putString("positive", positive);
        dialog.setArguments(args);
        return dialog;
    }


    @Override
    public boolean isCancelable() {
        return false;
    }

    public interface OnListener {
        void negative();

        void positive();
    }

    public void setListener(OnListener mListener) {
        this.mListener = mListener;
    }

    @BindView(R.id.mTitleTV)
    TextView mTitleTV;
    @BindView(R.id.mTipTV)
    TextView mTipTV;
    @BindView(R.id.mNegativeTV)
    TextView mNegativeTV;
    @BindView(R.id.mPositiveTV)
    TextView mPositiveTV;

    private String title;
    private String tip;
    private String negative;
    private String positive;

    @Override
    protected void initView(View view) {
        Bundle args = getArguments();
        title = args.getString("title");
        tip = args.getString("tip");
        negative = args.getString("negative");
        positive = args.getString("positive");
        // TextUtils.isEmpty treats null and "" alike, so a missing title argument also hides the
        // title.
        if (TextUtils.isEmpty(title)) {
            mTitleTV.setVisibility(View.GONE);
        } else {
            mTitleTV.setVisibility(View.VISIBLE);
            mTitleTV.setText(title);
        }
        mTipTV.setText(tip);
        // This only hides the button; its text is still set below, and since a hidden view takes
        // no taps, negative() cannot fire in a one-button dialog.
        if (TextUtils.isEmpty(negative)) {
            mNegativeTV.setVisibility(View.GONE);
        }
        mNegativeTV.setText(negative);
        mPositiveTV.setText(positive);
        RxView.clicks(mNegativeTV).subscribe(ignored -> {
            if (mListener != null) mListener.negative();
            dismiss();
        });
        RxView.clicks(mPositiveTV).subscribe(ignored -> {
            if (mListener != null) mListener.positive();
            dismiss();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common;
    }
}
