/* Stand-in for Umeng one-click login (com.umeng.umverify, not served by any registry): auth page
 style; the builder keeps the values it is given. */
package com.umeng.umverify.view;

import android.graphics.drawable.Drawable;

/**
 * A set of private fields that the nested Builder fills in; each setter stores its argument
 * unchecked and returns the builder, and create() hands back the single instance the builder has
 * been filling, so a later setter call on the same builder still changes a config already
 * returned. In this stub nothing reads the fields back and there are no getters, whereas the SDK
 * reads its config when it lays out the auth page.
 */
public class UMAuthUIConfig {
    private boolean checkboxHidden;
    private Drawable checkedImgDrawable;
    private boolean dialogBottom;
    private int dialogHeight;
    private int dialogWidth;
    private Drawable logBtnBackgroundDrawable;
    private int logBtnHeight;
    private int logBtnMarginLeftAndRight;
    private int logBtnOffsetY;
    private int logBtnTextSizeDp;
    private boolean logBtnToastHidden;
    private int logBtnWidth;
    private int navColor;
    private boolean navHidden;
    private boolean navReturnHidden;
    private Drawable navReturnImgDrawable;
    private String navText;
    private int navTextColor;
    private int navTextSizeDp;
    private int numFieldOffsetY;
    private int numberSizeDp;
    private String packageName;
    private int privacyOperatorIndex;
    private boolean privacyState;
    private int screenOrientation;
    private boolean sloganHidden;
    private boolean statusBarHidden;
    private boolean switchAccHidden;
    private Drawable uncheckedImgDrawable;
    private String vendorPrivacyPrefix;
    private String vendorPrivacySuffix;
    private int webNavColor;
    private int appPrivacyBaseColor;
    private int appPrivacyColor;

    public static class Builder {
        private final UMAuthUIConfig config = new UMAuthUIConfig();

        public Builder setCheckboxHidden(boolean value) {
            config.checkboxHidden = value;
            return this;
        }

        public Builder setCheckedImgDrawable(Drawable value) {
            config.checkedImgDrawable = value;
            return this;
        }

        public Builder setDialogBottom(boolean value) {
            config.dialogBottom = value;
            return this;
        }

        public Builder setDialogHeight(int value) {
            config.dialogHeight = value;
            return this;
        }

        public Builder setDialogWidth(int value) {
            config.dialogWidth = value;
            return this;
        }

        public Builder setLogBtnBackgroundDrawable(Drawable value) {
            config.logBtnBackgroundDrawable = value;
            return this;
        }

        public Builder setLogBtnHeight(int value) {
            config.logBtnHeight = value;
            return this;
        }

        public Builder setLogBtnMarginLeftAndRight(int value) {
            config.logBtnMarginLeftAndRight = value;
            return this;
        }

        public Builder setLogBtnOffsetY(int value) {
            config.logBtnOffsetY = value;
            return this;
        }

        public Builder setLogBtnTextSizeDp(int value) {
            config.logBtnTextSizeDp = value;
            return this;
        }

        public Builder setLogBtnToastHidden(boolean value) {
            config.logBtnToastHidden = value;
            return this;
        }

        public Builder setLogBtnWidth(int value) {
            config.logBtnWidth = value;
            return this;
        }

        public Builder setNavColor(int value) {
            config.navColor = value;
            return this;
        }

        public Builder setNavHidden(boolean value) {
            config.navHidden = value;
            return this;
        }

        public Builder setNavReturnHidden(boolean value) {
            config.navReturnHidden = value;
            return this;
        }

        public Builder setNavReturnImgDrawable(Drawable value) {
            config.navReturnImgDrawable = value;
            return this;
        }

        public Builder setNavText(String value) {
            config.navText = value;
            return this;
        }

        public Builder setNavTextColor(int value) {
            config.navTextColor = value;
            return this;
        }

        public Builder setNavTextSizeDp(int value) {
            config.navTextSizeDp = value;
            return this;
        }

        public Builder setNumFieldOffsetY(int value) {
            config.numFieldOffsetY = value;
            return this;
        }

        public Builder setNumberSizeDp(int value) {
            config.numberSizeDp = value;
            return this;
        }

        public Builder setPackageName(String value) {
            config.packageName = value;
            return this;
        }

        public Builder setPrivacyOperatorIndex(int value) {
            config.privacyOperatorIndex = value;
            return this;
        }

        public Builder setPrivacyState(boolean value) {
            config.privacyState = value;
            return this;
        }

        public Builder setScreenOrientation(int value) {
            config.screenOrientation = value;
            return this;
        }

        public Builder setSloganHidden(boolean value) {
            config.sloganHidden = value;
            return this;
        }

        public Builder setStatusBarHidden(boolean value) {
            config.statusBarHidden = value;
            return this;
        }

        public Builder setSwitchAccHidden(boolean value) {
            config.switchAccHidden = value;
            return this;
        }

        public Builder setUncheckedImgDrawable(Drawable value) {
            config.uncheckedImgDrawable = value;
            return this;
        }

        public Builder setVendorPrivacyPrefix(String value) {
            config.vendorPrivacyPrefix = value;
            return this;
        }

        public Builder setVendorPrivacySuffix(String value) {
            config.vendorPrivacySuffix = value;
            return this;
        }

        public Builder setWebNavColor(int value) {
            config.webNavColor = value;
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int color) {
            config.appPrivacyBaseColor = baseColor;
            config.appPrivacyColor = color;
            return this;
        }

        public UMAuthUIConfig create() {
            return config;
        }
    }
}
