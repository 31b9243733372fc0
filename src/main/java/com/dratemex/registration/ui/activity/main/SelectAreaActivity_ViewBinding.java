/*
 * Looks up each view that SelectAreaActivity binds with @BindView, stores it in the matching
 * field, and clears those fields again in unbind. The one-argument constructor searches from the
 * window's decor view. findRequiredViewAsType fails at bind time if an id is absent or the view is
 * not of the given class, and the quoted field name goes into that error.
 */
package com.dratemex.registration.ui.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class SelectAreaActivity_ViewBinding implements Unbinder {
  private SelectAreaActivity target;

  public SelectAreaActivity_ViewBinding(SelectAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectAreaActivity_ViewBinding(SelectAreaActivity target, View source) {
    this.target = target;

    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.mBackLayout, "field 'mBackLayout'", LinearLayout.class);
    target.mLocationAreaTV = Utils.findRequiredViewAsType(source, R.id.mLocationAreaTV, "field 'mLocationAreaTV'", TextView.class);
    target.mRefreshLocationLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLocationLayout, "field 'mRefreshLocationLayout'", LinearLayout.class);
    target.mProvinceRecyclerView = Utils.findRequiredViewAsType(source, R.id.mProvinceRecyclerView, "field 'mProvinceRecyclerView'", RecyclerView.class);
    target.mCityRecyclerView = Utils.findRequiredViewAsType(source, R.id.mCityRecyclerView, "field 'mCityRecyclerView'", RecyclerView.class);
    target.mDistrictRecyclerView = Utils.findRequiredViewAsType(source, R.id.mDistrictRecyclerView, "field 'mDistrictRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectAreaActivity target = this.target;
    // this.target is set to null before the fields are cleared, so a second unbind call hits this
    // check and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLayout = null;
    target.mLocationAreaTV = null;
    target.mRefreshLocationLayout = null;
    target.mProvinceRecyclerView = null;
    target.mCityRecyclerView = null;
    target.mDistrictRecyclerView = null;
  }
}
