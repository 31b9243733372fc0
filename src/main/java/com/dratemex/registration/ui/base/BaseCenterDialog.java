/*
 * Base for centered dialog fragments that are 85% of the screen wide. Subclass hooks set the
 * layout and height and decide whether the back key or an outside tap closes the dialog. onStart
 * applies these settings together with the dim amount, which setDimAmout can also change while the
 * dialog is showing.
 */
package com.dratemex.registration.ui.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 居中弹窗基类
 */
public abstract class BaseCenterDialog extends DialogFragment {

    private Unbinder mUnbinder;
    /**
     * The dim amount is read in onStart. It is 0.5 unless setDimAmout was called.
     */
    private float mDimAmount = 0.5f;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    /**
     * 返回键能否关闭
     */
    public boolean getCancelBack() {
        return true;
    }

    /**
     * 点击外部能否关闭
     */
    public boolean getCancelOutside() {
        return true;
    }

    public int getHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Outside taps close the dialog only when the fragment is cancelable and
        // getCancelOutside() also returns true.
        dialog.setCanceledOnTouchOutside(isCancelable() && getCancelOutside());
        if (!isCancelable() || !getCancelBack()) {
            // The listener returns true for KEYCODE_BACK, which consumes the key so the dialog
            // stays open. Other keys pass through.
            dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        // For example, a 1080 px wide screen gives 1080 * 0.85 = 918 px, cast down to an int.
        params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
        params.height = getHeight();
        params.dimAmount = mDimAmount;
        window.setAttributes(params);
    }

    /**
     * 背景变暗程度（0~1）
     */
    public void setDimAmout(float dimAmount) {
        mDimAmount = dimAmount;
        // Before the dialog exists only the field changes, and onStart applies it later.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setDimAmount(dimAmount);
        }
    }

    public void show(FragmentManager manager) {
        // The simple class name becomes the tag, giving one tag per dialog class.
        show(manager, getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroyView();
    }
}
