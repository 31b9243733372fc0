/*
 * Looks up ActivityDialog's image and close-icon views by id in the source view, assigns them to
 * the dialog's fields, and clears them again in unbind. unbind works once: a second call throws
 * IllegalStateException because target has already been set to null.
 */
package com.dratemex.registration.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class ActivityDialog_ViewBinding implements Unbinder {
    private ActivityDialog target;

    @UiThread
    public ActivityDialog_ViewBinding(ActivityDialog target, View source) {
        this.target = target;

        target.mAdIV = Utils.findRequiredViewAsType(source, R.id.mAdIV, "field 'mAdIV'", ImageView.class);
        target.mCloseIV = Utils.findRequiredViewAsType(source, R.id.mCloseIV, "field 'mCloseIV'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Holds the target in a local before nulling the field, so the view fields can still be
        // cleared on it below.
        ActivityDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAdIV = null;
        target.mCloseIV = null;
    }
}
