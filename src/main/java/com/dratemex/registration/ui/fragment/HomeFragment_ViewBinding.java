/*
 * Finds twenty-two views in a fragment's layout by resource id and assigns them to fields of the
 * HomeFragment passed in, then nulls those fields on unbind. It follows the same pattern as the
 * other binding class: all lookups happen in the constructor against one root view, and unbind may
 * run only once. The two differ in that some fields here are bound as plain View without a class
 * check.
 */
package com.dratemex.registration.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.dratemex.registration.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * This field is non-null only between construction and the first unbind.
   */
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredView throws only when the id is missing and does no cast, so any view class
    // under R.id.mTopBgView is accepted; the same holds for mReqPemLayout.
    target.mTopBgView = Utils.findRequiredView(source, R.id.mTopBgView, "field 'mTopBgView'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.mAppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mScanQRCodeIV = Utils.findRequiredViewAsType(source, R.id.mScanQRCodeIV, "field 'mScanQRCodeIV'", ImageView.class);
    // Fields named in a different style, such as this one and tv_change_city, are still bound the
    // same way and must exist in the layout.
    target.iv_location_close = Utils.findRequiredViewAsType(source, R.id.iv_location_close, "field 'iv_location_close'", ImageView.class);
    target.mQRCodeCodeIV = Utils.findRequiredViewAsType(source, R.id.mQRCodeCodeIV, "field 'mQRCodeCodeIV'", ImageView.class);
    target.mAreaTV = Utils.findRequiredViewAsType(source, R.id.mAreaTV, "field 'mAreaTV'", TextView.class);
    target.mGoPemTv = Utils.findRequiredViewAsType(source, R.id.mGoPemTv, "field 'mGoPemTv'", TextView.class);
    target.mSelectAreaLayout = Utils.findRequiredViewAsType(source, R.id.mSelectAreaLayout, "field 'mSelectAreaLayout'", LinearLayout.class);
    target.mQuickLayout = Utils.findRequiredViewAsType(source, R.id.mQuickLayout, "field 'mQuickLayout'", LinearLayout.class);
    target.mQuickCatalogRV = Utils.findRequiredViewAsType(source, R.id.mQuickCatalogRV, "field 'mQuickCatalogRV'", RecyclerView.class);
    target.mReqPemLayout = Utils.findRequiredView(source, R.id.mReqPemLayout, "field 'mReqPemLayout'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mChangeCityTipLayout = Utils.findRequiredViewAsType(source, R.id.mChangeCityTipLayout, "field 'mChangeCityTipLayout'", LinearLayout.class);
    target.mChangeCityTipTV = Utils.findRequiredViewAsType(source, R.id.mChangeCityTipTV, "field 'mChangeCityTipTV'", TextView.class);
    // This id must be a LottieAnimationView, or the class check throws IllegalStateException.
    target.mLittleAdView = Utils.findRequiredViewAsType(source, R.id.mLittleAdView, "field 'mLittleAdView'", LottieAnimationView.class);
    target.mToTopIV = Utils.findRequiredViewAsType(source, R.id.mToTopIV, "field 'mToTopIV'", ImageView.class);
    target.mAiCustomerPhoneIV = Utils.findRequiredViewAsType(source, R.id.mAiCustomerPhoneIV, "field 'mAiCustomerPhoneIV'", ImageView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.mText, "field 'mText'", TextView.class);
    target.tv_change_city = Utils.findRequiredViewAsType(source, R.id.tv_change_city, "field 'tv_change_city'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call ends here with an exception because the first call already set the target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here, so the fragment keeps no references to
    // these views once unbinding is done.
    target.mTopBgView = null;
    target.mRefreshLayout = null;
    target.mAppBarLayout = null;
    target.mRecyclerView = null;
    target.mScanQRCodeIV = null;
    target.iv_location_close = null;
    target.mQRCodeCodeIV = null;
    target.mAreaTV = null;
    target.mGoPemTv = null;
    target.mSelectAreaLayout = null;
    target.mQuickLayout = null;
    target.mQuickCatalogRV = null;
    target.mReqPemLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mChangeCityTipLayout = null;
    target.mChangeCityTipTV = null;
    target.mLittleAdView = null;
    target.mToTopIV = null;
    target.mAiCustomerPhoneIV = null;
    target.mText = null;
    target.tv_change_city = null;
  }
}
