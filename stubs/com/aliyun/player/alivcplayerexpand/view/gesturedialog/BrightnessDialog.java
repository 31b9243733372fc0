/* Stand-in for the Aliyun player demo module (com.aliyun.player.alivcplayerexpand, not served by any registry): brightness helper. */
package com.aliyun.player.alivcplayerexpand.view.gesturedialog;

import android.app.Activity;

public class BrightnessDialog {

    /** The window's brightness in percent, or -1 when the window follows the system setting. */
    public static int getActivityBrightness(Activity activity) {
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        return brightness < 0 ? -1 : (int) (brightness * 100);
    }
}
