/*
 * Binds FiveWithTitleViewHolder's list, title text and the "more" layout and text from the item
 * view by id, and nulls all four on unbind.
 */
package com.dratemex.registration.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class NewHomeAdapter$FiveWithTitleViewHolder_ViewBinding implements Unbinder {
  private NewHomeAdapter.FiveWithTitleViewHolder target;

  public NewHomeAdapter$FiveWithTitleViewHolder_ViewBinding(NewHomeAdapter.FiveWithTitleViewHolder target, View source) {
    this.target = target;

    // Every one of the four lookups is required: a missing id or a type mismatch throws
    // IllegalStateException, so the layout must contain each view with the matching class.
    target.mCatalogRV = Utils.findRequiredViewAsType(source, R.id.mCatalogRV, "field 'mCatalogRV'", RecyclerView.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.mTitleTV, "field 'mTitleTV'", TextView.class);
    target.mMoreLayout = Utils.findRequiredViewAsType(source, R.id.mMoreLayout, "field 'mMoreLayout'", LinearLayout.class);
    target.mMoreTV = Utils.findRequiredViewAsType(source, R.id.mMoreTV, "field 'mMoreTV'", TextView.class);
  }

  @Override
  public void unbind() {
    NewHomeAdapter.FiveWithTitleViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCatalogRV = null;
    target.mTitleTV = null;
    target.mMoreLayout = null;
    target.mMoreTV = null;
  }
}
