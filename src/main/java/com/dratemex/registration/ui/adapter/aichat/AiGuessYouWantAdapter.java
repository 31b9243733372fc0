/*
 * Shows suggested questions and turns a tap on one into a sent message. The throttled tap first
 * clears the saved AI model conversation when the suggestion has no model type. It then posts an
 * AiHomeSendMsgEvent on the default EventBus and finally passes the same content to the callback,
 * in that order.
 */
package com.dratemex.registration.ui.adapter.aichat;

import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.AiAskGuessYouWantEntity;
import com.dratemex.registration.entity.aichat.AiModelConversationEntity;
import com.dratemex.registration.entity.event.AiHomeSendMsgEvent;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class AiGuessYouWantAdapter extends BaseQuickAdapter<AiAskGuessYouWantEntity, BaseViewHolder> {

    private final CallBack callBack;

    /**
     * Receives the tapped suggestion's content, after the event has been posted.
     */
    public interface CallBack {
        void click(String content);
    }

    public AiGuessYouWantAdapter(int layoutResId, @Nullable List<AiAskGuessYouWantEntity> data, CallBack callBack) {
        super(layoutResId, data);
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AiAskGuessYouWantEntity item) {
        LinearLayout mModelLayout = helper.findView(R.id.mModelLayout);
        AppCompatTextView mTitleTV = helper.findView(R.id.mTitleTV);

        // 设置标题
        mTitleTV.setText(CommonUtil.getShowText(item.getContent(), ""));

        // 设置模型点击事件
        RxView.clicks(mModelLayout).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
            // Runs at most once per 2-second window because of throttleFirst. With no model type,
            // a new empty AiModelConversationEntity is saved before the event is posted, so the
            // reset is in place when the event goes out.
            if (StrUtil.isEmpty(item.getModelType())) {
                ConfigUtil.getInstance().saveAiModelConversation(new AiModelConversationEntity());
            }
            // The model type is passed through even when empty, along with the content and the two
            // true flags.
            EventBus.getDefault().post(new AiHomeSendMsgEvent(true, item.getContent(), item.getModelType(), true));
            callBack.click(item.getContent());
        });
    }

}
