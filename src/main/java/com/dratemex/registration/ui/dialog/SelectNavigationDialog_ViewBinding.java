/*
 * Binds the list and the cancel button of SelectNavigationDialog by id and nulls both on unbind.
 * Each lookup requires the view to exist with the stated type, and unbind throws if the binding
 * was already cleared.
 */
package com.dratemex.registration.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class SelectNavigationDialog_ViewBinding implements Unbinder {
  private SelectNavigationDialog target;

  public SelectNavigationDialog_ViewBinding(SelectNavigationDialog target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mCancleTV = Utils.findRequiredViewAsType(source, R.id.mCancleTV, "field 'mCancleTV'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectNavigationDialog target = this.target;
    // A null target means a previous unbind cleared it, so this call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCancleTV = null;
  }
}
