/*
 * Finds the location text and the refresh layout in a CityPickerAdapter.LocationViewHolder's row
 * view and assigns them to the holder's fields, and unbind nulls them again. Both lookups are
 * required, so a layout lacking either id throws an exception naming the field during binding.
 */
package com.dratemex.registration.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class CityPickerAdapter$LocationViewHolder_ViewBinding implements Unbinder {
  private CityPickerAdapter.LocationViewHolder target;

  public CityPickerAdapter$LocationViewHolder_ViewBinding(
      CityPickerAdapter.LocationViewHolder target, View source) {
    this.target = target;

    target.mLocationAreaTV = Utils.findRequiredViewAsType(source, R.id.mLocationAreaTV, "field 'mLocationAreaTV'", TextView.class);
    target.mRefreshLocationLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLocationLayout, "field 'mRefreshLocationLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CityPickerAdapter.LocationViewHolder target = this.target;
    // target is nulled before the fields are cleared, so any later unbind call hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocationAreaTV = null;
    target.mRefreshLocationLayout = null;
  }
}
