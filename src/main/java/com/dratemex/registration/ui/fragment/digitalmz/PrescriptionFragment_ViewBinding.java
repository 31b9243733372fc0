/*
 * Connects each bound field of PrescriptionFragment to its view in the inflated layout, and later
 * releases them. The constructor looks up every id in the source view and casts it to the field's
 * type. findRequiredViewAsType fails with an exception if an id is missing or has the wrong view
 * type, so the layout must keep all eleven ids. unbind clears the fields once; a second call
 * throws.
 */
package com.dratemex.registration.ui.fragment.digitalmz;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class PrescriptionFragment_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null afterwards marks the bindings as released.
     */
    private PrescriptionFragment target;

    /**
     * Assignment happens in declaration order, and any failed lookup aborts the whole binding
     * before the fragment can use a partly bound view.
     */
    public PrescriptionFragment_ViewBinding(PrescriptionFragment target, View source) {
        this.target = target;

        target.mRobotLayout = Utils.findRequiredViewAsType(source, R.id.mRobotLayout, "field 'mRobotLayout'", LinearLayout.class);
        target.mRobotTipTV = Utils.findRequiredViewAsType(source, R.id.mRobotTipTV, "field 'mRobotTipTV'", TextView.class);
        target.mQueueLayout = Utils.findRequiredViewAsType(source, R.id.mQueueLayout, "field 'mQueueLayout'", LinearLayout.class);
        target.mQueueOutLayout = Utils.findRequiredViewAsType(source, R.id.mQueueOutLayout, "field 'mQueueOutLayout'", LinearLayout.class);
        target.mQueueInLayout = Utils.findRequiredViewAsType(source, R.id.mQueueInLayout, "field 'mQueueInLayout'", LinearLayout.class);
        target.mQueueNumTV = Utils.findRequiredViewAsType(source, R.id.mQueueNumTV, "field 'mQueueNumTV'", TextView.class);
        target.mShowQrCodeLayout = Utils.findRequiredViewAsType(source, R.id.mShowQrCodeLayout, "field 'mShowQrCodeLayout'", LinearLayout.class);
        target.mQrCodeIV = Utils.findRequiredViewAsType(source, R.id.mQrCodeIV, "field 'mQrCodeIV'", ImageView.class);
        target.mAddressRecyclerView = Utils.findRequiredViewAsType(source, R.id.mAddressRecyclerView, "field 'mAddressRecyclerView'", RecyclerView.class);
        target.mDrugRecyclerView = Utils.findRequiredViewAsType(source, R.id.mDrugRecyclerView, "field 'mDrugRecyclerView'", RecyclerView.class);
        target.mPrescriptionRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPrescriptionRecyclerView, "field 'mPrescriptionRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PrescriptionFragment target = this.target;
        // Guards against double release: the first unbind nulls target, so a repeated call fails
        // here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the old view hierarchy be collected while the fragment
        // instance itself lives on.
        target.mRobotLayout = null;
        target.mRobotTipTV = null;
        target.mQueueLayout = null;
        target.mQueueOutLayout = null;
        target.mQueueInLayout = null;
        target.mQueueNumTV = null;
        target.mShowQrCodeLayout = null;
        target.mQrCodeIV = null;
        target.mAddressRecyclerView = null;
        target.mDrugRecyclerView = null;
        target.mPrescriptionRecyclerView = null;
    }
}
