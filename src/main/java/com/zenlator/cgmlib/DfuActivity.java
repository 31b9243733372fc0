/*
 * Registers itself as DfuManager's progress listener while it exists and moves each callback onto
 * the UI thread with runOnUiThread, so a callback from any thread can update the view.
 */
package com.zenlator.cgmlib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.zenlator.cgmlib.dfu.DfuManager;
import com.zenlator.cgmlib.dfu.OnProgressChangeListener;

/**
 * 固件升级通知点击后打开的页面：显示 DfuManager 报告的升级进度
 */
public class DfuActivity extends Activity implements OnProgressChangeListener {

    private TextView progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressView = new TextView(this);
        progressView.setText("固件升级中…");
        setContentView(progressView);
        DfuManager.getInstance().setOnProgressChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        // Clearing the listener here stops DfuManager from calling into a page that has been
        // destroyed.
        DfuManager.getInstance().setOnProgressChangeListener(null);
        super.onDestroy();
    }

    @Override
    public void onStateChange(final int state, final int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The state argument is ignored and only progress is shown; e.g. 45 gives 固件升级中…
                // 45%.
                progressView.setText("固件升级中… " + progress + "%");
            }
        });
    }

    @Override
    public void onError(final int code) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressView.setText("固件升级失败（" + code + "）");
            }
        });
    }
}
