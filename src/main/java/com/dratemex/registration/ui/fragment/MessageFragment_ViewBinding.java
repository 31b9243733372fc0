package com.dratemex.registration.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment target;

    @UiThread
    public MessageFragment_ViewBinding(MessageFragment target, View source) {
        this.target = target;

        // Throws if the view is missing or of another type, naming the field in the message.
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.mTitleTV, "field 'mTitleTV'", TextView.class);
        target.mAllReadTV = Utils.findRequiredViewAsType(source, R.id.mAllReadTV, "field 'mAllReadTV'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageFragment target = this.target;
        // Unbinding works once only. The first call clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTV = null;
        target.mAllReadTV = null;
    }
}
