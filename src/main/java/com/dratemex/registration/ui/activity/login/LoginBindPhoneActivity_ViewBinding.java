/*
 * Looks up the six views of LoginBindPhoneActivity's layout by id and stores them in its fields.
 * unbind clears them and nulls target, so a second unbind throws.
 */
package com.dratemex.registration.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class LoginBindPhoneActivity_ViewBinding implements Unbinder {
  private LoginBindPhoneActivity target;

  /**
   * Searches from the window's decor view, so the content view must be set before this constructor
   * runs.
   */
  public LoginBindPhoneActivity_ViewBinding(LoginBindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginBindPhoneActivity_ViewBinding(LoginBindPhoneActivity target, View source) {
    this.target = target;

    // Each id must exist under source with the given view class, or the lookup throws an exception
    // naming the field.
    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.mBackIV, "field 'mBackIV'", ImageView.class);
    target.mPhoneET = Utils.findRequiredViewAsType(source, R.id.mPhoneET, "field 'mPhoneET'", EditText.class);
    target.mClearIV = Utils.findRequiredViewAsType(source, R.id.mClearIV, "field 'mClearIV'", ImageView.class);
    target.mValidCodeET = Utils.findRequiredViewAsType(source, R.id.mValidCodeET, "field 'mValidCodeET'", EditText.class);
    target.mGetValidCodeTV = Utils.findRequiredViewAsType(source, R.id.mGetValidCodeTV, "field 'mGetValidCodeTV'", TextView.class);
    target.mBindAndLoginTV = Utils.findRequiredViewAsType(source, R.id.mBindAndLoginTV, "field 'mBindAndLoginTV'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target locally so the fields can still be cleared after this.target is nulled.
    LoginBindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIV = null;
    target.mPhoneET = null;
    target.mClearIV = null;
    target.mValidCodeET = null;
    target.mGetValidCodeTV = null;
    target.mBindAndLoginTV = null;
  }
}
