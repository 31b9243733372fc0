/*
 * Lists in-hospital report items with a status label that also acts as the button for opening the
 * report. When a report is ready, a tap routes its URL by content: links mentioning .ofd or .png
 * open an H5 page built from a URL template, and other matching links go to DigitalMzUtil.openPdf.
 * URLs that fail the checks show a toast instead.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.hutool.core.util.StrUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.api.model.HospitalInfoModel;
import com.dratemex.registration.entity.aichat.AiInHospitalReportEntity;
import com.dratemex.registration.ui.widget.RTextView;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 报告列表Adapter
 */
public class AiReportAdapter extends CommonAdapter<AiInHospitalReportEntity> {

    private SelectListener listener;

    public AiReportAdapter(Context context, int layoutId, List<AiInHospitalReportEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder v, AiInHospitalReportEntity model, int position) {
        TextView mNameTV = v.getView(R.id.mNameTV);
        RTextView mStatusTV = v.getView(R.id.mStatusTV);

        mNameTV.setText(model.getItemName());
        // The same reportState flag picks the label text, its colour and its icon, so all three
        // always agree.
        mStatusTV.setText(model.getReportState()?"报告已出":"报告未出");
        mStatusTV.setTextColor(model.getReportState()?Color.rgb(107, 223, 194):Color.rgb(250, 100, 0));
        mStatusTV.setIconNormal(model.getReportState()?ContextCompat.getDrawable(mContext, R.drawable.icon_report_yichu):ContextCompat.getDrawable(mContext, R.drawable.icon_report_weichu));
        mStatusTV.setOnClickListener(v1 -> {
            // Taps on a report that is not out yet are ignored.
            if (!model.getReportState()) {
                return;
            }
            // reportState is already true at this point, so only the URL check decides between
            // opening and the "not returned" toast.
            if (model.getReportState() && StrUtil.isNotEmpty(model.getReportUrl())) {
                String pdfUrl = model.getReportUrl();
                // The URL must start with http and carry an http link in a pdfUrl parameter;
                // otherwise the "empty address" toast is shown.
                if (StrUtil.isNotEmpty(pdfUrl) && pdfUrl.startsWith("http") && pdfUrl.contains("pdfUrl=http")) {
                    // These are substring tests, not suffix tests, and .ofd is checked first, so a
                    // URL containing both goes down the OFD route.
                    if (pdfUrl.contains(".ofd")) {
                        // The whole report URL is passed through Uri.encode before it replaces
                        // ${pdfUrl}, so its own query characters don't break the outer URL.
                        ARouter.getInstance().build("/ipatientservice/h5")
                                .withString("url", BaseConstant.URL.REPORT_OFD_URL.replace("${publicNoCode}", ConfigUtil.getInstance().getPublicNoCode())
                                        .replace("${hospitalCode}", model.getHospitalCode())
                                        .replace("${pdfUrl}", Uri.encode(pdfUrl)))
                                .navigation();
                    } else if (pdfUrl.contains(".png")) {
                        // The image template also takes the patient id from ConfigUtil, which the
                        // OFD template does not use.
                        ARouter.getInstance().build("/ipatientservice/h5")
                                .withString("url", BaseConstant.URL.REPORT_IMG_URL.replace("${publicNoCode}", ConfigUtil.getInstance().getPublicNoCode())
                                        .replace("${hospitalCode}", model.getHospitalCode())
                                        .replace("${patientId}", ConfigUtil.getInstance().getPatientId())
                                        .replace("${pdfUrl}", Uri.encode(pdfUrl)))
                                .navigation();
                    } else {
                        // Any other qualifying link is handed over unencoded.
                        DigitalMzUtil.openPdf(mContext, pdfUrl);
                    }
                } else {
                    ToastUtil.showToast("报告地址为空");
                }
            } else {
                ToastUtil.showToast("报告地址未返回");
            }
        });
    }


    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    public interface SelectListener {
        void select(HospitalInfoModel model);
    }

}
