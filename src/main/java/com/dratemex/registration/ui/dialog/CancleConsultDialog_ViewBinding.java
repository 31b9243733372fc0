/*
 * Binds CancleConsultDialog's tip text and its cancel and wait buttons by id when constructed,
 * failing immediately on a missing id or a wrong view type. unbind nulls the three fields and the
 * stored dialog, and a repeated call throws IllegalStateException instead of clearing silently.
 */
package com.dratemex.registration.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class CancleConsultDialog_ViewBinding implements Unbinder {
    private CancleConsultDialog target;

    @UiThread
    public CancleConsultDialog_ViewBinding(CancleConsultDialog target, View source) {
        this.target = target;

        target.mTipTV = Utils.findRequiredViewAsType(source, R.id.mTipTV, "field 'mTipTV'", TextView.class);
        target.mCancleTV = Utils.findRequiredViewAsType(source, R.id.mCancleTV, "field 'mCancleTV'", TextView.class);
        target.mWaitTV = Utils.findRequiredViewAsType(source, R.id.mWaitTV, "field 'mWaitTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CancleConsultDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the views means any second unbind stops at the null check.
        this.target = null;

        target.mTipTV = null;
        target.mCancleTV = null;
        target.mWaitTV = null;
    }
}
