/*
 * Binds EditUrlActivity's four view fields to views found by id under a root view, and nulls them
 * again on unbind.
 */
package com.dratemex.registration.ui.activity.tool;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class EditUrlActivity_ViewBinding implements Unbinder {
  private EditUrlActivity target;

  @UiThread
  public EditUrlActivity_ViewBinding(EditUrlActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUrlActivity_ViewBinding(EditUrlActivity target, View source) {
    this.target = target;

    // Throws if an id is missing or its view is not of the named class.
    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.mBackIV, "field 'mBackIV'", ImageView.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.mTitleTV, "field 'mTitleTV'", TextView.class);
    target.mUrlTV = Utils.findRequiredViewAsType(source, R.id.mUrlTV, "field 'mUrlTV'", EditText.class);
    target.mJumpTV = Utils.findRequiredViewAsType(source, R.id.mJumpTV, "field 'mJumpTV'", TextView.class);
  }

  @Override
  public void unbind() {
    EditUrlActivity target = this.target;
    // Calling unbind a second time throws, as target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIV = null;
    target.mTitleTV = null;
    target.mUrlTV = null;
    target.mJumpTV = null;
  }
}
