/*
 * Ends in onCreate without showing any UI, returning a scan result in zxing's
 * result_type/result_string form. With no EXTRA_CODE it finishes with RESULT_CANCELED. An empty
 * code gives RESULT_OK with RESULT_FAILED and "". A non-empty code gives RESULT_OK with
 * RESULT_SUCCESS and the code.
 */
package com.dratemex.registration.ui.activity.tool;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 扫描二维码，结果按 zxing 的格式返回：result_type 1 带 result_string，2 为解析失败。
 * 扫码要用相机，本机没有相机扫码：没有可返回的码时直接 RESULT_CANCELED 关闭；
 * intent 带 EXTRA_CODE（扫到的内容）时返回该内容。
 */
public class MyCaptureActivity extends RxAppCompatActivity {

    /**
     * 扫到的内容
     */
    public static final String EXTRA_CODE = "scan_code";
    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = getIntent().getStringExtra(EXTRA_CODE);
        // null (extra absent) and "" (extra present but empty) are separate cases: only null
        // cancels.
        if (code == null) {
            setResult(RESULT_CANCELED);
        } else {
            Bundle bundle = new Bundle();
            if (TextUtils.isEmpty(code)) {
                bundle.putInt(RESULT_TYPE, RESULT_FAILED);
                bundle.putString(RESULT_STRING, "");
            } else {
                bundle.putInt(RESULT_TYPE, RESULT_SUCCESS);
                bundle.putString(RESULT_STRING, code);
            }
            Intent resultIntent = new Intent();
            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
        }
        // Finishes in every branch, so the caller gets its result at once.
        finish();
    }
}
