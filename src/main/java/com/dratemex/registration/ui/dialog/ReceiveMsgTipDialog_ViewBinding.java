/*
 * Binds ReceiveMsgTipDialog's go button by id and releases it on unbind, which throws if called a
 * second time.
 */
package com.dratemex.registration.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class ReceiveMsgTipDialog_ViewBinding implements Unbinder {
  private ReceiveMsgTipDialog target;

  public ReceiveMsgTipDialog_ViewBinding(ReceiveMsgTipDialog target, View source) {
    this.target = target;

    // Throws if mGoTV is missing from the layout or is not a TextView.
    target.mGoTV = Utils.findRequiredViewAsType(source, R.id.mGoTV, "field 'mGoTV'", TextView.class);
  }

  @Override
  public void unbind() {
    ReceiveMsgTipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoTV = null;
  }
}
