/*
 * Renders the meal-guidance card: it shows a colored tip line and, when that tip is tapped, asks
 * DigitalMzUtil for generated dietary advice for the entry's meal type. Successful advice is
 * stored in Hawk under a key built from the item type, patient id, meal type and today's date, so
 * one stored suggestion exists per patient, meal type and day. Every bind reads that key to decide
 * whether the advice card is shown and what it contains. A successful request writes the key and
 * fills the card.
 */
package com.dratemex.registration.ui.adapter.digitalinhospital.provider;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.InHospitalItemEntity;
import com.dratemex.registration.entity.MealGuidanceEntity;
import com.dratemex.registration.entity.enums.DigitalMzVoiceJudgeTypeEnum;
import com.dratemex.registration.entity.enums.InHospitalItemEnum;
import com.dratemex.registration.ui.widget.PrinterTextView;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.SpannyUtil;
import com.orhanobut.hawk.Hawk;

import java.util.concurrent.TimeUnit;

/**
 * 营养配餐
 */
public class MealGuidanceProvider extends BaseItemProvider<InHospitalItemEntity> {
    /**
     * The multi-type adapter matches items to this provider by this code, so every item it binds
     * here carries meal-guidance data.
     */
    @Override
    public int getItemViewType() {
        return InHospitalItemEnum.MEAL_GUIDANCE.getCode();
    }

    /**
     * 营养配餐
     */
    @Override
    public void convert(BaseViewHolder holder, InHospitalItemEntity item) {
        TextView mMealGuidanceTipTV = holder.findView(R.id.mMealGuidanceTipTV);

        CardView mContentLayout = holder.findView(R.id.mContentLayout);
        PrinterTextView mRobotTipTV = holder.findView(R.id.mRobotTipTV);
        TextView mMealGuidanceTV = holder.findView(R.id.mMealGuidanceTV);

        // Serializes the untyped data to JSON text and parses it back, turning whatever object
        // form it holds into a MealGuidanceEntity.
        MealGuidanceEntity entity = JSON.parseObject(JSON.toJSONString(item.getData()), MealGuidanceEntity.class);
        // The parts are joined with no separator. Adding today's date makes a new day produce a
        // new key, so the previous day's advice is never shown and the first tap of the day
        // fetches again.
        String cacheKey = InHospitalItemEnum.MEAL_GUIDANCE.name() + ConfigUtil.getInstance().getPatientId() + entity.getMealType() + DateUtil.today();

        mMealGuidanceTipTV.setText(new SpannyUtil("饮食建议：").append(entity.getTip(), new ForegroundColorSpan(Color.rgb(97, 211, 187))));
        // throttleFirst keeps the first tap and drops any others within the next three seconds, so
        // rapid taps cannot start duplicate requests.
        RxView.clicks(mMealGuidanceTipTV)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(o -> {
                    String content = Hawk.get(cacheKey, "");
                    // When advice for this key is already cached, the tap does nothing, because
                    // the bind code below already shows that text.
                    if (StrUtil.isNotEmpty(content)) {
                        return;
                    }
                    // Opens the card with a placeholder right away, before the request answers.
                    mContentLayout.setVisibility(View.VISIBLE);
                    mRobotTipTV.setText("思考中，正在为您生成饮食建议");
                    DigitalMzUtil.getMealGuidance(entity.getMealType(), new CommonUtil.CallBack<String>() {
                        @Override
                        public void success(String s) {
                            // The cache is written before the views are filled, so any later bind
                            // shows the same text without a new request.
                            Hawk.put(cacheKey, s);
                            mContentLayout.setVisibility(View.VISIBLE);
                            mRobotTipTV.setPrintText(StrUtil.format("为您提供以下{}饮食参考", entity.getMealType()), true, DigitalMzVoiceJudgeTypeEnum.IN_HOSPITAL);
                            mMealGuidanceTV.setText(s);
                        }

                        @Override
                        public void error(String message) {
                            // Nothing is cached on failure, so a later tap past the throttle
                            // window sends the request again.
                            mContentLayout.setVisibility(View.VISIBLE);
                            mRobotTipTV.setText("生成失败，请稍后重试");
                        }
                    });
                });
        // On bind, an empty cache hides the card. For example, the first view on a new day stays
        // collapsed until a tap succeeds.
        String content = Hawk.get(cacheKey, "");
        mContentLayout.setVisibility(StrUtil.isEmpty(content) ? View.GONE : View.VISIBLE);
        // On bind the header is set with plain setText, while the success path uses setPrintText.
        mRobotTipTV.setText(StrUtil.format("为您提供以下{}饮食参考", entity.getMealType()));
        mMealGuidanceTV.setText(content);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_provider_meal_guidance;
    }
}
