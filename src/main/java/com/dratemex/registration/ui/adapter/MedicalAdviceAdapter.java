/*
 * Shows medical-advice entries as accordion cards in a RecyclerView. Each card's expanded state is
 * held in the open flag on its entity. When a row is bound, `convert` first resets every optional
 * child view to hidden. It then branches on the entry type to set the title and, when the row is
 * open, to fill detail views: the patient QR code, room or pharmacy addresses, queue counts and
 * nested lists. Tapping a card rewrites the open flags of the whole data list so that only the
 * tapped card can stay open, and it tells a `SelectListener` when a card opens. `setData` swaps in
 * a new list and redraws everything.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.api.model.InspectScheduleModel;
import com.dratemex.registration.api.model.PatientQrCodeModel;
import com.dratemex.registration.api.model.PrescriptionInfoModel;
import com.dratemex.registration.entity.MedicalAdviceEntity;
import com.dratemex.registration.entity.enums.InspectItemTypeEnum;
import com.dratemex.registration.ui.adapter.itemdecoration.NormalLinearDecoration;
import com.dratemex.registration.ui.widget.RTextView;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.SpannyUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Accordion adapter for medical-advice entries. Expansion is kept on each `MedicalAdviceEntity`,
 * not on the view, so it survives view recycling and the click handler can change it for any row.
 */
public class MedicalAdviceAdapter extends CommonAdapter<MedicalAdviceEntity> {

