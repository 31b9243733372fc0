/*
 * Fills the fourteen bound view fields of ApplyHospitalActivity by resource id and sets them back
 * to null on unbind. The one-argument constructor searches from the activity's decor view, and the
 * two-argument one searches from any given root view. Each lookup uses findRequiredViewAsType, so
 * a missing id or a view of the wrong class throws while binding instead of leaving a null field
 * that fails later. unbind may run only once; after it, the activity holds no references to these
 * views.
 */
package com.dratemex.registration.ui.activity.digitalmz;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class ApplyHospitalActivity_ViewBinding implements Unbinder {
  private ApplyHospitalActivity target;

  public ApplyHospitalActivity_ViewBinding(ApplyHospitalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyHospitalActivity_ViewBinding(ApplyHospitalActivity target, View source) {
    this.target = target;

    // Types must match the layout: mDepositLayout has to be a LinearLayout and mWebView a WebView,
    // or binding fails here.
    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.mBackIV, "field 'mBackIV'", ImageView.class);
    target.mDeptNameTV = Utils.findRequiredViewAsType(source, R.id.mDeptNameTV, "field 'mDeptNameTV'", TextView.class);
    target.mWardNameTV = Utils.findRequiredViewAsType(source, R.id.mWardNameTV, "field 'mWardNameTV'", TextView.class);
    target.mApplyDoctorTV = Utils.findRequiredViewAsType(source, R.id.mApplyDoctorTV, "field 'mApplyDoctorTV'", TextView.class);
    target.mContractTV = Utils.findRequiredViewAsType(source, R.id.mContractTV, "field 'mContractTV'", TextView.class);
    target.mTelphoneTV = Utils.findRequiredViewAsType(source, R.id.mTelphoneTV, "field 'mTelphoneTV'", TextView.class);
    target.mDepositTipTV = Utils.findRequiredViewAsType(source, R.id.mDepositTipTV, "field 'mDepositTipTV'", TextView.class);
    target.mDepositLayout = Utils.findRequiredViewAsType(source, R.id.mDepositLayout, "field 'mDepositLayout'", LinearLayout.class);
    target.mDeposit1TV = Utils.findRequiredViewAsType(source, R.id.mDeposit1TV, "field 'mDeposit1TV'", TextView.class);
    target.mDeposit2TV = Utils.findRequiredViewAsType(source, R.id.mDeposit2TV, "field 'mDeposit2TV'", TextView.class);
    target.mDeposit3TV = Utils.findRequiredViewAsType(source, R.id.mDeposit3TV, "field 'mDeposit3TV'", TextView.class);
    target.mDeposit4TV = Utils.findRequiredViewAsType(source, R.id.mDeposit4TV, "field 'mDeposit4TV'", TextView.class);
    target.mApplyTV = Utils.findRequiredViewAsType(source, R.id.mApplyTV, "field 'mApplyTV'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    ApplyHospitalActivity target = this.target;
    // Clearing target first makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is set to null here, so any view added to one list must
    // be added to the other.
    target.mBackIV = null;
    target.mDeptNameTV = null;
    target.mWardNameTV = null;
    target.mApplyDoctorTV = null;
    target.mContractTV = null;
    target.mTelphoneTV = null;
    target.mDepositTipTV = null;
    target.mDepositLayout = null;
    target.mDeposit1TV = null;
    target.mDeposit2TV = null;
    target.mDeposit3TV = null;
    target.mDeposit4TV = null;
    target.mApplyTV = null;
    target.mWebView = null;
  }
}
