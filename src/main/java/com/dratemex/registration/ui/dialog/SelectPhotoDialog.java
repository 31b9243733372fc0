/*
 * Bottom dialog offering camera, album or cancel buttons. Every button dismisses the dialog, and
 * the first two then call the matching listener method. Each button acts on the first click and
 * drops further clicks for one second. getCancelOutside returns true.
 */
package com.dratemex.registration.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.ui.base.BaseBottomDialog;

import java.util.concurrent.TimeUnit;

public class SelectPhotoDialog extends BaseBottomDialog {
    @BindView(R.id.mCameraTV)
    TextView mCameraTV;
    @BindView(R.id.mAlbumLayout)
    TextView mAlbumLayout;
    @BindView(R.id.mCancleTV)
    TextView mCancleTV;

    private Listener mListener;

    public interface Listener {
        void camera();
        void album();
    }

    public static SelectPhotoDialog newInstance() {
        SelectPhotoDialog dialog = new SelectPhotoDialog();
        return dialog;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    protected void initView(View view) {
        // Dismisses before calling back, so whatever camera() opens starts while the dialog is
        // already closing. With no listener set, the tap only closes the dialog.
        RxView.clicks(mCameraTV).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            dismiss();
            if (null != mListener){
                mListener.camera();
            }
        });
        // Follows the same order as the camera button, ending with album().
        RxView.clicks(mAlbumLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            dismiss();
            if (null != mListener){
                mListener.album();
            }
        });
        RxView.clicks(mCancleTV).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            dismiss();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_photo;
    }

    @Override
    public boolean getCancelOutside() {
        return true;
    }
}
