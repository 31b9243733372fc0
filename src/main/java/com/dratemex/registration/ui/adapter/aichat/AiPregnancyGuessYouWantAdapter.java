/*
 * Shows suggested questions as tappable rows. A tap posts the row text as a chat message event
 * tied to the maternityManager model and then notifies the optional CallBack.
 */
package com.dratemex.registration.ui.adapter.aichat;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.event.AiHomeSendMsgEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class AiPregnancyGuessYouWantAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private final CallBack callBack;

    public AiPregnancyGuessYouWantAdapter(int layoutResId, List<String> data, CallBack callBack) {
        super(layoutResId, data);
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        LinearLayout mModelLayout = helper.findView(R.id.mModelLayout);
        AppCompatTextView mTitleTV = helper.findView(R.id.mTitleTV);

        mTitleTV.setText(item);
        // A two-second throttleFirst drops repeated taps inside the window that follows the first
        // one, so a single burst of taps posts the question once.
        RxView.clicks(mModelLayout).throttleFirst(2, TimeUnit.SECONDS).subscribe(z -> {
            EventBus.getDefault().post(new AiHomeSendMsgEvent(true, item, "maternityManager", true));
            if (callBack != null) {
                callBack.click();
            }
        });
    }

    /**
     * Optional listener; when null is passed to the constructor, taps still post the event but
     * skip the callback.
     */
    public interface CallBack {
        void click();
    }
}
