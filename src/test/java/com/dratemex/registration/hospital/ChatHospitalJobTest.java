/*
 * Tests the chat tab's hospital and department flows after a fresh start and login as P20001. The
 * first test waits for the recent hospital, switches the patient through the picker dialog, then
 * asks to register and picks a department card. The second pushes a check suggestion through the
 * Rong IM client, chooses another hospital from the card, and reads the handoff that AppRobot
 * keeps. Row lookup scrolls and lays out the RecyclerView at 1080×1920 so that off-screen rows get
 * bound views to search.
 */
package com.dratemex.registration.hospital;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratemex.registration.AppRobot;
import com.dratemex.registration.R;
import com.dratemex.registration.api.model.RecentHospitalModel;
import com.dratemex.registration.ui.activity.MainActivity;
import com.dratemex.registration.ui.adapter.aichat.AiConversationAdapter;
import com.dratemex.registration.utils.ConfigUtil;
import com.orhanobut.hawk.Hawk;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Hospital and department choice in the AI chat tab: switching the patient, the registration assistant's cards, another hospital for a check. */
@RunWith(RobolectricTestRunner.class)
public class ChatHospitalJobTest {

    @Before
    public void fresh() {
        AppRobot.freshStart();
    }

    /** The patient picker on the chat tab, then the department card and the chosen department's doctors and numbers. */
    @Test
    public void switchesPatientThenRegistersByDepartmentCard() {
        MainActivity main = loggedIn();
        TextView patient = main.findViewById(R.id.mPatientNameTV);
        // The recent hospital has to be stored before the switch, so the registration reply that
        // follows can name its hospital.
        AppRobot.waitFor("张三's recent hospital", () -> "330101001".equals(recent()));
        patient.performClick();
        // The picker counts as ready only once it shows both its manage-patients control and the
        // target patient's name.
        AppRobot.waitFor("patients in the picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.mManageUserPatientTV) != null
                && AppRobot.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "李梅") != null);
        tapRow(AppRobot.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "李梅"));
        // Gives the dialog's dismissal and the switch request 200 ms of main-looper time before
        // polling.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        AppRobot.waitFor("李梅 chosen", () -> "P20002".equals(ConfigUtil.getInstance().getPatientId()) && "李梅".contentEquals(patient.getText()));

        RecyclerView list = main.findViewById(R.id.mConversationListView);
        send(main, "我要挂号");
        waitRow(list, "城东第一人民医院可预约以下科室");
        View depts = waitRow(list, "骨科");
        AppRobot.findText(depts, "心血管内科").performClick();
        waitRow(list, "城东第一人民医院心血管内科有 2 位医生可预约");
        assertTrue(shows(waitRow(list, "预约挂号"), "预约挂号"));
    }

    /** A check suggestion pushed to the chat; "another hospital" lists hospitals and the server keeps the one tapped. */
    @Test
    public void checkSuggestionMovesToAnotherHospital() {
        MainActivity main = loggedIn();
        RecyclerView list = main.findViewById(R.id.mConversationListView);
        TextMessage notice = TextMessage.obtain("检查建议");
        // The card offers two hospitals with distances and carries record id A1, which the handoff
        // must keep.
        notice.setExtra("{\"modelInfo\":{\"modelType\":\"textButtonAdviceNotice\",\"patientId\":\"P20001\",\"result\":{\"title\":\"复查建议\","
                + "\"description\":\"建议复查腹部彩超\",\"showButton\":true,\"userApplyRecordId\":\"A1\",\"hospitalList\":["
                + "{\"hospitalCode\":\"330101001\",\"hospitalName\":\"城东第一人民医院\",\"distance\":\"1.2km\"},"
                + "{\"hospitalCode\":\"330101002\",\"hospitalName\":\"城西中医院\",\"distance\":\"6.8km\"}]}}}");
        Message message = Message.obtain("service01", Conversation.ConversationType.PRIVATE, notice);
        message.setSenderUserId("service01");
        RongIMClient.getInstance().sendMessage(message, null, null, null);
        View card = waitRow(list, "复查建议");
        card.findViewById(R.id.mSelectOtherHospitalTV).performClick();
        // The distance 6.8km appears only in the hospital list row, which distinguishes that row
        // from the card.
        View hospitals = waitRow(list, "6.8km");
        tapRow(AppRobot.findText(hospitals, "城西中医院"));
        AppRobot.waitFor("the handoff kept", () -> AppRobot.kept("checkSuggestHandoff").contains("330101002"));
        assertTrue(AppRobot.kept("checkSuggestHandoff").contains("\"userApplyRecordId\":\"A1\""));
        // The tapped hospital's name is also added to the adapter's data as a chat item.
        assertTrue(((AiConversationAdapter) list.getAdapter()).getData().stream().anyMatch(i -> "城西中医院".equals(i.getContent())));
    }

    private static MainActivity loggedIn() {
        MainActivity main = AppRobot.launch();
        AppRobot.login(main, "13800000001");
        TextView patient = main.findViewById(R.id.mPatientNameTV);
        AppRobot.waitFor("the current patient", () -> "P20001".equals(ConfigUtil.getInstance().getPatientId()) && "张三".contentEquals(patient.getText()));
        return main;
    }

    private static String recent() {
        // A new empty model is the default, so before anything is stored this returns whatever
        // that model holds, never throwing on a missing key.
        return Hawk.get("AI_RENCENT_HOSPITAL", new RecentHospitalModel()).getRecentlyVisitedHospitalCode();
    }

    private static void send(MainActivity main, String text) {
        // Waits until AI_SEND_STATUS is true, treated as true when unset, so a new message is
        // never sent while the previous reply is pending.
        AppRobot.waitFor("the chat free", () -> Hawk.get("AI_SEND_STATUS", true));
        ((EditText) main.findViewById(R.id.mKeyboardET)).setText(text);
        main.findViewById(R.id.mSendIV).performClick();
    }

    /** The newest row of the chat that shows the text, laid out as on a phone screen (outpatient cards may come in between). */
    private static View waitRow(RecyclerView list, String text) {
        View[] hit = new View[1];
        AppRobot.waitFor("a row showing " + text, () -> {
            // Scans from the newest position down and stops at the first row that shows the text,
            // so older duplicates are ignored.
            for (int i = list.getAdapter().getItemCount() - 1; i >= 0 && hit[0] == null; i--) {
                View v = row(list, i);
                hit[0] = v != null && shows(v, text) ? v : null;
            }
            return hit[0] != null;
        });
        return hit[0];
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // An exact 1080×1920 measure and layout after scrolling makes the RecyclerView bind the
        // holder at that position; it returns null if no holder is bound there.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static boolean shows(View view, String text) {
        // Matches on containment, so a longer text that includes the phrase also counts.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void tapRow(View view) {
        View v = view;
        // Climbs from the text to the nearest ancestor with a click listener, since rows handle
        // taps on the container rather than on the text.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
