/*
 * Assigns mPriceTV and mIKonwTV of DuplicatePricingDialog from its layout and nulls them on
 * unbind. Each lookup throws when a view is missing or has the wrong type. A second unbind throws,
 * because the target has already been cleared.
 */
package com.dratemex.registration.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class DuplicatePricingDialog_ViewBinding implements Unbinder {
  private DuplicatePricingDialog target;

  public DuplicatePricingDialog_ViewBinding(DuplicatePricingDialog target, View source) {
    this.target = target;

    target.mPriceTV = Utils.findRequiredViewAsType(source, R.id.mPriceTV, "field 'mPriceTV'", TextView.class);
    target.mIKonwTV = Utils.findRequiredViewAsType(source, R.id.mIKonwTV, "field 'mIKonwTV'", TextView.class);
  }

  @Override
  public void unbind() {
    DuplicatePricingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPriceTV = null;
    target.mIKonwTV = null;
  }
}
