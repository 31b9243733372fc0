/*
 * Fills UserPrivacyDialog's agree, decline and content TextViews from the root view and clears
 * them on unbind, which throws if called a second time.
 */
package com.dratemex.registration.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class UserPrivacyDialog_ViewBinding implements Unbinder {
  private UserPrivacyDialog target;

  public UserPrivacyDialog_ViewBinding(UserPrivacyDialog target, View source) {
    this.target = target;

    // A missing id or a view that is not a TextView makes construction throw, naming the field
    // from the quoted string.
    target.mAgreeTV = Utils.findRequiredViewAsType(source, R.id.mAgreeTV, "field 'mAgreeTV'", TextView.class);
    target.mNoAgreeTV = Utils.findRequiredViewAsType(source, R.id.mNoAgreeTV, "field 'mNoAgreeTV'", TextView.class);
    target.mContentTV = Utils.findRequiredViewAsType(source, R.id.mContentTV, "field 'mContentTV'", TextView.class);
  }

  @Override
  public void unbind() {
    UserPrivacyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the dialog's fields are null, so any later use of them fails.
    target.mAgreeTV = null;
    target.mNoAgreeTV = null;
    target.mContentTV = null;
  }
}
