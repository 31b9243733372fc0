/*
 * Renders a URL as a QR code with the app icon as its logo and shows it in a centered dialog that
 * keeps the screen on. The URL must be given through setUrl before the dialog is shown, because
 * initView encodes it once. Both cancel hooks return true.
 */
package com.dratemex.registration.ui.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.dratemex.registration.R;
import com.dratemex.registration.ui.base.BaseCenterDialog;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class QRCodeDialog extends BaseCenterDialog {

    @BindView(R.id.mQrCodeIV)
    ImageView mQrCodeIV;

    private String url;

    public static QRCodeDialog newInstance() {
        QRCodeDialog dialog = new QRCodeDialog();
        return dialog;
    }

    public void setUrl(String url) {
        this.url = url;

    }

    @Override
    protected void initView(View view) {
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The logo bitmap is decoded from R.drawable.icon each time the view is built.
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
        //根据提供的url生成带 logo 的二维码
        Bitmap bitmap = CodeUtils.createImage(url, 400, 400, logo);
        mQrCodeIV.setImageBitmap(bitmap);
    }

    @Override
    public boolean getCancelBack() {
        return true;
    }

    @Override
    public boolean getCancelOutside() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_qrcode;
    }
}
