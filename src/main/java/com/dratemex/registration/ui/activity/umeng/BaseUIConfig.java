/*
 * Shared base for one-click login page styles. It holds the activity, its application context and
 * the UMVerifyHelper. The init factory always returns the portrait dialog style. updateScreenSize
 * works out the screen size in dp for the orientation the auth page will use. release detaches the
 * listeners and custom view configs from the helper.
 */
package com.dratemex.registration.ui.activity.umeng;

import android.app.Activity;
import android.content.Context;

import com.dratemex.registration.utils.ScreenUtils;
import com.umeng.umverify.UMVerifyHelper;

public abstract class BaseUIConfig implements AuthPageConfig {

    public Activity mActivity;
    public Context mContext;
    public UMVerifyHelper mAuthHelper;
    /**
     * Both dp fields stay 0 until updateScreenSize runs, so subclasses must call it before they
     * size anything.
     */
    public int mScreenHeightDp;
    public int mScreenWidthDp;

    public static AuthPageConfig init(Activity activity, UMVerifyHelper umVerifyHelper) {
        return new DialogPortConfig(activity, umVerifyHelper);
    }

    public BaseUIConfig(Activity activity, UMVerifyHelper phoneNumberAuthHelper) {
        mActivity = activity;
        mContext = activity.getApplicationContext();
        mAuthHelper = phoneNumberAuthHelper;
    }

    /**
     * 屏幕大小
     */
    protected void updateScreenSize(int screenOrientation) {
        int screenHeight = (int) ScreenUtils.px2dp(mActivity, ScreenUtils.getScreenHeight(mActivity));
        int screenWidth = (int) ScreenUtils.px2dp(mActivity, ScreenUtils.getScreenWidth(mActivity));
        // Current display rotation; it is used as-is unless the requested orientation is one of
        // the fixed values checked below.
        int rotation = mActivity.getWindowManager().getDefaultDisplay()
                .getRotation();
        // 3 is ActivityInfo's SCREEN_ORIENTATION_BEHIND; it is resolved to the orientation the
        // hosting activity requested.
        if (screenOrientation == 3) {
            screenOrientation = mActivity.getRequestedOrientation();
        }
        // Landscape values 0, 6 and 11 force rotation 1, which swaps width and height. Portrait
        // values 1, 7 and 12 force rotation 2, which keeps them. Any other value falls back to the
        // display's actual rotation.
        if ((screenOrientation != 0) && (screenOrientation != 6) && (screenOrientation != 11)) {
            if ((screenOrientation == 1) || (screenOrientation == 7) || (screenOrientation == 12)) {
                rotation = 2;
            }
        } else {
            rotation = 1;
        }
        // Example: a screen measured as 360 x 780 dp under a landscape request gives
        // mScreenWidthDp 780 and mScreenHeightDp 360.
        switch (rotation) {
            case 0:
            case 2:
                mScreenWidthDp = screenWidth;
                mScreenHeightDp = screenHeight;
                break;
            case 1:
            case 3:
                mScreenWidthDp = screenHeight;
                mScreenHeightDp = screenWidth;
                break;
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void release() {
        // Unhooks the pre-login, auth and UI click listeners and both kinds of custom view config
        // registered for the page.
        mAuthHelper.releasePreLoginResultListener();
        mAuthHelper.setAuthListener(null);
        mAuthHelper.setUIClickListener(null);
        mAuthHelper.removeAuthRegisterViewConfig();
        mAuthHelper.removeAuthRegisterXmlConfig();
    }
}
