/*
 * Binds a VideoInformationViewHolder to its row by finding a module name text, a "more videos"
 * layout and a RecyclerView by id, and nulls those three fields on unbind. unbind may run only
 * once, since it clears the stored target.
 */
package com.dratemex.registration.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class NewHomeAdapter$VideoInformationViewHolder_ViewBinding implements Unbinder {
  private NewHomeAdapter.VideoInformationViewHolder target;

  public NewHomeAdapter$VideoInformationViewHolder_ViewBinding(
      NewHomeAdapter.VideoInformationViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException when an id is absent from source or the view is of another
    // type.
    target.mModuleNameTV = Utils.findRequiredViewAsType(source, R.id.mModuleNameTV, "field 'mModuleNameTV'", TextView.class);
    target.mMoreVideoLayout = Utils.findRequiredViewAsType(source, R.id.mMoreVideoLayout, "field 'mMoreVideoLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the fields be cleared after the stored reference is nulled.
    NewHomeAdapter.VideoInformationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mModuleNameTV = null;
    target.mMoreVideoLayout = null;
    target.mRecyclerView = null;
  }
}
