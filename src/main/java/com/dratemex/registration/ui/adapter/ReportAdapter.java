/*
 * Shows one row per examination report with its name and a status chip whose text, color and icon
 * follow getReportState. When a report is ready, tapping the chip inspects only the first report
 * URL. An .ofd or .png link is opened in an h5 viewer through a URL template; anything else goes
 * to DigitalMzUtil.openPdf.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.api.model.ReportModel;
import com.dratemex.registration.ui.widget.RTextView;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ReportAdapter extends CommonAdapter<ReportModel> {

    public ReportAdapter(Context context, int layoutId, List<ReportModel> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ReportModel entity, int position) {
        TextView mNameTV = holder.getView(R.id.mNameTV);
        RTextView mStatusTV = holder.getView(R.id.mStatusTV);
        mNameTV.setText(entity.getItemName());
        // A ready report gets green text and the ready icon; an unready one gets orange text and
        // the pending icon. All three properties are set on every bind so recycled rows don't keep
        // stale styling.
        mStatusTV.setText(entity.getReportState() ? "报告已出" : "报告未出");
        mStatusTV.setTextColor(entity.getReportState() ? Color.rgb(107,223,194) : Color.rgb(250,100,0));
        mStatusTV.setIconNormal(entity.getReportState() ? ContextCompat.getDrawable(mContext,R.drawable.icon_report_yichu) : ContextCompat.getDrawable(mContext,R.drawable.icon_report_weichu));
        mStatusTV.setOnClickListener(view -> {
            // Taps on a report that is not ready are ignored.
            if (!entity.getReportState()){
                return;
            }
            if (entity.getReportState() && CollUtil.isNotEmpty(entity.getReportUrl())){
                // Only the first entry of getReportUrl is used; any further URLs are never opened.
                String url = entity.getReportUrl().get(0);
                // The link must start with http and embed pdfUrl=http; anything else falls to the
                // empty address toast.
                if (!StrUtil.isEmpty(url) && url.startsWith("http") && url.contains("pdfUrl=http")){
                    // .ofd is checked before .png, so a URL containing both goes to the OFD
                    // viewer.
                    if (url.contains(".ofd")){
                        ARouter.getInstance().build("/ipatientservice/h5")
                                .withString("url", BaseConstant.URL.REPORT_OFD_URL
                                        .replace("${publicNoCode}", ConfigUtil.getInstance().getPublicNoCode())
                                        .replace("${hospitalCode}", ConfigUtil.getInstance().getHospitalCode())
                                        .replace("${pdfUrl}", Uri.encode(url)))
                                .navigation();
                    }else if (url.contains(".png")){
                        ARouter.getInstance().build("/ipatientservice/h5")
                                .withString("url", BaseConstant.URL.REPORT_IMG_URL
                                        .replace("${publicNoCode}", ConfigUtil.getInstance().getPublicNoCode())
                                        .replace("${hospitalCode}", ConfigUtil.getInstance().getHospitalCode())
                                        .replace("${patientId}", ConfigUtil.getInstance().getPatientId())
                                        .replace("${pdfUrl}", Uri.encode(url)))
                                .navigation();
                    }else {
                        // Links that are neither .ofd nor .png are handed to openPdf with this
                        // adapter's context.
                        DigitalMzUtil.openPdf(mContext, url);
                    }
                }else {
                    ToastUtil.showToast("报告地址为空");
                }
            }else {
                // Shown when the report is ready but getReportUrl is null or empty.
                ToastUtil.showToast("报告地址未返回");
            }
        });
    }
}
