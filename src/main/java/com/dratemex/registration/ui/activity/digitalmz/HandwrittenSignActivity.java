/*
 * Collects a handwritten signature and saves it through the signature view under the keyword
 * passed in. On success it returns the saved file path to the caller as an activity result,
 * together with the positions, font size and keyword it received, unchanged. initData reads those
 * extras and initView wires the back, submit and reset controls.
 */
package com.dratemex.registration.ui.activity.digitalmz;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dratemex.registration.R;
import com.dratemex.registration.ui.base.BaseActivity;
import com.dratemex.registration.ui.widget.SignatureView;
import com.dratemex.registration.utils.LogUtil;
import com.dratemex.registration.utils.ToastUtil;

/**
 * @Description: 手写电子签名
 */

public class HandwrittenSignActivity extends BaseActivity {

    @BindView(R.id.mBackIV)
    ImageView mBackIV;

    @BindView(R.id.mSingerView)
    SignatureView mSingerView;

    @BindView(R.id.mSubmitTV)
    TextView mSubmitTV;
    @BindView(R.id.mResetTV)
    TextView mResetTV;

    private String keyword;
    private float[] positions;
    private float fontSize;

    @Override
    protected int getContentView() {
        return R.layout.activity_handwritten_sign;
    }

    @Override
    protected void initData() {
        // The three extras are only carried through to the result. If an extra is absent, fontSize
        // falls back to 0, and positions and keyword stay null.
        keyword = getIntent().getStringExtra("keyword");
        positions = getIntent().getFloatArrayExtra("positions");
        fontSize = getIntent().getFloatExtra("fontSize", 0F);
    }

    @Override
    protected void initView() {
        mBackIV.setOnClickListener(v -> finish());
        mSubmitTV.setOnClickListener(v -> {
            // Boolean.TRUE.equals treats a null return as failure, so only an explicit true
            // returns RESULT_OK. Otherwise a toast is shown and the screen stays open so the user
            // can sign again.
            Boolean isSaveSuccess = mSingerView.saveToGallery(keyword);
            if (Boolean.TRUE.equals(isSaveSuccess)) {
                LogUtil.error("签名图片：" + mSingerView.getPath());
                Intent intent = new Intent();
                intent.putExtra("filePath", mSingerView.getPath());
                intent.putExtra("positions", positions);
                intent.putExtra("fontSize", fontSize);
                intent.putExtra("keyword", keyword);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                ToastUtil.showCenterToast("签名失败");
            }

        });
        mResetTV.setOnClickListener(v -> {
            // invalidate only schedules a redraw, so calling it before clear still draws the
            // cleared state.
            mSingerView.invalidate();
            mSingerView.clear();
        });
    }
}
