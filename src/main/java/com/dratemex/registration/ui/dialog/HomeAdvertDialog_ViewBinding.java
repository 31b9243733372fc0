/*
 * Binds mAdIV and mCloseIV of HomeAdvertDialog to their layout views and nulls them on unbind. A
 * missing or wrongly typed view makes the constructor throw, and calling unbind twice throws.
 */
package com.dratemex.registration.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class HomeAdvertDialog_ViewBinding implements Unbinder {
  private HomeAdvertDialog target;

  public HomeAdvertDialog_ViewBinding(HomeAdvertDialog target, View source) {
    this.target = target;

    target.mAdIV = Utils.findRequiredViewAsType(source, R.id.mAdIV, "field 'mAdIV'", ImageView.class);
    target.mCloseIV = Utils.findRequiredViewAsType(source, R.id.mCloseIV, "field 'mCloseIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeAdvertDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdIV = null;
    target.mCloseIV = null;
  }
}
