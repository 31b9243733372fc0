/*
 * Shows a centered tip with a single go button, built with no arguments, so all its content comes
 * from the layout. It keeps the screen on and returns false from both the back and the outside
 * cancel hooks.
 */
package com.dratemex.registration.ui.dialog;

import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.ui.base.BaseCenterDialog;

/**
 * 收到消息后的提示框，不可消失
 */
public class ReceiveMsgTipDialog extends BaseCenterDialog {

    @BindView(R.id.mGoTV)
    TextView mGoTV;

    public static ReceiveMsgTipDialog newInstance() {
        ReceiveMsgTipDialog dialog = new ReceiveMsgTipDialog();
        return dialog;
    }

    @Override
    protected void initView(View view) {
        // Keeps the screen awake for as long as this tip's window is showing.
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        RxView.clicks(mGoTV).subscribe(o -> {
        });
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
        return R.layout.dialog_receive_msg_tip;
    }
}
