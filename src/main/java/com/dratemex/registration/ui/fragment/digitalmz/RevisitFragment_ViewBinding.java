/*
 * Wires the revisit screen's views into a RevisitFragment. The constructor looks up each view by
 * id inside source and stores it in the matching fragment field, and unbind clears those fields
 * again. The layout must already exist when the binding is built. unbind may run only once, and a
 * second call throws.
 */
package com.dratemex.registration.ui.fragment.digitalmz;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;
import com.dratemex.registration.ui.widget.PrinterTextView;

public class RevisitFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which clears it so that a repeated unbind can be detected.
   */
  private RevisitFragment target;

  /**
   * Each lookup throws an exception naming the field if source lacks that id or the view has
   * another type, so the layout must contain all fifteen views.
   */
  public RevisitFragment_ViewBinding(RevisitFragment target, View source) {
    this.target = target;

    target.mRobotLayout = Utils.findRequiredViewAsType(source, R.id.mRobotLayout, "field 'mRobotLayout'", LinearLayout.class);
    target.mRobotIV = Utils.findRequiredViewAsType(source, R.id.mRobotIV, "field 'mRobotIV'", ImageView.class);
    target.mRobotTipTV = Utils.findRequiredViewAsType(source, R.id.mRobotTipTV, "field 'mRobotTipTV'", PrinterTextView.class);
    target.mQueueLayout = Utils.findRequiredViewAsType(source, R.id.mQueueLayout, "field 'mQueueLayout'", LinearLayout.class);
    target.mDeptAndDoctorTV = Utils.findRequiredViewAsType(source, R.id.mDeptAndDoctorTV, "field 'mDeptAndDoctorTV'", TextView.class);
    target.mQueueOutLayout = Utils.findRequiredViewAsType(source, R.id.mQueueOutLayout, "field 'mQueueOutLayout'", RelativeLayout.class);
    target.mQueueInLayout = Utils.findRequiredViewAsType(source, R.id.mQueueInLayout, "field 'mQueueInLayout'", LinearLayout.class);
    target.mQueueTV = Utils.findRequiredViewAsType(source, R.id.mQueueTV, "field 'mQueueTV'", TextView.class);
    target.mFingerIV = Utils.findRequiredViewAsType(source, R.id.mFingerIV, "field 'mFingerIV'", ImageView.class);
    target.mQueueBeforeLable = Utils.findRequiredViewAsType(source, R.id.mQueueBeforeLable, "field 'mQueueBeforeLable'", TextView.class);
    target.mQueueNumTV = Utils.findRequiredViewAsType(source, R.id.mQueueNumTV, "field 'mQueueNumTV'", TextView.class);
    target.mShowQrCodeLayout = Utils.findRequiredViewAsType(source, R.id.mShowQrCodeLayout, "field 'mShowQrCodeLayout'", LinearLayout.class);
    target.mQrCodeIV = Utils.findRequiredViewAsType(source, R.id.mQrCodeIV, "field 'mQrCodeIV'", ImageView.class);
    // This view is stored as a plain View, with no type cast.
    target.mEmptyView = Utils.findRequiredView(source, R.id.mEmptyView, "field 'mEmptyView'");
    target.mReportRecyclerView = Utils.findRequiredViewAsType(source, R.id.mReportRecyclerView, "field 'mReportRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled before the views are cleared, so a
    // second unbind hits the null check and throws instead of doing nothing.
    RevisitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every view reference lets the fragment outlive its view hierarchy without keeping
    // that hierarchy reachable.
    target.mRobotLayout = null;
    target.mRobotIV = null;
    target.mRobotTipTV = null;
    target.mQueueLayout = null;
    target.mDeptAndDoctorTV = null;
    target.mQueueOutLayout = null;
    target.mQueueInLayout = null;
    target.mQueueTV = null;
    target.mFingerIV = null;
    target.mQueueBeforeLable = null;
    target.mQueueNumTV = null;
    target.mShowQrCodeLayout = null;
    target.mQrCodeIV = null;
    target.mEmptyView = null;
    target.mReportRecyclerView = null;
  }
}
