/*
 * Binds the RecyclerView of NormalListSelectDialog by id and releases it on unbind, which may be
 * called only once.
 */
package com.dratemex.registration.ui.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class NormalListSelectDialog_ViewBinding implements Unbinder {
  private NormalListSelectDialog target;

  public NormalListSelectDialog_ViewBinding(NormalListSelectDialog target, View source) {
    this.target = target;

    // Throws if mRecyclerView is missing from the layout or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NormalListSelectDialog target = this.target;
    // A null target means unbind already ran, so this call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
