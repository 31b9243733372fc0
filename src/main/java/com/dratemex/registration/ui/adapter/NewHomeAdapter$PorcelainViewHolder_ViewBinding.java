/*
 * Binds a PorcelainViewHolder's one RecyclerView field to the mCatalogRV view of its row and
 * clears it on unbind. Because the first unbind nulls the stored target, a second call throws.
 */
package com.dratemex.registration.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class NewHomeAdapter$PorcelainViewHolder_ViewBinding implements Unbinder {
  private NewHomeAdapter.PorcelainViewHolder target;

  public NewHomeAdapter$PorcelainViewHolder_ViewBinding(NewHomeAdapter.PorcelainViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException when source has no such id or the found view is not a
    // RecyclerView.
    target.mCatalogRV = Utils.findRequiredViewAsType(source, R.id.mCatalogRV, "field 'mCatalogRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewHomeAdapter.PorcelainViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCatalogRV = null;
  }
}
