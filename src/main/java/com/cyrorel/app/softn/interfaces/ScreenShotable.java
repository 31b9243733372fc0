/*
 * Contract for a page that can be captured: one method triggers the capture and the other returns
 * a Bitmap.
 */
package com.cyrorel.app.softn.interfaces;

import android.graphics.Bitmap;

/**
 * 可截图的页面
 */
public interface ScreenShotable {
    void takeScreenShot();

    Bitmap getBitmap();
}
