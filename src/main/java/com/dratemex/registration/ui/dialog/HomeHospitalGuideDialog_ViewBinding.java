/*
 * Binds mIKonwTV of HomeHospitalGuideDialog to its layout view and clears it on unbind. A missing
 * view makes the constructor throw, and a second unbind throws.
 */
package com.dratemex.registration.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class HomeHospitalGuideDialog_ViewBinding implements Unbinder {
  private HomeHospitalGuideDialog target;

  public HomeHospitalGuideDialog_ViewBinding(HomeHospitalGuideDialog target, View source) {
    this.target = target;

    target.mIKonwTV = Utils.findRequiredViewAsType(source, R.id.mIKonwTV, "field 'mIKonwTV'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeHospitalGuideDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIKonwTV = null;
  }
}
