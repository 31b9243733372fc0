/*
 * Walks the service and mine tabs of the main screen for patients the test backend knows, starting
 * fresh and logging in by SMS. login opens a tab that requires a login, completes it and returns
 * with that tab current. The tests then read the tab fragment's views with text and last, and
 * follow started screens with started, which consumes them one at a time. frames advances the main
 * looper for posted work and list layout, while AppRobot.waitFor covers answers from the server.
 */
package com.dratemex.registration.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dratemex.registration.AppRobot;
import com.dratemex.registration.R;
import com.dratemex.registration.ui.activity.H5Activity;
import com.dratemex.registration.ui.activity.MainActivity;
import com.dratemex.registration.ui.activity.login.LoginActivity;
import com.dratemex.registration.ui.activity.rongyun.ConversationListActivity;
import com.dratemex.registration.ui.activity.tool.FeedbackActivity;
import com.dratemex.registration.ui.fragment.MineFragment;
import com.dratemex.registration.ui.dialog.digitalmz.PatientQrCodeDialog;
import com.dratemex.registration.ui.dialog.digitalmz.SelectUserPatientDialog;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.ui.fragment.ServiceFragment;
import com.dratemex.registration.ui.widget.bottombar.BottomBarLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import io.rong.imkit.IMCenter;
import io.rong.imlib.RongIMClient;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Service tab, mine tab, customer-service phones: from the start, logged in by SMS code. */
@RunWith(RobolectricTestRunner.class)
public class TabsJobsTest {

    @Before
    public void firstStart() {
        AppRobot.freshStart();
    }

    @Test
    public void serviceTabShowsCardDashboardsGroupsAndEntries() {
        // Tab 1 is the service tab: login returns only once the bar's current item is 1.
        MainActivity main = login(AppRobot.launch(), 1, "13800000001");
        ServiceFragment service = fragment(main, ServiceFragment.class);
        View root = service.getView();
        // 张三: diabetes management (3 tasks today, 1 done)
        // the card shows once the patient's tags and then the diabetes data have come (the tags may come twice)
        AppRobot.waitFor("diabetes card", () -> "1/3".equals(text(root, R.id.mTodayTaskNumTV))
                && root.findViewById(R.id.mJkzcLayout).getVisibility() == View.VISIBLE);
        assertEquals("张三", text(root, R.id.mPatientNameTV));
        // The patient number comes masked, keeping only the prefix and the last three digits.
        assertEquals("BL****001", text(root, R.id.mPatientNoTV));
        assertEquals(View.VISIBLE, root.findViewById(R.id.mTnbDiseaseJieDuLayout).getVisibility());
        assertEquals("6230步", text(root, R.id.mTodaySportTV));
        assertEquals("今日已上传1餐", text(root, R.id.mTodayDietTV));
        assertEquals("7.2", text(root, R.id.mTnbBloodSugarTV));
        // The chart's last entry must be the same blood sugar value the text shows.
        assertEquals(7.2f, last(root, R.id.mTnbBloodSugarLineChart).getY(), 0.001f);

        AppRobot.touch(root.findViewById(R.id.mShowQrCodeIV));
        frames();
        // The QR dialog is a child of the service fragment, so it is looked up in its child
        // fragment manager.
        DialogFragment qr = dialog(service.getChildFragmentManager(), PatientQrCodeDialog.class);
        assertEquals("张三", text(qr.getDialog().getWindow().getDecorView(), R.id.mPatientNameTV));
        qr.dismiss();

        // change to 李梅: kidney disease management with LIS checks, interpretation and chat group
        AppRobot.touch(root.findViewById(R.id.mChangePatientIV));
        frames();
        // tap climbs from the found text to its first clickable ancestor, the list row.
        tap(AppRobot.findText(dialog(service.getChildFragmentManager(), SelectUserPatientDialog.class).getDialog().getWindow().getDecorView(), "李梅"));
        frames();
        AppRobot.waitFor("kidney card", () -> "1/2".equals(text(root, R.id.mTodayTaskNumTV))
                && text(root, R.id.mLisJieXiTV).startsWith("血肌酐最近一次结果：142"));
        assertEquals("李梅", text(root, R.id.mPatientNameTV));
        // she has the diabetes tag too, but kidney management is what shows: 张三's diabetes card and tiles are not hers
        for (int id : new int[]{R.id.mTnbDiseaseJieDuLayout, R.id.mJkzcLayout, R.id.mSfpgLayout, R.id.mJkkpLayout}) {
            // After the switch each of these views must be GONE, the first patient's card and the
            // health tiles alike.
            assertEquals(View.GONE, root.findViewById(id).getVisibility());
        }
        // Empties the started-activity queue so the assertNull below refers only to the hidden
        // tile's click.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens opened before the switch
        }
        root.findViewById(R.id.mJkzcLayout).performClick();
        // A click on the hidden tile must start nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("每日快走 30 分钟", text(root, R.id.mTodaySportTV));
        assertTrue(text(root, R.id.mLisJieDuTV).startsWith("血肌酐 142μmol/L 偏高（参考 57-111）"));
        LineChart lis = root.findViewById(R.id.mLisLineChart);
        assertEquals(142f, last(root, R.id.mLisLineChart).getY(), 0.001f);
        // onTouchEvent returning true shows the chart handled the touch at (5,5).
        assertTrue("marker shows the touched value", lis.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        frames();
        // Choosing another LIS item reloads the result text for that item.
        tap(AppRobot.findText(root.findViewById(R.id.mLisItemRecyclerView), "尿素"));
        AppRobot.waitFor("urea results", () -> text(root, R.id.mLisJieXiTV).startsWith("尿素最近一次结果：8.1"));
        assertEquals("138", text(root, R.id.mShouSuoYaTV));
        assertEquals("最近血压 138/88 mmHg，在正常范围", text(root, R.id.mSelfJieDuTV));

        AppRobot.waitFor("chat group", () -> root.findViewById(R.id.mChatGroupLayout).getVisibility() == View.VISIBLE);
        frames();
        RecyclerView groups = root.findViewById(R.id.mGroupRecyclerView);
        groups.getChildAt(0).findViewById(R.id.mAvatarIV).performClick();
        // The first group's avatar opens a screen carrying the group id as targetId.
        assertEquals("G3001", started(main).getStringExtra("targetId"));

        // registration needs a chosen hospital (none chosen yet); clinic payment goes to the AI tab's payment intent
        root.findViewById(R.id.mYyghLayout).performClick();
        AppRobot.waitFor("hospital hint", () -> "请先选择医院".equals(ShadowToast.getTextOfLatestToast()));
        root.findViewById(R.id.mZjjfLayout).performClick();
        BottomBarLayout bar = main.findViewById(R.id.mBottomBarLayout);
        // Clinic payment switches the bar back to item 0.
        AppRobot.waitFor("back to the AI tab", () -> bar.getCurrentItem() == 0);
    }

