/*
 * Looks up the letter header and city name TextViews in a CityPickerAdapter.CommonCityViewHolder's
 * row view and stores them in the holder's fields, and unbind sets those fields back to null. Each
 * lookup is required, so a layout without the id fails at bind time with an exception naming the
 * field.
 */
package com.dratemex.registration.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class CityPickerAdapter$CommonCityViewHolder_ViewBinding implements Unbinder {
  private CityPickerAdapter.CommonCityViewHolder target;

  public CityPickerAdapter$CommonCityViewHolder_ViewBinding(
      CityPickerAdapter.CommonCityViewHolder target, View source) {
    this.target = target;

    target.mLetterTV = Utils.findRequiredViewAsType(source, R.id.mLetterTV, "field 'mLetterTV'", TextView.class);
    target.mCityNameTV = Utils.findRequiredViewAsType(source, R.id.mCityNameTV, "field 'mCityNameTV'", TextView.class);
  }

  @Override
  public void unbind() {
    CityPickerAdapter.CommonCityViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLetterTV = null;
    target.mCityNameTV = null;
  }
}
