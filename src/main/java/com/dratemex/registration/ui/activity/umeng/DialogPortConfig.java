/*
 * Builds the one-click login page as a centered portrait dialog and installs it on the
 * UMVerifyHelper. configAuthPage first clears earlier custom views and measures the screen through
 * updateScreenSize. It then sizes the dialog to 85% of the screen width and 50% of its height. The
 * number field and login button are placed at multiples of one tenth of the dialog height left
 * after the close icon.
 */
package com.dratemex.registration.ui.activity.umeng;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.dratemex.registration.R;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.view.UMAuthUIConfig;

/**
 *一键登录样式
 */
public class DialogPortConfig extends BaseUIConfig {

    public DialogPortConfig(Activity activity, UMVerifyHelper phoneNumberAuthHelper) {
        super(activity, phoneNumberAuthHelper);

    }

    @Override
    public void configAuthPage() {
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        int authPageScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // On API 26 only, the size is measured with SCREEN_ORIENTATION_BEHIND, which
        // updateScreenSize resolves to the host activity's requested orientation. Every other
        // version measures as sensor portrait. The dialog itself is still set to sensor portrait
        // further down.
        if (Build.VERSION.SDK_INT==Build.VERSION_CODES.O){
            authPageScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }else {
            authPageScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }
        updateScreenSize(authPageScreenOrientation);
        // Example: a 360 x 780 dp portrait screen gives a dialog width of 306 and a height of 390,
        // both truncated to int.
        int width = (int) (mScreenWidthDp * 0.85f);
        int height = (int) (mScreenHeightDp * 0.5f);
        int ivColseWidth = 50;
        // The 50 dp kept for the close icon is subtracted before the height is split into ten
        // rows; a height of 390 gives elementHeight 34.
        int elementHeight = (height-ivColseWidth) / 10;
        // With elementHeight 34, the number field sits 44 dp down. The login button is 47 dp tall,
        // since 34 * 1.4 = 47.6 is truncated. It sits 136 dp down and is 276 dp wide inside the
        // 306 dp dialog.
        UMAuthUIConfig uiConfig = new UMAuthUIConfig.Builder()
                .setStatusBarHidden(true)
                // ---------原生授权框内元素---------
                .setPrivacyOperatorIndex(2) // 隐私栏从左往右4家运营商id为 0,1,2,3
                .setCheckboxHidden(false) // 隐藏协议栏前勾选框
                .setNavHidden(false) // 隐藏授权页导航栏
                .setSwitchAccHidden(false) // 隐藏切换到其它登录方式功能控件
                .setNavReturnHidden(false) // 隐藏授权页返回按钮（包括导航栏和弹窗模式）
                .setDialogBottom(false) // 设置授权页弹窗模式是否显示在屏幕底部
                .setPackageName(mActivity.getPackageName()) // 设置授权页运营商条款协议的跳转包名
                .setNavColor(Color.WHITE) // 设置授权页导航栏背景颜色
                .setNavText("一键登录") // 设置授权页导航内容
                .setNavTextColor((ContextCompat.getColor(mActivity, R.color.txt_333))) // 设置授权页导航内容颜色
                .setNavTextSizeDp(18) // 设置授权页导航内容字体大小
                .setNumFieldOffsetY(elementHeight + 10)
                .setNumberSizeDp(28) // 设置授权页面号码大小
                .setNavReturnImgDrawable(ContextCompat.getDrawable(mActivity, R.drawable.icon_one_click_login_close)) // 设置授权页导航栏返回按钮图片的drawable
                .setSloganHidden(true) // 隐藏授权页面号码读秒时间下方slogan
                .setLogBtnWidth(width -30) // 设置授权页面登录按钮宽度
                .setLogBtnMarginLeftAndRight(20)
                .setLogBtnHeight((int)(elementHeight * 1.4)) // 设置授权页面登录按钮高度
                .setLogBtnToastHidden(true)
                .setLogBtnTextSizeDp(16) // 设置授权页面登录按钮的文字字体号小
                .setLogBtnOffsetY(elementHeight * 4) // 设置授权页面登录按钮所在标题底部偏移
                .setLogBtnBackgroundDrawable(ContextCompat.getDrawable(mActivity, R.drawable.bg_one_click_login)) // 设置授权页面登录按钮背景图片drawable
                //其他登录方式
                .setSwitchAccHidden(true)//隐藏切换账号

                .setWebNavColor(ContextCompat.getColor(mActivity, R.color.colorAccent)) // 设置授权页面同意协议界面导航栏颜色
                // ---------协议栏及协议页的个性化配置---------
                .setPrivacyState(true)
                .setAppPrivacyColor(ContextCompat.getColor(mActivity, R.color.txt_c8), ContextCompat.getColor(mActivity, R.color.colorAccent)) // 设置协议栏普通文字颜色和协议文字颜色
                .setVendorPrivacyPrefix("《") // 自定义运营商协议前缀符号
                .setVendorPrivacySuffix("》") // 自定义运营商协议后缀符号
                .setUncheckedImgDrawable(ContextCompat.getDrawable(mActivity, R.drawable.icon_login_unchecked)) // 设置授权页面复选框未选中状态对应图片
                .setCheckedImgDrawable(ContextCompat.getDrawable(mActivity, R.drawable.icon_login_checked))
                .setDialogWidth(width)
                .setDialogHeight(height)
                .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                .create();

        // The removals at the top of this method run before this, so each call installs the style
        // on a helper with no custom view or XML configs left.
        mAuthHelper.setAuthUIConfig(uiConfig);

    }
}
