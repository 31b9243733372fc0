/*
 * Renders the conversation card for the consult tip item type and lets the user cancel the consult
 * from it. convert rebuilds a CancelConsultEntity from the item's generic data and uses its cancel
 * flag to show either the card or the cancelled-state text. A throttled tap on the cancel button
 * sends a cancel-consult intent through AiIntentRecognitionUtil. On success the flag is written
 * back into the item, the row is redrawn and the adapter saves the conversation list, so later
 * binds also show the cancelled state.
 */
package com.dratemex.registration.ui.adapter.aichat.provider;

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
import com.dratemex.registration.entity.aichat.CancelConsultEntity;
import com.dratemex.registration.entity.aichat.extraobj.CancelConsultExtra;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.entity.enums.AiIntentEnum;
import com.dratemex.registration.ui.adapter.aichat.AiConversationAdapter;
import com.dratemex.registration.ui.widget.RTextView;
import com.dratemex.registration.utils.AiIntentRecognitionUtil;
import com.dratemex.registration.utils.ToastUtil;

import java.util.concurrent.TimeUnit;

public class AiOnlineInterviewTipProvider extends BaseItemProvider<AiConversationItemEntity> {

    @Override
    public int getItemViewType() {
        return AiConversationItemEnum.INSERT_CONSULT_TIP.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aiprovider_online_interview_tip;
    }

    @Override
    public void convert(BaseViewHolder helper, AiConversationItemEntity data) {
        LinearLayout mCardLayout = helper.findView(R.id.mCardLayout);
        AppCompatTextView mCancelStateTV = helper.findView(R.id.mCancelStateTV);
        RTextView mCancelTV = helper.findView(R.id.mCancelTV);

        AiConversationAdapter adapter = (AiConversationAdapter) getAdapter();
        // The position is taken at bind time and reused in the success callback, so only this row
        // is redrawn.
        final int itemPosition = adapter.getItemPosition(data);
        // The JSON round trip turns whatever object the item holds into a typed
        // CancelConsultEntity. The result is a new object, so any change must be stored back with
        // setData.
        CancelConsultEntity cancelConsultEntity = JSON.parseObject(JSON.toJSONString(data.getData()), CancelConsultEntity.class);

        // The card and the cancelled-state text always have opposite visibility: if the flag is
        // true, the card is GONE and the text is VISIBLE.
        mCardLayout.setVisibility(cancelConsultEntity.isCancel() ? View.GONE : View.VISIBLE);

        mCancelStateTV.setVisibility(cancelConsultEntity.isCancel() ? View.VISIBLE : View.GONE);

        // throttleFirst passes only the first tap in each 2-second window, which keeps rapid taps
        // from sending repeated cancel requests.
        RxView.clicks(mCancelTV)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    CancelConsultExtra cancelConsultExtra = new CancelConsultExtra();
                    // The entity's id is sent as the clinic info id of the cancel request.
                    cancelConsultExtra.setClinicInfoId(cancelConsultEntity.getId());
                    AiIntentRecognitionUtil.startIntentRecognition(true, "", "", AiIntentEnum.CANCEL_CONSULT.getCode(), cancelConsultExtra, new AiIntentRecognitionUtil.CallBack() {
                        @Override
                        public void success(IntentRecognitionResponse response) {
                            cancelConsultEntity.setCancel(true);
                            // The entity is a parsed copy, so it must be written back to the item
                            // before the redraw and the save read it.
                            data.setData(cancelConsultEntity);
                            adapter.notifyItemChanged(itemPosition);
                            // The save runs after the flag update, so the stored list keeps the
                            // cancelled state.
                            adapter.saveConversationList();
                        }

                        @Override
                        public void fail(String msg) {
                            // On failure the item is left unchanged and the server message is
                            // appended to the toast text.
                            ToastUtil.showCenterToast("取消失败：" + msg);
                        }
                    }, "");
                });
    }
}
