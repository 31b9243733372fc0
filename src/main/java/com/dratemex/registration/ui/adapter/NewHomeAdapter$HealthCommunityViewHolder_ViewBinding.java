/*
 * Binds HealthCommunityViewHolder's five fields (community image, count text, task layout, task
 * list and the all-tasks text) from the item view by id. On unbind it nulls them so the holder
 * releases those views.
 */
package com.dratemex.registration.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class NewHomeAdapter$HealthCommunityViewHolder_ViewBinding implements Unbinder {
  private NewHomeAdapter.HealthCommunityViewHolder target;

  public NewHomeAdapter$HealthCommunityViewHolder_ViewBinding(NewHomeAdapter.HealthCommunityViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the view is missing or its class differs, so
    // every id here must exist in the item layout with the listed type.
    target.mCommunityIV = Utils.findRequiredViewAsType(source, R.id.mCommunityIV, "field 'mCommunityIV'", ImageView.class);
    target.mCommunityNumTV = Utils.findRequiredViewAsType(source, R.id.mCommunityNumTV, "field 'mCommunityNumTV'", TextView.class);
    target.mTaskLayout = Utils.findRequiredViewAsType(source, R.id.mTaskLayout, "field 'mTaskLayout'", LinearLayout.class);
    target.mTaskRV = Utils.findRequiredViewAsType(source, R.id.mTaskRV, "field 'mTaskRV'", RecyclerView.class);
    target.mAllTaskTV = Utils.findRequiredViewAsType(source, R.id.mAllTaskTV, "field 'mAllTaskTV'", TextView.class);
  }

  @Override
  public void unbind() {
    NewHomeAdapter.HealthCommunityViewHolder target = this.target;
    // The local copy lets the fields be cleared after the target reference is dropped, and a
    // repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommunityIV = null;
    target.mCommunityNumTV = null;
    target.mTaskLayout = null;
    target.mTaskRV = null;
    target.mAllTaskTV = null;
  }
}
