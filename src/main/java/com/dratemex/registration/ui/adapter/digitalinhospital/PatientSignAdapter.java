/*
 * Renders each signing record as a row showing its file name, send time and a button, with the
 * divider hidden on the last row. The button reads "查看" with its own background when the record
 * has a non-empty signPdfUrl, and "签名" otherwise. A tap on the button is routed one of two ways. A
 * qualifying signed URL opens an H5 page for .ofd or .png files, and any other signed URL opens in
 * the generic PDF viewer. Without a qualifying URL, a status-0 record downloads its unsigned PDF
 * through openPdf, which then starts ShowSignPdfActivity, and any other status shows a toast.
 */
package com.dratemex.registration.ui.adapter.digitalinhospital;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import cn.hutool.core.util.StrUtil;
import cn.hutool.crypto.SecureUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.api.model.PatientSmartSignModel;
import com.dratemex.registration.ui.activity.digitalmz.ShowSignPdfActivity;
import com.dratemex.registration.ui.dialog.H5LoadingDialog;
import com.dratemex.registration.utils.ActivityUtil;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.DownloadUtil;
import com.dratemex.registration.utils.LogUtil;
import com.dratemex.registration.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PatientSignAdapter extends BaseQuickAdapter<PatientSmartSignModel, BaseViewHolder> {

    public PatientSignAdapter(int layoutResId, List<PatientSmartSignModel> datas) {
        super(layoutResId, datas);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, PatientSmartSignModel item) {
        TextView mTitleTV = helper.findView(R.id.mTitleTV);
        TextView mSignTV = helper.findView(R.id.mSignTV);
        TextView mTimeTV = helper.findView(R.id.mTimeTV);
        View mLineView = helper.findView(R.id.mLineView);

        mTitleTV.setText(CommonUtil.getShowText(item.getFileName(), ""));
        mTimeTV.setText(StrUtil.format("发起时间：{}", item.getSendTime()));

        // getItemPosition looks the item up in the adapter's data. With 3 rows, index 2 equals 3 -
        // 1, so only that row's divider becomes INVISIBLE, and it still keeps its space.
        boolean am = getItemPosition(item) != getItemCount() - 1;
        mLineView.setVisibility(am ? View.VISIBLE : View.INVISIBLE);

        // Background and label share the same emptiness test, so a signed record always pairs the
        // view background with the "查看" label.
        mSignTV.setBackgroundResource(StrUtil.isEmpty(item.getSignPdfUrl()) ? R.drawable.bg_patient_sign_btn : R.drawable.bg_patient_sign_chakan_btn);
        mSignTV.setText(StrUtil.isEmpty(item.getSignPdfUrl()) ? "签名" : "查看");

        // throttleFirst lets the first tap through and drops further taps for 3 seconds, so a
        // quick double tap cannot start two navigations or downloads.
        RxView.clicks(mSignTV).throttleFirst(3, TimeUnit.SECONDS).subscribe(v -> {
            String signPdfUrl = item.getSignPdfUrl();
            // All three checks must pass. A non-empty URL that lacks "pdfUrl=http" still falls to
            // the status branch below.
            if (StrUtil.isNotEmpty(signPdfUrl) && signPdfUrl.startsWith("http") && signPdfUrl.contains("pdfUrl=http")) {
                // .ofd is tested before .png, so a URL containing both opens the OFD page. The
                // signed URL is Uri.encode'd so its own query characters stay inside the ${pdfUrl}
                // value of the outer page URL.
                if(signPdfUrl.contains(".ofd")) {
                    ARouter.getInstance()
                            .build("/ipatientservice/h5")
                            .withString("url", BaseConstant.URL.REPORT_OFD_URL.replace("${publicNoCode}", ConfigUtil.getInstance().getPublicNoCode()).replace("${hospitalCode}", ConfigUtil.getInstance().getHospitalCode()).replace("${pdfUrl}", Uri.encode(signPdfUrl)))
                            .navigation();
                }else if(signPdfUrl.contains(".png")) {
                    // Unlike the OFD template, this one also fills ${patientId} from ConfigUtil.
                    ARouter.getInstance()
                            .build("/ipatientservice/h5")
                            .withString("url", BaseConstant.URL.REPORT_IMG_URL.replace("${publicNoCode}", ConfigUtil.getInstance().getPublicNoCode()).replace("${hospitalCode}", ConfigUtil.getInstance().getHospitalCode()).replace("${patientId}", ConfigUtil.getInstance().getPatientId()).replace("${pdfUrl}", Uri.encode(signPdfUrl)))
                            .navigation();
                } else {
                    DigitalMzUtil.openPdf(getContext(), signPdfUrl);
                }
            }else{
                // Only status 0 triggers the download of the unsigned file. Every other status
                // only shows the retry toast.
                if (item.getStatus() == 0) {
                    openPdf(getContext(), item);
                }else{
                    ToastUtil.showCenterToast("签名文件存在问题，请稍后重试");
                }
            }
        });

    }

    /**
     * The file name is the MD5 hex of pdfUrl plus ".pdf", so the same URL always maps to the same
     * name. The loading dialog goes on the current activity's fragment manager before the download
     * starts. Both callbacks dismiss it, but a failure is only logged and the user gets no
     * message.
     */
    private void openPdf(Context context, PatientSmartSignModel model) {
        String fileName = SecureUtil.md5(model.getPdfUrl()) + ".pdf";

        H5LoadingDialog progressDialog = H5LoadingDialog.newInstance();
        progressDialog.show(ActivityUtil.getInstance().getCurrentActivty().getSupportFragmentManager());
        DownloadUtil.getInstance().downloadWithName(model.getPdfUrl(), fileName, new DownloadUtil.OnDownloadListener() {

            @Override
            public void onDownloadSuccess(String filePath) {
                progressDialog.dismiss();
                LogUtil.error("下载成功" + filePath);
                Intent intent = new Intent(context, ShowSignPdfActivity.class);
                intent.putExtra("filePath", filePath);
                // The whole model travels with the file path, so the viewer activity gets the
                // record together with the downloaded file.
                intent.putExtra("model", model);
                context.startActivity(intent);
            }

            // Progress updates are ignored, so the dialog shows no percentage.
            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed() {
                progressDialog.dismiss();
                Logger.e("下载失败");
            }
        });
    }

}
