/*
 * Connects each of HzznFragment's ten view fields to the matching view in the given root view, and
 * clears them again. The constructor needs an inflated layout: findRequiredViewAsType fails if an
 * ID is missing or has the wrong type, and names the field in its message. unbind nulls every
 * field so the views can be released.
 */
package com.dratemex.registration.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class HzznFragment_ViewBinding implements Unbinder {
  private HzznFragment target;

  public HzznFragment_ViewBinding(HzznFragment target, View source) {
    this.target = target;

    target.mWebLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'mWebLayout'", LinearLayout.class);
    target.mChangeHospitalLayout = Utils.findRequiredViewAsType(source, R.id.mChangeHospitalLayout, "field 'mChangeHospitalLayout'", LinearLayout.class);
    target.mChangeHospitalTV = Utils.findRequiredViewAsType(source, R.id.mChangeHospitalTV, "field 'mChangeHospitalTV'", TextView.class);
    target.mChangeHospitalArrowIV = Utils.findRequiredViewAsType(source, R.id.mChangeHospitalArrowIV, "field 'mChangeHospitalArrowIV'", ImageView.class);
    target.mReloadIV = Utils.findRequiredViewAsType(source, R.id.mReloadIV, "field 'mReloadIV'", ImageView.class);
    target.mErrorIV = Utils.findRequiredViewAsType(source, R.id.mErrorIV, "field 'mErrorIV'", ImageView.class);
    target.mErrorDescTV = Utils.findRequiredViewAsType(source, R.id.mErrorDescTV, "field 'mErrorDescTV'", TextView.class);
    target.mReloadTV = Utils.findRequiredViewAsType(source, R.id.mReloadTV, "field 'mReloadTV'", TextView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.mErrorLayout, "field 'mErrorLayout'", LinearLayout.class);
    target.mAiCustomerPhoneIV = Utils.findRequiredViewAsType(source, R.id.mAiCustomerPhoneIV, "field 'mAiCustomerPhoneIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    HzznFragment target = this.target;
    // The binding can be cleared only once; a second unbind call throws because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebLayout = null;
    target.mChangeHospitalLayout = null;
    target.mChangeHospitalTV = null;
    target.mChangeHospitalArrowIV = null;
    target.mReloadIV = null;
    target.mErrorIV = null;
    target.mErrorDescTV = null;
    target.mReloadTV = null;
    target.mErrorLayout = null;
    target.mAiCustomerPhoneIV = null;
  }
}
