/*
 * Renders an AI-chat row that shows a review tip and lets the user go on to the evaluation.
 * `convert` unpacks the item's data in two fastjson round trips: first into
 * `AiRongYunModelEntity`, then its result into `ReviewTipNotify`. It renders the tip's description
 * as Markdown and binds a throttled click on the evaluate area. That click stores the follow plan
 * id through `ConfigUtil` and then posts an `AiAsyncMsgEvent` of type 3 on the default EventBus.
 * The single Markwon instance is built in the constructor and shared by every bind.
 */
package com.dratemex.registration.ui.adapter.aichat.provider;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.aichat.AiRongYunModelEntity;
import com.dratemex.registration.entity.aichat.notifyresult.ReviewTipNotify;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.entity.event.AiAsyncMsgEvent;
import com.dratemex.registration.utils.ConfigUtil;

import io.noties.markwon.Markwon;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class AiReviewTipNotifyProvider extends BaseItemProvider<AiConversationItemEntity> {
    /**
     * Built once from the constructor's context and reused by every `convert` call instead of
     * being created per row.
     */
    private final Markwon markwon;

    public AiReviewTipNotifyProvider(Context context) {
        markwon = Markwon.create(context);
    }

    @Override
    public int getItemViewType() {
        // The multi-type adapter routes items whose item type equals this code to this provider,
        // so the code must match the one set on review-tip items.
        return AiConversationItemEnum.INTERNET_REVIEW_TIP_NOTIFY.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aiprovider_review_tip_notify;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AiConversationItemEntity entity) {
        AppCompatTextView mContentTV = baseViewHolder.findView(R.id.mContentTV);
        LinearLayout mReviewEvaluateLayout = baseViewHolder.findView(R.id.mReviewEvaluateLayout);
        // Serializing `getData()` to JSON and parsing it back turns whatever object the item holds
        // (for example a map) into the typed model; the same step is repeated one level down for
        // the result.
        AiRongYunModelEntity aiRongYunMessage = JSON.parseObject(JSON.toJSONString(entity.getData()), AiRongYunModelEntity.class);
        ReviewTipNotify reviewTipNotify = JSON.parseObject(JSON.toJSONString(aiRongYunMessage.getResult()), ReviewTipNotify.class);
        markwon.setMarkdown(mContentTV, reviewTipNotify.getDescription());
        // `throttleFirst(2, SECONDS)` lets the first tap through and drops any further taps for
        // the next two seconds, so a double tap posts one event.
        RxView.clicks(mReviewEvaluateLayout).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
            //保存followPlanId
            ConfigUtil.getInstance().saveFollowPlanId(reviewTipNotify.getFollowPlanId());
            // The event is posted only after the id has been saved, so a subscriber handling type
            // 3 can already read the follow plan id from `ConfigUtil`.
            AiAsyncMsgEvent aiAsyncMsgEvent = new AiAsyncMsgEvent();
            aiAsyncMsgEvent.setType(3);
            EventBus.getDefault().post(aiAsyncMsgEvent);
        });
    }
}
