/* Stand-in for the fetal-heart monitor's sound channel (the fetal heart sound comes from the
 * device, which is not present here): it keeps the file name of the session it is given; with no
 * device there is no sound to play or to save. */
package com.obnovio.sdk.utils;

import android.content.Context;

import java.io.File;

public class TaiYinUtils {

    private static TaiYinUtils instance;
    private static String currentName;
    private final Context context;

    private TaiYinUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TaiYinUtils getInstance(Context context) {
        if (instance == null) {
            instance = new TaiYinUtils(context);
        }
        return instance;
    }

    /** Starts a sound session named after the monitoring start time. */
    public static void start(Context context, String name) {
        currentName = name;
    }

    /** The file a session's sound would be kept in. */
    public File getSoundFile() {
        return new File(context.getFilesDir(), "taiyin" + File.separator + currentName);
    }

    public void playVoice() {
    }

    public void save() {
    }
}
