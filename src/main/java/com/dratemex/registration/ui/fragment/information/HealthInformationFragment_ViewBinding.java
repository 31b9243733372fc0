/*
 * Looks up the fragment's list, refresh layout and no-data image by id and stores them in its
 * fields, and unbind nulls them again. Each lookup throws an exception naming the field when
 * source lacks the id or holds another view type.
 */
package com.dratemex.registration.ui.fragment.information;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HealthInformationFragment_ViewBinding implements Unbinder {
  private HealthInformationFragment target;

  public HealthInformationFragment_ViewBinding(HealthInformationFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mNoDataIV = Utils.findRequiredViewAsType(source, R.id.mNoDataIV, "field 'mNoDataIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    HealthInformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind throw instead of passing
    // silently.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mNoDataIV = null;
  }
}
