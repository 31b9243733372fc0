/*
 * Binds ProgressDialog's text view by id and nulls it on unbind. A second unbind throws
 * IllegalStateException.
 */
package com.dratemex.registration.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class ProgressDialog_ViewBinding implements Unbinder {
  private ProgressDialog target;

  public ProgressDialog_ViewBinding(ProgressDialog target, View source) {
    this.target = target;

    // Throws if mDoWhatTV is absent from the layout or is not a TextView.
    target.mDoWhatTV = Utils.findRequiredViewAsType(source, R.id.mDoWhatTV, "field 'mDoWhatTV'", TextView.class);
  }

  @Override
  public void unbind() {
    ProgressDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDoWhatTV = null;
  }
}