    @Test
    public void patientWithoutTagsHasTheGeneralServices() {
        MainActivity main = login(AppRobot.launch(), 1, "13800000002");
        View root = fragment(main, ServiceFragment.class).getView();
        AppRobot.waitFor("王芳's card", () -> "王芳".equals(text(root, R.id.mPatientNameTV)));
        // Waiting here lets the tag answers arrive, so the hidden disease panel is checked as the
        // final state and not as one still loading.
        AppRobot.settle(); // her resident tags have answered: no disease panel
        assertEquals(View.GONE, root.findViewById(R.id.mDiseaseLayout).getVisibility());
        for (int id : new int[]{R.id.mYyghLayout, R.id.mZjjfLayout, R.id.mBgcxLayout, R.id.mMoreLayout}) {
            // isShown requires the view and every ancestor to be visible.
            assertTrue(root.findViewById(id).isShown());
        }
        root.findViewById(R.id.mMoreLayout).performClick();
        AppRobot.waitFor("hospital hint", () -> "请先选择医院".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void userWithoutPatientIsLedToAddOne() {
        MainActivity main = login(AppRobot.launch(), 1, "13800000077");
        View root = fragment(main, ServiceFragment.class).getView();
        // This account has no patient, so the card shows the add-patient prompt.
        AppRobot.waitFor("add-patient card", () -> "添加就诊卡".equals(text(root, R.id.mPatientNameTV)));
        assertEquals(View.GONE, root.findViewById(R.id.mDiseaseLayout).getVisibility());
        root.findViewById(R.id.mPatientLayout).performClick();
        // The card click opens the add-patient page with a publicNoCode parameter.
        assertTrue(started(main).getStringExtra("url").contains("patientMange/addPatient?publicNoCode="));
    }

    @Test
    public void mineTabShowsUserUnreadCountRowsAndServicePhones() {
        // Tab 2 is the mine tab.
        MainActivity main = login(AppRobot.launch(), 2, "13800000001");
        View root = fragment(main, MineFragment.class).getView();
        AppRobot.waitFor("user name", () -> "张三".equals(text(root, R.id.mNickNameTV)));

        // a doctor's message arrives: the unread badge counts it (the hospital's notices may be unread already)
        AppRobot.waitFor("IM connected", () -> RongIM.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        // A hidden badge counts as zero, and the expected value is the earlier count plus one: a
        // badge of 2 must become 3.
        String before = root.findViewById(R.id.mUnReadMsgTV).getVisibility() == View.VISIBLE ? text(root, R.id.mUnReadMsgTV) : "0";
        Message msg = Message.obtain("D3001", Conversation.ConversationType.PRIVATE, TextMessage.obtain("复诊时间已确认"));
        msg.setSenderUserId("D3001");
        IMCenter.getInstance().sendMessage(msg, null, null, null);
        AppRobot.waitFor("unread badge", () -> String.valueOf(Integer.parseInt(before) + 1).equals(text(root, R.id.mUnReadMsgTV))
                && root.findViewById(R.id.mUnReadMsgTV).getVisibility() == View.VISIBLE);

        // Every click below is followed by started, which consumes one intent, so each assertion
        // reads the screen that click opened.
        root.findViewById(R.id.mMessageIV).performClick();
        assertEquals(ConversationListActivity.class.getName(), started(main).getComponent().getClassName());
        root.findViewById(R.id.mEditInfoTV).performClick();
        assertTrue(started(main).getStringExtra("url").endsWith("blapp/appView/editUserInfo"));
        root.findViewById(R.id.mMyFamilyLayout).performClick();
        assertTrue(started(main).getStringExtra("url").endsWith("patientApp/#/patientMange/patientMangeIndex"));
        root.findViewById(R.id.mRegisterRecordLayout).performClick();
        // The registration-record URL carries the area code stored in ConfigUtil.
        assertTrue(started(main).getStringExtra("url").contains("finishedRecode?areaCode=" + ConfigUtil.getInstance().getAreaCode() + "&userId="));
        root.findViewById(R.id.mSettingLayout).performClick();
        assertTrue(started(main).getStringExtra("url").endsWith("settingView?appType=android&isShowFeedBack=1&versionCode=5.74.0"));

        // feedback page; its bridge opens the feedback screen with the hotlines, a tap dials
        root.findViewById(R.id.mFeedbackLayout).performClick();
        Intent h5 = started(main);
        assertTrue(h5.getStringExtra("url").endsWith("blapp/appView/feedBack"));
        // The web screen is built from the captured intent and its bridge method is called
        // directly, as the page would.
        H5Activity page = Robolectric.buildActivity(H5Activity.class, h5).setup().get();
        page.openFeedbackPage();
        AppRobot.waitFor("feedback screen", () -> shadowOf(page).peekNextStartedActivity() != null);
        FeedbackActivity feedback = AppRobot.next(page, FeedbackActivity.class);
        frames();
        RecyclerView phones = feedback.findViewById(R.id.mKefuRecyclerView);
        assertEquals("客服电话1：", text(phones.getChildAt(0), R.id.mPhoneTitleTV));
        phones.getChildAt(0).findViewById(R.id.mPhoneTV).performClick();
        Intent dial = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The first hotline row must dial its number with ACTION_DIAL and a tel: URI.
        assertEquals("tel:0571-80000001", dial.getDataString());
    }

    /** Taps the tab that needs a login, logs in with the SMS code the server sent, back on the main screen. */
    private static MainActivity login(MainActivity main, int tab, String phone) {
        ((BottomBarLayout) main.findViewById(R.id.mBottomBarLayout)).getChildAt(tab).performClick();
        // The tab requires a login, so clicking it starts the login screen instead of switching.
        AppRobot.waitFor("login screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        LoginActivity login = AppRobot.next(main, LoginActivity.class);
        AppRobot.smsLogin(login, phone);
        // The login screen started an activity for a result; feeding RESULT_OK back for that
        // intent completes the login.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // A pause and resume on the main screen reproduce returning to it after login.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        ReflectionHelpers.callInstanceMethod(main, "onPostResume"); // as Activity.performResume does: the tabs resume
        // Returns only once the requested tab is current.
        AppRobot.waitFor("tab " + tab, () -> ((BottomBarLayout) main.findViewById(R.id.mBottomBarLayout)).getCurrentItem() == tab);
        return main;
    }

    /**
     * Returns the first attached fragment of the type; an AssertionError naming the type is thrown
     * when none is attached.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static DialogFragment dialog(FragmentManager fm, Class<? extends DialogFragment> type) {
        // Waits until a dialog of the type is attached, then returns the first one.
        AppRobot.waitFor(type.getSimpleName(), () -> fm.getFragments().stream().anyMatch(type::isInstance));
        return (DialogFragment) fm.getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    private static Intent started(Activity from) {
        // Waits for and consumes the next screen started from the activity.
        AppRobot.waitFor("a started screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Lets the main looper's clock run on, so that posted work and layout passes (lists) happen. */
    private static void frames() {
        // Advances the looper's simulated clock by 200 ms, running what falls due; real time does
        // not pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static void tap(View v) {
        // Starts with the view itself and climbs to the nearest clickable ancestor.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Entry last(View root, int chartId) {
        // The first data set's last value is the latest point; an empty set would throw.
        List<Entry> values = ((LineChart) root.findViewById(chartId)).getData().getDataSets().get(0).getValues();
        return values.get(values.size() - 1);
    }
}
