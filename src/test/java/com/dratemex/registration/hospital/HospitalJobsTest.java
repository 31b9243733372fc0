/*
 * Robolectric tests that log in through the real login screens and then drive the hospital picker,
 * the area picker, the department screen and the service list, checking what ConfigUtil stores or
 * what the screen shows. loggedIn walks the service tab, the phone screen and the SMS-code screen
 * until ConfigUtil reports a login and a non-empty patient id. The helpers turn a visible text
 * into the click a user would make: pick and choice for an entry of a showing AlertDialog list,
 * tapRow for the row that owns a text.
 */
package com.dratemex.registration.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dratemex.registration.AppRobot;
import com.dratemex.registration.R;
import com.dratemex.registration.ui.activity.MainActivity;
import com.dratemex.registration.ui.activity.ServiceListActivity;
import com.dratemex.registration.ui.activity.digitalmz.SelectHospitalActivity;
import com.dratemex.registration.ui.activity.digitalmz.register.SelectDeptActivity;
import com.dratemex.registration.ui.activity.login.LoginActivity;
import com.dratemex.registration.ui.activity.login.LoginValidCodeActivity;
import com.dratemex.registration.ui.activity.tool.CityPickerActivity;
import com.dratemex.registration.ui.widget.bottombar.BottomBarLayout;
import com.dratemex.registration.ui.widget.verifycode.VerifyCodeView;
import com.dratemex.registration.utils.ConfigUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * City/county/hospital choice, department screen and branch, service catalogue. These screens have
 * no caller in the program, so each is started by its intent as Android would, after a real start and login.
 */
@RunWith(RobolectricTestRunner.class)
public class HospitalJobsTest {

    @Before
    public void fresh() {
        // Runs before every test, so each test's login and choices begin from AppRobot.freshStart
        // rather than from the previous test's state.
        AppRobot.freshStart();
    }

