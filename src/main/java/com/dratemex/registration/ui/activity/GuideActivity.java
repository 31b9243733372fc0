/*
 * Shows a swipeable sequence of three guide images through GuideAdapter. The adapter is handed
 * this activity so that its last page can call startMainActivity, which opens the main screen and
 * closes the guide.
 */
package com.dratemex.registration.ui.activity;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.dratemex.registration.R;
import com.dratemex.registration.ui.adapter.GuideAdapter;
import com.dratemex.registration.ui.base.BaseActivity;

/**
 * 引导页：左右滑动的引导图，最后一页的按钮进入首页
 */
public class GuideActivity extends BaseActivity {

    //引导图
    private final int[] guideImg = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};

    @Override
    protected int getContentView() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        ViewPager mViewPager = findViewById(R.id.mViewPager);
        // The adapter gets the activity itself, not just a context, so it can call
        // startMainActivity.
        mViewPager.setAdapter(new GuideAdapter(this, guideImg));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean getShowFloating() {
        // Returning false tells BaseActivity not to show its floating element on this screen.
        return false;
    }

    /**
     * 进入首页（GuideAdapter 最后一页的按钮调用）
     */
    public void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // finish() removes the guide from the back stack, so pressing back on the main screen does
        // not return here.
        finish();
    }
}
