/*
 * Binds SingleBtnWithCloseDialog's title, tip, close icon and button fields to views found by id
 * under the root view. Each lookup fails if the view is missing or has another type. unbind nulls
 * those fields; it nulls its own target first, so a second call throws IllegalStateException.
 */
package com.dratemex.registration.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class SingleBtnWithCloseDialog_ViewBinding implements Unbinder {
    private SingleBtnWithCloseDialog target;

    public SingleBtnWithCloseDialog_ViewBinding(SingleBtnWithCloseDialog target, View source) {
        this.target = target;

        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.mTitleTV, "field 'mTitleTV'", TextView.class);
        target.mTipTV = Utils.findRequiredViewAsType(source, R.id.mTipTV, "field 'mTipTV'", TextView.class);
        target.mCloseIV = Utils.findRequiredViewAsType(source, R.id.mCloseIV, "field 'mCloseIV'", ImageView.class);
        target.mButtonTV = Utils.findRequiredViewAsType(source, R.id.mButtonTV, "field 'mButtonTV'", TextView.class);
    }

    @Override
    public void unbind() {
        SingleBtnWithCloseDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTV = null;
        target.mTipTV = null;
        target.mCloseIV = null;
        target.mButtonTV = null;
    }
}
