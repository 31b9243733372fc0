/*
 * Binds AiCustomerPhoneDialog's RecyclerView and cancel TextView by id when constructed. A missing
 * id or a view of the wrong type fails right there rather than later in initView. unbind nulls
 * both fields and forgets the dialog, and a second call throws IllegalStateException.
 */
package com.dratemex.registration.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class AiCustomerPhoneDialog_ViewBinding implements Unbinder {
    private AiCustomerPhoneDialog target;

    @UiThread
    public AiCustomerPhoneDialog_ViewBinding(AiCustomerPhoneDialog target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mCancleTV = Utils.findRequiredViewAsType(source, R.id.mCancleTV, "field 'mCancleTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AiCustomerPhoneDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind fail at the null check above.
        this.target = null;

        target.mRecyclerView = null;
        target.mCancleTV = null;
    }
}
