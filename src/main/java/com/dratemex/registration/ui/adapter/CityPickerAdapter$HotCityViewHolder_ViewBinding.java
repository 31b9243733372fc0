/*
 * Finds the nested hot-city RecyclerView in a CityPickerAdapter.HotCityViewHolder's row view and
 * assigns it to the holder, and unbind clears that field again. The lookup is required, so a
 * layout missing the id throws while binding.
 */
package com.dratemex.registration.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class CityPickerAdapter$HotCityViewHolder_ViewBinding implements Unbinder {
  private CityPickerAdapter.HotCityViewHolder target;

  public CityPickerAdapter$HotCityViewHolder_ViewBinding(
      CityPickerAdapter.HotCityViewHolder target, View source) {
    this.target = target;

    target.mHotCityRV = Utils.findRequiredViewAsType(source, R.id.mHotCityRV, "field 'mHotCityRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CityPickerAdapter.HotCityViewHolder target = this.target;
    // Calling unbind twice throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHotCityRV = null;
  }
}
