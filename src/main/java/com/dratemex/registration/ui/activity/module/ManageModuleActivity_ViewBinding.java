/*
 * Looks up the four views that ManageModuleActivity marks with @BindView and stores them in its
 * fields. The one-argument constructor searches the activity window's decor view. unbind nulls
 * those fields and the held target, so a second call throws IllegalStateException.
 */
package com.dratemex.registration.ui.activity.module;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ManageModuleActivity_ViewBinding implements Unbinder {
  private ManageModuleActivity target;

  @UiThread
  public ManageModuleActivity_ViewBinding(ManageModuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageModuleActivity_ViewBinding(ManageModuleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and the
    // quoted field name goes into that error message.
    target.mCancleTV = Utils.findRequiredViewAsType(source, R.id.mCancleTV, "field 'mCancleTV'", TextView.class);
    target.mFinishTV = Utils.findRequiredViewAsType(source, R.id.mFinishTV, "field 'mFinishTV'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ManageModuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancleTV = null;
    target.mFinishTV = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
