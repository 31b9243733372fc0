/*
 * Shows a centered dialog with one line of text, keeps the screen on while it is showing, and
 * returns false from both cancel hooks. The text comes from setTitle. setTitle must be called
 * before the view is built, because initView copies the title into the view only once.
 */
package com.dratemex.registration.ui.dialog;

import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.dratemex.registration.R;
import com.dratemex.registration.ui.base.BaseCenterDialog;

public class ProgressDialog extends BaseCenterDialog {

    @BindView(R.id.mDoWhatTV)
    TextView mDoWhatTV;

    private String title;

    public static ProgressDialog newInstance() {
        ProgressDialog dialog = new ProgressDialog();
        return dialog;
    }

    @Override
    protected void initView(View view) {
        // Keeps the screen awake for as long as this dialog's window is showing.
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mDoWhatTV.setText(title);
    }

    public void setTitle(String title) {
        this.title = title;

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
        return R.layout.dialog_progress;
    }
}
