/*
 * Binds ConversationActivity's five header views to its fields by id. The constructor runs a
 * required, type-checked lookup for each view, and unbind nulls them all and refuses to run twice.
 */
package com.dratemex.registration.ui.activity.rongyun;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class ConversationActivity_ViewBinding implements Unbinder {
  private ConversationActivity target;

  public ConversationActivity_ViewBinding(ConversationActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set for the
    // ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  public ConversationActivity_ViewBinding(ConversationActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has a
    // different type.
    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.mBackIV, "field 'mBackIV'", ImageView.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.mTitleTV, "field 'mTitleTV'", TextView.class);
    target.mCountDownTimeTV = Utils.findRequiredViewAsType(source, R.id.mCountDownTimeTV, "field 'mCountDownTimeTV'", TextView.class);
    target.mConsultTipTV = Utils.findRequiredViewAsType(source, R.id.mConsultTipTV, "field 'mConsultTipTV'", TextView.class);
    target.mRightMenuTV = Utils.findRequiredViewAsType(source, R.id.mRightMenuTV, "field 'mRightMenuTV'", TextView.class);
  }

  @Override
  public void unbind() {
    ConversationActivity target = this.target;
    // A repeated unbind finds the target cleared and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIV = null;
    target.mTitleTV = null;
    target.mCountDownTimeTV = null;
    target.mConsultTipTV = null;
    target.mRightMenuTV = null;
  }
}
