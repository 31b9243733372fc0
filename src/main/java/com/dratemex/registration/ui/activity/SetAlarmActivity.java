/*
 * Shows the activity_set_alarm layout and adds nothing during view or data setup, so the screen is
 * only what the layout declares.
 */
package com.dratemex.registration.ui.activity;

import com.dratemex.registration.R;
import com.dratemex.registration.ui.base.BaseActivity;

public class SetAlarmActivity extends BaseActivity {
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_set_alarm;
    }
}
