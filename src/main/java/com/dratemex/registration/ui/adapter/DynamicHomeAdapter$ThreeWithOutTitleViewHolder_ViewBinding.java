/*
 * Binds the single RecyclerView field of a ThreeWithOutTitleViewHolder from its row view and
 * releases it in unbind. The lookup throws if the id is missing, and unbind throws if the binding
 * was already cleared.
 */
package com.dratemex.registration.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class DynamicHomeAdapter$ThreeWithOutTitleViewHolder_ViewBinding implements Unbinder {
  private DynamicHomeAdapter.ThreeWithOutTitleViewHolder target;

  @UiThread
  public DynamicHomeAdapter$ThreeWithOutTitleViewHolder_ViewBinding(
      DynamicHomeAdapter.ThreeWithOutTitleViewHolder target, View source) {
    this.target = target;

    target.mCatalogRV = Utils.findRequiredViewAsType(source, R.id.mCatalogRV, "field 'mCatalogRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicHomeAdapter.ThreeWithOutTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target here makes any repeat unbind fail at the check above.
    this.target = null;

    target.mCatalogRV = null;
  }
}
