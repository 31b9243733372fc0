/*
 * Looks up the three views that MoreModuleActivity marks with @BindView and stores them in its
 * fields, searching the window's decor view when only the activity is given. unbind nulls those
 * fields and its own target reference. A second unbind throws IllegalStateException.
 */
package com.dratemex.registration.ui.activity.module;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreModuleActivity_ViewBinding implements Unbinder {
  private MoreModuleActivity target;

  @UiThread
  public MoreModuleActivity_ViewBinding(MoreModuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreModuleActivity_ViewBinding(MoreModuleActivity target, View source) {
    this.target = target;

    // Each lookup fails if its id is absent or the view has another type, naming the field in the
    // error.
    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.mBackIV, "field 'mBackIV'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MoreModuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIV = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
