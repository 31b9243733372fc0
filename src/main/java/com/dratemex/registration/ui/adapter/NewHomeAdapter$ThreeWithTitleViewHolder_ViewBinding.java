/*
 * Binds a ThreeWithTitleViewHolder to its row by looking up a catalog list, a title text, a "more"
 * layout and a "more" text by id, then clears all four on unbind. The stored target is set in the
 * constructor and nulled by the first unbind, so unbind works once and throws after that.
 */
package com.dratemex.registration.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class NewHomeAdapter$ThreeWithTitleViewHolder_ViewBinding implements Unbinder {
  private NewHomeAdapter.ThreeWithTitleViewHolder target;

  public NewHomeAdapter$ThreeWithTitleViewHolder_ViewBinding(
      NewHomeAdapter.ThreeWithTitleViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException for a missing id or a wrong view type, so all four
    // ids must exist in the row layout.
    target.mCatalogRV = Utils.findRequiredViewAsType(source, R.id.mCatalogRV, "field 'mCatalogRV'", RecyclerView.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.mTitleTV, "field 'mTitleTV'", TextView.class);
    target.mMoreLayout = Utils.findRequiredViewAsType(source, R.id.mMoreLayout, "field 'mMoreLayout'", LinearLayout.class);
    target.mMoreTV = Utils.findRequiredViewAsType(source, R.id.mMoreTV, "field 'mMoreTV'", TextView.class);
  }

  @Override
  public void unbind() {
    NewHomeAdapter.ThreeWithTitleViewHolder target = this.target;
    // Clearing target before the fields marks the bindings as released, so any later unbind fails
    // at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCatalogRV = null;
    target.mTitleTV = null;
    target.mMoreLayout = null;
    target.mMoreTV = null;
  }
}
