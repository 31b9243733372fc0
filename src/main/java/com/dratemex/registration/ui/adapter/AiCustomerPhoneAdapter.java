/*
 * Binds each phone-number string to a row and passes a tapped number to an optional
 * SelectListener.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 选择电话号码Adapter
 */
public class AiCustomerPhoneAdapter extends CommonAdapter<String> {

    private SelectListener listener;

    public AiCustomerPhoneAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder v, String model, int position) {
        TextView mPhoneTV = v.getView(R.id.mPhoneTV);
        mPhoneTV.setText(model);
        // throttleFirst lets only the first tap in any one-second window through, so a double tap
        // produces a single select call.
        RxView.clicks(mPhoneTV)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // The listener is read at tap time, so one set after binding still applies;
                    // with none set, taps do nothing.
                    if (null != listener) {
                        listener.select(model);
                    }
                });
    }


    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    public interface SelectListener {
        void select(String phone);
    }

}
