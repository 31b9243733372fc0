/*
 * Binds a TwoViewHolder's one RecyclerView field to the mRecyclerView view of its row and clears
 * it on unbind. A repeated unbind throws because the target is nulled the first time.
 */
package com.dratemex.registration.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class NewHomeAdapter$TwoViewHolder_ViewBinding implements Unbinder {
  private NewHomeAdapter.TwoViewHolder target;

  public NewHomeAdapter$TwoViewHolder_ViewBinding(NewHomeAdapter.TwoViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if source lacks the id or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewHomeAdapter.TwoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
