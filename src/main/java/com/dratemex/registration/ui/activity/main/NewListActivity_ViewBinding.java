/*
 * Binds and clears the news list screen's back icon, RecyclerView and refresh layout. The
 * one-argument constructor looks them up under the activity's window decor view. unbind nulls the
 * three fields and the stored target, and fails on a second call.
 */
package com.dratemex.registration.ui.activity.main;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewListActivity_ViewBinding implements Unbinder {
  private NewListActivity target;

  public NewListActivity_ViewBinding(NewListActivity target) {
    // The activity's content must already be set, since every lookup starts from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NewListActivity_ViewBinding(NewListActivity target, View source) {
    this.target = target;

    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.mBackIV, "field 'mBackIV'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewListActivity target = this.target;
    // Once target is null, any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIV = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
