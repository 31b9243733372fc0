/*
 * A waiting dialog with a fixed progress layout that keeps the screen on while it shows and
 * returns false from both cancel hooks of the base dialog.
 */
package com.dratemex.registration.ui.dialog;

import android.view.View;
import android.view.WindowManager;

import com.dratemex.registration.R;
import com.dratemex.registration.ui.base.BaseCenterDialog;

import java.util.Objects;

/**
 * H5加载等待进度对话框
 */
public class H5LoadingDialog extends BaseCenterDialog {
    public static H5LoadingDialog newInstance() {
        return new H5LoadingDialog();
    }

    @Override
    protected void initView(View view) {
        // Android实现页面常亮--screen on
        Objects.requireNonNull(getDialog()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public boolean getCancelBack() {
        return false;
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_progress_h5;
    }
}
