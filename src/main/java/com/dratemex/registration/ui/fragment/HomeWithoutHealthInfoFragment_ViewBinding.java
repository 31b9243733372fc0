/*
 * Implements ButterKnife's view binding for the home fragment: the constructor looks up each of
 * the fragment's eleven annotated views by id and assigns it to the matching field, and unbind
 * sets all of them back to null.
 */
package com.dratemex.registration.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeWithoutHealthInfoFragment_ViewBinding implements Unbinder {
  private HomeWithoutHealthInfoFragment target;

  /**
   * findRequiredView and findRequiredViewAsType throw with the quoted field description if an id
   * is missing from the layout, and the typed form also checks the view's class. A layout that
   * lacks any of these ids therefore fails as soon as binding runs.
   */
  public HomeWithoutHealthInfoFragment_ViewBinding(HomeWithoutHealthInfoFragment target,
      View source) {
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
  @CallSuper
  public void unbind() {
    HomeWithoutHealthInfoFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call. Callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view hierarchy, but after this the fragment must not touch
    // these views until they are bound again.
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
