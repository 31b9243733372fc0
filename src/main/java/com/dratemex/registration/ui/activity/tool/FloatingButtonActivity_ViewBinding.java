/*
 * Binds FloatingButtonActivity's five view fields by id and clears them again. The one-argument
 * constructor looks under the window's decor view, and the two-argument one looks under any given
 * root. Each lookup fails, naming the field, if the id is absent or the view is of another type.
 */
package com.dratemex.registration.ui.activity.tool;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class FloatingButtonActivity_ViewBinding implements Unbinder {
  private FloatingButtonActivity target;

  public FloatingButtonActivity_ViewBinding(FloatingButtonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FloatingButtonActivity_ViewBinding(FloatingButtonActivity target, View source) {
    this.target = target;

    // Each of these ids must be present under the source view, or binding fails before the
    // activity can use the fields.
    target.mScreenShotIV = Utils.findRequiredViewAsType(source, R.id.mScreenShotIV, "field 'mScreenShotIV'", ImageView.class);
    target.mShareLayout = Utils.findRequiredViewAsType(source, R.id.mShareLayout, "field 'mShareLayout'", LinearLayout.class);
    target.mFeedbackLayout = Utils.findRequiredViewAsType(source, R.id.mFeedbackLayout, "field 'mFeedbackLayout'", LinearLayout.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.mRootLayout, "field 'mRootLayout'", LinearLayout.class);
    target.mOtherView = Utils.findRequiredViewAsType(source, R.id.mOtherView, "field 'mOtherView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FloatingButtonActivity target = this.target;
    // A second unbind throws because target was already nulled; the first sets all five fields to
    // null so the views are no longer referenced by the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScreenShotIV = null;
    target.mShareLayout = null;
    target.mFeedbackLayout = null;
    target.mRootLayout = null;
    target.mOtherView = null;
  }
}
