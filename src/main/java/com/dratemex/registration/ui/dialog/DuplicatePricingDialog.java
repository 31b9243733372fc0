/*
 * Shows a price in a center dialog that closes only through its single button. newInstance stores
 * the price in the arguments bundle, initView reads it back and formats it, and a click notifies
 * the optional OnListener before dismissing.
 */
package com.dratemex.registration.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.hutool.core.util.StrUtil;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.ui.base.BaseCenterDialog;

/**
 * 重复价格对话框
 */
public class DuplicatePricingDialog extends BaseCenterDialog {
    @BindView(R.id.mPriceTV)
    TextView mPriceTV;
    @BindView(R.id.mIKonwTV)
    TextView mIKonwTV;

    private String price;
    private OnListener mListener;

    public static DuplicatePricingDialog newInstance(String price) {
        DuplicatePricingDialog dialog = new DuplicatePricingDialog();
        Bundle bundle = new Bundle();
        bundle.putString("price", price);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setListener(OnListener listener) {
        mListener = listener;
    }

    @Override
    protected void initView(View view) {
        price = getArguments().getString("price");
        // StrUtil.format replaces {} with the price after the fixed leading character, so a price
        // of "25.00" shows as that character followed by 25.00.
        mPriceTV.setText(StrUtil.format("\uffe5{}", price));
        // The listener runs first and the dialog closes after it; with no listener set, the click
        // only dismisses.
        RxView.clicks(mIKonwTV).subscribe(object -> {
            if (mListener != null) {
                mListener.click();
            }
            dismiss();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_duplicate_pricing;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    public interface OnListener {
        /**
         * 我知道结束点击事件
         */
        void click();
    }
}
