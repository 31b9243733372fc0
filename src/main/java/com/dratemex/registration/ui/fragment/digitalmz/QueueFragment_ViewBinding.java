/*
 * Connects the twenty-one view fields of QueueFragment to the inflated layout and clears them
 * again, following the same pattern as the prescription binding. Types differ from that screen in
 * several places. mRobotTipTV is bound as a PrinterTextView, and mQueueOutLayout as a
 * RelativeLayout rather than a LinearLayout. mEmptyView is fetched with findRequiredView, which
 * checks only that the id exists and applies no cast. Every other lookup throws if its id is
 * missing or of another view type.
 */
package com.dratemex.registration.ui.fragment.digitalmz;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;
import com.dratemex.registration.ui.widget.PrinterTextView;

public class QueueFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind uses the null state to detect a second call.
     */
    private QueueFragment target;

    /**
     * The class passed to each lookup must match both the declared field type in QueueFragment and
     * the actual view in the layout. Changing a view type in the layout without changing its field
     * here makes binding throw when the view is created.
     */
    public QueueFragment_ViewBinding(QueueFragment target, View source) {
        this.target = target;

        target.mRobotLayout = Utils.findRequiredViewAsType(source, R.id.mRobotLayout, "field 'mRobotLayout'", LinearLayout.class);
        target.mRobotIV = Utils.findRequiredViewAsType(source, R.id.mRobotIV, "field 'mRobotIV'", ImageView.class);
        target.mRobotTipTV = Utils.findRequiredViewAsType(source, R.id.mRobotTipTV, "field 'mRobotTipTV'", PrinterTextView.class);
        target.mAppoientTimeTV = Utils.findRequiredViewAsType(source, R.id.mAppoientTimeTV, "field 'mAppoientTimeTV'", TextView.class);
        target.mQueueLayout = Utils.findRequiredViewAsType(source, R.id.mQueueLayout, "field 'mQueueLayout'", LinearLayout.class);
        target.mQueueOutLayout = Utils.findRequiredViewAsType(source, R.id.mQueueOutLayout, "field 'mQueueOutLayout'", RelativeLayout.class);
        target.mQueueInLayout = Utils.findRequiredViewAsType(source, R.id.mQueueInLayout, "field 'mQueueInLayout'", LinearLayout.class);
        target.mFingerIV = Utils.findRequiredViewAsType(source, R.id.mFingerIV, "field 'mFingerIV'", ImageView.class);
        target.mQueueTV = Utils.findRequiredViewAsType(source, R.id.mQueueTV, "field 'mQueueTV'", TextView.class);
        target.mQueueBeforeLable = Utils.findRequiredViewAsType(source, R.id.mQueueBeforeLable, "field 'mQueueBeforeLable'", TextView.class);
        target.mQueueNumTV = Utils.findRequiredViewAsType(source, R.id.mQueueNumTV, "field 'mQueueNumTV'", TextView.class);
        target.mShowQrCodeLayout = Utils.findRequiredViewAsType(source, R.id.mShowQrCodeLayout, "field 'mShowQrCodeLayout'", LinearLayout.class);
        target.mQrCodeIV = Utils.findRequiredViewAsType(source, R.id.mQrCodeIV, "field 'mQrCodeIV'", ImageView.class);
        // This is the only lookup without a type check, so mEmptyView can be any View subclass in
        // the layout.
        target.mEmptyView = Utils.findRequiredView(source, R.id.mEmptyView, "field 'mEmptyView'");
        target.mRoomNameAndTimeTV = Utils.findRequiredViewAsType(source, R.id.mRoomNameAndTimeTV, "field 'mRoomNameAndTimeTV'", TextView.class);
        target.mQueueOrderTV = Utils.findRequiredViewAsType(source, R.id.mQueueOrderTV, "field 'mQueueOrderTV'", TextView.class);
        target.mQueueTipTV = Utils.findRequiredViewAsType(source, R.id.mQueueTipTV, "field 'mQueueTipTV'", TextView.class);
        target.mWaitingLayout = Utils.findRequiredViewAsType(source, R.id.mWaitingLayout, "field 'mWaitingLayout'", LinearLayout.class);
        target.mWaitingAddressTV = Utils.findRequiredViewAsType(source, R.id.mWaitingAddressTV, "field 'mWaitingAddressTV'", TextView.class);
        target.mDoctorNameTV = Utils.findRequiredViewAsType(source, R.id.mDoctorNameTV, "field 'mDoctorNameTV'", TextView.class);
        target.mDeptNameTV = Utils.findRequiredViewAsType(source, R.id.mDeptNameTV, "field 'mDeptNameTV'", TextView.class);
    }

    @Override
    public void unbind() {
        QueueFragment target = this.target;
        // A repeated unbind throws here because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twenty-one fields are nulled, mirroring the constructor one for one. A field added
        // to one list must be added to the other, or it keeps its old view after release.
        target.mRobotLayout = null;
        target.mRobotIV = null;
        target.mRobotTipTV = null;
        target.mAppoientTimeTV = null;
        target.mQueueLayout = null;
        target.mQueueOutLayout = null;
        target.mQueueInLayout = null;
        target.mFingerIV = null;
        target.mQueueTV = null;
        target.mQueueBeforeLable = null;
        target.mQueueNumTV = null;
        target.mShowQrCodeLayout = null;
        target.mQrCodeIV = null;
        target.mEmptyView = null;
        target.mRoomNameAndTimeTV = null;
        target.mQueueOrderTV = null;
        target.mQueueTipTV = null;
        target.mWaitingLayout = null;
        target.mWaitingAddressTV = null;
        target.mDoctorNameTV = null;
        target.mDeptNameTV = null;
    }
}
