/*
 * Finds twenty-two views in a fragment's layout by resource id and stores each one in a field of
 * the DigitalMzFragment passed in, then clears those fields again on unbind. The constructor does
 * every lookup at once against the given root view, so each listed id must exist in that layout
 * with the stated view class. unbind nulls the same fields and drops the stored fragment, so each
 * instance can be unbound only once.
 */
package com.dratemex.registration.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;
import com.dratemex.registration.ui.widget.NoScrollViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The stored fragment is non-null from construction until unbind, and that null check is the only
 * guard against clearing twice.
 */
public class DigitalMzFragment_ViewBinding implements Unbinder {
  private DigitalMzFragment target;

  /**
   * The source must be the root view that holds every id below; a failed lookup throws straight
   * out of the constructor, and fields assigned on earlier lines stay set.
   */
  public DigitalMzFragment_ViewBinding(DigitalMzFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws IllegalStateException when the id is absent or
    // the view is not of the given class, and names the quoted field in the message. For example,
    // a FrameLayout under R.id.mTopBgView would throw here instead of being assigned.
    target.mTopBgView = Utils.findRequiredViewAsType(source, R.id.mTopBgView, "field 'mTopBgView'", LinearLayout.class);
    target.mTopHospitalLayout = Utils.findRequiredViewAsType(source, R.id.mTopHospitalLayout, "field 'mTopHospitalLayout'", LinearLayout.class);
    target.mWardNameTV = Utils.findRequiredViewAsType(source, R.id.mWardNameTV, "field 'mWardNameTV'", TextView.class);
    target.mBedNumberTV = Utils.findRequiredViewAsType(source, R.id.mBedNumberTV, "field 'mBedNumberTV'", TextView.class);
    target.mAdmissionNumberTV = Utils.findRequiredViewAsType(source, R.id.mAdmissionNumberTV, "field 'mAdmissionNumberTV'", TextView.class);
    target.mInHospitalStatusTV = Utils.findRequiredViewAsType(source, R.id.mInHospitalStatusTV, "field 'mInHospitalStatusTV'", TextView.class);
    target.mChangeHospitalLayout = Utils.findRequiredViewAsType(source, R.id.mChangeHospitalLayout, "field 'mChangeHospitalLayout'", LinearLayout.class);
    target.mChangeHospitalTV = Utils.findRequiredViewAsType(source, R.id.mChangeHospitalTV, "field 'mChangeHospitalTV'", TextView.class);
    target.mChangeHospitalArrowIV = Utils.findRequiredViewAsType(source, R.id.mChangeHospitalArrowIV, "field 'mChangeHospitalArrowIV'", ImageView.class);
    target.mDigitalMzMoreIV = Utils.findRequiredViewAsType(source, R.id.mDigitalMzMoreIV, "field 'mDigitalMzMoreIV'", ImageView.class);
    target.mMoreServiceTipIV = Utils.findRequiredViewAsType(source, R.id.mMoreServiceTipIV, "field 'mMoreServiceTipIV'", ImageView.class);
    // The class check also covers library and custom types, so the layout must use a
    // SmartRefreshLayout for this id and, further down, a NoScrollViewPager for mScrollViewPager.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mUserPatientLayout = Utils.findRequiredViewAsType(source, R.id.mUserPatientLayout, "field 'mUserPatientLayout'", RelativeLayout.class);
    target.mUserPatientIV = Utils.findRequiredViewAsType(source, R.id.mUserPatientIV, "field 'mUserPatientIV'", ImageView.class);
    target.mQrCodeIV = Utils.findRequiredViewAsType(source, R.id.mQrCodeIV, "field 'mQrCodeIV'", ImageView.class);
    target.mSelectPatientLayout = Utils.findRequiredViewAsType(source, R.id.mSelectPatientLayout, "field 'mSelectPatientLayout'", LinearLayout.class);
    target.mUserPatientTV = Utils.findRequiredViewAsType(source, R.id.mUserPatientTV, "field 'mUserPatientTV'", TextView.class);
    target.mUserPatientArrowIV = Utils.findRequiredViewAsType(source, R.id.mUserPatientArrowIV, "field 'mUserPatientArrowIV'", ImageView.class);
    target.mGuaHaoRecordLayout = Utils.findRequiredViewAsType(source, R.id.mGuaHaoRecordLayout, "field 'mGuaHaoRecordLayout'", RelativeLayout.class);
    target.mDaiZhenTipTV = Utils.findRequiredViewAsType(source, R.id.mDaiZhenTipTV, "field 'mDaiZhenTipTV'", TextView.class);
    target.mScrollViewPager = Utils.findRequiredViewAsType(source, R.id.mScrollViewPager, "field 'mScrollViewPager'", NoScrollViewPager.class);
    target.mInHospitalApplyIV = Utils.findRequiredViewAsType(source, R.id.mInHospitalApplyIV, "field 'mInHospitalApplyIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field cleared before any view field is touched, so a
    // second unbind call fails at the null check instead of running again.
    DigitalMzFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field means the fragment holds no references to these views after unbind,
    // and code that reads these fields later would get null.
    target.mTopBgView = null;
    target.mTopHospitalLayout = null;
    target.mWardNameTV = null;
    target.mBedNumberTV = null;
    target.mAdmissionNumberTV = null;
    target.mInHospitalStatusTV = null;
    target.mChangeHospitalLayout = null;
    target.mChangeHospitalTV = null;
    target.mChangeHospitalArrowIV = null;
    target.mDigitalMzMoreIV = null;
    target.mMoreServiceTipIV = null;
    target.mRefreshLayout = null;
    target.mUserPatientLayout = null;
    target.mUserPatientIV = null;
    target.mQrCodeIV = null;
    target.mSelectPatientLayout = null;
    target.mUserPatientTV = null;
    target.mUserPatientArrowIV = null;
    target.mGuaHaoRecordLayout = null;
    target.mDaiZhenTipTV = null;
    target.mScrollViewPager = null;
    target.mInHospitalApplyIV = null;
  }
}
