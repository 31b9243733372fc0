/*
 * Binds a ThreeWithOutTitleViewHolder's one RecyclerView field to the mCatalogRV view of its row
 * and clears it again on unbind. A second unbind throws because the first one nulls the stored
 * target.
 */
package com.dratemex.registration.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class NewHomeAdapter$ThreeWithOutTitleViewHolder_ViewBinding implements Unbinder {
  private NewHomeAdapter.ThreeWithOutTitleViewHolder target;

  public NewHomeAdapter$ThreeWithOutTitleViewHolder_ViewBinding(
      NewHomeAdapter.ThreeWithOutTitleViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is missing from source or the view is not a
    // RecyclerView.
    target.mCatalogRV = Utils.findRequiredViewAsType(source, R.id.mCatalogRV, "field 'mCatalogRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewHomeAdapter.ThreeWithOutTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCatalogRV = null;
  }
}
