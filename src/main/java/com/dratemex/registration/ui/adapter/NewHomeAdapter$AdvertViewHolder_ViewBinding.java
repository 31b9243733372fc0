/*
 * Binds AdvertViewHolder's banner field to the BannerWrapperView with id mBannerLayout inside the
 * item view, and clears it again on unbind.
 */
package com.dratemex.registration.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;
import com.dratemex.registration.ui.widget.banner.BannerWrapperView;

public class NewHomeAdapter$AdvertViewHolder_ViewBinding implements Unbinder {
  private NewHomeAdapter.AdvertViewHolder target;

  public NewHomeAdapter$AdvertViewHolder_ViewBinding(NewHomeAdapter.AdvertViewHolder target, View source) {
    this.target = target;

    // The lookup throws IllegalStateException if the view is absent or is not a BannerWrapperView.
    target.mBannerLayout = Utils.findRequiredViewAsType(source, R.id.mBannerLayout, "field 'mBannerLayout'", BannerWrapperView.class);
  }

  @Override
  public void unbind() {
    NewHomeAdapter.AdvertViewHolder target = this.target;
    // The first unbind drops the target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerLayout = null;
  }
}
