package com.dratemex.registration.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.dratemex.registration.AppRobot;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.ui.activity.MainActivity;
import com.dratemex.registration.ui.activity.login.LoginActivity;
import com.dratemex.registration.ui.activity.login.LoginValidCodeActivity;
import com.dratemex.registration.ui.activity.rongyun.CommentConsuleActivity;
import com.dratemex.registration.ui.activity.rongyun.ConversationListActivity;
import com.dratemex.registration.ui.activity.rongyun.CustomConversationActivity;
import com.dratemex.registration.ui.dialog.TcmConsultQuestionDialog;
import com.dratemex.registration.ui.widget.WFloatingView;
import com.dratemex.registration.ui.widget.bottombar.BottomBarLayout;
import com.dratemex.registration.ui.widget.verifycode.VerifyCodeView;
import com.dratemex.registration.utils.ConfigUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** IM after login, the message list, the chat and the consultation's end and rating. */
@RunWith(RobolectricTestRunner.class)
public class ImJobTest {
    /** The seeded patient U10001, who has consultations with doctors 011010 and 011011. */
    private static final String PHONE = "13800000001";

    /**
     * Each test is a fresh start of the app: singletons that an earlier test in this JVM left (the
     * settings store, the router's context) are pointed at this test's app.
     */
    @Before
    public void freshStart() {
        AppRobot.freshStart();
    }

    @Test
    public void loginConnectsImAndADoctorsMessageBadgesTheMineTab() {
        MainActivity main = login();
        assertEquals("U10001", RongIMClient.getInstance().getCurrentUserId());
        int before = unread();
        receive("011010", "您好，请描述一下症状", null);
        TextView badge = main.findViewById(R.id.mUnReadMsgTV);
        AppRobot.waitFor("the unread badge", () -> badge.getVisibility() == View.VISIBLE
                && String.valueOf(before + 1).contentEquals(badge.getText()));
    }

