/*
 * Shows the activity_yuer_new layout, the value getContentView returns to BaseActivity, and
 * declares @BindView fields for that layout's views. initView and initData are empty and onDestroy
 * only calls super, so the class sets no listeners, adapters or text of its own. None of the bound
 * fields is read anywhere in this class.
 */
package com.dratemex.registration.ui.activity.main;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.dratemex.registration.R;
import com.dratemex.registration.ui.base.BaseActivity;
import com.dratemex.registration.ui.widget.GradientTextView;

/**
 * @Description : 育儿
 */
public class YuErActivity  extends BaseActivity {
    /**
     * Each field's type has to match the view with the same id in activity_yuer_new for the view
     * binding to succeed.
     */
    @BindView(R.id.mBackIV)
    ImageView mBackIV;
    @BindView(R.id.mBaobaoDescTV)
    TextView mBaobaoDescTV;
    @BindView(R.id.mMamaDescTV)
    TextView mMamaDescTV;
    @BindView(R.id.mCatalogRV)
    RecyclerView mCatalogRV;
    @BindView(R.id.mTabLayout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mToolBarLayout)
    LinearLayout mToolBarLayout;
    @BindView(R.id.mToolBar)
    Toolbar mToolBar;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.mBaoBaoNameTV)
    TextView mBaoBaoNameTV;
    @BindView(R.id.mBaoBaoSelectIV)
    ImageView mBaoBaoSelectIV;
    @BindView(R.id.mQianDaoIV)
    ImageView mQianDaoIV;
    @BindView(R.id.mMessageIV)
    ImageView mMessageIV;
    @BindView(R.id.mLeftDateTV)
    GradientTextView mLeftDateTV;
    @BindView(R.id.mRightDateTV)
    GradientTextView mRightDateTV;

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_yuer_new;
    }

    /**
     * Nothing is attached here, so even the back icon gets no action from this class.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

}
