/*
 * Binds a TopViewHolder to its row: a top layout, two modules each with a layout, a title text and
 * a description text, and a catalog RecyclerView, all found by id. unbind nulls the same eight
 * fields, and the stored target allows only one unbind.
 */
package com.dratemex.registration.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class NewHomeAdapter$TopViewHolder_ViewBinding implements Unbinder {
  private NewHomeAdapter.TopViewHolder target;

  public NewHomeAdapter$TopViewHolder_ViewBinding(NewHomeAdapter.TopViewHolder target,
      View source) {
    this.target = target;

    // Lookups run in field order; the first missing id or mismatched view type throws
    // IllegalStateException, and the fields after it are left unset.
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.mTopLayout, "field 'mTopLayout'", LinearLayout.class);
    target.mModule1Layout = Utils.findRequiredViewAsType(source, R.id.mModule1Layout, "field 'mModule1Layout'", LinearLayout.class);
    target.mTitle1TV = Utils.findRequiredViewAsType(source, R.id.mTitle1TV, "field 'mTitle1TV'", TextView.class);
    target.mDesc1TV = Utils.findRequiredViewAsType(source, R.id.mDesc1TV, "field 'mDesc1TV'", TextView.class);
    target.mModule2Layout = Utils.findRequiredViewAsType(source, R.id.mModule2Layout, "field 'mModule2Layout'", LinearLayout.class);
    target.mTitle2TV = Utils.findRequiredViewAsType(source, R.id.mTitle2TV, "field 'mTitle2TV'", TextView.class);
    target.mDesc2TV = Utils.findRequiredViewAsType(source, R.id.mDesc2TV, "field 'mDesc2TV'", TextView.class);
    target.mCatalogRV = Utils.findRequiredViewAsType(source, R.id.mCatalogRV, "field 'mCatalogRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewHomeAdapter.TopViewHolder target = this.target;
    // Throws on a second unbind, since the first one nulls target before clearing the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing each view reference keeps the holder from holding its row's view tree after
    // unbinding.
    target.mTopLayout = null;
    target.mModule1Layout = null;
    target.mTitle1TV = null;
    target.mDesc1TV = null;
    target.mModule2Layout = null;
    target.mTitle2TV = null;
    target.mDesc2TV = null;
    target.mCatalogRV = null;
  }
}
