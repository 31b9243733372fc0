/*
 * Connects the five text views of InformedConsentDialog to its layout and clears them again. The
 * constructor throws if any id is missing or has the wrong type. unbind nulls all five fields and
 * the target, so a second call throws.
 */
package com.dratemex.registration.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class InformedConsentDialog_ViewBinding implements Unbinder {
  private InformedConsentDialog target;

  public InformedConsentDialog_ViewBinding(InformedConsentDialog target, View source) {
    this.target = target;

    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.mTitleTV, "field 'mTitleTV'", TextView.class);
    target.mNegativeTV = Utils.findRequiredViewAsType(source, R.id.mNegativeTV, "field 'mNegativeTV'", TextView.class);
    target.mPositiveTV = Utils.findRequiredViewAsType(source, R.id.mPositiveTV, "field 'mPositiveTV'", TextView.class);
    target.mShowContentTV = Utils.findRequiredViewAsType(source, R.id.mShowContentTV, "field 'mShowContentTV'", TextView.class);
    target.mShowTipTV = Utils.findRequiredViewAsType(source, R.id.mShowTipTV, "field 'mShowTipTV'", TextView.class);
  }

  @Override
  public void unbind() {
    InformedConsentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mNegativeTV = null;
    target.mPositiveTV = null;
    target.mShowContentTV = null;
    target.mShowTipTV = null;
  }
}
