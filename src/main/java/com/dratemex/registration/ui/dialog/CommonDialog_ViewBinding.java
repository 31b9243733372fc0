/*
 * Binds CommonDialog's title, message and negative and positive button TextViews by id when
 * constructed. A missing id or a view of another type fails there, before initView reads these
 * fields. unbind nulls all four fields and drops the dialog reference, and a second call throws
 * IllegalStateException.
 */
package com.dratemex.registration.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class CommonDialog_ViewBinding implements Unbinder {
    private CommonDialog target;

    @UiThread
    public CommonDialog_ViewBinding(CommonDialog target, View source) {
        this.target = target;

        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.mTitleTV, "field 'mTitleTV'", TextView.class);
        target.mTipTV = Utils.findRequiredViewAsType(source, R.id.mTipTV, "field 'mTipTV'", TextView.class);
        target.mNegativeTV = Utils.findRequiredViewAsType(source, R.id.mNegativeTV, "field 'mNegativeTV'", TextView.class);
        target.mPositiveTV = Utils.findRequiredViewAsType(source, R.id.mPositiveTV, "field 'mPositiveTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null first is what turns a repeated unbind into the exception above.
        this.target = null;

        target.mTitleTV = null;
        target.mTipTV = null;
        target.mNegativeTV = null;
        target.mPositiveTV = null;
    }
}
