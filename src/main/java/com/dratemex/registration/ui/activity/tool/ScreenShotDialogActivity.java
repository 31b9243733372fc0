/*
 * Shows a captured screenshot in a dialog-style activity that offers share and feedback actions.
 * initData reads the image path from the "img" extra and loads it into the image view. initView
 * wires click streams: share builds a ShareEntity from the app config and shows a ShareDialog on
 * the previous activity, feedback opens the H5 page, and a tap on the outer view closes the
 * screen. Page statistics start in initView and end in onDestroy, and each exit path calls finish,
 * which adds the slide-out animation.
 */
package com.dratemex.registration.ui.activity.tool;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.AppConfigEntity;
import com.dratemex.registration.entity.ShareEntity;
import com.dratemex.registration.ui.activity.H5Activity;
import com.dratemex.registration.ui.base.BaseActivity;
import com.dratemex.registration.ui.dialog.ShareDialog;
import com.dratemex.registration.utils.ActivityUtil;
import com.dratemex.registration.utils.BaiduMtjUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.GlideUtil;
import com.dratemex.registration.utils.LogUtil;

public class ScreenShotDialogActivity extends BaseActivity {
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

    /**
     * Local file path of the screenshot; empty when the launching intent carries no "img" extra.
     */
    private String imgPath;

    @Override
    protected int getContentView() {
        return R.layout.activity_screenshot_dialog;
    }

    @Override
    protected void initView() {
        BaiduMtjUtil.getInstance().onPageStart(this, "应用截屏页");
        RxView.clicks(mShareLayout)
                .subscribe(o -> {
                    // If the config is null, no dialog is shown, but the activity still finishes
                    // below.
                    AppConfigEntity appConfig = ConfigUtil.getInstance().getConfig();
                    if (appConfig != null) {
                        String shareTitle = appConfig.getShareTitle();
                        String shareInfo = appConfig.getShareInfo();
                        String downAppUrl = appConfig.getDownAppUrl();
                        String shareIcon = appConfig.getShareIcon();
                        ShareEntity mShareEntity = new ShareEntity(shareTitle, shareInfo, downAppUrl, shareIcon);
                        // The dialog is created on the first click and reused on later ones; only
                        // its ShareEntity is replaced each time.
                        if (mShareDialog == null) {
                            mShareDialog = ShareDialog.newInstance(false);
                            mShareDialog.setShareEntity(mShareEntity);
                        } else {
                            mShareDialog.setShareEntity(mShareEntity);
                        }
                        // The dialog goes on the previous activity's fragment manager because this
                        // activity finishes straight after, so the dialog does not depend on this
                        // screen staying open.
                        mShareDialog.show(ActivityUtil.getInstance().getPreviousActivity().getSupportFragmentManager());
                    }
                    finish();
                });

        RxView.clicks(mFeedbackLayout)
                .subscribe(o -> {
                    // 意见反馈
                    Intent intent = new Intent(ScreenShotDialogActivity.this, H5Activity.class);
                    // Hands the feedback page address to H5Activity under the "url" key; this
                    // screen closes once that page is started.
                    intent.putExtra("url", BaseConstant.URL.FEED_BACK_H5);
                    startActivity(intent);
                    finish();
                });
        RxView.clicks(mRootLayout)
                .subscribe(o -> {
                });// 此处空处理，为了拦截在弹出框上的点击事件
        // Clicks reach this outer view only outside mRootLayout, whose empty handler swallows taps
        // on the panel, so only a tap outside dismisses the screen.
        RxView.clicks(mOtherView)
                .subscribe(o -> {
                    finish();
                });
    }

    /**
     * Kept across clicks so that repeated share taps reuse one ShareDialog.
     */
    private ShareDialog mShareDialog;

    @Override
    protected void initData() {
        imgPath = getIntent().hasExtra("img") ? getIntent().getStringExtra("img") : "";
        // Logs the path at error level, even when it is empty.
        LogUtil.error(imgPath);
        // An empty path skips Glide, so the image view keeps whatever its layout sets.
        if (!TextUtils.isEmpty(imgPath)) {
            GlideUtil.loadLocalImage(this, imgPath, mScreenShotIV);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Enter animation 0 means no animation for the screen being revealed; the exit animation
        // plays on every close path, since all the handlers call finish.
        overridePendingTransition(0, R.anim.dialog_exit_to_right_anim);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the page statistic opened in initView, so both calls must use the same page name.
        BaiduMtjUtil.getInstance().onPageEnd(this, "应用截屏页");

    }
}
