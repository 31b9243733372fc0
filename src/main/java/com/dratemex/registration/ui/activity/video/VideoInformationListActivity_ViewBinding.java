/*
 * Wires the activity's @BindView fields. The constructor looks up each id in a source view and
 * casts it into the matching field, and unbind later sets those fields back to null. Each required
 * lookup fails at bind time if its view is missing or has the wrong type.
 */
package com.dratemex.registration.ui.activity.video;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoInformationListActivity_ViewBinding implements Unbinder {
  private VideoInformationListActivity target;

  @UiThread
  public VideoInformationListActivity_ViewBinding(VideoInformationListActivity target) {
    // The one-argument form searches the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoInformationListActivity_ViewBinding(VideoInformationListActivity target,
      View source) {
    this.target = target;

    // The description string names the field in the error that is thrown when the view is absent
    // or of another class.
    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.mBackIV, "field 'mBackIV'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mSearchContentET = Utils.findRequiredViewAsType(source, R.id.mSearchContentET, "field 'mSearchContentET'", EditText.class);
    target.mClearIV = Utils.findRequiredViewAsType(source, R.id.mClearIV, "field 'mClearIV'", ImageView.class);
    target.mStartSearchTV = Utils.findRequiredViewAsType(source, R.id.mStartSearchTV, "field 'mStartSearchTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoInformationListActivity target = this.target;
    // target is nulled before the fields, so a second unbind call throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views from the bound hierarchy.
    target.mBackIV = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mSearchContentET = null;
    target.mClearIV = null;
    target.mStartSearchTV = null;
  }
}
