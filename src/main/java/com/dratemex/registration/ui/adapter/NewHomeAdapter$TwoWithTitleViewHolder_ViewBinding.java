/*
 * Binds a TwoWithTitleViewHolder to its row by looking up a module name text, a "more" text, a
 * "more" layout and a RecyclerView by id, then nulls all four on unbind. The target reference set
 * here is cleared by the first unbind, so a second call throws.
 */
package com.dratemex.registration.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class NewHomeAdapter$TwoWithTitleViewHolder_ViewBinding implements Unbinder {
  private NewHomeAdapter.TwoWithTitleViewHolder target;

  public NewHomeAdapter$TwoWithTitleViewHolder_ViewBinding(
      NewHomeAdapter.TwoWithTitleViewHolder target, View source) {
    this.target = target;

    // Any missing id or mismatched view type raises IllegalStateException, which names the field
    // through the quoted string.
    target.mModuleNameTV = Utils.findRequiredViewAsType(source, R.id.mModuleNameTV, "field 'mModuleNameTV'", TextView.class);
    target.mModuleMoreTV = Utils.findRequiredViewAsType(source, R.id.mModuleMoreTV, "field 'mModuleMoreTV'", TextView.class);
    target.mMoreLayout = Utils.findRequiredViewAsType(source, R.id.mMoreLayout, "field 'mMoreLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewHomeAdapter.TwoWithTitleViewHolder target = this.target;
    // Guards against double release: the first call nulls target, so the next one fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mModuleNameTV = null;
    target.mModuleMoreTV = null;
    target.mMoreLayout = null;
    target.mRecyclerView = null;
  }
}
