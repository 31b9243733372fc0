/*
 * Binds the fragment's view fields to the views in its layout by resource id, and clears them
 * again on unbind. The constructor assigns every field in one pass; unbind nulls the same fields
 * and drops the fragment reference, so a second unbind call throws.
 */
package com.dratemex.registration.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OldHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; it doubles as the "already unbound" flag.
   */
  private OldHomeFragment target;

  /**
   * ButterKnife's findRequiredView helpers throw an IllegalStateException that names the field
   * when an id is missing from source or the view has the wrong type.
   */
  public OldHomeFragment_ViewBinding(OldHomeFragment target, View source) {
    this.target = target;

    target.mTopBgView = Utils.findRequiredView(source, R.id.mTopBgView, "field 'mTopBgView'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mScanQRCodeIV = Utils.findRequiredViewAsType(source, R.id.mScanQRCodeIV, "field 'mScanQRCodeIV'", ImageView.class);
    target.mQRCodeCodeIV = Utils.findRequiredViewAsType(source, R.id.mQRCodeCodeIV, "field 'mQRCodeCodeIV'", ImageView.class);
    target.mAreaTV = Utils.findRequiredViewAsType(source, R.id.mAreaTV, "field 'mAreaTV'", TextView.class);
    target.mSelectAreaLayout = Utils.findRequiredViewAsType(source, R.id.mSelectAreaLayout, "field 'mSelectAreaLayout'", LinearLayout.class);
    target.mQuickLayout = Utils.findRequiredViewAsType(source, R.id.mQuickLayout, "field 'mQuickLayout'", LinearLayout.class);
    target.mQuickCatalogRV = Utils.findRequiredViewAsType(source, R.id.mQuickCatalogRV, "field 'mQuickCatalogRV'", RecyclerView.class);
    target.mChangeCityTipLayout = Utils.findRequiredViewAsType(source, R.id.mChangeCityTipLayout, "field 'mChangeCityTipLayout'", LinearLayout.class);
    target.mChangeCityTipTV = Utils.findRequiredViewAsType(source, R.id.mChangeCityTipTV, "field 'mChangeCityTipTV'", TextView.class);
  }

  @Override
  public void unbind() {
    OldHomeFragment target = this.target;
    // Calling unbind a second time fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled here, so adding a bound view means adding it in
    // both places.
    target.mTopBgView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mScanQRCodeIV = null;
    target.mQRCodeCodeIV = null;
    target.mAreaTV = null;
    target.mSelectAreaLayout = null;
    target.mQuickLayout = null;
    target.mQuickCatalogRV = null;
    target.mChangeCityTipLayout = null;
    target.mChangeCityTipTV = null;
  }
}
