/*
 * Binds an AI-chat row that lists query results of one kind, such as invoices, reports, expenses,
 * prescriptions or medical records, under a title. The item data is re-parsed into an inquiry
 * entity whose enum supplies both the title text and the branch taken. That branch re-parses the
 * entity's untyped payload as a list of the matching element class and hands it to the adapter for
 * that kind, together with its own row layout. Any failure clears the title and removes the list
 * adapter, so a recycled row shows no stale results.
 */
package com.dratemex.registration.ui.adapter.aichat.provider;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.aichat.AiInquiryEntity;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.ui.adapter.aichat.AiInquiryElectronicInvoiceAdapter;
import com.dratemex.registration.ui.adapter.aichat.AiInquiryExpenseAdapter;
import com.dratemex.registration.ui.adapter.aichat.AiInquiryMedicalRecordAdapter;
import com.dratemex.registration.ui.adapter.aichat.AiInquiryPrescriptionAdapter;
import com.dratemex.registration.ui.adapter.aichat.AiInquiryReportAdapter;
import com.dratemex.registration.ui.adapter.itemdecoration.NormalLinearDecoration;
import com.dratemex.registration.utils.CommonUtil;

import java.util.List;

public class AiInquiryListProvider extends BaseItemProvider<AiConversationItemEntity> {
    @Override
    public int getItemViewType() {
        return AiConversationItemEnum.INQUIRY_LIST.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aiprovider_inquiry_list;
    }

    /**
     * Runs on every bind and builds a fresh list adapter for the row each time.
     */
    @Override
    public void convert(BaseViewHolder helper, AiConversationItemEntity entity) {
        AppCompatTextView mInquiryTitleTV = helper.findView(R.id.mInquiryTitleTV);
        RecyclerView mDetailList = helper.findView(R.id.mDetailList);

        try {
            // A JSON round-trip gives a typed entity. A null inquiry enum makes the title line
            // throw, and the row ends up in the catch below.
            AiInquiryEntity aiInquiryEntity = JSON.parseObject(JSON.toJSONString(entity.getData()), AiInquiryEntity.class);

            mInquiryTitleTV.setText(aiInquiryEntity.getInquiryEnum().getDesc());

            mDetailList.setLayoutManager(new LinearLayoutManager(getContext()));
            // The decoration is added only when none exists yet, because each add would stack
            // another 5 dp gap.
            if (mDetailList.getItemDecorationCount() == 0) {
                mDetailList.addItemDecoration(new NormalLinearDecoration(CommonUtil.dp2px(5)));
            }

            // An enum value without a case sets no adapter here.
            switch (aiInquiryEntity.getInquiryEnum()) {
                case ELECTRONIC_INVOICE_INQUIRY:
                    // Each case serializes the payload again and parses it back as a list of its
                    // own element class.
                    List<AiInquiryEntity.ElectronicInvoiceEntity> electronicInvoiceEntities = JSON.parseArray(JSON.toJSONString(aiInquiryEntity.getData()), AiInquiryEntity.ElectronicInvoiceEntity.class);
                    AiInquiryElectronicInvoiceAdapter electronicInvoiceAdapter = new AiInquiryElectronicInvoiceAdapter(R.layout.item_ai_inquiry_electronic_invoice, electronicInvoiceEntities);
                    mDetailList.setAdapter(electronicInvoiceAdapter);
                    break;

                case REPORT_INQUIRY:
                    List<AiInquiryEntity.ReportEntity> reportEntities =  JSON.parseArray(JSON.toJSONString(aiInquiryEntity.getData()), AiInquiryEntity.ReportEntity.class);
                    AiInquiryReportAdapter reportAdapter = new AiInquiryReportAdapter(R.layout.item_ai_inquiry_report, reportEntities);
                    mDetailList.setAdapter(reportAdapter);
                    break;

                case EXPENSE_INQUIRY:
                    List<AiInquiryEntity.ExpenseEntity> expenseEntities =  JSON.parseArray(JSON.toJSONString(aiInquiryEntity.getData()), AiInquiryEntity.ExpenseEntity.class);
                    AiInquiryExpenseAdapter expenseAdapter = new AiInquiryExpenseAdapter(R.layout.item_ai_inquiry_expense, expenseEntities);
                    mDetailList.setAdapter(expenseAdapter);
                    break;

                case PRESCRIPTION_INQUIRY:
                    List<AiInquiryEntity.PrescriptionEntity> prescriptionEntities =  JSON.parseArray(JSON.toJSONString(aiInquiryEntity.getData()), AiInquiryEntity.PrescriptionEntity.class);
                    AiInquiryPrescriptionAdapter prescriptionAdapter = new AiInquiryPrescriptionAdapter(R.layout.item_ai_inquiry_prescription, prescriptionEntities);
                    mDetailList.setAdapter(prescriptionAdapter);
                    break;

                case MEDICAL_RECORD_INQUIRY:
                    List<AiInquiryEntity.MedicalRecordEntity> medicalRecordEntities = JSON.parseArray(JSON.toJSONString(aiInquiryEntity.getData()), AiInquiryEntity.MedicalRecordEntity.class);
                    AiInquiryMedicalRecordAdapter medicalRecordAdapter = new AiInquiryMedicalRecordAdapter(R.layout.item_ai_inquiry_medical_record, medicalRecordEntities);
                    mDetailList.setAdapter(medicalRecordAdapter);
                    break;
            }
        } catch (Exception e) {
            // Clearing both views keeps the holder from showing anything of a previously bound
            // item.
            mInquiryTitleTV.setText("");
            mDetailList.setAdapter(null);
            e.printStackTrace();
        }
    }

}
