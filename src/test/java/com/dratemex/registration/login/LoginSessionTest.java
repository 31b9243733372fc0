/*
 * Robolectric tests that drive the login session end to end: a WeChat authorization reply fed
 * through the SDK's channel into the phone-binding screen, a failing one-click login that falls
 * back to phone login, the environment switch dialog, a forced logout when the same phone logs in
 * again over HTTP, and the privacy settings and logout pages. `loggedIn` gives tests a logged-in
 * main screen. `loggedInElsewhere` plays the second login and returns the forced-logout dialog.
 * `get` reads backend paths directly. The tests share the `ConfigUtil` login state and the
 * Robolectric queue of started activities, which helpers drain or peek before the next screen is
 * expected.
 */
package com.dratemex.registration.login;

import static com.dratemex.registration.login.LoginJobsTest.openLogin;
import static com.dratemex.registration.login.LoginJobsTest.toast;
import static com.dratemex.registration.login.LoginJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dratemex.registration.AppRobot;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.enums.EnvironmentEnum;
import com.dratemex.registration.ui.activity.H5Activity;
import com.dratemex.registration.ui.activity.MainActivity;
import com.dratemex.registration.ui.activity.login.LoginActivity;
import com.dratemex.registration.ui.activity.login.LoginBindPhoneActivity;
import com.dratemex.registration.ui.activity.setting.PrivacySettingActivity;
import com.dratemex.registration.ui.activity.tool.TransparentDialogActivity;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** WeChat + bind phone, one-click fallback, forced logout, environment switch, privacy settings. */
@RunWith(RobolectricTestRunner.class)
public class LoginSessionTest {

    /**
     * Logs in by SMS from a freshly launched main screen and asserts the login took. It then pops
     * every intent queued during the login, so a caller's next `getNextStartedActivity` or
     * `peekNextStartedActivity` sees only screens started after this returns.
     */
    static MainActivity loggedIn(String phone) {
        MainActivity main = AppRobot.launch();
        LoginJobsTest.loginBySms(main, openLogin(main, 2), phone);
        assertTrue(ConfigUtil.getInstance().hasLogin());
        while (shadowOf(main).getNextStartedActivity() != null) {
            // 登录途中已处理的跳转
        }
        return main;
    }

    @Test
    public void weChatAccountWithoutPhoneBindsOneThenLogsIn() {
        MainActivity main = AppRobot.launch();
        LoginActivity login = openLogin(main, 2);
        login.findViewById(R.id.mAgreeCheck).performClick();
        login.findViewById(R.id.mWxLoginLayout).performClick();
        // The test expects the toast that WeChat is missing on this host and then delivers
        // WeChat's reply itself.
        toast("微信未安装");
        // WeChat's answer to the authorization, sent the way WeChat sends it (the SDK's channel)
        SendAuth.Resp resp = new SendAuth.Resp();
        // `nanoTime` makes the code unique to this run, so the backend lookup by `wxCode` at the
        // end matches only this authorization.
        resp.code = "wx" + System.nanoTime();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = login.getPackageName();
        args.bundle = bundle;
        // The send is asserted to succeed. The intent it started is then popped from the
        // application's queue and used to build `WXEntryActivity`, so the entry screen gets
        // exactly what the SDK sent.
        assertTrue(MMessageActV2.send(AppRobot.app(), args));
        ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class, shadowOf(AppRobot.app()).getNextStartedActivity());
        AppRobot.over(login, entry.get());
        entry.setup();
        // An account with no phone is expected to land on the bind screen, so `next` checks that
        // the started activity is `LoginBindPhoneActivity`.
        AppRobot.waitFor("bind phone screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        LoginBindPhoneActivity bind = AppRobot.next(login, LoginBindPhoneActivity.class);

        type(bind, R.id.mPhoneET, "13900139022");
        bind.findViewById(R.id.mGetValidCodeTV).performClick();
        // The same phone number is used to look up the SMS code the backend issued, so it must
        // match the one typed above.
        AppRobot.waitFor("SMS", () -> AppRobot.smsCode("13900139022") != null);
        type(bind, R.id.mValidCodeET, AppRobot.smsCode("13900139022"));
        bind.findViewById(R.id.mBindAndLoginTV).performClick();
        AppRobot.waitFor("login", bind::isFinishing);
        assertTrue(ConfigUtil.getInstance().hasLogin());
        // The backend's record for this WeChat code must contain the user id now stored locally,
        // which shows that the code was bound to the account that just logged in.
        assertTrue(get("login/selectByWeChat?wxCode=" + resp.code).contains(ConfigUtil.getInstance().getUserId()));
    }

