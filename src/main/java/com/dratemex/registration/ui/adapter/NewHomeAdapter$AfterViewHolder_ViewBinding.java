/*
 * Wires AfterViewHolder's five view fields (a layout, the avatar image, two text views and a
 * button) from the item view by resource id. unbind nulls all five so the holder no longer
 * references those views.
 */
package com.dratemex.registration.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class NewHomeAdapter$AfterViewHolder_ViewBinding implements Unbinder {
  private NewHomeAdapter.AfterViewHolder target;

  public NewHomeAdapter$AfterViewHolder_ViewBinding(NewHomeAdapter.AfterViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing from the layout or the view
    // has another type, so removing or retyping any of these views fails when the holder is
    // created.
    target.mAfterLayout = Utils.findRequiredViewAsType(source, R.id.mAfterLayout, "field 'mAfterLayout'", LinearLayout.class);
    target.mDoctorAvatarIV = Utils.findRequiredViewAsType(source, R.id.mDoctorAvatarIV, "field 'mDoctorAvatarIV'", ImageView.class);
    target.mTitleNameTV = Utils.findRequiredViewAsType(source, R.id.mTitleNameTV, "field 'mTitleNameTV'", TextView.class);
    target.mTeamNameTV = Utils.findRequiredViewAsType(source, R.id.mTeamNameTV, "field 'mTeamNameTV'", TextView.class);
    target.mInquiryBT = Utils.findRequiredViewAsType(source, R.id.mInquiryBT, "field 'mInquiryBT'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, which lets the views be nulled
    // and makes a repeat call throw.
    NewHomeAdapter.AfterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAfterLayout = null;
    target.mDoctorAvatarIV = null;
    target.mTitleNameTV = null;
    target.mTeamNameTV = null;
    target.mInquiryBT = null;
  }
}
