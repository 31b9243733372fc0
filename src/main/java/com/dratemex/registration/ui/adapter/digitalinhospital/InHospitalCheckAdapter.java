/*
 * Binds one inspection or check row on the in-hospital screen and decides which sections to show.
 * The choice depends on three things: whether the appointment is today, whether the row is an
 * "appoint" or a "queue" item, and the server call status. Every bind first hides each optional
 * section, then reveals only what the current state needs. A row expands or collapses through its
 * openFlag, which a throttled tap on the switch icon flips. The flag is saved per patient and item
 * name, and the row is then rebound.
 */
package com.dratemex.registration.ui.adapter.digitalinhospital;

import android.graphics.Color;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.api.model.InspectScheduleModel;
import com.dratemex.registration.ui.widget.RTextView;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.SpannyUtil;
import com.orhanobut.hawk.Hawk;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class InHospitalCheckAdapter extends BaseQuickAdapter<InspectScheduleModel, BaseViewHolder> {

    public InHospitalCheckAdapter(int layoutResId, List<InspectScheduleModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, InspectScheduleModel item) {
        // Views are looked up on every bind because holders are recycled between rows with
        // different states.
        LinearLayout mRootLayout = viewHolder.getView(R.id.mRootLayout);
        RTextView mNameTV = viewHolder.getView(R.id.mNameTV);
        TextView mStatusTV = viewHolder.getView(R.id.mStatusTV);
        ImageView mSwitchIV = viewHolder.getView(R.id.mSwitchIV);

        LinearLayout mUnTodayAppointLayout = viewHolder.getView(R.id.mUnTodayAppointLayout);
        TextView mUnTodayCheckAddressTV = viewHolder.getView(R.id.mUnTodayCheckAddressTV);
        TextView mUnTodayWaitingTimeTV = viewHolder.getView(R.id.mUnTodayWaitingTimeTV);

        LinearLayout mTriageLayout = viewHolder.getView(R.id.mTriageLayout);
        LinearLayout mQueueOutLayout = viewHolder.getView(R.id.mQueueOutLayout);
        LinearLayout mQueueInLayout = viewHolder.getView(R.id.mQueueInLayout);
        TextView mQueueNumTV = viewHolder.getView(R.id.mQueueNumTV);

        LinearLayout mShowQrCodeLayout = viewHolder.getView(R.id.mShowQrCodeLayout);
        TextView mQrCodeTipTV = viewHolder.getView(R.id.mQrCodeTipTV);
        ImageView mQrCodeIV = viewHolder.getView(R.id.mQrCodeIV);

        TextView mQueueOrderTV = viewHolder.getView(R.id.mQueueOrderTV);
        TextView mInRightNowTV = viewHolder.getView(R.id.mInRightNowTV);

        TextView mCheckAddressTV = viewHolder.getView(R.id.mCheckAddressTV);
        TextView mWaitingTimeTV = viewHolder.getView(R.id.mWaitingTimeTV);

        LinearLayout mCareLayout = viewHolder.getView(R.id.mCareLayout);
        TextView mCareTV = viewHolder.getView(R.id.mCareTV);


        // Resets every optional section to GONE so that a recycled holder does not keep sections
        // shown for a previous item. The branches below only ever switch sections on.
        mUnTodayAppointLayout.setVisibility(View.GONE);
        mTriageLayout.setVisibility(View.GONE);
        mQueueOutLayout.setVisibility(View.GONE);
        mShowQrCodeLayout.setVisibility(View.GONE);
        mQueueOrderTV.setVisibility(View.GONE);
        mInRightNowTV.setVisibility(View.GONE);
        mCheckAddressTV.setVisibility(View.GONE);
        mWaitingTimeTV.setVisibility(View.GONE);

        // Rows whose dataType is neither "appoint" nor "queue" leave both flags false; on today's
        // date they fall into the final queue-style branch.
        boolean isToday = CommonUtil.isToday(item.getAppointmentTime());
        boolean isAppoint = "appoint".equals(item.getDataType());
        boolean isQueue = "queue".equals(item.getDataType());

        mNameTV.setText(CommonUtil.getShowText(item.getItemName(), ""));

        // The wait count is parsed once and reused for the status text and for the colour
        // threshold of the queue circle further down.
        int waitingPeople = CommonUtil.strToInt(item.getWaitPeople());

        // Status text appears only on collapsed queue rows. The colour is reset to the default
        // each bind before call status "3" overrides it, so a recycled view never keeps the
        // override colour. For any status other than "1" or "3", the text embeds the wait count;
        // for example, WaitPeople "4" gives a count of 4.
        mStatusTV.setVisibility(isQueue && !item.isOpenFlag() ? View.VISIBLE : View.GONE);
        mStatusTV.setTextColor(Color.rgb(108, 224, 200));
        if ("1".equals(item.getCallStatus())) {
            mStatusTV.setText("正在叫号");
        } else if ("3".equals(item.getCallStatus())) {
            mStatusTV.setTextColor(Color.rgb(255, 154, 84));
            mStatusTV.setText("已过号");
        } else {
            mStatusTV.setText(StrUtil.format("前边有{}人排队", waitingPeople));
        }

        // Only today's rows get the expand switch. The icon and the row background both mirror
        // openFlag.
        mSwitchIV.setVisibility(isToday ? View.VISIBLE : View.GONE);
        mSwitchIV.setImageResource(item.isOpenFlag() ? R.drawable.icon_medical_advice_open : R.drawable.icon_medical_advice_close);
        mRootLayout.setBackgroundResource(item.isOpenFlag() ? R.drawable.bg_medical_advice_item_selected : R.drawable.bg_medical_advice_item_unselected);
        // throttleFirst keeps only the first tap in any one-second window, so a double tap cannot
        // flip the flag twice. The key is patientId, a dash, then itemName; for example, patient
        // "P1" and item "CT" give "P1-CT". Notifying at the item's current position re-runs
        // convert with the new flag.
        RxView.clicks(mSwitchIV).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    item.setOpenFlag(!item.isOpenFlag());
                    notifyItemChanged(getItemPosition(item));
                    Hawk.put(ConfigUtil.getInstance().getPatientId() + "-" + item.getItemName(), item.isOpenFlag());
                });

        // The attention note is shown only when it is non-empty and the row is expanded. Its text
        // is still set every bind.
        mCareLayout.setVisibility(StrUtil.isNotEmpty(item.getAttention()) && item.isOpenFlag() ? View.VISIBLE : View.GONE);
        mCareTV.setText(CommonUtil.getShowText(item.getAttention(), ""));

        // Collapsed rows stop here, so every detail section stays hidden from the reset above.
        if (!item.isOpenFlag()) {
            return;
        }

        // For today's rows the address is built as the room in brackets followed by the department
        // address. The time line is hidden when there is no appointment time.
        if (isToday) {
            mCheckAddressTV.setVisibility(View.VISIBLE);
            mCheckAddressTV.setText(StrUtil.format("地点：【{}】{}",
                    CommonUtil.getShowText(item.getRoomName(), ""),
                    CommonUtil.getShowText(item.getDeptAddr(), "")));
            mWaitingTimeTV.setVisibility(StrUtil.isEmpty(item.getAppointmentTime()) ? View.GONE : View.VISIBLE);
            mWaitingTimeTV.setText(StrUtil.format("时间：{}", CommonUtil.getShowText(item.getAppointmentTime(), "")));
        }

        // Rows for other days use a separate layout with the same address and time formats and
        // none of the triage or queue sections.
        if (!isToday) {
            mUnTodayAppointLayout.setVisibility(View.VISIBLE);
            mUnTodayCheckAddressTV.setText(StrUtil.format("地点：{}"
                    , StrUtil.format("【{}】{}", CommonUtil.getShowText(item.getRoomName(), ""), CommonUtil.getShowText(item.getDeptAddr(), ""))));
            mUnTodayWaitingTimeTV.setText(StrUtil.format("时间：{}", CommonUtil.getShowText(item.getAppointmentTime(), "")));
        } else if (isAppoint) {
            mTriageLayout.setVisibility(View.VISIBLE);
            mShowQrCodeLayout.setVisibility(View.VISIBLE);
            mQrCodeTipTV.setText("");
            mQrCodeIV.setImageBitmap(CodeUtils.createImage(ConfigUtil.getInstance().getPatientQrCodeModel().getContent(), 400, 400, null));
        } else {
            mTriageLayout.setVisibility(View.VISIBLE);
            mQueueOrderTV.setVisibility(StrUtil.isEmpty(item.getQueueNumber()) ? View.GONE : View.VISIBLE);
            mQueueOrderTV.setText(StrUtil.format("就诊序号: {}", CommonUtil.getShowText(item.getQueueNumber(), "0")));
            // Call status "3" hides the queue number and shows the QR code together with the tip
            // to see the triage nurse, in place of the wait display.
            if ("3".equals(item.getCallStatus())) {
                mQueueOrderTV.setVisibility(View.GONE);
                mShowQrCodeLayout.setVisibility(View.VISIBLE);
                mQrCodeTipTV.setText("您已过号，找分诊台护士处理");
                mQrCodeIV.setImageBitmap(CodeUtils.createImage(ConfigUtil.getInstance().getPatientQrCodeModel().getContent(), 400, 400, null));
            } else if (waitingPeople > 0 && !"1".equals(item.getCallStatus())) {
                mQueueOutLayout.setVisibility(View.VISIBLE);
                mQueueNumTV.setVisibility(View.VISIBLE);
                mQueueOutLayout.setBackgroundResource(waitingPeople > 3 ? R.drawable.bg_liveup_circle_green_out : R.drawable.bg_liveup_circle_orange_out);
                mQueueInLayout.setBackgroundResource(waitingPeople > 3 ? R.drawable.bg_liveup_circle_green_in : R.drawable.bg_liveup_circle_orange_in);
                // Colour 0 is fully transparent, so the leading unit takes up the same space as
                // the trailing one without being seen. The large wait count therefore sits between
                // two equal-width units.
                mQueueNumTV.setText(new SpannyUtil("")
                        .append("人", new AbsoluteSizeSpan(16, true), new ForegroundColorSpan(0))
                        .append(item.getWaitPeople(), new AbsoluteSizeSpan(55, true))
                        .append("人", new AbsoluteSizeSpan(16, true)));
            } else {
                // Reached when the wait is zero or the call status is "1". Status "1" asks the
                // patient to enter the room now; otherwise they are told to wait outside. A
                // room-name fallback is used when no room is given.
                mInRightNowTV.setVisibility(View.VISIBLE);
                mInRightNowTV.setText(StrUtil.format("1".equals(item.getCallStatus()) ? "请立即进入{}检查" : "请前往{}外候诊", CommonUtil.getShowText(item.getRoomName(), "诊室")));
            }
        }
    }
}
