/*
 * Drives the chat screen end to end under Robolectric. A logged-in user types into the keyboard
 * field, and the test polls the conversation RecyclerView for rows showing the expected reply. One
 * test checks that a queue answer reaches the speech engine, follows a report card through the
 * camera and upload screens back into the chat, and reopens the main screen to find the stored
 * history. Another books and signs in a visit, then answers the pre-consultation questions, and a
 * third drives the page bridge's speak call and its JavaScript callback. The send, waitRow, row,
 * shows and find helpers do the typing, polling, layout and view-tree search.
 */
package com.dratemex.registration.aichat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dratemex.registration.AppRobot;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.model.param.GetSmartMedicalScheduleParam;
import com.dratemex.registration.entity.event.LoginSuccessEvent;
import com.dratemex.registration.ui.activity.H5Activity;
import com.dratemex.registration.ui.activity.MainActivity;
import com.dratemex.registration.ui.activity.tool.ReportActivity;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.TextToSpeechQueueUtil;
import com.dratemex.registration.utils.TextToSpeechUtil;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.function.Predicate;
import java.util.stream.IntStream;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Spoken answers, report interpretation from a photo, the chat history on return. */
@RunWith(RobolectricTestRunner.class)
public class AiChatMoreJobTest {

    @Before
    public void freshStart() throws ReflectiveOperationException {
        AppRobot.freshStart();
        // the speech singletons keep the previous test's engine: this start gets its own
        for (Class<?> util : new Class<?>[]{TextToSpeechQueueUtil.class, TextToSpeechUtil.class}) {
            Field instance = util.getDeclaredField("instance");
            instance.setAccessible(true);
            // Field.set with a null receiver writes the static field, so each utility's instance
            // is empty when the test begins.
            instance.set(null, null);
        }
    }

    /**
     * Reads the private textToSpeech field off the current singleton so the test can inspect
     * Robolectric's shadow of that engine; if the singleton is still null, reading an instance
     * field from it throws NullPointerException.
     */
    private static TextToSpeech engine(Class<?> util) throws ReflectiveOperationException {
        Field instance = util.getDeclaredField("instance"), tts = util.getDeclaredField("textToSpeech");
        instance.setAccessible(true);
        tts.setAccessible(true);
        return (TextToSpeech) tts.get(instance.get(null));
    }

