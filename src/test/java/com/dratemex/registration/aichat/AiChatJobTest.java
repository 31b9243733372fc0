/*
 * Robolectric tests of the AI chat tab on the main screen, talking to the local server that
 * AppRobot starts. The first test types questions and checks toasts for the not-logged-in and busy
 * states, streamed answers, the inquiry, model-choice and doctor cards, praise feedback and a
 * notice sent through the IM client. The second test drives the voice button through the
 * microphone permission dialog, a paced AudioRecord source, the recorded WAV file and the speech
 * socket's reply. The helpers find rows by text, wait for started activities, and lay the chat
 * list out at phone size so its rows exist as views.
 */
package com.dratemex.registration.aichat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratemex.registration.AppRobot;
import com.dratemex.registration.R;
import com.dratemex.registration.ui.activity.H5Activity;
import com.dratemex.registration.ui.activity.MainActivity;
import com.dratemex.registration.ui.activity.login.LoginActivity;
import com.dratemex.registration.utils.ConfigUtil;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The AI chat tab (tab 0) against the backend stand-in's intent stream. */
@RunWith(RobolectricTestRunner.class)
public class AiChatJobTest {

    @Before
    public void freshStart() throws ReflectiveOperationException {
        AppRobot.freshStart();
        // The speech queue keeps the previous test's engine; this start gets its own.
        java.lang.reflect.Field speech = com.dratemex.registration.utils.TextToSpeechQueueUtil.class.getDeclaredField("instance");
        // Clears the static instance field by reflection; setAccessible lets the write through
        // whatever its declared access.
        speech.setAccessible(true);
        speech.set(null, null);
    }

    @Test
    public void typedQuestionsGetStreamedAnswersCardsModelChoiceAndFeedback() throws Exception {
        MainActivity main = AppRobot.launch();
        // Sending before login must not answer: the app shows the login toast and routes to
        // LoginActivity, which login() then completes.
        send(main, "查询检查报告");
        toast("未登录，请先登录");
        login("13800000001");
        RecyclerView list = main.findViewById(R.id.mConversationListView);
        int rows = list.getAdapter().getItemCount();
        // An empty message must add no rows to the conversation list.
        send(main, "");
        assertEquals(rows, list.getAdapter().getItemCount());

        // A streamed text answer; the send lock holds while it streams.
        send(main, "查看排队进度");
        // This send comes right after the previous one, before that answer finishes, which is what
        // draws the busy toast.
        send(main, "我要挂号");
        toast("问问医生正在忙，请稍后");
        // The returned view is checked again at the end of the test, which ties the streamed
        // answer to the final assertion.
        View answer = waitLast(list, "张三当前没有待就诊的挂号。");
        // An inquiry card for the recognized intent.
        send(main, "查询检查报告");
        View card = waitLast(list, "血常规");
        assertNotNull(AppRobot.findText(card, "报告查询"));
        // 查看详情 opens the report's own page
        card.findViewById(R.id.mDetailTV).performClick();
        // The detail page URL must carry the report name, URL-encoded as UTF-8.
        assertTrue(started(H5Activity.class).getIntent().getStringExtra("url").contains("reportName=" + java.net.URLEncoder.encode("血常规", "UTF-8")));

        // A question for two services: the model choice card names the app's services, then the chosen one answers.
        send(main, "报告解读要缴费吗");
        View choice = waitLast(list, "门诊缴费");
        assertNotNull(AppRobot.findText(choice, "报告解读"));
        ((View) AppRobot.findText(choice, "门诊缴费").getParent()).performClick();
        waitLast(list, "其中待缴费");

        // A question about a doctor: the introduction card shows that doctor.
        send(main, "介绍一下陈明医生");
        View doctor = waitLast(list, "陈明 心血管内科");
        assertTrue(shows(doctor, "从事心血管内科临床工作多年"));

        // Praise on the streamed answer is stored by the server.
        send(main, "你好");
        View hello = waitLast(list, "抱歉，我没能识别您的问题。");
        hello.findViewById(R.id.mPraiseIV).performClick();
        // Polls until a stored record for the praise contains "type":"1"; get returns "" on any
        // error, so the wait keeps polling instead of failing.
        AppRobot.waitFor("review stored", () -> get("blapp/aiMenu/insertMessageReviewData").contains("\"type\":\"1\""));

        // The hospital's notice of a finished booking, sent through IM as its pushes are, takes rows of its own.
        int before = list.getAdapter().getItemCount();
        io.rong.message.TextMessage notice = io.rong.message.TextMessage.obtain("数字陪护提醒");
        // The extra is the JSON the chat reads: modelInfo with the notice type, the patient id,
        // and a result whose recordUrl points at the server.
        notice.setExtra("{\"modelInfo\":{\"modelType\":\"applyRecordAppointmentNotice\",\"patientId\":\"P20001\",\"messageId\":\"M-booked\","
                + "\"result\":{\"isContinue\":\"否\",\"type\":\"record\",\"question\":\"您的挂号记录如下\",\"recordUrl\":\"" + AppRobot.backend() + "record\"}}}");
        io.rong.imlib.model.Message pushed = io.rong.imlib.model.Message.obtain("service01", io.rong.imlib.model.Conversation.ConversationType.PRIVATE, notice);
        pushed.setSenderUserId("service01");
        // The null arguments pass no callbacks, so the test learns of delivery only from the rows
        // that appear.
        io.rong.imlib.RongIMClient.getInstance().sendMessage(pushed, null, null, null);
        // Exactly two new rows must appear; the next two waits then look for the notice's question
        // and the unrecognised-question text among the last three rows.
        AppRobot.waitFor("notice rows", () -> list.getAdapter().getItemCount() == before + 2);
        waitLast(list, "您的挂号记录如下");
        waitLast(list, "抱歉，我没能识别您的问题。");
        // The conversation stored for patient P20001 must include the two-service question,
        // showing that chat history is kept per patient id.
        assertTrue(answer != null && ConfigUtil.getInstance().getConversationList("P20001").stream()
                .anyMatch(r -> "报告解读要缴费吗".equals(r.getContent())));
    }

