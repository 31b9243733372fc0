/*
 * Connects ReportActivity's back icon, image grid, counter text and submit text to its layout by
 * id under the given root, which defaults to the window's decor view. Each lookup fails on a
 * missing or mistyped view. unbind sets the four fields back to null so the activity drops its
 * view references.
 */
package com.dratemex.registration.ui.activity.tool;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.mBackIV, "field 'mBackIV'", ImageView.class);
    target.mPicRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPicRecyclerView, "field 'mPicRecyclerView'", RecyclerView.class);
    target.mLeftNumberTV = Utils.findRequiredViewAsType(source, R.id.mLeftNumberTV, "field 'mLeftNumberTV'", TextView.class);
    target.mSubmitTV = Utils.findRequiredViewAsType(source, R.id.mSubmitTV, "field 'mSubmitTV'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // target is cleared before the fields, so unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIV = null;
    target.mPicRecyclerView = null;
    target.mLeftNumberTV = null;
    target.mSubmitTV = null;
  }
}
