/*
 * Binds and clears the find-doctor screen's back button, list and refresh layout fields. The
 * one-argument constructor looks them up under the activity's window decor view. unbind nulls all
 * three fields and the stored target, and fails if called again.
 */
package com.dratemex.registration.ui.activity.main;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FindDoctorActivity_ViewBinding implements Unbinder {
  private FindDoctorActivity target;

  public FindDoctorActivity_ViewBinding(FindDoctorActivity target) {
    // Requires the content view to be set already, since lookups start from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FindDoctorActivity_ViewBinding(FindDoctorActivity target, View source) {
    this.target = target;

    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.mBackIV, "field 'mBackIV'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FindDoctorActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIV = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