    @Test
    public void voiceInputAsksForTheMicrophoneAndSurvivesAMissingRecogniser() throws Exception {
        MainActivity main = AppRobot.launch();
        // A send before login routes to the login screen, which login() then completes.
        send(main, "你好");
        login("13800000002");
        main.findViewById(R.id.mChangeVoiceIV).performClick();
        TextView button = main.findViewById(R.id.mRecordAudioButton);
        // Pressing without RECORD_AUDIO granted must bring up a dialog mentioning the permission;
        // the current activity from ActivityUtil hosts it.
        press(button, MotionEvent.ACTION_DOWN);
        androidx.fragment.app.FragmentActivity top = com.dratemex.registration.utils.ActivityUtil.getInstance().getCurrentActivty();
        AppRobot.waitFor("permission dialog", () -> top.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof androidx.fragment.app.DialogFragment && shows(((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView(), "录音权限")));
        press(button, MotionEvent.ACTION_UP);

        // With the permission granted, the next press records from the source installed below.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the microphone hands over 16 kHz 16-bit sound as it comes in
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    // Sleeping size/32 ms paces reads at 32 bytes per ms, matching 16 kHz samples
                    // of 2 bytes each, i.e. 32000 bytes per second.
                    Thread.sleep(size / 32);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // Fills exactly the requested range and reports it all as read, so every read
                // returns a full buffer.
                java.util.Arrays.fill(data, offset, offset + size, (byte) 7);
                return size;
            }
        });
        int rows = ((RecyclerView) main.findViewById(R.id.mConversationListView)).getAdapter().getItemCount();
        press(button, MotionEvent.ACTION_DOWN);
        AppRobot.waitFor("recording", () -> main.findViewById(R.id.mVoiceBgLayout).getVisibility() == View.VISIBLE);
        File[] wav = new File[1];
        // newest picks the .wav with the greatest name in uploadImage; more than 32000 bytes means
        // over one second of sound at the paced rate.
        AppRobot.waitFor("a second of sound recorded", () -> (wav[0] = newest(AppRobot.app().getExternalFilesDir("uploadImage"))) != null
                && wav[0].length() > 32000);
        press(button, MotionEvent.ACTION_UP);
        // The button text returning to 按住说话 marks the end of recording.
        AppRobot.waitFor("recording stopped", () -> "按住说话".contentEquals(button.getText()));
        // the speech socket took the sound and answered that nothing was recognised: no message is sent
        AppRobot.waitFor("the recogniser's answer", () -> AppRobot.kept("aiMenu/asr").contains("audioBytes"));
        com.alibaba.fastjson.JSONObject asr = com.alibaba.fastjson.JSON.parseArray(AppRobot.kept("aiMenu/asr")).getJSONObject(0);
        assertTrue(asr.getLongValue("audioBytes") >= 32000);
        // The session must have been opened in 2pass mode.
        assertEquals("2pass", asr.getString("mode"));
        // The app logs each recognition result under the tag registration; the wait ends on one
        // marked final.
        AppRobot.waitFor("the answer in the chat", () -> ShadowLog.getLogsForTag("registration").stream()
                .anyMatch(l -> l.msg.startsWith("语音识别结果") && l.msg.contains("\"is_final\":true")));
        // the final result comes in the mode whose text the chat keeps
        assertTrue(ShadowLog.getLogsForTag("registration").stream().anyMatch(l -> l.msg.startsWith("语音识别结果") && l.msg.contains("\"mode\":\"2pass-offline\"")));
        byte[] header = java.nio.file.Files.readAllBytes(wav[0].toPath());
        // Bytes 4 to 7 of a WAV file hold the little-endian RIFF chunk size, which is the file
        // length minus 8. The check wants at least one second of audio and no more than the file
        // holds.
        int riff = java.nio.ByteBuffer.wrap(header, 4, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt();
        assertTrue("size written into the header: " + riff, riff >= 32000 && riff <= header.length - 8);
        // Nothing was recognised, so the row count must equal the count taken before recording.
        assertEquals(rows, ((RecyclerView) main.findViewById(R.id.mConversationListView)).getAdapter().getItemCount());
        // Removes the paced source so later tests in the run do not read from it.
        ShadowAudioRecord.clearSource();
    }

    private static File newest(File dir) {
        // Names are compared as strings, so the newest file is found only when names sort in
        // creation order. It returns null when the listing fails or holds no .wav.
        File[] all = dir.listFiles((d, name) -> name.endsWith(".wav"));
        return all == null || all.length == 0 ? null : java.util.Collections.max(java.util.Arrays.asList(all), java.util.Comparator.comparing(File::getName));
    }

    private static void send(MainActivity main, String text) {
        ((EditText) main.findViewById(R.id.mKeyboardET)).setText(text);
        main.findViewById(R.id.mSendIV).performClick();
    }

    private static void press(View button, int action) {
        // Event and down times are 0 and the point (10,10) is fixed. The button receives the event
        // directly, not through its window as AppRobot.touch sends it.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    private static void toast(String text) {
        // Only the latest toast is checked, and its view must exist and contain the text; an
        // earlier matching toast is missed once another one replaces it.
        AppRobot.waitFor("toast " + text, () -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                && shows(ShadowToast.getLatestToast().getView(), text));
    }

    /** The login screen the tab routed to: phone, agreement, the SMS code; then the tab picks the first patient. */
    private static void login(String phone) {
        // started waits for the LoginActivity intent the tab sent; smsLogin fills in the phone and
        // the code, and the final wait needs a chosen patient id.
        LoginActivity login = started(LoginActivity.class);
        AppRobot.smsLogin(login, phone);
        AppRobot.waitFor("patient chosen", () -> ConfigUtil.getInstance().hasLogin() && !ConfigUtil.getInstance().getPatientId().isEmpty());
    }

    private static <T extends Activity> T started(Class<T> type) {
        Intent[] hit = new Intent[1];
        AppRobot.waitFor(type.getSimpleName(), () -> {
            // Drains the application's started intents until one matches type; intents that do not
            // match are discarded, not requeued.
            for (Intent next; hit[0] == null && (next = shadowOf(AppRobot.app()).getNextStartedActivity()) != null; ) {
                hit[0] = type.getName().equals(next.getComponent().getClassName()) ? next : null;
            }
            return hit[0] != null;
        });
        // Builds the activity from the matching intent and takes it through create, start and
        // resume with setup.
        return Robolectric.buildActivity(type, hit[0]).setup().get();
    }

    /**
     * Waits until one of the newest rows of the chat (the hospital's timed cards, e.g. a payment due, may
     * land after the answer), laid out as on a phone screen, shows the text.
     */
    private static View waitLast(RecyclerView list, String text) {
        View[] row = new View[1];
        AppRobot.waitFor("last rows showing " + text, () -> {
            int last = list.getAdapter().getItemCount() - 1;
            // Checks the last row and up to two rows before it, because timed cards may arrive
            // after the awaited row. On a list of one or two rows the bound stops at 0.
            for (int at = last; at >= Math.max(0, last - 2); at--) {
                // Scrolls, then measures and lays out at 1080x1920 so a holder is bound for that
                // position before it is looked up.
                list.scrollToPosition(at);
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(at);
                // row keeps the last checked view even when it does not match, but waitFor throws
                // on timeout, so only a matching row is ever returned.
                row[0] = holder == null ? null : holder.itemView;
                if (row[0] != null && shows(row[0], text)) {
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    private static boolean shows(View view, String text) {
        // Unlike AppRobot.findText, matching is by substring and the answer is only yes or no.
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

    private static String get(String path) {
        // Plain GET on the server path; any failure yields "" so callers polling through waitFor
        // simply try again.
        try (InputStream in = new URL(AppRobot.backend() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
