/*
 * Connects a MingYiViewHolder to the views of its row: the constructor looks up twelve child views
 * of the given root by id and stores each one in the holder's matching field, and unbind later
 * clears those same fields. The stored target is the only state shared by the two calls, so
 * construction must come first and unbind may run only once.
 */
package com.dratemex.registration.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;
import com.dratemex.registration.ui.widget.AvatarImageView;

public class NewHomeAdapter$MingYiViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it stays set until unbind nulls it, which is how a repeated
   * unbind is detected.
   */
  private NewHomeAdapter.MingYiViewHolder target;

  public NewHomeAdapter$MingYiViewHolder_ViewBinding(NewHomeAdapter.MingYiViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException if source lacks the id or the view has another
    // type, and the quoted field name goes into that message, so the row layout must contain all
    // twelve ids.
    target.mTopMoreLayout = Utils.findRequiredViewAsType(source, R.id.mTopMoreLayout, "field 'mTopMoreLayout'", LinearLayout.class);
    target.mAvatarIV = Utils.findRequiredViewAsType(source, R.id.mAvatarIV, "field 'mAvatarIV'", AvatarImageView.class);
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.mNameTV, "field 'mNameTV'", TextView.class);
    target.mZhiChengTV = Utils.findRequiredViewAsType(source, R.id.mZhiChengTV, "field 'mZhiChengTV'", TextView.class);
    target.mKeShiTV = Utils.findRequiredViewAsType(source, R.id.mKeShiTV, "field 'mKeShiTV'", TextView.class);
    target.mXuChengTV = Utils.findRequiredViewAsType(source, R.id.mXuChengTV, "field 'mXuChengTV'", TextView.class);
    target.mHospitalLevelTV = Utils.findRequiredViewAsType(source, R.id.mHospitalLevelTV, "field 'mHospitalLevelTV'", TextView.class);
    target.mHospitalNameTV = Utils.findRequiredViewAsType(source, R.id.mHospitalNameTV, "field 'mHospitalNameTV'", TextView.class);
    target.mDoctorDescTV = Utils.findRequiredViewAsType(source, R.id.mDoctorDescTV, "field 'mDoctorDescTV'", TextView.class);
    target.mDoctorStarTV = Utils.findRequiredViewAsType(source, R.id.mDoctorStarTV, "field 'mDoctorStarTV'", TextView.class);
    target.mFuwuPersonNumberTV = Utils.findRequiredViewAsType(source, R.id.mFuwuPersonNumberTV, "field 'mFuwuPersonNumberTV'", TextView.class);
    target.mHaoPingLvTV = Utils.findRequiredViewAsType(source, R.id.mHaoPingLvTV, "field 'mHaoPingLvTV'", TextView.class);
  }

  @Override
  public void unbind() {
    NewHomeAdapter.MingYiViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the holder outlive its row without keeping that row's
    // view tree reachable.
    target.mTopMoreLayout = null;
    target.mAvatarIV = null;
    target.mNameTV = null;
    target.mZhiChengTV = null;
    target.mKeShiTV = null;
    target.mXuChengTV = null;
    target.mHospitalLevelTV = null;
    target.mHospitalNameTV = null;
    target.mDoctorDescTV = null;
    target.mDoctorStarTV = null;
    target.mFuwuPersonNumberTV = null;
    target.mHaoPingLvTV = null;
  }
}