    @Test
    public void answersAreSpokenReportPhotosInterpretedAndHistoryShownAgain() throws Exception {
        MainActivity main = AppRobot.launch();
        AppRobot.login(main, "13800000001");
        // The later sends and the booking depend on a chosen patient, so the test polls until the
        // stored patient id is no longer empty.
        AppRobot.waitFor("patient chosen", () -> !ConfigUtil.getInstance().getPatientId().isEmpty());
        RecyclerView list = main.findViewById(R.id.mConversationListView);

        // The streamed answer is handed to Android's speech engine.
        send(main, "查看排队进度");
        waitRow(list, "张三当前没有待就诊的挂号。");
        // The engine is read from the queue speech utility here, while the page test further down
        // reads the other utility's engine.
        TextToSpeech tts = engine(TextToSpeechQueueUtil.class);
        // The spoken list is checked with contains, so extra text around the answer in the same
        // utterance still matches.
        AppRobot.waitFor("answer spoken", () -> shadowOf(tts).getSpokenTextList().stream().anyMatch(t -> t.contains("张三当前没有待就诊的挂号")));

        // Report card -> photo entry -> camera -> upload -> the interpretation in the chat
        send(main, "帮我做报告解读");
        View card = waitRow(list, "份已出报告");
        card.findViewById(R.id.mPhotographLayout).performClick();
        ReportActivity report = started(ReportActivity.class);
        DialogFragment[] choose = new DialogFragment[1];
        AppRobot.waitFor("photo dialog", () -> report.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DialogFragment && (choose[0] = (DialogFragment) f) != null));
        shadowOf(AppRobot.app()).grantPermissions(Manifest.permission.CAMERA);
        choose[0].getDialog().findViewById(R.id.mCameraTV).performClick();
        // peek leaves the recorded intent in place so the wait can poll; the get on the next line
        // removes it and keeps it for receiveResult.
        AppRobot.waitFor("camera", () -> shadowOf(report).peekNextStartedActivityForResult() != null);
        Intent camera = shadowOf(report).getNextStartedActivityForResult().intent;
        // the camera app writes its photo where it was asked to
        try (FileOutputStream out = new FileOutputStream((String) ConfigUtil.getInstance().get("camera_path", ""))) {
            // Every pixel gets full alpha and a colour from i * 7919 masked to 24 bits, so
            // neighbouring pixels differ: pixel 1 is 0xff001eef and pixel 2 is 0xff003dde.
            int[] pixels = new int[1000 * 800];
            java.util.Arrays.setAll(pixels, i -> 0xff000000 | (i * 7919 & 0xffffff));
            Bitmap.createBitmap(pixels, 1000, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The result carries RESULT_OK and no data Intent; only the file written above holds the
        // photo.
        shadowOf(report).receiveResult(camera, Activity.RESULT_OK, null);
        RecyclerView pics = report.findViewById(R.id.mPicRecyclerView);
        // Polls until the picture list's adapter holds two items after the upload.
        AppRobot.waitFor("uploaded photo", () -> pics.getAdapter().getItemCount() == 2);
        report.findViewById(R.id.mSubmitTV).performClick();
        // Checked straight after the click, so submitting must finish the screen synchronously.
        assertTrue(report.isFinishing());
        waitRow(list, "已收到张三的 1 张报告图片");

        // the tab opened anew shows the stored conversation
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView shown = again.findViewById(R.id.mConversationListView);
        waitRow(shown, "已收到张三的 1 张报告图片");
    }

    @Test
    public void aQueuedPatientTellsThePreConsultationComplaintAndDurationForTheDoctor() {
        MainActivity main = AppRobot.launch();
        AppRobot.login(main, "13800000002");
        AppRobot.waitFor("patient chosen", () -> !ConfigUtil.getInstance().getPatientId().isEmpty());
        // booked today (as the H5 registration page does), then signed in on the queue card
        GetSmartMedicalScheduleParam booking = new GetSmartMedicalScheduleParam();
        booking.setUserId(ConfigUtil.getInstance().getUserId());
        booking.setPatientId(ConfigUtil.getInstance().getPatientId());
        booking.setDoctorId("011010");
        // blockingFirst waits for the booking reply, so the appointment exists before the login
        // event is posted.
        ApiRetrofit.getInstance().getDigitalMzService().saveAppointmentTriage(booking).blockingFirst();
        EventBus.getDefault().post(new LoginSuccessEvent());
        RecyclerView list = main.findViewById(R.id.mConversationListView);
        waitRow(list, "签到排队").findViewById(R.id.mSignTV).performClick();
        View card = waitRow(list, "医生已叫号");
        // The pre-consultation block must be visible on the called card before its chat button is
        // tapped.
        assertEquals(View.VISIBLE, card.findViewById(R.id.mPreConsultationLayout).getVisibility());
        card.findViewById(R.id.mChatRightNowTV).performClick();
        waitRow(list, "心血管内科陈明医生的预问诊助手。请问您这次主要哪里不舒服？");
        send(main, "胸闷");
        waitRow(list, "“胸闷”有多长时间了？");
        send(main, "两周");
        waitRow(list, "已记下：胸闷，两周。已转给陈明医生");
        // The kept record must hold complaint and duration side by side exactly as typed,
        // serialized without spaces.
        assertTrue(AppRobot.kept("preConsultation").contains("\"complaint\":\"胸闷\",\"duration\":\"两周\""));
    }

    @Test
    public void pageVoiceNoticeIsSpokenAndItsCallbackRunsWhenTheEngineIsDone() throws Exception {
        AppRobot.launch();
        H5Activity page = AppRobot.page(BaseConstant.URL.DOMAIN + "patientApp/#/queue");
        // the page script has its notice read aloud, with a callback
        page.speak("请到三号诊室就诊", "onSpoken");
        TextToSpeech tts = engine(TextToSpeechUtil.class);
        assertEquals("请到三号诊室就诊", shadowOf(tts).getLastSpokenText());
        // Firing onDone on the listener the utility registered with the engine starts the callback
        // path.
        shadowOf(tts).getUtteranceProgressListener().onDone("u1");
        WebView web = (WebView) find(page.findViewById(R.id.web_layout), v -> v instanceof WebView);
        // String.valueOf turns a null last script into the text null, so the poll keeps waiting
        // until a script is evaluated.
        AppRobot.waitFor("page called back", () -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("onSpoken"));
    }

    /**
     * No waiting happens here; callers wait for the reply with waitRow.
     */
    private static void send(MainActivity main, String text) {
        ((EditText) main.findViewById(R.id.mKeyboardET)).setText(text);
        main.findViewById(R.id.mSendIV).performClick();
    }

    /** The newest chat row (laid out as on a phone) showing the text; task cards may follow it. */
    private static View waitRow(RecyclerView list, String text) {
        View[] row = new View[1];
        // Walks positions from the last down to zero, newest first; with an empty adapter limit(0)
        // yields no position and the poll repeats. row[0] holds the last row tested, so after a
        // match it is the matching row.
        AppRobot.waitFor("a row showing " + text, () -> IntStream.iterate(list.getAdapter().getItemCount() - 1, i -> i - 1).limit(list.getAdapter().getItemCount())
                .anyMatch(i -> shows(row[0] = row(list, i), text)));
        return row[0];
    }

    private static View row(RecyclerView list, int at) {
        // scrollToPosition only takes effect at the next layout, so the list is measured and laid
        // out at a fixed 1080 by 1920 before the holder is looked up; a position still not bound
        // gives null.
        list.scrollToPosition(at);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(at);
        return holder == null ? null : holder.itemView;
    }

    private static boolean shows(View view, String text) {
        // A row matches when any TextView inside it, itself included, contains the text.
        return view != null && find(view, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text)) != null;
    }

    private static View find(View view, Predicate<View> wanted) {
        // Depth-first search that tests the view before its children and stops at the first match;
        // non-group views skip the loop.
        View found = wanted.test(view) ? view : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), wanted);
        }
        return found;
    }

    private static <T extends Activity> T started(Class<T> type) {
        Intent[] hit = new Intent[1];
        AppRobot.waitFor(type.getSimpleName(), () -> {
            Intent next = shadowOf(AppRobot.app()).getNextStartedActivity();
            // getNextStartedActivity removes each intent it returns, so starts of other screens
            // are dropped while polling; hit[0] keeps a match once found.
            hit[0] = next != null && type.getName().equals(next.getComponent().getClassName()) ? next : hit[0];
            return hit[0] != null;
        });
        // The matched intent builds and sets up the activity, so the screen receives the extras it
        // was started with.
        return Robolectric.buildActivity(type, hit[0]).setup().get();
    }
}
