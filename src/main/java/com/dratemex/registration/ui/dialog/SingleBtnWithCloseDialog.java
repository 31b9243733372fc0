/*
 * Centered dialog with an optional title, a tip text, one action button and a close icon. Each tap
 * is reported to an optional OnListener, and then the dialog dismisses itself. newInstance puts
 * the texts into the arguments bundle, initView reads them back, and setListener sets the listener
 * separately. Both cancel hooks return false, and only the two views are wired to close it.
 */
package com.dratemex.registration.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.ui.base.BaseCenterDialog;

public class SingleBtnWithCloseDialog extends BaseCenterDialog {


    @BindView(R.id.mTitleTV)
    TextView mTitleTV;
    @BindView(R.id.mTipTV)
    TextView mTipTV;
    @BindView(R.id.mCloseIV)
    ImageView mCloseIV;
    @BindView(R.id.mButtonTV)
    TextView mButtonTV;

    /**
     * Copies of the bundle values, filled in initView; no other code here reads them.
     */
    private String title;
    private String tip;
    private String buttonTitle;
    private OnListener mListener;

    public static SingleBtnWithCloseDialog newInstance(String title, String tip, String buttonTitle) {
        SingleBtnWithCloseDialog dialog = new SingleBtnWithCloseDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("tip", tip);
        bundle.putString("buttonTitle", buttonTitle);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setListener(OnListener listener) {
        this.mListener = listener;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_single_btn_with_close;
    }


    @Override
    protected void initView(View view) {


        Bundle args = getArguments();
        title = args.getString("title");
        tip = args.getString("tip");
        buttonTitle = args.getString("buttonTitle");

        // A null or empty title hides the title view entirely; the tip and button text are set as
        // given without that check.
        if (TextUtils.isEmpty(title)) {
            mTitleTV.setVisibility(View.GONE);
        } else {
            mTitleTV.setVisibility(View.VISIBLE);
            mTitleTV.setText(title);
        }

        mTipTV.setText(tip);
        mButtonTV.setText(buttonTitle);

        // The close icon maps to negative() and the button to positive(); with no listener set,
        // either tap still dismisses.
        RxView.clicks(mCloseIV)
                .subscribe(aVoid -> {
                    if (mListener != null) {
                        mListener.negative();
                    }
                    dismiss();
                });

        RxView.clicks(mButtonTV)
                .subscribe(aVoid -> {
                    if (mListener != null) {
                        mListener.positive();
                    }
                    dismiss();
                });
    }

    public interface OnListener {
        void positive();

        void negative();
    }

    @Override
    public boolean getCancelBack() {
        return false;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }
}
