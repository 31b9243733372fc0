/*
 * Shows a patient's medical advice entries (prescriptions, drug pickup queue, inspection queue and
 * inspection reports) as one mixed list with two row layouts. Each entry goes to one of two
 * delegates by its type: report entries get a compact row with a tappable status, and all other
 * types get an expandable row. At most one expandable row is open at a time. The open flag lives
 * on the shared entity list and is rewritten on every tap. A registered SelectListener hears which
 * entry was tapped.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.dratemex.registration.R;
import com.dratemex.registration.api.model.InspectScheduleModel;
import com.dratemex.registration.api.model.PrescriptionInfoModel;
import com.dratemex.registration.api.model.ReportModel;
import com.dratemex.registration.entity.MedicalAdviceEntity;
import com.dratemex.registration.entity.enums.MedicalAdviceTypeEnum;
import com.dratemex.registration.ui.widget.RTextView;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ToastUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MedicalAdviceMultiAdapter extends MultiItemTypeAdapter<MedicalAdviceEntity> {
    /**
     * Optional callback that may stay null; the only place that calls it checks for null first.
     */
    private SelectListener listener;

    public MedicalAdviceMultiAdapter(Context context, List<MedicalAdviceEntity> datas) {
        super(context, datas);
        // The two delegates split on type == REPORT, so every entry matches exactly one of them
        // and never both.
        addItemViewDelegate(new NormalMedicalAdviceDelegate());
        addItemViewDelegate(new ReportDelegate());
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    /**
     * 默认--医嘱项目
     */
    private class NormalMedicalAdviceDelegate implements ItemViewDelegate<MedicalAdviceEntity> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_medical_advice;
        }

        @Override
        public boolean isForViewType(MedicalAdviceEntity medicalAdviceEntity, int position) {
            return medicalAdviceEntity.getType() != MedicalAdviceTypeEnum.REPORT;
        }

        @Override
        public void convert(ViewHolder holder, MedicalAdviceEntity medicalAdvice, int position) {
            // Row views are recycled, so every view touched below is set again on each bind rather
            // than assumed to be in its default state.
            LinearLayout mRootLayout = holder.getView(R.id.mRootLayout);
            TextView mNameTV = holder.getView(R.id.mNameTV);
            TextView mStatusTV = holder.getView(R.id.mStatusTV);
            ImageView mSwitchIV = holder.getView(R.id.mSwitchIV); //开关
            RecyclerView mDrugAddressRecyclerView = holder.getView(R.id.mDrugAddressRecyclerView);
            RecyclerView mDrugRecyclerView = holder.getView(R.id.mDrugRecyclerView);
            ImageView mSelectIV = holder.getView(R.id.mSelectIV);

            // Both nested lists start hidden, and each case turns on only the ones it fills, so a
            // recycled row never keeps lists from an earlier entry.
            mDrugAddressRecyclerView.setVisibility(View.GONE);
            mDrugRecyclerView.setVisibility(View.GONE);
            // The open flag drives the toggle icon, the selected or unselected background and the
            // check mark together; a closed row keeps its space for the check mark by using
            // INVISIBLE rather than GONE.
            mSwitchIV.setImageResource(medicalAdvice.isOpen() ? R.drawable.icon_medical_advice_close : R.drawable.icon_medical_advice_open);
            mRootLayout.setBackgroundResource(medicalAdvice.isOpen() ? R.drawable.bg_medical_advice_item_selected : R.drawable.bg_medical_advice_item_unselected);
            mSelectIV.setVisibility(medicalAdvice.isOpen() ? View.VISIBLE : View.INVISIBLE);
            switch (medicalAdvice.getType()) {
                case PRESCRIPTION:
                    // getObj holds a different model per type, so each cast here relies on the
                    // entity's type matching its payload, otherwise the cast throws
                    // ClassCastException.
                    List prescriptions = (List) medicalAdvice.getObj();
                    mDrugRecyclerView.setVisibility(View.VISIBLE);
                    mNameTV.setText("用药指导");
                    mStatusTV.setText("已取药");
                    mStatusTV.setTextColor(Color.rgb(0xff, 0x8b, 0x2d));
                    mDrugRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    // A new layout manager and adapter are made on every bind, so the nested list
                    // always reflects the current payload.
                    mDrugRecyclerView.setAdapter(new DrugPrescriptionAdapter(mContext, R.layout.item_prescription, prescriptions));
                    break;
                case DRUG_QUEUE:
                    PrescriptionInfoModel.PrescriptionQueueModel prescriptionQueueModel = (PrescriptionInfoModel.PrescriptionQueueModel) medicalAdvice.getObj();
                    mNameTV.setText("取药");
                    mStatusTV.setText("进行中");
                    mStatusTV.setTextColor(Color.rgb(0x61, 0xcb, 0xb7));
                    // The pharmacy address list and the drug list each appear only while the row
                    // is open and that list has items; a closed or empty row leaves them hidden
                    // from the reset above.
                    if (medicalAdvice.isOpen() && CollUtil.isNotEmpty(prescriptionQueueModel.getDeptAddressList())) {
                        mDrugAddressRecyclerView.setVisibility(View.VISIBLE);
                        mDrugAddressRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        mDrugAddressRecyclerView.setAdapter(new PharmacyAddressAdapter(mContext, R.layout.item_pharmacy_address, prescriptionQueueModel.getDeptAddressList()));
                    }
                    if (medicalAdvice.isOpen() && CollUtil.isNotEmpty(prescriptionQueueModel.getDrugList())) {
                        mDrugRecyclerView.setVisibility(View.VISIBLE);
                        mDrugRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        mDrugRecyclerView.setAdapter(new DrugAdapter(mContext, R.layout.item_drug, prescriptionQueueModel.getDrugList()));
                    }
                    break;
                case INSPECT_QUEUE:
                    InspectScheduleModel inspectScheduleModel = (InspectScheduleModel) medicalAdvice.getObj();
                    mNameTV.setText(CommonUtil.getShowText(inspectScheduleModel.getItemName(), ""));
                    mStatusTV.setText("进行中");
                    mStatusTV.setTextColor(Color.rgb(0x61, 0xcb, 0xb7));
                    break;
                case REPORT:
                    ReportModel reportModel = (ReportModel) medicalAdvice.getObj();
                    mNameTV.setText(CommonUtil.getShowText(reportModel.getItemName(), ""));
                    // Boolean.TRUE.equals treats a null report state the same as false, so a
                    // missing state shows as not out, in the orange colour.
                    mStatusTV.setText(Boolean.TRUE.equals(reportModel.getReportState()) ? "报告已出" : "报告未出");
                    mStatusTV.setTextColor(Boolean.TRUE.equals(reportModel.getReportState()) ? Color.rgb(0x61, 0xcb, 0xb7) : Color.rgb(0xff, 0x8b, 0x2d));
                    if (medicalAdvice.isOpen()) {
                        Boolean.TRUE.equals(reportModel.getReportState());
                    }
                    break;
                default:
                    break;
            }

            // Makes the tapped row toggle and closes all others: with three rows and row 1 closed,
            // a tap on row 1 leaves only row 1 open; a second tap on row 1 leaves all three
            // closed.
            mRootLayout.setOnClickListener(view -> {
                for (int i = 0; i < getDatas().size(); i++) {
                    // The tapped entry's own flag is read before it is overwritten, since that
                    // happens only when i reaches position; every index is then notified so all
                    // rows rebind with their new backgrounds.
                    getDatas().get(i).setOpen(i == position && !medicalAdvice.isOpen());
                    notifyItemChanged(i);
                }
                // The listener runs after the flags are updated, so the entry it receives already
                // carries its new open state.
                if (listener != null) {
                    listener.select(medicalAdvice);
                }
            });
        }
    }

    /**
     * 检查报告 item
     */
    private class ReportDelegate implements ItemViewDelegate<MedicalAdviceEntity> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_inspect_report;
        }

        @Override
        public boolean isForViewType(MedicalAdviceEntity medicalAdviceEntity, int position) {
            return medicalAdviceEntity.getType() == MedicalAdviceTypeEnum.REPORT;
        }

        @Override
        public void convert(ViewHolder holder, MedicalAdviceEntity medicalAdvice, int position) {
            TextView mNameTV = holder.getView(R.id.mNameTV);
            RTextView mStatusTV = holder.getView(R.id.mStatusTV);
            // The payload must be a ReportModel, which isForViewType ensures by matching only
            // REPORT entries.
            ReportModel reportModel = (ReportModel) medicalAdvice.getObj();

            mNameTV.setText(reportModel.getItemName());
            // Report state picks the text, colour and icon together: green with the issued icon
            // when true, orange with the pending icon otherwise.
            mStatusTV.setText(reportModel.getReportState() ? "报告已出" : "报告未出");
            mStatusTV.setTextColor(reportModel.getReportState() ? Color.rgb(0x6b, 0xdf, 0xc2) : Color.rgb(0xfa, 0x64, 0x00));
            mStatusTV.setIconNormal(reportModel.getReportState() ? ContextCompat.getDrawable(mContext, R.drawable.icon_report_yichu) : ContextCompat.getDrawable(mContext, R.drawable.icon_report_weichu));
            // Tapping the status does nothing while the report is not out. Otherwise it opens the
            // first URL in the list when that URL is non-empty and starts with "http". If the URL
            // fails that test, or the list is empty, a toast is shown instead.
            mStatusTV.setOnClickListener(v -> {
                if (!reportModel.getReportState()) {
                    return;
                }
                if (reportModel.getReportState()) {
                    //报告已出且报告链接不空
                    if (reportModel.getReportState() && CollUtil.isNotEmpty(reportModel.getReportUrl())) {
                        String reportUrl = reportModel.getReportUrl().get(0);
                        if (StrUtil.isEmpty(reportUrl) || !reportUrl.startsWith("http")) {
                            ToastUtil.showToast("报告地址为空");
                        } else {
                            CommonUtil.openOutLink(mContext, reportUrl);
                        }
                    } else {
                        ToastUtil.showToast("报告地址未返回");
                    }
                }
            });
        }
    }

    //事件监听器
    public interface SelectListener {
        /**
         * Called with the tapped entry after the open flags are updated.
         */
        void select(MedicalAdviceEntity medicalAdvice);

        void triageInspect();

        void showQrCodeDialog();
    }
}
