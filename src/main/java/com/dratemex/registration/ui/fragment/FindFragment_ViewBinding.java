/*
 * Wires the find fragment's web container, title, reload icon and error panel views from its
 * inflated layout into the fragment's fields, and clears them on unbind. The web container field
 * is looked up by the id web_layout; every other field shares its name with its id. Lookups fail
 * if a view is missing or of another class, and unbind may run only once.
 */
package com.dratemex.registration.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    target.mWebLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'mWebLayout'", LinearLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.mTitleTV, "field 'mTitleTV'", TextView.class);
    target.mReloadIV = Utils.findRequiredViewAsType(source, R.id.mReloadIV, "field 'mReloadIV'", ImageView.class);
    target.mErrorIV = Utils.findRequiredViewAsType(source, R.id.mErrorIV, "field 'mErrorIV'", ImageView.class);
    target.mErrorDescTV = Utils.findRequiredViewAsType(source, R.id.mErrorDescTV, "field 'mErrorDescTV'", TextView.class);
    target.mReloadTV = Utils.findRequiredViewAsType(source, R.id.mReloadTV, "field 'mReloadTV'", TextView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.mErrorLayout, "field 'mErrorLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FindFragment target = this.target;
    // A second unbind call fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebLayout = null;
    target.mTitleTV = null;
    target.mReloadIV = null;
    target.mErrorIV = null;
    target.mErrorDescTV = null;
    target.mReloadTV = null;
    target.mErrorLayout = null;
  }
}
