/*
 * Adds one extra header row to the Rong IM conversation list. The row is inflated from a layout,
 * and its taps are throttled so that at most one per second raises a toast.
 */
package com.dratemex.registration.rongyun;

import android.view.LayoutInflater;
import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.utils.ToastUtil;

import io.rong.imkit.fragment.ConversationListFragment;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SubConversationListFragment extends ConversationListFragment {

    @Override
    protected List<View> onAddHeaderView() {
        // Keeps whatever headers the base fragment supplies and appends this one after them, so
        // the base headers stay on top.
        List<View> list = super.onAddHeaderView();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_message_header, null);
        // throttleFirst passes the first click in each one-second window and drops the rest, so
        // several rapid taps produce a single toast.
        RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            ToastUtil.showToast("待开发");
        });
        list.add(view);
        return list;
    }
}
