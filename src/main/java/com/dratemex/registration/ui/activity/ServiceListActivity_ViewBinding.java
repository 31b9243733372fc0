/*
 * Finds the back icon and the service RecyclerView of a ServiceListActivity by id and type, stores
 * them in its fields, and clears them in unbind. The one-argument form searches the window's decor
 * view, and a missing view or a second unbind throws.
 */
package com.dratemex.registration.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class ServiceListActivity_ViewBinding implements Unbinder {
  private ServiceListActivity target;

  public ServiceListActivity_ViewBinding(ServiceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceListActivity_ViewBinding(ServiceListActivity target, View source) {
    this.target = target;

    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.mBackIV, "field 'mBackIV'", ImageView.class);
    target.mServiceRecyclerView = Utils.findRequiredViewAsType(source, R.id.mServiceRecyclerView, "field 'mServiceRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServiceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this first makes repeated unbind calls fail at the check above.
    this.target = null;

    target.mBackIV = null;
    target.mServiceRecyclerView = null;
  }
}
