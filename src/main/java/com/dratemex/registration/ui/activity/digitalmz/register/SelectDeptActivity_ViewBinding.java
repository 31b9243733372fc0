/*
 * Connects SelectDeptActivity's annotated view fields to the views with matching ids, and clears
 * them again. The one-argument constructor searches the activity window's decor view. The
 * two-argument constructor fills each field with findRequiredViewAsType, which fails if a view is
 * missing or has the wrong type. unbind drops the stored target and then nulls every field, so the
 * views can only be reached again by binding anew.
 */
package com.dratemex.registration.ui.activity.digitalmz.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dratemex.registration.R;
import com.dratemex.registration.ui.widget.NoScrollViewPager;
import com.dratemex.registration.ui.widget.RTextView;

public class SelectDeptActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which sets it to null to mark the bindings as cleared.
   */
  private SelectDeptActivity target;

  public SelectDeptActivity_ViewBinding(SelectDeptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectDeptActivity_ViewBinding(SelectDeptActivity target, View source) {
    this.target = target;

    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.mBackIV, "field 'mBackIV'", ImageView.class);
    target.mHospitalNameTV = Utils.findRequiredViewAsType(source, R.id.mHospitalNameTV, "field 'mHospitalNameTV'", TextView.class);
    target.mSearchTV = Utils.findRequiredViewAsType(source, R.id.mSearchTV, "field 'mSearchTV'", RTextView.class);
    target.mHospitalTelTV = Utils.findRequiredViewAsType(source, R.id.mHospitalTelTV, "field 'mHospitalTelTV'", RTextView.class);
    target.mRecentDoctorRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecentDoctorRecyclerView, "field 'mRecentDoctorRecyclerView'", RecyclerView.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mSlidingTabLayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    SelectDeptActivity target = this.target;
    // A second unbind call finds the target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIV = null;
    target.mHospitalNameTV = null;
    target.mSearchTV = null;
    target.mHospitalTelTV = null;
    target.mRecentDoctorRecyclerView = null;
    target.mSlidingTabLayout = null;
    target.mViewPager = null;
  }
}
