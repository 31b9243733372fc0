/*
 * Connects the fragment's view fields to the inflated layout and releases them again. The
 * constructor looks up each of the nine ids in source, casts the view to the field's type and
 * assigns it to the target. The lookup fails if a view is missing or has the wrong type. unbind
 * sets every field back to null so the fragment holds no references to views that are gone.
 */
package com.dratemex.registration.ui.fragment.digitalmz;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class ApplyHospitalSuccessFragment_ViewBinding implements Unbinder {
  private ApplyHospitalSuccessFragment target;

  public ApplyHospitalSuccessFragment_ViewBinding(ApplyHospitalSuccessFragment target, View source) {
    this.target = target;

    // The description string names the field in the error that is raised when this lookup fails.
    target.mRobotTipTV = Utils.findRequiredViewAsType(source, R.id.mRobotTipTV, "field 'mRobotTipTV'", TextView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.mRootLayout, "field 'mRootLayout'", LinearLayout.class);
    target.mPatientNameTV = Utils.findRequiredViewAsType(source, R.id.mPatientNameTV, "field 'mPatientNameTV'", TextView.class);
    target.mInHosCodeTV = Utils.findRequiredViewAsType(source, R.id.mInHosCodeTV, "field 'mInHosCodeTV'", TextView.class);
    target.mDeptNameTV = Utils.findRequiredViewAsType(source, R.id.mDeptNameTV, "field 'mDeptNameTV'", TextView.class);
    target.mWardNameTV = Utils.findRequiredViewAsType(source, R.id.mWardNameTV, "field 'mWardNameTV'", TextView.class);
    target.mWardAddressTV = Utils.findRequiredViewAsType(source, R.id.mWardAddressTV, "field 'mWardAddressTV'", TextView.class);
    target.mInHospitalTimeTV = Utils.findRequiredViewAsType(source, R.id.mInHospitalTimeTV, "field 'mInHospitalTimeTV'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    ApplyHospitalSuccessFragment target = this.target;
    // A second unbind finds target already null and throws here, so it never clears the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRobotTipTV = null;
    target.mRootLayout = null;
    target.mPatientNameTV = null;
    target.mInHosCodeTV = null;
    target.mDeptNameTV = null;
    target.mWardNameTV = null;
    target.mWardAddressTV = null;
    target.mInHospitalTimeTV = null;
    target.mWebView = null;
  }
}
