/* Stand-in for the Aliyun short-video common module (com.aliyun.svideo, not served by any
   registry): app folders. */
package com.aliyun.svideo.common.utils;

import android.content.Context;

public class FileUtils {
    /** The app's external files folder, or its internal one when there is no external storage. */
    public static String getDir(Context context) {
        java.io.File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }
}
