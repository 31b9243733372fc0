/* Stand-in for Huawei HMS Scan Kit (com.huawei.hms.hmsscankit, not served by any registry):
   starts the stand-in ScanKitActivity; the result comes back under RESULT as an HmsScan. */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {
    public static final String RESULT = "SCAN_RESULT";
    public static final int SUCCESS = 0;

    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        Intent intent = new Intent(activity, ScanKitActivity.class);
        if (options != null) {
            intent.putExtra(ScanKitActivity.EXTRA_SCAN_TYPES, options.scanTypes);
        }
        activity.startActivityForResult(intent, requestCode);
        return SUCCESS;
    }
}
