/*
 * A plain Dialog, not a fragment, that builds its whole window in the constructor: no title, a
 * transparent background, a dimmed backdrop, the progress layout and no cancelling. setMessage can
 * change the message text afterwards.
 */
package com.dratemex.registration.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.hutool.core.util.StrUtil;

import com.dratemex.registration.R;

/**
 * 自定义加载等待进度对话框
 */
public class LoadingDialog extends Dialog {
    private final Context mContext;
    private TextView mDoWhatTV;

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialogTheme);
        mContext = context;
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void init() {
        // requestFeature must come before setContentView, which Android rejects if done the other
        // way round, so the order of steps in init matters.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims whatever lies behind the dialog at 0.6 on the 0-to-1 scale.
        lp.dimAmount = 0.6f;
        getWindow().setAttributes(lp);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_progress, null, false);
        mDoWhatTV = view.findViewById(R.id.mDoWhatTV);
        setContentView(view);
        // A back press cannot close it; only an explicit dismiss does.
        setCancelable(false);
    }

    public void setMessage(String message) {
        // Null or empty messages are ignored, so the previous text stays.
        if (StrUtil.isEmpty(message)) {
            return;
        }
        mDoWhatTV.setText(message);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
