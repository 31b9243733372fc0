/*
 * Binds FiveViewHolder's single RecyclerView field by id and releases it on unbind.
 */
package com.dratemex.registration.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class NewHomeAdapter$FiveViewHolder_ViewBinding implements Unbinder {
  private NewHomeAdapter.FiveViewHolder target;

  public NewHomeAdapter$FiveViewHolder_ViewBinding(NewHomeAdapter.FiveViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException if mCatalogRV is absent or is not a RecyclerView.
    target.mCatalogRV = Utils.findRequiredViewAsType(source, R.id.mCatalogRV, "field 'mCatalogRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewHomeAdapter.FiveViewHolder target = this.target;
    // A repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCatalogRV = null;
  }
}
