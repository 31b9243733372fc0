/*
 * Shows a URL in an editable field and, when the jump button is tapped, opens the
 * "/ipatientservice/h5" route with whatever text is in the field.
 */
package com.dratemex.registration.ui.activity.tool;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.ui.base.BaseActivity;

public class EditUrlActivity extends BaseActivity {

    @BindView(R.id.mBackIV)
    ImageView mBackIV;
    @BindView(R.id.mTitleTV)
    TextView mTitleTV;
    @BindView(R.id.mUrlTV)
    EditText mUrlTV;

    @BindView(R.id.mJumpTV)
    TextView mJumpTV;

    @Autowired(name = "url")
    String url;

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_url;
    }

    @Override
    protected void initView() {
        RxView.clicks(mBackIV).subscribe(o -> finish());
        RxView.clicks(mJumpTV).subscribe(o -> {
            // Read at tap time, so edits made after initData are what is sent.
            String str = mUrlTV.getText().toString();
            ARouter.getInstance().build("/ipatientservice/h5").withString("url", str).navigation();
        });
    }

    @Override
    protected void initData() {
        mUrlTV.setText(url);
    }
}
