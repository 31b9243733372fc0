/*
 * Binds one in-hospital report row with the item name, the audit time, a type tag, and a view
 * button. The button appears only when the report state is TRUE. Tapping it checks the first
 * report URL and routes it to one of three viewers. OFD links open an H5 page built from the OFD
 * template, and PNG links open one built from the image template. Any other valid link goes to the
 * PDF opener.
 */
package com.dratemex.registration.ui.adapter.digitalinhospital;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.InHospitalReportEntity;
import com.dratemex.registration.entity.enums.ReportTypeEnum;
import com.dratemex.registration.ui.widget.RTextView;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.ToastUtil;

import java.util.List;

public class InHospitalReportAdapter extends BaseQuickAdapter<InHospitalReportEntity, BaseViewHolder> {
    public InHospitalReportAdapter(int layoutResId, List<InHospitalReportEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, InHospitalReportEntity item) {
        TextView mNameTV = viewHolder.findView(R.id.mNameTV);
        RTextView mStatusTV = viewHolder.findView(R.id.mStatusTV);
        TextView mReportTypeTV = viewHolder.findView(R.id.mReportTypeTV);
        TextView mReportTimeTV = viewHolder.findView(R.id.mReportTimeTV);
        View mLineView = viewHolder.findView(R.id.mLineView);

        mNameTV.setText(CommonUtil.getShowText(item.getItemName(), ""));
        // Boolean.TRUE.equals treats a null report state as not ready, so the button is hidden for
        // both null and false.
        mStatusTV.setVisibility(Boolean.TRUE.equals(item.getReportState()) ? View.VISIBLE : View.GONE);

        // The divider is hidden only on the final row; for example, with three rows, index 2 hides
        // it.
        int position = getItemPosition(item);
        mLineView.setVisibility(position != getItemCount() - 1 ? View.VISIBLE : View.GONE);

        // The listener is replaced on every bind, so it always acts on the item currently bound to
        // this holder. Clicks can only reach it while the button is visible, which requires a TRUE
        // state.
        mStatusTV.setOnClickListener(view -> {
            if (!item.getReportState()) {
                return;
            }

            // Only the first URL in the report list is used; an empty or null list produces the
            // "not returned" toast instead.
            if (item.getReportState() && CollUtil.isNotEmpty(item.getReportUrl())) {
                String url = item.getReportUrl().get(0);
                // A usable link must start with "http" and carry a "pdfUrl=http" parameter;
                // anything else gets the "address empty" toast.
                if (StrUtil.isNotEmpty(url) && url.startsWith("http") && url.contains("pdfUrl=http")) {
                    // ".ofd" is checked before ".png", so a link containing both goes to the OFD
                    // viewer. The whole link is encoded with Uri.encode before it is placed into
                    // the template's pdfUrl slot, so its own query characters stay inside that one
                    // parameter.
                    if (url.contains(".ofd")) {
                        ARouter.getInstance().build("/ipatientservice/h5")
                                .withString("url", BaseConstant.URL.REPORT_OFD_URL.replace("${publicNoCode}", ConfigUtil.getInstance().getPublicNoCode())
                                        .replace("${hospitalCode}", ConfigUtil.getInstance().getHospitalCode()).replace("${pdfUrl}", Uri.encode(url)))
                                .navigation();
                    } else if (url.contains(".png")) {
                        // The image template also needs the patient id, in addition to the public
                        // account code and hospital code used by the OFD template.
                        ARouter.getInstance().build("/ipatientservice/h5")
                                .withString("url", BaseConstant.URL.REPORT_IMG_URL.replace("${publicNoCode}", ConfigUtil.getInstance().getPublicNoCode())
                                        .replace("${hospitalCode}", ConfigUtil.getInstance().getHospitalCode()).replace("${patientId}", ConfigUtil.getInstance().getPatientId())
                                        .replace("${pdfUrl}", Uri.encode(url)))
                                .navigation();
                    } else {
                        DigitalMzUtil.openPdf(getContext(), url);
                    }
                } else {
                    ToastUtil.showToast("报告地址为空");
                }
            } else {
                ToastUtil.showToast("报告地址未返回");
            }

        });


        // The audit time is formatted through CommonUtil.timeToDate before display.
        mReportTimeTV.setText(CommonUtil.timeToDate(item.getAuditTime()));

        // The enum supplies both the tag text and its background drawable for the report type.
        ReportTypeEnum anEnum = ReportTypeEnum.getFilterByType(item.getReportType());
        mReportTypeTV.setText(anEnum.getName());
        mReportTypeTV.setBackgroundResource(anEnum.getBgResource());

    }
}
