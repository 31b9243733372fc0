/*
 * Connects HospitalFragment's view fields to the views in an inflated layout and later releases
 * them. The constructor looks up each id in source, checks it against the declared type and stores
 * it in the matching field. unbind nulls every one of those fields and the held target. A second
 * unbind call throws IllegalStateException because target is already null by then.
 */
package com.dratemex.registration.ui.fragment.digitalmz;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;
import com.dratemex.registration.ui.widget.AvatarImageView;
import com.dratemex.registration.ui.widget.RTextView;

public class HospitalFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it becomes null after unbind, which is how a repeated
   * call is detected.
   */
  private HospitalFragment target;

  public HospitalFragment_ViewBinding(HospitalFragment target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted field label is used
    // in the error raised when it does not.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.mRootLayout, "field 'mRootLayout'", CardView.class);
    target.mAvatarIV = Utils.findRequiredViewAsType(source, R.id.mAvatarIV, "field 'mAvatarIV'", AvatarImageView.class);
    target.mNurseNameTV = Utils.findRequiredViewAsType(source, R.id.mNurseNameTV, "field 'mNurseNameTV'", TextView.class);
    target.mCallLayout = Utils.findRequiredViewAsType(source, R.id.mCallLayout, "field 'mCallLayout'", RTextView.class);
    target.mYaoMeiLeLayout = Utils.findRequiredViewAsType(source, R.id.mYaoMeiLeLayout, "field 'mYaoMeiLeLayout'", RTextView.class);
    target.mTestBloodSugarLayout = Utils.findRequiredViewAsType(source, R.id.mTestBloodSugarLayout, "field 'mTestBloodSugarLayout'", RTextView.class);
    target.mNeedHelpLayout = Utils.findRequiredViewAsType(source, R.id.mNeedHelpLayout, "field 'mNeedHelpLayout'", RTextView.class);
    target.mHospitalServiceRootLayout = Utils.findRequiredViewAsType(source, R.id.mHospitalServiceRootLayout, "field 'mHospitalServiceRootLayout'", CardView.class);
    target.mFeeRootLayout = Utils.findRequiredViewAsType(source, R.id.mFeeRootLayout, "field 'mFeeRootLayout'", LinearLayout.class);
    target.mTodayCostLayout = Utils.findRequiredViewAsType(source, R.id.mTodayCostLayout, "field 'mTodayCostLayout'", LinearLayout.class);
    target.mRemainingSumLayout = Utils.findRequiredViewAsType(source, R.id.mRemainingSumLayout, "field 'mRemainingSumLayout'", LinearLayout.class);
    target.mTotalCostLayout = Utils.findRequiredViewAsType(source, R.id.mTotalCostLayout, "field 'mTotalCostLayout'", LinearLayout.class);
    target.mRemainingSumTV = Utils.findRequiredViewAsType(source, R.id.mRemainingSumTV, "field 'mRemainingSumTV'", TextView.class);
    target.mTodayCostTV = Utils.findRequiredViewAsType(source, R.id.mTodayCostTV, "field 'mTodayCostTV'", TextView.class);
    target.mTotalCostTV = Utils.findRequiredViewAsType(source, R.id.mTotalCostTV, "field 'mTotalCostTV'", TextView.class);
    target.mServiceRecyclerView = Utils.findRequiredViewAsType(source, R.id.mServiceRecyclerView, "field 'mServiceRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HospitalFragment target = this.target;
    // Guards against unbinding twice: the first call clears target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so the fragment keeps no references
    // to these views.
    target.mRootLayout = null;
    target.mAvatarIV = null;
    target.mNurseNameTV = null;
    target.mCallLayout = null;
    target.mYaoMeiLeLayout = null;
    target.mTestBloodSugarLayout = null;
    target.mNeedHelpLayout = null;
    target.mHospitalServiceRootLayout = null;
    target.mFeeRootLayout = null;
    target.mTodayCostLayout = null;
    target.mRemainingSumLayout = null;
    target.mTotalCostLayout = null;
    target.mRemainingSumTV = null;
    target.mTodayCostTV = null;
    target.mTotalCostTV = null;
    target.mServiceRecyclerView = null;
  }
}
