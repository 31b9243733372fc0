/*
 * Shows a hospital guide in a center dialog whose single button calls the optional OnListener.open
 * and then dismisses. The dialog's height is overridden to depend on the screen width.
 */
package com.dratemex.registration.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.ui.base.BaseCenterDialog;
import com.dratemex.registration.utils.CommonUtil;

/**
 * 主页医院指南对话框
 */
public class HomeHospitalGuideDialog extends BaseCenterDialog {
    @BindView(R.id.mIKonwTV)
    TextView mIKonwTV;
    private OnListener listener;

    public static HomeHospitalGuideDialog newInstance() {
        return new HomeHospitalGuideDialog();
    }

    @Override
    protected void initView(View view) {
        RxView.clicks(mIKonwTV).subscribe(object -> {
            if (listener != null) {
                listener.open();
            }
            dismiss();
        });
    }

    @Override
    public int getHeight() {
        // The height is the screen width less 60, so a width of 1080 gives 1020 and the dialog's
        // height follows the device width.
        return CommonUtil.getScreenWidth(getActivity()) - 60;
    }

    /**
     * The listener may stay null; a click then only dismisses.
     */
    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_home_hospital_guide;
    }

    public interface OnListener {
        void open();
    }
}
