/*
 * Binds the pregnancy summary card in the AI conversation list. It fills a description, the next
 * checkup item and date, and four tiles for weight, fetal movement, blood glucose and blood
 * pressure. convert does not read the item's data; every value shown is a literal string set here.
 * The appointment icon and each tile get a click subscription that lets through at most one tap
 * per second.
 */
package com.dratemex.registration.ui.adapter.aichat.provider;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.utils.SpannyUtil;

import java.util.concurrent.TimeUnit;

public class AiPregnantProvider extends BaseItemProvider<AiConversationItemEntity> {

    @Override
    public int getItemViewType() {
        return AiConversationItemEnum.PREGNANT.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aiprovider_pregnant;
    }

    @Override
    public void convert(BaseViewHolder helper, AiConversationItemEntity data) {
        AppCompatTextView mNameTV = helper.findView(R.id.mNameTV);
        AppCompatTextView mTimeTV = helper.findView(R.id.mTimeTV);
        AppCompatTextView mDescTV = helper.findView(R.id.mDescTV);
        AppCompatTextView mCheckItemNameTV = helper.findView(R.id.mCheckItemNameTV);
        AppCompatTextView mCheckTimeTV = helper.findView(R.id.mCheckTimeTV);
        AppCompatImageView mAppoientIV = helper.findView(R.id.mAppoientIV);
        LinearLayoutCompat mWeightLayout = helper.findView(R.id.mWeightLayout);
        AppCompatTextView mWeightTV = helper.findView(R.id.mWeightTV);
        AppCompatTextView mWeightUnitTV = helper.findView(R.id.mWeightUnitTV);
        AppCompatImageView mWeightUpDownIV = helper.findView(R.id.mWeightUpDownIV);
        LinearLayoutCompat mBabyKicksLayout = helper.findView(R.id.mBabyKicksLayout);
        AppCompatTextView mBabyKicksTV = helper.findView(R.id.mBabyKicksTV);
        AppCompatTextView mBabyKicksUnitTV = helper.findView(R.id.mBabyKicksUnitTV);
        LinearLayoutCompat mGluLayout = helper.findView(R.id.mGluLayout);
        AppCompatTextView mGluTV = helper.findView(R.id.mGluTV);
        AppCompatTextView mGluUnitTV = helper.findView(R.id.mGluUnitTV);
        LinearLayoutCompat mPressureLayout = helper.findView(R.id.mPressureLayout);
        AppCompatTextView mDiastolicPressureTV = helper.findView(R.id.mDiastolicPressureTV);
        AppCompatTextView mSystolicPressureTV = helper.findView(R.id.mSystolicPressureTV);

        // All binding runs in one try block. If any step throws, the stack trace is printed and
        // the later views keep whatever a previous bind left on this recycled holder.
        try {
            // SpannyUtil builds one styled text. The first segment uses the view's default colour,
            // and the appended segment is tinted grey rgb(122, 122, 122) by the
            // ForegroundColorSpan.
            SpannyUtil spannyUtil = new SpannyUtil("怀孕 4周 5天，子宫慢慢变大，周围肌肉组织被拉伸，下腹部会有轻微刺痛和坠胀，")
                    .append("现在宝宝像芝麻哦，别太累多休息！", new ForegroundColorSpan(Color.rgb(122, 122, 122)));
            mDescTV.setText(spannyUtil);

            // throttleFirst(1, SECONDS) forwards the first tap and drops any further taps in the
            // next second.
            RxView.clicks(mAppoientIV)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        //预约建档
                    });
            mCheckItemNameTV.setText("建档、NT检查空腹");
            mCheckTimeTV.setText("2025-06-03");

            RxView.clicks(mWeightLayout)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        //体重点击
                    });
            // The value and the unit go into separate views, so the layout can style them
            // differently.
            mWeightTV.setText("120");
            mWeightUnitTV.setText("Kg");
            // The up/down indicator is made visible unconditionally on every bind.
            mWeightUpDownIV.setVisibility(View.VISIBLE);

            RxView.clicks(mBabyKicksLayout)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        //胎动点击
                    });
            mBabyKicksTV.setText("16");
            mBabyKicksUnitTV.setText("次");

            RxView.clicks(mGluLayout)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        //血糖点击
                    });
            // The glucose tile shows placeholder text in place of a number, so its unit view is
            // hidden.
            mGluTV.setText("未测量");
            mGluUnitTV.setVisibility(View.GONE);

            RxView.clicks(mPressureLayout)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        //血压点击
                    });
            // The two pressure views sit side by side. The second one carries a leading slash, so
            // together they read as "90/130".
            mDiastolicPressureTV.setText("90");
            mSystolicPressureTV.setText("/130");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
