/* Stand-in for Huawei HMS Scan Kit's scan screen (com.huawei.hms.hmsscankit, not served by any
   registry). There is no camera scanner on this host: the screen holds one text field (id `edit`) for
   the code the camera reads and a button 确定 that returns RESULT_OK with an HmsScan of that code under
   ScanUtil.RESULT; back cancels (RESULT_CANCELED). */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class ScanKitActivity extends Activity {
    public static final String EXTRA_SCAN_TYPES = "scan_types";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText code = new EditText(this);
        code.setId(android.R.id.edit);
        code.setHint("扫描到的码");
        Button done = new Button(this);
        done.setId(android.R.id.button1);
        done.setText("确定");
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra(ScanUtil.RESULT, new HmsScan(code.getText().toString())));
            finish();
        });
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(code);
        screen.addView(done);
        setContentView(screen);
    }
}
