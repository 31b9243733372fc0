/*
 * Returns a new image file named after the current time in milliseconds, in the external pictures
 * directory or, when that is unavailable, an internal pictures folder; the directory is created
 * but the file itself is not.
 */
package com.dratemex.registration.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 拍照文件
 */
public class CameraUtil {

    /**
     * 新的拍照保存文件（应用图片目录下，按时间命名）
     */
    public static File getSaveFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
