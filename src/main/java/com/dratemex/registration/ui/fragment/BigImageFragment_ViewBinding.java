/*
 * Connects BigImageFragment's pvPic field to the PhotoView with id pv_pic in the given view. It
 * throws if that view is missing or is not a PhotoView. unbind clears both references once and
 * throws if called again.
 */
package com.dratemex.registration.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.dratemex.registration.R;

public class BigImageFragment_ViewBinding implements Unbinder {
    private BigImageFragment target;

    public BigImageFragment_ViewBinding(BigImageFragment target, View source) {
        this.target = target;

        target.pvPic = Utils.findRequiredViewAsType(source, R.id.pv_pic, "field 'pvPic'", PhotoView.class);
    }

    @Override
    public void unbind() {
        BigImageFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call hit the "Bindings already cleared."
        // check.
        this.target = null;

        target.pvPic = null;
    }
}