    /**
     * The layout id goes to `CommonAdapter`, which inflates it for each row. That layout must
     * contain every view id looked up in `convert`, or `getView` returns null and the calls that
     * follow fail.
     */
    public MedicalAdviceAdapter(Context context, int layoutId, List<MedicalAdviceEntity> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Binds one row in two stages. It first resets the shared views to a collapsed default, then a
     * type switch turns on only the views that the entry needs. Most branches return early after
     * setting the title when the row is collapsed.
     */
    @Override
    protected void convert(ViewHolder holder, MedicalAdviceEntity medicalAdviceEntity, int position) {
        LinearLayout mRootLayout = holder.getView(R.id.mRootLayout);
        TextView mNameTV = holder.getView(R.id.mNameTV);
        TextView mStatusTV = holder.getView(R.id.mStatusTV);
        ImageView mSwitchIV = holder.getView(R.id.mSwitchIV);
        TextView mAppointTimeTitleTV = holder.getView(R.id.mAppointTimeTitleTV);
        LinearLayout mDetailLayout = holder.getView(R.id.mDetailLayout);

        //队列
        LinearLayout mQueueOutLayout = holder.getView(R.id.mQueueOutLayout);
        LinearLayout mQueueInLayout = holder.getView(R.id.mQueueInLayout);
        TextView mQueueNumTV = holder.getView(R.id.mQueueNumTV);

        LinearLayout mShowQrCodeLayout = holder.getView(R.id.mShowQrCodeLayout);
        TextView mQrCodeTipTV = holder.getView(R.id.mQrCodeTipTV);
        ImageView mQrCodeIV = holder.getView(R.id.mQrCodeIV);

        TextView mQueueOrderTV = holder.getView(R.id.mQueueOrderTV);

        TextView mInRightNowTV = holder.getView(R.id.mInRightNowTV);

        RecyclerView mDrugAddressRecyclerView = holder.getView(R.id.mDrugAddressRecyclerView);

        RTextView mCheckAddressTV = holder.getView(R.id.mCheckAddressTV);

        LinearLayout mWaitingTimeLayout = holder.getView(R.id.mWaitingTimeLayout);
        TextView mWaitingTimeTV = holder.getView(R.id.mWaitingTimeTV);

        RTextView mCanNotRegisterReasonTV = holder.getView(R.id.mCanNotRegisterReasonTV);

        RecyclerView mNormalRecyclerView = holder.getView(R.id.mNormalRecyclerView);
        RecyclerView mGrayRecyclerView = holder.getView(R.id.mGrayRecyclerView);

        //默认色值
        int nameColor = Color.rgb(37, 37, 37);
        if (medicalAdviceEntity.isOpen()) {
            nameColor = Color.rgb(30, 214, 168);
        }
        mNameTV.setTextColor(nameColor);
        // Rows are recycled, so every optional view is hidden and the status click listener is
        // removed before the type branch runs. Without this reset, a QR code, address or "立即预约"
        // handler from the previous row bound to this holder would show through.
        mStatusTV.setVisibility(View.GONE);
        mStatusTV.setOnClickListener(null);
        mStatusTV.setClickable(false);
        mSwitchIV.setImageResource(medicalAdviceEntity.isOpen() ? R.drawable.icon_medical_advice_open : R.drawable.icon_medical_advice_close);
        mRootLayout.setBackgroundResource(medicalAdviceEntity.isOpen() ? R.drawable.bg_medical_advice_item_selected : R.drawable.bg_medical_advice_item_unselected);
        mDetailLayout.setVisibility(medicalAdviceEntity.isOpen() ? View.VISIBLE : View.GONE);
        mAppointTimeTitleTV.setVisibility(View.GONE);
        mQueueOutLayout.setVisibility(View.GONE);
        mShowQrCodeLayout.setVisibility(View.GONE);
        mQueueOrderTV.setVisibility(View.GONE);
        mInRightNowTV.setVisibility(View.GONE);
        mDrugAddressRecyclerView.setVisibility(View.GONE);
        mCheckAddressTV.setVisibility(View.GONE);
        mWaitingTimeLayout.setVisibility(View.GONE);
        mNormalRecyclerView.setVisibility(View.GONE);
        mGrayRecyclerView.setVisibility(View.GONE);
        mCanNotRegisterReasonTV.setVisibility(View.GONE);

        // The handler captures this bind's entity and position. Example: row 0 is open and row 2
        // is tapped while closed. Row 0 is set closed and redrawn, row 1 stays closed without a
        // redraw, and row 2 is opened and redrawn. `select` then fires because row 2 was closed
        // before the tap. Tapping row 2 again only closes it.
        mRootLayout.setOnClickListener(v -> {
            boolean open = medicalAdviceEntity.isOpen();
            //非当前状况的手风琴关闭
            for (int i = 0;i< getDatas().size();i++) {
                MedicalAdviceEntity entity = getDatas().get(i);
                if (entity.isOpen() && i != position) {
                    entity.setOpen(false);
                    notifyItemChanged(i);
                } else if (i == position) {//当前的状况手风琴切换状态
                    entity.setOpen(!open);
                    notifyItemChanged(i);
                } else {//已关闭的
                    entity.setOpen(false);
                }
            }
            // `select` fires only on the closed-to-open transition and only when a listener has
            // been set. Collapsing a card never notifies the host.
            if (listener != null && !open) {//如果当前为关闭状态，则点击后打开并刷新
                listener.select(medicalAdviceEntity, position);
            }

        });

        // Each case sets the title before checking the open flag. The `return` leaves `convert`
        // entirely, so the detail views stay in the hidden state from the reset above.
        switch (medicalAdviceEntity.getType()) {
            case DRUG_QUEUE://取药
                // The entry's object must match its type. Here it must be a
                // `PrescriptionQueueModel`, otherwise the cast throws `ClassCastException`.
                PrescriptionInfoModel.PrescriptionQueueModel drugInfo = (PrescriptionInfoModel.PrescriptionQueueModel) medicalAdviceEntity.getObj();
                mNameTV.setText("取药");
                if (!medicalAdviceEntity.isOpen()) {
                    return;
                }

                mShowQrCodeLayout.setVisibility(View.VISIBLE);
                // The tip depends on an exact match of the hospital code against one fixed code.
                // Calling `equals` on the literal means a null hospital code simply takes the
                // second message.
                mQrCodeTipTV.setText("0750_0002".equals(medicalAdviceEntity.getHospitalCode()) ? "请药房窗口排队取药" : "先在报到机取号，然后排队取药");
                PatientQrCodeModel patientQrCodeModel = ConfigUtil.getInstance().getPatientQrCodeModel();
                if (patientQrCodeModel != null) {
                    // The QR bitmap is regenerated from the configured patient QR content at
                    // 400×400 on every bind of an open row. The same pattern repeats in the
                    // inspection branches below.
                    Bitmap qrCodeBitmap = CodeUtils.createImage(patientQrCodeModel.getContent(), 400, 400, null);
                    mQrCodeIV.setImageBitmap(qrCodeBitmap);
                }

                // Only the first pharmacy address is checked for a window. For the matching
                // hospital with a non-empty window, say "3", the tip becomes "请去3窗口取药". The full
                // address list is still shown below.
                if (CollUtil.isNotEmpty(drugInfo.getDeptAddressList())) {
                    PrescriptionInfoModel.PharmacyAddressModel firstAddress = drugInfo.getDeptAddressList().get(0);
                    if ("0750_0002".equals(medicalAdviceEntity.getHospitalCode()) && firstAddress != null && StrUtil.isNotEmpty(firstAddress.getDrugWindow())) {
                        mQrCodeTipTV.setText(StrUtil.format("请去{}窗口取药", firstAddress.getDrugWindow()));
                    }
                    mDrugAddressRecyclerView.setVisibility(View.VISIBLE);
                    mDrugAddressRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    // Item decorations accumulate on a `RecyclerView` across rebinds. The 6dp
                    // spacing is therefore added only when none exists, otherwise the gaps would
                    // grow on each bind.
                    if (mDrugAddressRecyclerView.getItemDecorationCount() == 0) {
                        mDrugAddressRecyclerView.addItemDecoration(new NormalLinearDecoration(CommonUtil.dp2px(6)));
                    }

                    mDrugAddressRecyclerView.setAdapter(new PharmacyAddressSimpleAdapter(mContext, R.layout.item_pharmacy_address_simple, drugInfo.getDeptAddressList()));
                }
                break;
            case INSPECT_QUEUE://检验检查
                InspectScheduleModel inspectInfo = (InspectScheduleModel) medicalAdviceEntity.getObj();
                // The item type code is mapped to an enum before switching. The result must not be
                // null, because a switch on a null enum reference throws `NullPointerException`.
                InspectItemTypeEnum itemTypeEnum = InspectItemTypeEnum.getFilterByCode(inspectInfo.getItemType());
                switch (itemTypeEnum) {
                    case LIS://去检验
                        mNameTV.setText("去检验");
                        if (!medicalAdviceEntity.isOpen()) {
                            return;
                        }
                        mShowQrCodeLayout.setVisibility(View.VISIBLE);
                        mCheckAddressTV.setVisibility(View.VISIBLE);
                        mQrCodeTipTV.setText("请先在报到机取号");
                        PatientQrCodeModel QrCodeModel1 = ConfigUtil.getInstance().getPatientQrCodeModel();
                        if (QrCodeModel1 != null) {
                            Bitmap qrCodeBitmap = CodeUtils.createImage(QrCodeModel1.getContent(), 400, 400, null);
                            mQrCodeIV.setImageBitmap(qrCodeBitmap);
                        }
                        // Formats the address as 【room】address. `getShowText` substitutes an empty
                        // string for a missing room or address, so the brackets still appear when
                        // the room name is absent.
                        mCheckAddressTV.setText(StrUtil.format("【{}】{}", CommonUtil.getShowText(inspectInfo.getRoomName(), ""), CommonUtil.getShowText(inspectInfo.getDeptAddr(), "")));
                        if (CollUtil.isNotEmpty(inspectInfo.getItemNameList())) {
                            mGrayRecyclerView.setVisibility(View.VISIBLE);
                            mGrayRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                            // The item name list goes to a fresh `LisItemAdapter` on each bind, in
                            // the grey list. It is shown only when the list is non-empty.
                            mGrayRecyclerView.setAdapter(new LisItemAdapter(mContext, R.layout.item_lis_item, inspectInfo.getItemNameList()));
                        }
                        break;
                    case PACS://去检查
                        // Unlike the other cases, PACS shows its item name, queue status and
                        // appointment line before the open check. A collapsed PACS card therefore
                        // still shows whether the patient is being called.
                        mNameTV.setText(CommonUtil.getShowText(inspectInfo.getItemName(), ""));
                        mStatusTV.setVisibility(View.VISIBLE);
                        mAppointTimeTitleTV.setVisibility(medicalAdviceEntity.isOpen() ? View.VISIBLE : View.GONE);
                        mAppointTimeTitleTV.setText(!StrUtil.isEmpty(inspectInfo.getAppointmentTime()) ? StrUtil.format("检查时间：{}", inspectInfo.getAppointmentTime()) : "还未预约检查时间");
                        // `waitPeople` is the parsed count from the model's string. It drives both
                        // the status text here and the colour threshold further down.
                        int waitPeople = CommonUtil.strToInt(inspectInfo.getWaitPeople());
                        mStatusTV.setTextColor(Color.rgb(108, 224, 200));
                        // Call status "1" means being called and "3" means missed, the latter
                        // drawn in orange. Any other value shows the count ahead, e.g. a
                        // `waitPeople` of 5 gives "前边有5人排队".
                        if ("1".equals(inspectInfo.getCallStatus())) {//叫号状态 1正在叫号，3过号
                            mStatusTV.setText("正在叫号");
                        } else if ("3".equals(inspectInfo.getCallStatus())) {//叫号状态 1正在叫号，3过号
                            mStatusTV.setTextColor(Color.rgb(255, 154, 84));
                            mStatusTV.setText("已过号");
                        } else {
                            mStatusTV.setText(StrUtil.format("前边有{}人排队", waitPeople));
                        }

                        if (!medicalAdviceEntity.isOpen()) {
                            return;
                        }

                        mCheckAddressTV.setVisibility(View.VISIBLE);
                        // The queue number line is hidden when the number is empty. Its text still
                        // falls back to "0" via `getShowText`.
                        mQueueOrderTV.setVisibility(StrUtil.isEmpty(inspectInfo.getQueueNumber()) ? View.GONE : View.VISIBLE);
                        mQueueOrderTV.setText(StrUtil.format("就诊序号: {}", CommonUtil.getShowText(inspectInfo.getQueueNumber(), "0")));

                        mCheckAddressTV.setText(StrUtil.format("【{}】{}", CommonUtil.getShowText(inspectInfo.getRoomName(), ""), CommonUtil.getShowText(inspectInfo.getDeptAddr(), "")));
                        mWaitingTimeLayout.setVisibility(View.GONE);
                        //过号了
                        if ("3".equals(inspectInfo.getCallStatus())) {//叫号状态 1正在叫号，3过号
                            mQueueOrderTV.setVisibility(View.GONE);
                            mShowQrCodeLayout.setVisibility(View.VISIBLE);
                            mQrCodeTipTV.setText("您已过号，找分诊台护士处理");
                            PatientQrCodeModel OverNumQrCodeModel = ConfigUtil.getInstance().getPatientQrCodeModel();
                            if (OverNumQrCodeModel != null) {
                                Bitmap qrCodeBitmap = CodeUtils.createImage(OverNumQrCodeModel.getContent(), 400, 400, null);
                                mQrCodeIV.setImageBitmap(qrCodeBitmap);
                            }
                        } else {
                            // No one ahead, or status "1", gives a direct message instead of the
                            // queue circle. Status "1" says to enter the room now, otherwise to
                            // wait outside it. The room name falls back to "诊室".
                            if (waitPeople <= 0 || "1".equals(inspectInfo.getCallStatus())) {//正在叫号或已无人排队，顺序未错过
                                mInRightNowTV.setVisibility(View.VISIBLE);
                                mInRightNowTV.setText(StrUtil.format("1".equals(inspectInfo.getCallStatus()) ? "请立即进入{}检查" : "请前往{}外候诊", CommonUtil.getShowText(inspectInfo.getRoomName(), "诊室")));
                            } else {//需排队
                                mQueueOutLayout.setVisibility(View.VISIBLE);
                                mQueueNumTV.setVisibility(View.VISIBLE);
                                // This branch is only reached with `waitPeople` above zero. More
                                // than 3 people ahead picks the green circle and 1 to 3 picks
                                // orange, e.g. 5 gives green and 2 gives orange.
                                mQueueOutLayout.setBackgroundResource(waitPeople > 3 ? R.drawable.bg_liveup_circle_green_out : R.drawable.bg_liveup_circle_orange_out);
                                mQueueInLayout.setBackgroundResource(waitPeople > 3 ? R.drawable.bg_liveup_circle_green_in : R.drawable.bg_liveup_circle_orange_in);
                                //数字
                                mQueueNumTV.setText(new SpannyUtil("")
                                        .append("人", new AbsoluteSizeSpan(16, true), new ForegroundColorSpan(Color.TRANSPARENT))
                                        .append(inspectInfo.getWaitPeople(), new AbsoluteSizeSpan(55, true))
                                        .append("人", new AbsoluteSizeSpan(16, true))
                                );
                            }
                        }
                        break;
                    case UNCKECK_LIS://去登记
                        // The registration-for-tests card shows the QR code, the room address and
                        // the item list. Its QR tip is cleared to an empty string.
                        mNameTV.setText("去登记");
                        if (!medicalAdviceEntity.isOpen()) {
                            return;
                        }
                        mShowQrCodeLayout.setVisibility(View.VISIBLE);
                        mCheckAddressTV.setVisibility(View.VISIBLE);
                        mQrCodeTipTV.setText("");
                        PatientQrCodeModel QrCodeModel = ConfigUtil.getInstance().getPatientQrCodeModel();
                        if (QrCodeModel != null) {
                            Bitmap qrCodeBitmap = CodeUtils.createImage(QrCodeModel.getContent(), 400, 400, null);
                            mQrCodeIV.setImageBitmap(qrCodeBitmap);
                        }
                        mCheckAddressTV.setText(StrUtil.format("【{}】{}", CommonUtil.getShowText(inspectInfo.getRoomName(), ""), CommonUtil.getShowText(inspectInfo.getDeptAddr(), "")));
                        if (CollUtil.isNotEmpty(inspectInfo.getItemNameList())) {
                            mGrayRecyclerView.setVisibility(View.VISIBLE);
                            mGrayRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                            mGrayRecyclerView.setAdapter(new LisItemAdapter(mContext, R.layout.item_lis_item, inspectInfo.getItemNameList()));
                        }
                        break;
                    case UNCHECK://去检查
                        mNameTV.setText(CommonUtil.getShowText(inspectInfo.getItemName(), ""));
                        // For this type the appointment line shows only on a collapsed card whose
                        // room type is "pacs". When the card opens, the appointment time moves to
                        // `mWaitingTimeLayout` instead.
                        mAppointTimeTitleTV.setVisibility(!medicalAdviceEntity.isOpen() && "pacs".equals(inspectInfo.getRoomType()) ? View.VISIBLE : View.GONE);
                        mAppointTimeTitleTV.setText(!StrUtil.isEmpty(inspectInfo.getAppointmentTime()) ? StrUtil.format("检查时间：{}", inspectInfo.getAppointmentTime()) : "还未预约检查时间");
                        // The booking button shows only when the model allows it. Its click
                        // listener is set on every bind of this type, and the reset at the top
                        // removes it for rows of other types.
                        mStatusTV.setVisibility(inspectInfo.isShowAppointmentBtn() ? View.VISIBLE : View.GONE);
                        mStatusTV.setText("立即预约");
                        mStatusTV.setOnClickListener(v -> {
                            // The placeholders are filled in order: public number code, user id
                            // and patient id from `ConfigUtil`, then this entry's hospital code.
                            // The resulting page URL is opened via `jumpH5NoHospital`.
                            String url = StrUtil.format(BaseConstant.URL.DOMAIN + "patientApp/#/appointmentCheck/appointmentCheckIndex?clientType=app&configId=2042&publicNoCode={}&userId={}&patientId={}&hospitalCode={}", ConfigUtil.getInstance().getPublicNoCode(), ConfigUtil.getInstance().getUserId(), ConfigUtil.getInstance().getPatientId(), medicalAdviceEntity.getHospitalCode());
                            DigitalMzUtil.jumpH5NoHospital(url);
                        });
                        if (!medicalAdviceEntity.isOpen()) {
                            return;
                        }

                        mShowQrCodeLayout.setVisibility(View.VISIBLE);
                        // The waiting-time block is shown only when an appointment time exists,
                        // and then displays that time.
                        mWaitingTimeLayout.setVisibility(StrUtil.isEmpty(inspectInfo.getAppointmentTime()) ? View.GONE : View.VISIBLE);
                        mWaitingTimeTV.setText(CommonUtil.getShowText(inspectInfo.getAppointmentTime(), ""));
                        //如果登记失败则显示
                        mCanNotRegisterReasonTV.setVisibility(StrUtil.isEmpty(inspectInfo.getCanNotRegisterReason()) ? View.GONE : View.VISIBLE);
                        mCanNotRegisterReasonTV.setText(CommonUtil.getShowText(inspectInfo.getCanNotRegisterReason(), ""));
                        mQrCodeTipTV.setText("请去以下位置，找分诊台护士登记");
                        PatientQrCodeModel unCheckQrCodeModel1 = ConfigUtil.getInstance().getPatientQrCodeModel();
                        if (unCheckQrCodeModel1 != null) {
                            Bitmap qrCodeBitmap = CodeUtils.createImage(unCheckQrCodeModel1.getContent(), 400, 400, null);
                            mQrCodeIV.setImageBitmap(qrCodeBitmap);
                        }
                        mCheckAddressTV.setVisibility(View.VISIBLE);
                        mCheckAddressTV.setText(StrUtil.format("【{}】{}", CommonUtil.getShowText(inspectInfo.getRoomName(), ""), CommonUtil.getShowText(inspectInfo.getDeptAddr(), "")));
                        break;
                }

                break;
            case REPORT:
                // The object is treated as a raw `List`. Which element type it must hold is
                // decided by `ReportAdapter`. The same applies to `DeptReportAdapter` and
                // `OtherOrderAdapter` below.
                List reportList = (List) medicalAdviceEntity.getObj();
                mNameTV.setText(medicalAdviceEntity.getShowName());
                if (!medicalAdviceEntity.isOpen()) {
                    return;
                }
                mNormalRecyclerView.setVisibility(View.VISIBLE);
                mNormalRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mNormalRecyclerView.setAdapter(new ReportAdapter(mContext, R.layout.item_inspect_report, reportList));
                break;
            case REPORT_DEPT:
                List reportDeptList = (List) medicalAdviceEntity.getObj();
                mNameTV.setText(medicalAdviceEntity.getShowName());
                if (!medicalAdviceEntity.isOpen()) {
                    return;
                }
                mNormalRecyclerView.setVisibility(View.VISIBLE);
                mNormalRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mNormalRecyclerView.setAdapter(new DeptReportAdapter(mContext, R.layout.item_inspect_dept_report, reportDeptList));
                break;
            case PRESCRIPTION:
                // This is an unchecked cast. A list of the wrong element type passes here and
                // fails only when `DrugPrescriptionSimpleAdapter` reads an element.
                List<com.dratemex.registration.api.model.DrugPrescriptionModel> prescriptionList = (List<com.dratemex.registration.api.model.DrugPrescriptionModel>) medicalAdviceEntity.getObj();
                mNameTV.setText(medicalAdviceEntity.getShowName());
                if (!medicalAdviceEntity.isOpen()) {
                    return;
                }
                // After the early return the card is always open, so this always results in
                // `VISIBLE`.
                mNormalRecyclerView.setVisibility(medicalAdviceEntity.isOpen()? View.VISIBLE : View.GONE);
                mNormalRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mNormalRecyclerView.setAdapter(new DrugPrescriptionSimpleAdapter(mContext, R.layout.item_prescription_simple, prescriptionList));
                break;
            case OTHER:
                List projectModelList = (List) medicalAdviceEntity.getObj();
                mNameTV.setText(medicalAdviceEntity.getShowName());
                if (!medicalAdviceEntity.isOpen()) {
                    return;
                }
                mNormalRecyclerView.setVisibility(medicalAdviceEntity.isOpen() ? View.VISIBLE : View.GONE);
                mNormalRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mNormalRecyclerView.setAdapter(new OtherOrderAdapter(mContext, R.layout.item_other_order, projectModelList));
                break;
        }
    }

    /**
     * Replaces the contents of the adapter's own list rather than the list reference, then redraws
     * every row. The open flags come from the new entities. If `getDatas()` itself is passed in,
     * `clear` empties it first and the adapter ends up empty.
     */
    public void setData(List<MedicalAdviceEntity> datas) {
        getDatas().clear();
        getDatas().addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Stays null until `setListener` is called. The click handler checks for null, so rows can be
     * tapped before a listener is attached.
     */
    private SelectListener listener;

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    /**
     * Host callbacks for this list. Within this adapter only `select` is invoked, after a card
     * opens, with the opened entity and its adapter position.
     */
    public interface SelectListener {
        void select(MedicalAdviceEntity medicalAdviceEntity, int position);//展开后刷新列表

        void showQrCodeDialog();

        void triageInspect();
    }
}
