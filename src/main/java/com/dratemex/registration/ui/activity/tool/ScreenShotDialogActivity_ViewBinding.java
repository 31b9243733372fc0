/*
 * Binds ScreenShotDialogActivity's five view fields from a view hierarchy and clears them again on
 * unbind. Each lookup is required, so a missing id or a view of the wrong type fails at bind time
 * instead of leaving a null field.
 */
package com.dratemex.registration.ui.activity.tool;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class ScreenShotDialogActivity_ViewBinding implements Unbinder {
  private ScreenShotDialogActivity target;

  public ScreenShotDialogActivity_ViewBinding(ScreenShotDialogActivity target) {
    // An activity target binds against its window's decor view, which contains the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ScreenShotDialogActivity_ViewBinding(ScreenShotDialogActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or has
    // another type.
    target.mScreenShotIV = Utils.findRequiredViewAsType(source, R.id.mScreenShotIV, "field 'mScreenShotIV'", ImageView.class);
    target.mShareLayout = Utils.findRequiredViewAsType(source, R.id.mShareLayout, "field 'mShareLayout'", LinearLayout.class);
    target.mFeedbackLayout = Utils.findRequiredViewAsType(source, R.id.mFeedbackLayout, "field 'mFeedbackLayout'", LinearLayout.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.mRootLayout, "field 'mRootLayout'", LinearLayout.class);
    target.mOtherView = Utils.findRequiredViewAsType(source, R.id.mOtherView, "field 'mOtherView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ScreenShotDialogActivity target = this.target;
    // The target is cleared just below, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScreenShotIV = null;
    target.mShareLayout = null;
    target.mFeedbackLayout = null;
    target.mRootLayout = null;
    target.mOtherView = null;
  }
}
