/*
 * Connects the fragment's view fields to the inflated layout: the constructor looks each view up
 * by id in source and stores it on target, and unbind clears them again. Assignment from here
 * relies on those fields being package-private. Binding must come before the fragment uses any
 * view, and unbind may run only once per binding.
 */
package com.dratemex.registration.ui.fragment.digitalmz;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class ApplyHospitalFragment_ViewBinding implements Unbinder {
  private ApplyHospitalFragment target;

  /**
   * Each lookup throws an exception naming the field if the id is missing from source or the view
   * is not of the given class. A layout change that drops or retypes one of these views therefore
   * breaks binding at once rather than later.
   */
  public ApplyHospitalFragment_ViewBinding(ApplyHospitalFragment target, View source) {
    this.target = target;

    target.mRobotTipTV = Utils.findRequiredViewAsType(source, R.id.mRobotTipTV, "field 'mRobotTipTV'", TextView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.mRootLayout, "field 'mRootLayout'", LinearLayout.class);
    target.mPatientNameTV = Utils.findRequiredViewAsType(source, R.id.mPatientNameTV, "field 'mPatientNameTV'", TextView.class);
    target.mSexAndAgeTV = Utils.findRequiredViewAsType(source, R.id.mSexAndAgeTV, "field 'mSexAndAgeTV'", TextView.class);
    target.mDiagnosisTV = Utils.findRequiredViewAsType(source, R.id.mDiagnosisTV, "field 'mDiagnosisTV'", TextView.class);
    target.mDeptNameTV = Utils.findRequiredViewAsType(source, R.id.mDeptNameTV, "field 'mDeptNameTV'", TextView.class);
    target.mWardNameTV = Utils.findRequiredViewAsType(source, R.id.mWardNameTV, "field 'mWardNameTV'", TextView.class);
    target.mWardAddressTV = Utils.findRequiredViewAsType(source, R.id.mWardAddressTV, "field 'mWardAddressTV'", TextView.class);
    target.mDoctorNameTV = Utils.findRequiredViewAsType(source, R.id.mDoctorNameTV, "field 'mDoctorNameTV'", TextView.class);
    target.mDepositLayout = Utils.findRequiredViewAsType(source, R.id.mDepositLayout, "field 'mDepositLayout'", LinearLayout.class);
    target.mDepositItemLayout = Utils.findRequiredViewAsType(source, R.id.mDepositItemLayout, "field 'mDepositItemLayout'", LinearLayout.class);
    target.mDeposit1TV = Utils.findRequiredViewAsType(source, R.id.mDeposit1TV, "field 'mDeposit1TV'", TextView.class);
    target.mDeposit2TV = Utils.findRequiredViewAsType(source, R.id.mDeposit2TV, "field 'mDeposit2TV'", TextView.class);
    target.mDeposit3TV = Utils.findRequiredViewAsType(source, R.id.mDeposit3TV, "field 'mDeposit3TV'", TextView.class);
    target.mDeposit4TV = Utils.findRequiredViewAsType(source, R.id.mDeposit4TV, "field 'mDeposit4TV'", TextView.class);
    target.mCustomizeET = Utils.findRequiredViewAsType(source, R.id.mCustomizeET, "field 'mCustomizeET'", EditText.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.mApplyTV = Utils.findRequiredViewAsType(source, R.id.mApplyTV, "field 'mApplyTV'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyHospitalFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference and then nulling each field lets the destroyed views be
    // released while the fragment lives on.
    this.target = null;

    target.mRobotTipTV = null;
    target.mRootLayout = null;
    target.mPatientNameTV = null;
    target.mSexAndAgeTV = null;
    target.mDiagnosisTV = null;
    target.mDeptNameTV = null;
    target.mWardNameTV = null;
    target.mWardAddressTV = null;
    target.mDoctorNameTV = null;
    target.mDepositLayout = null;
    target.mDepositItemLayout = null;
    target.mDeposit1TV = null;
    target.mDeposit2TV = null;
    target.mDeposit3TV = null;
    target.mDeposit4TV = null;
    target.mCustomizeET = null;
    target.mWebView = null;
    target.mApplyTV = null;
  }
}
