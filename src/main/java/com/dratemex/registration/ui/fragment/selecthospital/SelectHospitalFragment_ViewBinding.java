/*
 * Binds the fragment's three view fields to views looked up by id in the given root view, and
 * clears them again in unbind. The constructor relies on findRequiredViewAsType, which fails when
 * a view is missing or has the wrong type.
 */
package com.dratemex.registration.ui.fragment.selecthospital;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectHospitalFragment_ViewBinding implements Unbinder {
  private SelectHospitalFragment target;

  @UiThread
  public SelectHospitalFragment_ViewBinding(SelectHospitalFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mNoDataIV = Utils.findRequiredViewAsType(source, R.id.mNoDataIV, "field 'mNoDataIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectHospitalFragment target = this.target;
    // The target is nulled on the first unbind, so a second call fails here and does not pass
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mNoDataIV = null;
  }
}
