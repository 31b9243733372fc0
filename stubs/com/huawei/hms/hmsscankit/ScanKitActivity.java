/* Stand-in for Huawei HMS Scan Kit's scan screen (com.huawei.hms.hmsscankit, not served by any
   registry). There is no camera scanner on this host: the screen finishes at once with
   RESULT_CANCELED, unless its intent carries EXTRA_CODE (the code a scanner would have read);
   then it returns RESULT_OK with an HmsScan of that code under ScanUtil.RESULT. */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.ml.scan.HmsScan;

public class ScanKitActivity extends Activity {
    public static final String EXTRA_SCAN_TYPES = "scan_types";
    /** Stand-in extra: the code to return as scanned. */
    public static final String EXTRA_CODE = "scan_code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = getIntent().getStringExtra(EXTRA_CODE);
        if (code != null) {
            setResult(RESULT_OK, new Intent().putExtra(ScanUtil.RESULT, new HmsScan(code)));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
