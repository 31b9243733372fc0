/*
 * Binds the four views of the signature layout into the activity's fields and releases them again.
 * The single-argument constructor searches the window's decor view, and unbind nulls every field
 * and may run only once.
 */
package com.dratemex.registration.ui.activity.digitalmz;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;
import com.dratemex.registration.ui.widget.SignatureView;

public class HandwrittenSignActivity_ViewBinding implements Unbinder {
    private HandwrittenSignActivity target;

    public HandwrittenSignActivity_ViewBinding(HandwrittenSignActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HandwrittenSignActivity_ViewBinding(HandwrittenSignActivity target, View source) {
        this.target = target;

        // Each lookup is required and typed, so a missing ID or a view of another class fails here
        // at bind time rather than as a null later.
        target.mBackIV = Utils.findRequiredViewAsType(source, R.id.mBackIV, "field 'mBackIV'", ImageView.class);
        target.mSingerView = Utils.findRequiredViewAsType(source, R.id.mSingerView, "field 'mSingerView'", SignatureView.class);
        target.mSubmitTV = Utils.findRequiredViewAsType(source, R.id.mSubmitTV, "field 'mSubmitTV'", TextView.class);
        target.mResetTV = Utils.findRequiredViewAsType(source, R.id.mResetTV, "field 'mResetTV'", TextView.class);
    }

    @Override
    public void unbind() {
        HandwrittenSignActivity target = this.target;
        // A second unbind finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackIV = null;
        target.mSingerView = null;
        target.mSubmitTV = null;
        target.mResetTV = null;
    }
}
