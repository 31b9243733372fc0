/*
 * Connects an H5Activity to the views of its layout: the constructor finds each view by id under a
 * root view and stores it in the matching activity field, and unbind sets those fields back to
 * null. The one-argument constructor uses the window's decor view as that root, so the layout must
 * already be set. Calls go in order: bind once, then unbind once, since a second unbind throws.
 */
package com.dratemex.registration.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;
import com.dratemex.registration.ui.widget.StateBarView;

public class H5Activity_ViewBinding implements Unbinder {
  private H5Activity target;

  /**
   * The search starts from the decor view, so every id below must exist in the content already set
   * on the window.
   */
  public H5Activity_ViewBinding(H5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public H5Activity_ViewBinding(H5Activity target, View source) {
    this.target = target;

    // Here the field and its layout id differ: mStateBarView comes from mmStateBarView, and
    // mWebLayout below comes from web_layout. Renaming either id means editing these lines. A
    // missing view, or one of another type, stops binding with an exception.
    target.mStateBarView = Utils.findRequiredViewAsType(source, R.id.mmStateBarView, "field 'mStateBarView'", StateBarView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.mTitleLayout, "field 'mTitleLayout'", LinearLayout.class);
    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.mBackIV, "field 'mBackIV'", ImageView.class);
    target.mCloseIV = Utils.findRequiredViewAsType(source, R.id.mCloseIV, "field 'mCloseIV'", ImageView.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.mTitleTV, "field 'mTitleTV'", TextView.class);
    target.mWebLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'mWebLayout'", LinearLayout.class);
    target.mUrlTV = Utils.findRequiredViewAsType(source, R.id.mUrlTV, "field 'mUrlTV'", TextView.class);
    target.mErrorIV = Utils.findRequiredViewAsType(source, R.id.mErrorIV, "field 'mErrorIV'", ImageView.class);
    target.mErrorDescTV = Utils.findRequiredViewAsType(source, R.id.mErrorDescTV, "field 'mErrorDescTV'", TextView.class);
    target.mReloadTV = Utils.findRequiredViewAsType(source, R.id.mReloadTV, "field 'mReloadTV'", TextView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.mErrorLayout, "field 'mErrorLayout'", LinearLayout.class);
    target.mFullScreenBackIV = Utils.findRequiredViewAsType(source, R.id.mFullScreenBackIV, "field 'mFullScreenBackIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    H5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later call fails at the check
    // above.
    this.target = null;

    target.mStateBarView = null;
    target.mTitleLayout = null;
    target.mBackIV = null;
    target.mCloseIV = null;
    target.mTitleTV = null;
    target.mWebLayout = null;
    target.mUrlTV = null;
    target.mErrorIV = null;
    target.mErrorDescTV = null;
    target.mReloadTV = null;
    target.mErrorLayout = null;
    target.mFullScreenBackIV = null;
  }
}
