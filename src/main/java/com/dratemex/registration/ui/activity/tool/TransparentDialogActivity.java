/*
 * Hosts a confirmation dialog telling the user that the account signed in on another device and
 * was forced offline, and asks whether to log in again. The positive handler posts a
 * LoginSuccessEvent and closes. The negative handler wipes the stored config, logs out of RongIM
 * and returns to MainActivity.
 */
package com.dratemex.registration.ui.activity.tool;

import android.content.Intent;

import com.dratemex.registration.R;
import com.dratemex.registration.entity.event.LoginSuccessEvent;
import com.dratemex.registration.ui.activity.MainActivity;
import com.dratemex.registration.ui.base.BaseActivity;
import com.dratemex.registration.ui.dialog.CommonDialog;
import com.dratemex.registration.utils.ConfigUtil;

import io.rong.imkit.RongIM;

import org.greenrobot.eventbus.EventBus;

public class TransparentDialogActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_transparent_dialog;
    }

    @Override
    protected void initView() {
        CommonDialog commonDialog = CommonDialog.newInstance("温馨提示", "此帐号在其他设备登录，" +
                "您被迫下线，是否重新登录？", "取消", "重新登录");
        commonDialog.setListener(new CommonDialog.OnListener() {
            @Override
            public void positive() {
                // Subscribers of LoginSuccessEvent carry out the follow-up; this screen itself
                // only closes.
                EventBus.getDefault().post(new LoginSuccessEvent());
                finish();
            }

            @Override
            public void negative() {
                // Local config is cleared before the chat logout and before MainActivity starts,
                // so the main screen opens without the old account's stored data.
                ConfigUtil.getInstance().clearAll();
                RongIM.getInstance().logout();
                startActivity(new Intent(TransparentDialogActivity.this, MainActivity.class));
                finish();
            }
        });
        commonDialog.show(getSupportFragmentManager());
    }

    @Override
    protected void initData() {
    }
}
