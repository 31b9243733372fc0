/*
 * Binds the views of YuErActivity's layout to its fields using ButterKnife's helpers. The
 * constructor looks up each id in the source view, checks its type and assigns it to the activity,
 * and unbind clears every one of those fields again. The one-argument constructor uses the
 * window's decor view as the source, so it can only find the views once the content view is set.
 * Unbind works once: the target reference is dropped first, so a second call is detected.
 */
package com.dratemex.registration.ui.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.dratemex.registration.R;
import com.dratemex.registration.ui.widget.GradientTextView;

public class YuErActivity_ViewBinding implements Unbinder {
  private YuErActivity target;

  public YuErActivity_ViewBinding(YuErActivity target) {
    // The decor view contains the whole window, so every id in the activity's content is reachable
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public YuErActivity_ViewBinding(YuErActivity target, View source) {
    // The target is kept so that unbind can later clear the fields of this same activity.
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type. A layout change that drops or retypes one of these views therefore fails at
    // bind time instead of later.
    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.mBackIV, "field 'mBackIV'", ImageView.class);
    target.mBaobaoDescTV = Utils.findRequiredViewAsType(source, R.id.mBaobaoDescTV, "field 'mBaobaoDescTV'", TextView.class);
    target.mMamaDescTV = Utils.findRequiredViewAsType(source, R.id.mMamaDescTV, "field 'mMamaDescTV'", TextView.class);
    target.mCatalogRV = Utils.findRequiredViewAsType(source, R.id.mCatalogRV, "field 'mCatalogRV'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mToolBarLayout = Utils.findRequiredViewAsType(source, R.id.mToolBarLayout, "field 'mToolBarLayout'", LinearLayout.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.mToolBar, "field 'mToolBar'", Toolbar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.mAppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mBaoBaoNameTV = Utils.findRequiredViewAsType(source, R.id.mBaoBaoNameTV, "field 'mBaoBaoNameTV'", TextView.class);
    target.mBaoBaoSelectIV = Utils.findRequiredViewAsType(source, R.id.mBaoBaoSelectIV, "field 'mBaoBaoSelectIV'", ImageView.class);
    target.mQianDaoIV = Utils.findRequiredViewAsType(source, R.id.mQianDaoIV, "field 'mQianDaoIV'", ImageView.class);
    target.mMessageIV = Utils.findRequiredViewAsType(source, R.id.mMessageIV, "field 'mMessageIV'", ImageView.class);
    // Both date labels are bound as GradientTextView, so the layout must declare that class for
    // these two ids.
    target.mLeftDateTV = Utils.findRequiredViewAsType(source, R.id.mLeftDateTV, "field 'mLeftDateTV'", GradientTextView.class);
    target.mRightDateTV = Utils.findRequiredViewAsType(source, R.id.mRightDateTV, "field 'mRightDateTV'", GradientTextView.class);
  }

  @Override
  public void unbind() {
    YuErActivity target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views, so they can be collected even if the activity object
    // outlives its layout.
    target.mBackIV = null;
    target.mBaobaoDescTV = null;
    target.mMamaDescTV = null;
    target.mCatalogRV = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mToolBarLayout = null;
    target.mToolBar = null;
    target.mAppBarLayout = null;
    target.mBaoBaoNameTV = null;
    target.mBaoBaoSelectIV = null;
    target.mQianDaoIV = null;
    target.mMessageIV = null;
    target.mLeftDateTV = null;
    target.mRightDateTV = null;
  }
}
