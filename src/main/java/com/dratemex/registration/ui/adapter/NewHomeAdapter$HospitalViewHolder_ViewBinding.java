/*
 * Binds HospitalViewHolder's eight view fields from the item view by id: hospital name, level and
 * location texts, the change-hospital layout, the mJiuZhenMaLayout, mChaBaoGaoLayout and
 * mGengDuoLayout entries, and the root layout. unbind nulls all eight again.
 */
package com.dratemex.registration.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class NewHomeAdapter$HospitalViewHolder_ViewBinding implements Unbinder {
  private NewHomeAdapter.HospitalViewHolder target;

  public NewHomeAdapter$HospitalViewHolder_ViewBinding(NewHomeAdapter.HospitalViewHolder target, View source) {
    this.target = target;

    // All eight lookups are required. If any id is missing or maps to a different view class,
    // IllegalStateException is thrown while the holder is built, so renaming a view in the layout
    // or changing its type breaks this binding.
    target.mHospitalNameTV = Utils.findRequiredViewAsType(source, R.id.mHospitalNameTV, "field 'mHospitalNameTV'", TextView.class);
    target.mChangeHospitalLayout = Utils.findRequiredViewAsType(source, R.id.mChangeHospitalLayout, "field 'mChangeHospitalLayout'", LinearLayout.class);
    target.mHospitalLevelTV = Utils.findRequiredViewAsType(source, R.id.mHospitalLevelTV, "field 'mHospitalLevelTV'", TextView.class);
    target.mHospitalLocationTV = Utils.findRequiredViewAsType(source, R.id.mHospitalLocationTV, "field 'mHospitalLocationTV'", TextView.class);
    target.mJiuZhenMaLayout = Utils.findRequiredViewAsType(source, R.id.mJiuZhenMaLayout, "field 'mJiuZhenMaLayout'", LinearLayout.class);
    target.mChaBaoGaoLayout = Utils.findRequiredViewAsType(source, R.id.mChaBaoGaoLayout, "field 'mChaBaoGaoLayout'", LinearLayout.class);
    target.mGengDuoLayout = Utils.findRequiredViewAsType(source, R.id.mGengDuoLayout, "field 'mGengDuoLayout'", LinearLayout.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.mRootLayout, "field 'mRootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewHomeAdapter.HospitalViewHolder target = this.target;
    // A second unbind throws because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHospitalNameTV = null;
    target.mChangeHospitalLayout = null;
    target.mHospitalLevelTV = null;
    target.mHospitalLocationTV = null;
    target.mJiuZhenMaLayout = null;
    target.mChaBaoGaoLayout = null;
    target.mGengDuoLayout = null;
    target.mRootLayout = null;
  }
}