    @Test
    public void messageListOpensTheDoctorsChatWhereTypedAndReceivedMessagesShow() throws InterruptedException {
        MainActivity main = login();
        receive("011010", "请问哪里不舒服？", null);
        CustomConversationActivity chat = openChat(main, "请问哪里不舒服？", "陈明");
        assertEquals("陈明", ((TextView) chat.findViewById(R.id.mTitleTV)).getText().toString());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.rc_extension).getVisibility());
        ViewGroup input = chat.findViewById(R.id.rc_extension);
        ((EditText) input.getChildAt(0)).setText("头痛两天了");
        input.getChildAt(1).performClick();
        ListView messages = chat.findViewById(R.id.rc_message_list);
        AppRobot.waitFor("the typed message", () -> shows(messages, "头痛两天了"));
        // On screen: the list's rows, and no status row of another consult state.
        AppRobot.waitFor("the message on screen", () -> AppRobot.findText(messages, "头痛两天了") != null);
        assertFalse(chat.findViewById(R.id.mGoZhuanZhenTV).isShown());
        assertFalse(chat.findViewById(R.id.mAgainConsultTV).isShown());
        receive("011010", "建议先量一下血压", null);
        AppRobot.waitFor("the doctor's reply", () -> shows(messages, "建议先量一下血压"));

        // A text message carrying a service notice goes to that patient's AI chat.
        receive("service01", "检查提醒", "{\"modelInfo\":{\"modelType\":\"textButtonNotice\",\"patientId\":\"P20002\",\"result\":{}}}");
        AppRobot.waitFor("the notice in the AI chat", () -> {
            List<AiConversationItemEntity> items = ConfigUtil.getInstance().getConversationList("P20002");
            return items.stream().anyMatch(i -> i.getItemType() == AiConversationItemEnum.NORAML_SERVICE_NOTIFY.getCode());
        });
        // In the message list the notice account goes by the hospital's name.
        openChat(main, "检查提醒", "城东第一人民医院");
    }

    @Test
    public void endingTheConsultationLeadsToRatingWhichTheServerKeeps() throws InterruptedException {
        MainActivity main = login();
        receive("011011", "复查结果正常", null);
        CustomConversationActivity chat = openChat(main, "复查结果正常", "林华");
        chat.findViewById(R.id.mEndConsulateLayout).performClick();
        CommentConsuleActivity rating = started(CommentConsuleActivity.class);
        ((EditText) rating.findViewById(R.id.mContentET)).setText("医生很耐心");
        rating.findViewById(R.id.mSubmitTV).performClick();
        TextView status = chat.findViewById(R.id.mNewStatusTV);
        AppRobot.waitFor("the ended chat", () -> "问诊已结束".contentEquals(status.getText()));
        assertTrue(chat.findViewById(R.id.mAgainConsultTV).isShown());
        assertFalse(chat.findViewById(R.id.mCancleOrderTV).isShown());
        assertTrue(rating.isFinishing());

        // Opened again, the chat reads the rated consultation back from the server.
        CustomConversationActivity again = openChat(main, "复查结果正常", "林华");
        assertEquals("已评价", ((TextView) again.findViewById(R.id.mNewStatusTV)).getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.rc_extension).getVisibility());
    }

    @Test
    public void aTcmConsultAsksItsQuestionsAndTheAnswersReachTheServer() {
        MainActivity main = login();
        // The consult record page opens the chat with the TCM doctor through the bridge.
        AppRobot.page(BaseConstant.URL.DOMAIN + "patientApp/#/consultRecord").startRongYunChat("021010", "陈明");
        CustomConversationActivity chat = started(CustomConversationActivity.class);
        choose(chat, "您平时怕冷还是怕热？", "怕冷");
        choose(chat, "近一周您有以下哪些不适？", "乏力", "失眠");
        choose(chat, "您是否有西医诊断？", "有西医诊断");
        ViewGroup input = chat.findViewById(R.id.rc_extension);
        ((EditText) input.getChildAt(0)).setText("慢性胃炎");
        input.getChildAt(1).performClick();
        ListView messages = chat.findViewById(R.id.rc_message_list);
        AppRobot.waitFor("the answers gathered for the doctor", () -> shows(messages,
                "已把您的回答转给陈明医生（寒热：怕冷；近一周不适：乏力,失眠；西医诊断：慢性胃炎），医生看过后会回复您。"));
        assertEquals(3, JSON.parseArray(AppRobot.kept("tcmAnswer")).size());
    }

    @Test
    public void theFloatingEntryOpensTheConsultationOfTheRowTapped() {
        MainActivity main = login();
        WFloatingView[] entry = new WFloatingView[1];
        AppRobot.waitFor("the floating entry", () -> ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews().stream()
                .anyMatch(v -> v instanceof WFloatingView && (entry[0] = (WFloatingView) v).isShown()));
        ViewGroup rows = entry[0].findViewById(R.id.mRootLayout);
        // 陈明, 林华 and the TCM doctor, unless another test here has ended 林华's consultation
        AppRobot.waitFor("the consultations", () -> rows.getChildCount() > 1);
        int count = rows.getChildCount();
        // the band above the rows folds the entry to its first row and opens it again
        entry[0].findViewById(R.id.mMoreIV).performClick();
        assertEquals(1, rows.getChildCount());
        entry[0].findViewById(R.id.mMoreIV).performClick();
        assertEquals(count, rows.getChildCount());
        // A finger on a row's name opens that row's doctor: the second row's (林华), then the last row's (the TCM doctor).
        String name = tapRow(rows, 1);
        CustomConversationActivity chat = started(CustomConversationActivity.class);
        assertEquals(name, ((TextView) chat.findViewById(R.id.mTitleTV)).getText().toString());
        assertEquals(count == 3 ? "011011" : "021010", ConfigUtil.getInstance().getTargetId());
        // the consultation covers the main screen, which takes the entry away; back on the main screen it shows again
        AppRobot.over(main, chat);
        assertFalse(entry[0].isShown());
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnRestart(main);
        instrumentation.callActivityOnStart(main);
        instrumentation.callActivityOnResume(main);
        AppRobot.waitFor("the floating entry again", entry[0]::isShown);
        // a narrow column whose window lies at the screen's right edge
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        int screen = main.getResources().getDisplayMetrics().widthPixels;
        assertTrue(entry[0].getWidth() < screen / 4);
        assertEquals(screen - entry[0].getWidth(), ((android.view.WindowManager.LayoutParams) entry[0].getLayoutParams()).x);
        tapRow(rows, count - 1);
        started(CustomConversationActivity.class);
        assertEquals("021010", ConfigUtil.getInstance().getTargetId());
    }

    /** A finger's short touch on the row's name; returns the name. */
    private static String tapRow(ViewGroup rows, int row) {
        // the list may come again from the server: the row as it shows now, laid out
        AppRobot.waitFor("row " + row, () -> rows.getChildAt(row).getHeight() > 0);
        TextView name = rows.getChildAt(row).findViewById(R.id.mUserNameTV);
        AppRobot.touch(name);
        return name.getText().toString();
    }

    /** The doctor's question in its dialog: picks the answers and confirms. */
    private static void choose(CustomConversationActivity chat, String question, String... answers) {
        TcmConsultQuestionDialog[] dialog = new TcmConsultQuestionDialog[1];
        AppRobot.waitFor(question, () -> chat.getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .anyMatch(f -> f instanceof TcmConsultQuestionDialog && (dialog[0] = (TcmConsultQuestionDialog) f).getDialog() != null
                        && ((TextView) dialog[0].getDialog().findViewById(R.id.mQuestionTitleTV)).getText().toString().endsWith(question)));
        View window = dialog[0].getDialog().getWindow().getDecorView();
        for (String answer : answers) {
            AppRobot.findText(window, answer).performClick();
        }
        window.findViewById(R.id.mSureTV).performClick();
    }

    /** Logs in through the app's own screens: the mine tab asks for login, phone, then the SMS code. */
    private static MainActivity login() {
        MainActivity main = AppRobot.launch();
        ((BottomBarLayout) main.findViewById(R.id.mBottomBarLayout)).getChildAt(2).performClick();
        LoginActivity login = started(LoginActivity.class);
        ((EditText) login.findViewById(R.id.mPhoneET)).setText(PHONE);
        login.findViewById(R.id.mAgreeCheck).performClick();
        login.findViewById(R.id.mNextPageTV).performClick();
        LoginValidCodeActivity code = started(LoginValidCodeActivity.class);
        ((VerifyCodeView) code.findViewById(R.id.mVerifyCodeView)).getEditText().setText(AppRobot.smsCode(PHONE));
        AppRobot.waitFor("IM connected after login", () -> ConfigUtil.getInstance().hasLogin()
                && RongIM.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        return main;
    }

    /** The mine tab's message icon, then a tap on the conversation whose last message is text, once it shows the doctor's name. */
    private static CustomConversationActivity openChat(MainActivity main, String text, String doctor) throws InterruptedException {
        Thread.sleep(1100); // the icon takes one tap a second, as a finger gives
        main.findViewById(R.id.mMessageIV).performClick();
        ConversationListActivity list = started(ConversationListActivity.class);
        RecyclerView rows = find(list.getWindow().getDecorView(), RecyclerView.class);
        View[] row = new View[1];
        AppRobot.waitFor("the conversation row", () -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
            View found = AppRobot.findText(rows, text);
            row[0] = found == null ? null : rows.findContainingItemView(found);
            return row[0] != null && AppRobot.findText(row[0], doctor) != null;
        });
        row[0].performClick();
        return started(CustomConversationActivity.class);
    }

    /** The IM server delivers a message from another user (the stand-in's incoming path). */
    private static void receive(String from, String text, String extra) {
        TextMessage content = TextMessage.obtain(text);
        content.setExtra(extra);
        Message message = Message.obtain(from, Conversation.ConversationType.PRIVATE, content);
        message.setSenderUserId(from);
        RongIMClient.getInstance().sendMessage(message, null, null, null);
    }

    private static int unread() {
        int[] count = new int[1];
        RongIMClient.getInstance().getUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer n) {
                count[0] = n;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP, Conversation.ConversationType.SYSTEM);
        return count[0];
    }

    private static boolean shows(ListView list, String text) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (AppRobot.findText(adapter.getView(i, null, list), text) != null) {
                return true;
            }
        }
        return false;
    }

    /** The next activity of that type the app started (from any context), created and resumed. */
    private static <T extends Activity> T started(Class<T> type) {
        Intent[] hit = new Intent[1];
        AppRobot.waitFor(type.getSimpleName(), () -> {
            for (Intent next; hit[0] == null && (next = shadowOf(AppRobot.app()).getNextStartedActivity()) != null; ) {
                hit[0] = next.getComponent() != null && type.getName().equals(next.getComponent().getClassName()) ? next : null;
            }
            return hit[0] != null;
        });
        return Robolectric.buildActivity(type, hit[0]).setup().get();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
