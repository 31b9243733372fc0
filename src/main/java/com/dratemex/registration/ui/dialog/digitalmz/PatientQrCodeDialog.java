/*
 * Shows a centred dialog with the patient's visit QR code, built from the PatientQrCodeModel that
 * ConfigUtil currently holds. initView reads that model once. It encodes its content into a QR
 * bitmap and fills the name and card-number texts from the same model. Both an outside tap and the
 * back key close it.
 */
package com.dratemex.registration.ui.dialog.digitalmz;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratemex.registration.R;
import com.dratemex.registration.api.model.PatientQrCodeModel;
import com.dratemex.registration.ui.base.BaseCenterDialog;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 就诊码
 */
public class PatientQrCodeDialog extends BaseCenterDialog {


    public static PatientQrCodeDialog newInstance() {
        return new PatientQrCodeDialog();
    }

    @Override
    protected void initView(View view) {
        // The model comes from the ConfigUtil singleton and is used without a null check. A model
        // must therefore be stored there before this dialog is shown, or initView throws.
        PatientQrCodeModel patientQrCodeModel = ConfigUtil.getInstance().getPatientQrCodeModel();
        ImageView mQrCodeIV = view.findViewById(R.id.mQrCodeIV);
        TextView mPatientNameTV = view.findViewById(R.id.mPatientNameTV);
        TextView mCardIdTV = view.findViewById(R.id.mCardIdTV);

        // The content string is encoded into a 400 x 400 pixel bitmap, and the null last argument
        // means no logo is drawn over the code.
        mQrCodeIV.setImageBitmap(CodeUtils.createImage(patientQrCodeModel.getContent(), 400, 400, null));
        mPatientNameTV.setText(CommonUtil.getShowText(patientQrCodeModel.getPatientName(), ""));
        mCardIdTV.setText(CommonUtil.getShowText(patientQrCodeModel.getShowCardNumber(), ""));

    }


    @Override
    public boolean getCancelOutside() {
        return true;
    }

    @Override
    public boolean getCancelBack() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_patient_qrcode;
    }
}
