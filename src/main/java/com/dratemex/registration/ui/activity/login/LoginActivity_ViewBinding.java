/*
 * Wires the views of LoginActivity's layout into its fields and clears them again. A constructor
 * looks up each id under a root view and stores the typed view in the activity. unbind nulls the
 * same fields and detaches the activity, so it works once per binding.
 */
package com.dratemex.registration.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this constructor runs.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below throws an exception naming the field if the id is absent under source or the
   * view is not of the requested class. Every one of these fourteen ids is therefore required in
   * the layout.
   */
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.mBackIV, "field 'mBackIV'", ImageView.class);
    target.mChangeVersionLayout = Utils.findRequiredViewAsType(source, R.id.mChangeVersionLayout, "field 'mChangeVersionLayout'", LinearLayout.class);
    target.mCurrentVersionTV = Utils.findRequiredViewAsType(source, R.id.mCurrentVersionTV, "field 'mCurrentVersionTV'", TextView.class);
    target.mPhoneLoginLayout = Utils.findRequiredViewAsType(source, R.id.mPhoneLoginLayout, "field 'mPhoneLoginLayout'", LinearLayout.class);
    target.mPhoneET = Utils.findRequiredViewAsType(source, R.id.mPhoneET, "field 'mPhoneET'", EditText.class);
    target.mClearIV = Utils.findRequiredViewAsType(source, R.id.mClearIV, "field 'mClearIV'", ImageView.class);
    target.mNextPageTV = Utils.findRequiredViewAsType(source, R.id.mNextPageTV, "field 'mNextPageTV'", TextView.class);
    target.mWxLoginLayout = Utils.findRequiredViewAsType(source, R.id.mWxLoginLayout, "field 'mWxLoginLayout'", LinearLayout.class);
    // mOneClickLoginLayout is looked up as a TextView, so the view with this id must be a
    // TextView.
    target.mOneClickLoginLayout = Utils.findRequiredViewAsType(source, R.id.mOneClickLoginLayout, "field 'mOneClickLoginLayout'", TextView.class);
    target.mOtherLoginType = Utils.findRequiredViewAsType(source, R.id.mOtherLoginType, "field 'mOtherLoginType'", TextView.class);
    target.mWxLoginIV = Utils.findRequiredViewAsType(source, R.id.mWxLoginIV, "field 'mWxLoginIV'", ImageView.class);
    target.mAgreementLayout = Utils.findRequiredViewAsType(source, R.id.mAgreementLayout, "field 'mAgreementLayout'", LinearLayout.class);
    target.mAgreementTV = Utils.findRequiredViewAsType(source, R.id.mAgreementTV, "field 'mAgreementTV'", TextView.class);
    target.mAgreeCheck = Utils.findRequiredViewAsType(source, R.id.mAgreeCheck, "field 'mAgreeCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local first, so the null check and the field resets use the same
    // reference after this.target is cleared.
    LoginActivity target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each view reference stops the activity from holding on to its views after
    // unbinding.
    target.mBackIV = null;
    target.mChangeVersionLayout = null;
    target.mCurrentVersionTV = null;
    target.mPhoneLoginLayout = null;
    target.mPhoneET = null;
    target.mClearIV = null;
    target.mNextPageTV = null;
    target.mWxLoginLayout = null;
    target.mOneClickLoginLayout = null;
    target.mOtherLoginType = null;
    target.mWxLoginIV = null;
    target.mAgreementLayout = null;
    target.mAgreementTV = null;
    target.mAgreeCheck = null;
  }
}
