/*
 * Document orientation choices; each carries the matching ActivityInfo constant that
 * setRequestedOrientation receives, so UNSPECIFIED leaves orientation to the system.
 */
package com.galrino.softn.settings.types;

import android.content.pm.ActivityInfo;

/**
 * 文档方向
 */
public enum BookRotationType {
    UNSPECIFIED(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED),
    LANDSCAPE(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE),
    PORTRAIT(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    public final int orientation;

    BookRotationType(int orientation) {
        this.orientation = orientation;
    }
}
