/*
 * Fills StartActivity's two bound view fields by resource id and sets them back to null on unbind.
 */
package com.dratemex.registration.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  /**
   * Uses the window's decor view as the root, so both ids must be found somewhere in the
   * activity's content.
   */
  public StartActivity_ViewBinding(StartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StartActivity_ViewBinding(StartActivity target, View source) {
    this.target = target;

    target.mSkipAdTV = Utils.findRequiredViewAsType(source, R.id.mSkipAdTV, "field 'mSkipAdTV'", TextView.class);
    target.mNoNetTipLayout = Utils.findRequiredViewAsType(source, R.id.mNoNetTipLayout, "field 'mNoNetTipLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StartActivity target = this.target;
    // A second unbind throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSkipAdTV = null;
    target.mNoNetTipLayout = null;
  }
}