    @Test
    public void oneClickFallsBackAndEnvironmentSwitches() {
        LoginActivity login = openLogin(AppRobot.launch(), 1);
        login.findViewById(R.id.mAgreeCheck).performClick();
        login.findViewById(R.id.mOneClickLoginLayout).performClick();
        // One-click login fails on this host, so the test expects the failure toast, no login, and
        // the phone login layout shown in its place.
        toast("一键登录失败，请使用其他方式登录");
        assertFalse(ConfigUtil.getInstance().hasLogin());
        assertEquals(View.VISIBLE, login.findViewById(R.id.mPhoneLoginLayout).getVisibility());

        login.findViewById(R.id.mChangeVersionLayout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The click position is the enum ordinal, so this relies on the dialog listing
        // environments in `EnvironmentEnum` declaration order.
        dialog.getListView().performItemClick(null, EnvironmentEnum.DEV.ordinal(), 0);
        assertEquals(EnvironmentEnum.DEV.getCode(), ConfigUtil.getInstance().getCurrentEnvironment());
        // Both the stored environment code and the label on the login screen must follow the
        // choice.
        assertEquals(EnvironmentEnum.DEV.getDesc(), ((TextView) login.findViewById(R.id.mCurrentVersionTV)).getText().toString());
    }

    @Test
    public void kickedByAnotherDeviceLogsOutToMain() {
        MainActivity main = loggedIn("13700137023");
        View dialog = loggedInElsewhere(main, "13700137023");
        // The negative button declines to log in again: the session is cleared and a
        // `MainActivity` is started.
        dialog.findViewById(R.id.mNegativeTV).performClick();
        assertFalse(ConfigUtil.getInstance().hasLogin());
        AppRobot.next(main, MainActivity.class);
    }

    @Test
    public void sessionEndedByAnotherLoginAnswers2001AndRoutesToLogin() throws Exception {
        MainActivity main = loggedIn("13700137025");
        // logging in again from the dialog: the ended session answers 2001, the app routes to the login
        loggedInElsewhere(main, "13700137025").findViewById(R.id.mPositiveTV).performClick();
        AppRobot.waitFor("route to login", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertFalse(ConfigUtil.getInstance().hasLogin());
        // each request that answers 2001 routes to the login: the one on top takes them (one login screen)
        LoginActivity login = AppRobot.next(main, LoginActivity.class);
        // The launch mode is read from the installed manifest through the package manager rather
        // than from the running instance.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, AppRobot.app().getPackageManager().getActivityInfo(login.getComponentName(), 0).launchMode);
    }

    /** The same user logs in on another device: the backend ends this session, the IM server kicks it; returns the forced-logout dialog. */
    private static View loggedInElsewhere(MainActivity main, String phone) {
        // The kick arrives over the IM connection, so the second login is only sent once this
        // session is connected.
        AppRobot.waitFor("IM connected", () -> RongIMClient.getInstance().getCurrentConnectionStatus() == ConnectionStatus.CONNECTED);
        AppRobot.settle(); // this session's own requests after its login have answered
        get("login/sendVerificationCode?phoneNo=" + phone);
        get("login/loginByPhone?phoneNo=" + phone + "&verificationCode=" + AppRobot.smsCode(phone));
        // The forced logout is shown from a `TransparentDialogActivity` that the main screen
        // starts.
        AppRobot.waitFor("forced logout", () -> shadowOf(main).peekNextStartedActivity() != null);
        TransparentDialogActivity host = AppRobot.next(main, TransparentDialogActivity.class);
        // The dialog fragment is added after the host starts, so the test waits for it before
        // taking the first fragment as the dialog.
        AppRobot.waitFor("dialog", () -> !host.getSupportFragmentManager().getFragments().isEmpty());
        // The dialog window's decor view is returned so that callers can find the positive and
        // negative buttons in it.
        View dialog = ((DialogFragment) host.getSupportFragmentManager().getFragments().get(0)).getDialog().getWindow().getDecorView();
        assertEquals("此帐号在其他设备登录，您被迫下线，是否重新登录？", ((TextView) dialog.findViewById(R.id.mTipTV)).getText().toString());
        return dialog;
    }

    @Test
    public void settingsPageOpensPrivacySettingsAndLogsOut() {
        MainActivity main = loggedIn("13600136024");
        // Only CAMERA is granted here, and the expected states of the first two rows differ: one
        // asks the user to open settings and the other shows as on.
        shadowOf(AppRobot.app()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.mSettingLayout).performClick();
        AppRobot.waitFor("settings page", () -> shadowOf(main).peekNextStartedActivity() != null);
        H5Activity h5 = AppRobot.next(main, H5Activity.class);
        h5.settingPrivacy();
        PrivacySettingActivity privacy = AppRobot.next(h5, PrivacySettingActivity.class);
        // The privacy list must fill to exactly four rows before its rows are read.
        AppRobot.waitFor("rows", () -> ((RecyclerView) privacy.findViewById(R.id.mRecyclerView)).getChildCount() == 4);
        RecyclerView rows = privacy.findViewById(R.id.mRecyclerView);
        assertEquals("去设置", ((TextView) rows.getChildAt(0).findViewById(R.id.mStateTV)).getText().toString());
        assertEquals("已开启", ((TextView) rows.getChildAt(1).findViewById(R.id.mStateTV)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.mRootLayout).performClick();
        Intent settings = shadowOf(privacy).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // Tapping the first row opens the system app-details screen for this package, addressed by
        // a `package:` URI.
        assertEquals("package:" + privacy.getPackageName(), settings.getDataString());

        // 退出登录: the main screen gives way to the login, and a login there ends on the main screen
        h5.exitApp();
        assertTrue(main.isFinishing());
        LoginActivity login = AppRobot.next(main, LoginActivity.class);
        AppRobot.smsLogin(login, "13600136024");
        // The login screen started something for a result. The test hands `RESULT_OK` back, after
        // which login is expected to finish and start the main screen.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        AppRobot.next(login, MainActivity.class);
    }

    /**
     * Builds the URL as backend base plus `blapp/` plus the raw path, with nothing encoded, and
     * reads the whole body as UTF-8. Any connect or read failure is rethrown as
     * `IllegalStateException`, so the calling test fails at that call.
     */
    static String get(String path) {
        try (InputStream in = new URL(AppRobot.backend() + "blapp/" + path).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
