/*
 * Renders a check-suggestion card with a Markdown description and optional buttons to choose
 * another hospital or to confirm. The Markwon instance is built once in the constructor and reused
 * by each bind. The data is unwrapped from the AiRongYunModelEntity result into
 * CheckSuggestNotify. The select button hands that notify to
 * AiConversationAdapter.selectOtherHospital, while the confirm button sends a PRIVATE_DOCTOR
 * request that carries the userApplyRecordId.
 */
package com.dratemex.registration.ui.adapter.aichat.provider;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.api.model.response.IntentRecognitionResponse;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.aichat.AiRongYunModelEntity;
import com.dratemex.registration.entity.aichat.extraobj.SureCheckSuggestExtra;
import com.dratemex.registration.entity.aichat.notifyresult.CheckSuggestNotify;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.entity.enums.AiIntentEnum;
import com.dratemex.registration.ui.adapter.aichat.AiConversationAdapter;
import com.dratemex.registration.ui.widget.RTextView;
import com.dratemex.registration.utils.AiIntentRecognitionUtil;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ToastUtil;

import io.noties.markwon.Markwon;

import java.util.concurrent.TimeUnit;

public class AiCheckSuggestProvider extends BaseItemProvider<AiConversationItemEntity> {

    /**
     * Built from the context passed to the constructor, so every bind reuses one Markdown renderer
     * instead of creating one per row.
     */
    private final Markwon markwon;

    public AiCheckSuggestProvider(Context context) {
        this.markwon = Markwon.create(context);
    }

    @Override
    public int getItemViewType() {
        return AiConversationItemEnum.CHECK_SUGGEST_NOTIFY.getCode();
    }

    @Override
    public void convert(BaseViewHolder helper, AiConversationItemEntity item) {
        RTextView mTitleTV = helper.findView(R.id.mTitleTV);
        AppCompatTextView mContentTV = helper.findView(R.id.mContentTV);
        LinearLayout mButtonLayout = helper.findView(R.id.mButtonLayout);
        AppCompatTextView mSelectOtherHospitalTV = helper.findView(R.id.mSelectOtherHospitalTV);
        AppCompatTextView mSureTV = helper.findView(R.id.mSureTV);


        try {
            // Two round trips turn the data into the wrapper and then the wrapper's result into
            // CheckSuggestNotify; any exception is printed and the views keep whatever they
            // already showed.
            CheckSuggestNotify notify = JSON.parseObject(JSON.toJSONString(JSON.parseObject(JSON.toJSONString(item.getData()), AiRongYunModelEntity.class).getResult()), CheckSuggestNotify.class);
            // getShowText is given a fixed default title for when the notify carries none.
            mTitleTV.setText(CommonUtil.getShowText(notify.getTitle(), "检查建议"));
            // setMarkdown parses the description and sets the rendered text on mContentTV.
            markwon.setMarkdown(mContentTV, notify.getDescription());
            // Both buttons sit inside mButtonLayout, so showButton shows or hides them together.
            mButtonLayout.setVisibility(notify.isShowButton() ? View.VISIBLE : View.GONE);

            // Each button passes at most one tap per second.
            RxView.clicks(mSelectOtherHospitalTV).throttleFirst(1, TimeUnit.SECONDS).subscribe(obj -> {
                //选择跨院
                ((AiConversationAdapter) getAdapter()).selectOtherHospital(notify);
            });
            RxView.clicks(mSureTV).throttleFirst(1, TimeUnit.SECONDS).subscribe(obj -> {
                SureCheckSuggestExtra extraObj = new SureCheckSuggestExtra();
                extraObj.setUserApplyRecordId(notify.getUserApplyRecordId());
                // The success callback is empty, so a confirmed request changes nothing in this
                // card; only a failure shows a toast with the message.
                AiIntentRecognitionUtil.startIntentRecognition(true, "", "", AiIntentEnum.PRIVATE_DOCTOR.getCode(), extraObj, new AiIntentRecognitionUtil.CallBack() {
                    @Override
                    public void success(IntentRecognitionResponse result) {
                    }

                    @Override
                    public void fail(String msg) {
                        ToastUtil.showCenterToast("预约失败：" + msg);
                    }
                },"");
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aiprovider_check_suggest_notify;
    }
}