    /** The city from the lljjcoder picker, then a county, then a hospital; the tap stores it. */
    @Test
    public void picksCityThenCountyThenHospital() {
        MainActivity main = loggedIn();
        // Granted before the screen starts, so any location request it makes on creation is
        // answered without a prompt that this test could not answer.
        shadowOf(AppRobot.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SelectHospitalActivity select = start(main, SelectHospitalActivity.class);
        View root = select.getWindow().getDecorView();
        // Opening the city layout shows a list dialog; pick then selects province and city in that
        // order, each waiting until its entry is in the dialog's adapter.
        select.findViewById(R.id.mSelectCityLayout).performClick();
        pick("浙江省");
        pick("杭州市");
        // Both the county list and the unfiltered hospital list must have loaded before the county
        // tap, or the disappearance check after it would prove nothing.
        AppRobot.waitFor("counties", () -> AppRobot.findText(root, "西湖区") != null);
        AppRobot.waitFor("hospitals", () -> AppRobot.findText(root, "城东第一人民医院") != null);
        AppRobot.findText(root, "西湖区").performClick();
        // A hospital that was listed before is gone once only the county's hospitals remain, which
        // shows the list was reloaded for the tapped county.
        AppRobot.waitFor("the county's hospitals", () -> AppRobot.findText(root, "城东第一人民医院") == null);
        // tapRow climbs to the ancestor that has the click listener, since the text view itself
        // may carry none.
        tapRow(AppRobot.findText(root, "城西中医院"));
        // The tap stores the chosen hospital in ConfigUtil and finishes the picker, so code and
        // organisation name are read back from there.
        assertEquals("330101002", ConfigUtil.getInstance().getHospitalInfo().getHospitalCode());
        assertEquals("杭州市", ConfigUtil.getInstance().getHospitalInfo().getOrageName());
        assertTrue(select.isFinishing());

        // 城市选择（首页的地区入口）：服务端城市列表，搜索拼音后点选
        CityPickerActivity picker = start(main, CityPickerActivity.class);
        View list = picker.getWindow().getDecorView();
        // Waits for both a hot-city entry and a letter header, so the city list has been bound
        // before the search text is typed.
        AppRobot.waitFor("hot cities and the first letter group", () -> AppRobot.findText(list, "南京市") != null && AppRobot.findText(list, "B") != null);
        ((TextView) picker.findViewById(R.id.mSearchET)).setText("su");
        // Typing "su" filters the search list (mSearcgRV, as the layout names it); clicking its
        // result row sets the current area, whose code is checked next.
        AppRobot.waitFor("search result", () -> AppRobot.findText(picker.findViewById(R.id.mSearcgRV), "苏州市") != null);
        AppRobot.findText(picker.findViewById(R.id.mSearcgRV), "苏州市").performClick();
        assertEquals("320500", ConfigUtil.getInstance().getCurrentSelectArea().getAreaCode());
    }

    /** The card's hospital and its branches; the picked branch goes in the title. */
    @Test
    public void showsHospitalAndPicksBranch() {
        MainActivity main = loggedIn();
        SelectDeptActivity dept = start(main, SelectDeptActivity.class);
        TextView title = dept.findViewById(R.id.mHospitalNameTV);
        // The branch dialog is a DialogFragment opened by the screen on its own; the test waits
        // until the fragment manager holds one and then takes the first.
        AppRobot.waitFor("the branch dialog", () -> dept.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment));
        DialogFragment dialog = (DialogFragment) dept.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DialogFragment).findFirst().get();
        // Before any branch is chosen the title holds the hospital name alone.
        assertEquals("城东第一人民医院", title.getText().toString());
        View branches = dialog.getDialog().getWindow().getDecorView();
        AppRobot.waitFor("branches", () -> AppRobot.findText(branches, "东院") != null);
        tapRow(AppRobot.findText(branches, "东院"));
        // After the tap the title joins hospital and branch with a middle dot.
        assertEquals("城东第一人民医院·东院", title.getText().toString());
    }

    /** The catalogue shows the server's function page for the logged-in user. */
    @Test
    public void showsServerFunctions() {
        MainActivity main = loggedIn();
        ServiceListActivity list = start(main, ServiceListActivity.class);
        View root = list.getWindow().getDecorView();
        AppRobot.waitFor("the function page", () -> AppRobot.findText(root, "门诊服务") != null && AppRobot.findText(root, "住院押金") != null);
        // a function opens its page; no hospital was sent, so the page's hospital is left empty
        ((View) AppRobot.findText(root, "住院押金").getParent()).performClick();
        // The function opens its page as a started activity whose "url" extra carries the query:
        // an empty hospitalCode and the logged-in patient id.
        AppRobot.waitFor("the function's page", () -> shadowOf(list).peekNextStartedActivity() != null);
        String url = shadowOf(list).getNextStartedActivity().getStringExtra("url");
        assertTrue(url, url.contains("/zyyj?hospitalCode=&patientId=P20001"));
    }

    /** Logs in as the seeded user 张三 through the service tab's login route and the SMS code. */
    private static MainActivity loggedIn() {
        // The second bottom-bar child is the service tab; tapped without a login it starts
        // LoginActivity, which the wait below catches.
        MainActivity main = AppRobot.launch();
        ((BottomBarLayout) main.findViewById(R.id.mBottomBarLayout)).getChildAt(1).performClick();
        AppRobot.waitFor("the login route", () -> shadowOf(main).peekNextStartedActivity() != null);
        LoginActivity login = AppRobot.next(main, LoginActivity.class);
        ((TextView) login.findViewById(R.id.mPhoneET)).setText("13800000001");
        // The agreement box is ticked before Next is pressed.
        login.findViewById(R.id.mAgreeCheck).performClick();
        login.findViewById(R.id.mNextPageTV).performClick();
        AppRobot.waitFor("code screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        LoginValidCodeActivity valid = AppRobot.next(login, LoginValidCodeActivity.class);
        ((VerifyCodeView) valid.findViewById(R.id.mVerifyCodeView)).getEditText().setText(AppRobot.smsCode("13800000001"));
        // Waiting on both conditions matters: a login that finished before the current card loaded
        // would leave getPatientId empty, and the URL check in showsServerFunctions would lack its
        // patient id.
        AppRobot.waitFor("login and the current card", () -> ConfigUtil.getInstance().hasLogin()
                && !ConfigUtil.getInstance().getPatientId().isEmpty());
        return main;
    }

    /** Starts a screen the way Android starts a declared activity by its intent. */
    private static <T extends Activity> T start(Activity from, Class<T> type) {
        // setup drives create, start, post-create, resume and visible, so the returned activity is
        // already on screen; the intent uses the caller as its context.
        return Robolectric.buildActivity(type, new Intent(from, type)).setup().get();
    }

    /** Picks an entry in the list dialog on screen (the city picker). */
    private static void pick(String text) {
        // Polls until the latest dialog is a showing AlertDialog whose adapter holds the text;
        // choice returns -1 until then.
        AppRobot.waitFor("choice " + text, () -> choice(text) >= 0);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The adapter position also serves as the child index and the id, which holds while the
        // list's first child is position 0.
        list.performItemClick(list.getChildAt(choice(text)), choice(text), choice(text));
    }

    private static int choice(String text) {
        // -1 for no dialog, a non-AlertDialog or a dismissed one, so waitFor keeps polling instead
        // of failing on a cast.
        if (!(ShadowDialog.getLatestDialog() instanceof AlertDialog) || !ShadowDialog.getLatestDialog().isShowing()) {
            return -1;
        }
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are compared with equals, so the adapter's items must be the strings
            // themselves.
            if (text.equals(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the clickable row that holds the view, as a finger on it would. */
    private static void tapRow(View view) {
        View v = view;
        // Walks up from the text until a view with a click listener is found, then clicks that
        // one.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
