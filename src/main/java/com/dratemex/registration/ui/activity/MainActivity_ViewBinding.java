/*
 * Finds the bottom bar and view pager of a MainActivity under a root view and assigns them to its
 * fields, then clears them on unbind. Binding without a root uses the window's decor view, and
 * unbinding twice throws.
 */
package com.dratemex.registration.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.registration.R;
import com.dratemex.registration.ui.widget.NoScrollViewPager;
import com.dratemex.registration.ui.widget.bottombar.BottomBarLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mBottomBarLayout = Utils.findRequiredViewAsType(source, R.id.mBottomBarLayout, "field 'mBottomBarLayout'", BottomBarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated unbind is caught by the null
    // check.
    this.target = null;

    target.mBottomBarLayout = null;
    target.mViewPager = null;
  }
}
