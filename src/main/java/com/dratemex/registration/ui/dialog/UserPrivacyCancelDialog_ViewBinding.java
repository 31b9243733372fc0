/*
 * Binds the three TextViews of a UserPrivacyCancelDialog from its root view and clears them again.
 * The constructor must run before unbind, and unbind may succeed only once.
 */
package com.dratemex.registration.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class UserPrivacyCancelDialog_ViewBinding implements Unbinder {
  private UserPrivacyCancelDialog target;

  public UserPrivacyCancelDialog_ViewBinding(UserPrivacyCancelDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, using the quoted
    // field name in the message.
    target.mAgainTV = Utils.findRequiredViewAsType(source, R.id.mAgainTV, "field 'mAgainTV'", TextView.class);
    target.mNoAgreeTV = Utils.findRequiredViewAsType(source, R.id.mNoAgreeTV, "field 'mNoAgreeTV'", TextView.class);
    target.mContentTV = Utils.findRequiredViewAsType(source, R.id.mContentTV, "field 'mContentTV'", TextView.class);
  }

  @Override
  public void unbind() {
    UserPrivacyCancelDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAgainTV = null;
    target.mNoAgreeTV = null;
    target.mContentTV = null;
  }
}
