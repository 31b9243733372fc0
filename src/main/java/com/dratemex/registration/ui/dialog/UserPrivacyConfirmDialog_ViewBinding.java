/*
 * Binds the three TextViews that UserPrivacyConfirmDialog uses from the dialog's root view and
 * clears them on unbind. unbind works once per binding and throws after that.
 */
package com.dratemex.registration.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class UserPrivacyConfirmDialog_ViewBinding implements Unbinder {
  private UserPrivacyConfirmDialog target;

  public UserPrivacyConfirmDialog_ViewBinding(UserPrivacyConfirmDialog target, View source) {
    this.target = target;

    target.mAgainTV = Utils.findRequiredViewAsType(source, R.id.mAgainTV, "field 'mAgainTV'", TextView.class);
    target.mNoAgreeTV = Utils.findRequiredViewAsType(source, R.id.mNoAgreeTV, "field 'mNoAgreeTV'", TextView.class);
    target.mContentTV = Utils.findRequiredViewAsType(source, R.id.mContentTV, "field 'mContentTV'", TextView.class);
  }

  @Override
  public void unbind() {
    UserPrivacyConfirmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before the fields makes a second unbind fail at the null check instead
    // of silently repeating.
    this.target = null;

    target.mAgainTV = null;
    target.mNoAgreeTV = null;
    target.mContentTV = null;
  }
}
