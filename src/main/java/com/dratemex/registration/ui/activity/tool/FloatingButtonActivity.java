/*
 * Shows a screenshot preview. initData reads the optional "img" extra and, when it is non-empty,
 * loads that local file into mScreenShotIV, and finish swaps in the dialog_exit_to_right_anim exit
 * animation.
 */
package com.dratemex.registration.ui.activity.tool;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dratemex.registration.R;
import com.dratemex.registration.ui.base.BaseActivity;
import com.dratemex.registration.ui.dialog.ShareDialog;
import com.dratemex.registration.utils.GlideUtil;

/**
 * 截屏悬浮框
 */
public class FloatingButtonActivity extends BaseActivity {

    @BindView(R.id.mScreenShotIV)
    ImageView mScreenShotIV;
    @BindView(R.id.mShareLayout)
    LinearLayout mShareLayout;
    @BindView(R.id.mFeedbackLayout)
    LinearLayout mFeedbackLayout;
    @BindView(R.id.mRootLayout)
    LinearLayout mRootLayout;
    @BindView(R.id.mOtherView)
    RelativeLayout mOtherView;

    private ShareDialog mShareDialog;
    private String imgPath;

    @Override
    protected int getContentView() {
        return R.layout.activity_screenshot_dialog;
    }

    @Override
    protected void initData() {
        // A missing extra yields an empty string, and the empty check then skips loading.
        imgPath = getIntent().hasExtra("img") ? getIntent().getStringExtra("img") : "";
        if (!TextUtils.isEmpty(imgPath)) {
            GlideUtil.loadLocalImage(this, imgPath, mScreenShotIV);
        }
    }


    @Override
    protected void initView() {

    }

    @Override
    public void finish() {
        super.finish();
        // Must run after super.finish to replace the closing animation; the 0 means no enter
        // animation for the screen shown beneath.
        overridePendingTransition(0, R.anim.dialog_exit_to_right_anim);
    }


}
