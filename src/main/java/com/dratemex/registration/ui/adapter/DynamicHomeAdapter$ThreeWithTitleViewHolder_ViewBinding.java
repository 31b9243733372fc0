/*
 * Binds the grid, title, more-layout and more-text fields of a ThreeWithTitleViewHolder from its
 * row view, and clears them in unbind. The ids match those of the five-column holder's binding, so
 * both row layouts must define the same four ids or the lookups throw.
 */
package com.dratemex.registration.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class DynamicHomeAdapter$ThreeWithTitleViewHolder_ViewBinding implements Unbinder {
  private DynamicHomeAdapter.ThreeWithTitleViewHolder target;

  @UiThread
  public DynamicHomeAdapter$ThreeWithTitleViewHolder_ViewBinding(
      DynamicHomeAdapter.ThreeWithTitleViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the field named in the
    // message.
    target.mCatalogRV = Utils.findRequiredViewAsType(source, R.id.mCatalogRV, "field 'mCatalogRV'", RecyclerView.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.mTitleTV, "field 'mTitleTV'", TextView.class);
    target.mMoreLayout = Utils.findRequiredViewAsType(source, R.id.mMoreLayout, "field 'mMoreLayout'", LinearLayout.class);
    target.mMoreTV = Utils.findRequiredViewAsType(source, R.id.mMoreTV, "field 'mMoreTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicHomeAdapter.ThreeWithTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target nulled, a second unbind call throws instead of passing silently.
    this.target = null;

    target.mCatalogRV = null;
    target.mTitleTV = null;
    target.mMoreLayout = null;
    target.mMoreTV = null;
  }
}
