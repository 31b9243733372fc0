/*
 * Binds FourWithTitleViewHolder's module-name text and its RecyclerView from the item view by id,
 * and nulls both on unbind.
 */
package com.dratemex.registration.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class NewHomeAdapter$FourWithTitleViewHolder_ViewBinding implements Unbinder {
  private NewHomeAdapter.FourWithTitleViewHolder target;

  public NewHomeAdapter$FourWithTitleViewHolder_ViewBinding(NewHomeAdapter.FourWithTitleViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required, and a missing id or a wrong view class throws
    // IllegalStateException at bind time.
    target.mModuleNameTV = Utils.findRequiredViewAsType(source, R.id.mModuleNameTV, "field 'mModuleNameTV'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewHomeAdapter.FourWithTitleViewHolder target = this.target;
    // Guards against a double unbind, since the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mModuleNameTV = null;
    target.mRecyclerView = null;
  }
}
