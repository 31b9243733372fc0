/*
 * Binds ShareDialog's seven view fields to views found by id under a root view, and clears them
 * again on unbind. The constructor must run after the layout is inflated. Each lookup requires the
 * view to exist with the stated type, fails otherwise, and names the field in its message. unbind
 * nulls target before clearing the fields, so a second call throws IllegalStateException.
 */
package com.dratemex.registration.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class ShareDialog_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null afterwards marks the bindings as cleared.
     */
    private ShareDialog target;

    public ShareDialog_ViewBinding(ShareDialog target, View source) {
        this.target = target;

        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.mRootLayout, "field 'mRootLayout'", LinearLayout.class);
        target.mWxLayout = Utils.findRequiredViewAsType(source, R.id.mWxLayout, "field 'mWxLayout'", LinearLayout.class);
        target.mWxCircleLayout = Utils.findRequiredViewAsType(source, R.id.mWxCircleLayout, "field 'mWxCircleLayout'", LinearLayout.class);
        target.mQQLayout = Utils.findRequiredViewAsType(source, R.id.mQQLayout, "field 'mQQLayout'", LinearLayout.class);
        target.mQrCodeLayout = Utils.findRequiredViewAsType(source, R.id.mQrCodeLayout, "field 'mQrCodeLayout'", LinearLayout.class);
        target.mCopyUrlLayout = Utils.findRequiredViewAsType(source, R.id.mCopyUrlLayout, "field 'mCopyUrlLayout'", LinearLayout.class);
        target.mCancleTV = Utils.findRequiredViewAsType(source, R.id.mCancleTV, "field 'mCancleTV'", TextView.class);
    }

    @Override
    public void unbind() {
        ShareDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLayout = null;
        target.mWxLayout = null;
        target.mWxCircleLayout = null;
        target.mQQLayout = null;
        target.mQrCodeLayout = null;
        target.mCopyUrlLayout = null;
        target.mCancleTV = null;
    }
}
