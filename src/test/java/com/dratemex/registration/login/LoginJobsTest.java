/*
 * Runs SMS login through the app's own screens under Robolectric: a bottom-bar tab that needs
 * login routes to the login screen, which checks the phone number and the agreement tick, then the
 * code screen checks the SMS code with the server. The static helpers are reused in order by the
 * test: openLogin, type, the code screen, then the login result fed back and returnTo. The main
 * screen stays on its first tab until login completes, then moves to the tab that was tapped.
 */
package com.dratemex.registration.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dratemex.registration.AppRobot;
import com.dratemex.registration.R;
import com.dratemex.registration.ui.activity.MainActivity;
import com.dratemex.registration.ui.activity.login.LoginActivity;
import com.dratemex.registration.ui.activity.login.LoginValidCodeActivity;
import com.dratemex.registration.ui.widget.bottombar.BottomBarLayout;
import com.dratemex.registration.ui.widget.verifycode.VerifyCodeView;
import com.dratemex.registration.utils.ConfigUtil;


import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** SMS login (route from a tab, extras, service calls through the interceptors). */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /** A tab that needs login routes to /ipatientservice/login. */
    static LoginActivity openLogin(MainActivity main, int tab) {
        ((BottomBarLayout) main.findViewById(R.id.mBottomBarLayout)).getChildAt(tab).performClick();
        // The route may start after the click returns, so this polls until an intent is queued
        // before taking it.
        AppRobot.waitFor("the login route", () -> shadowOf(main).peekNextStartedActivity() != null);
        return AppRobot.next(main, LoginActivity.class);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The user comes back to the main screen (pause, resume with its fragments). */
    static void returnTo(MainActivity main) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        // onPostResume is protected and callActivityOnResume does not call it, so it is invoked by
        // reflection; a FragmentActivity resumes its fragments from there.
        ReflectionHelpers.callInstanceMethod(main, "onPostResume");
    }

    static void toast(String text) {
        // Polls until the latest toast has exactly this text, so an earlier toast with other text
        // does not pass.
        AppRobot.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Phone number, ticked agreement, the SMS code from the server: logged in, back on the main screen. */
    static void loginBySms(MainActivity main, LoginActivity login, String phone) {
        AppRobot.smsLogin(login, phone);
        // The code screen was started for a result; handing back RESULT_OK is what lets the login
        // screen finish.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        LoginJobsTest.returnTo(main);
    }

    @Test
    public void serviceTabLogsInBySmsCode() throws Exception {
        MainActivity main = AppRobot.launch();
        LoginActivity login = openLogin(main, 1);
        BottomBarLayout bar = main.findViewById(R.id.mBottomBarLayout);
        // While login is pending, the bar stays on tab 0 rather than the tapped tab 1.
        assertEquals(0, bar.getCurrentItem());

        // A number starting with 2 fails the phone check and only raises a toast.
        type(login, R.id.mPhoneET, "23800138000");
        login.findViewById(R.id.mNextPageTV).performClick();
        toast("请输入正确手机号！");
        Thread.sleep(3100);
        type(login, R.id.mPhoneET, "13800138021");
        login.findViewById(R.id.mNextPageTV).performClick();
        toast("请先阅读并同意《服务协议》和《隐私保护政策》");
        // Without the agreement tick, no code screen is started.
        assertFalse(shadowOf(login).getNextStartedActivity() != null);
        Thread.sleep(3100);

        login.findViewById(R.id.mAgreeCheck).performClick();
        login.findViewById(R.id.mNextPageTV).performClick();
        AppRobot.waitFor("code screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        LoginValidCodeActivity valid = AppRobot.next(login, LoginValidCodeActivity.class);
        // The middle four digits are masked: 13800138021 shows as 138****8021.
        assertEquals("138****8021", ((TextView) valid.findViewById(R.id.mPhoneTV)).getText().toString());
        String code = AppRobot.smsCode("13800138021");
        VerifyCodeView codeView = valid.findViewById(R.id.mVerifyCodeView);
        // Picks a code that surely differs from the real one: 111111 if the real code is 000000,
        // else 000000.
        codeView.getEditText().setText(code.equals("000000") ? "111111" : "000000");
        AppRobot.waitFor("wrong code", () -> valid.findViewById(R.id.mCodeErrorTV).getVisibility() == View.VISIBLE);
        assertFalse(ConfigUtil.getInstance().hasLogin());

        codeView.getEditText().setText(code);
        AppRobot.waitFor("login", valid::isFinishing);
        assertTrue(ConfigUtil.getInstance().hasLogin());
        assertEquals(32, ConfigUtil.getInstance().getAccessToken().length());
        assertTrue(ConfigUtil.getInstance().getRongyunToken().startsWith(ConfigUtil.getInstance().getUserId()));
        org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).receiveResult(r.intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        LoginJobsTest.returnTo(main);
        // After the result and the return, the bar moves to tab 1, the tab that asked for login.
        assertEquals(1, bar.getCurrentItem());
    }
}
