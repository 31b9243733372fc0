/*
 * Robolectric tests of feedback with photos, report photos, screenshot detection and voice input.
 * Before each test, `ImageStore` is registered under the MediaStore authority and emptied. `photo`
 * writes a noise JPEG and inserts its path there, and the insert notifies observers, which is how
 * the app's album and screenshot watcher see new images. `pickFirstPhoto` drives the photo dialog,
 * the album and the hand-back of its result. `get` fetches raw bytes from the backend for checks
 * on what the server kept.
 */
package com.dratemex.registration.media;

import static com.dratemex.registration.media.MediaJobsTest.dialog;
import static com.dratemex.registration.media.MediaJobsTest.layout;
import static com.dratemex.registration.media.MediaJobsTest.route;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratemex.registration.AppRobot;
import com.dratemex.registration.BaseApp;
import com.dratemex.registration.R;
import com.dratemex.registration.baiduasr.recog.listener.IRecogListener;
import com.dratemex.registration.entity.aichat.AiReportModelEntity;
import com.dratemex.registration.ui.activity.MainActivity;
import com.dratemex.registration.ui.activity.tool.FeedbackActivity;
import com.dratemex.registration.ui.activity.tool.ReportActivity;
import com.dratemex.registration.ui.activity.tool.ScreenShotDialogActivity;
import com.dratemex.registration.ui.dialog.CustomBaiduAsrDialog;
import com.dratemex.registration.ui.dialog.SelectPhotoDialog;
import com.dratemex.registration.ui.dialog.ShareDialog;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Feedback with photos, report photos, screenshot card, voice input. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobsTest {

    /** The device's image store as MediaStore serves it: the rows the test adds, newest first. */
    public static class ImageStore extends ContentProvider {
        static final List<String> PATHS = new ArrayList<>();

        /**
         * Delete and update change nothing and report zero rows.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (int i = PATHS.size() - 1; i >= 0; i--) {
                c.addRow(new Object[]{PATHS.get(i)});
            }
            return c;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            PATHS.add(values.getAsString(MediaStore.Images.Media.DATA));
            // Notifying on the URI lets content observers react to the new image. The screenshot
            // test depends on this, and the returned URI is the one passed in.
            getContext().getContentResolver().notifyChange(uri, null);
            return uri;
        }
    }

    /** A camera-sized photo of noise (a few hundred KB as JPEG), put into the image store. */
    static File photo(String name) throws Exception {
        File file = new File(AppRobot.app().getExternalFilesDir(null), name);
        // 1200×900 gives 1,080,000 pixels.
        int[] pixels = new int[1200 * 900];
        // Seeding with the name's hash gives the same pixels for the same file name on every run.
        Random random = new Random(name.hashCode());
        // Alpha is forced opaque and each RGB value is random. Noise like this compresses poorly,
        // so the JPEG at quality 95 is large enough for the feedback test to see the upload
        // shrink.
        Arrays.setAll(pixels, i -> 0xff000000 | random.nextInt(0xffffff));
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, 1200, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        // The insert goes through the resolver to `ImageStore`, which records the path and
        // notifies observers.
        AppRobot.app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return file;
    }

    /**
     * Returns the whole response body. I/O failures are rethrown unchecked so that polling lambdas
     * can call it.
     */
    static byte[] get(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The add slot, then "album" in the photo dialog, then the album screen: picks the first photo. */
    static void pickFirstPhoto(androidx.fragment.app.FragmentActivity screen) {
        SelectPhotoDialog choose = dialog(screen, SelectPhotoDialog.class);
        choose.getDialog().findViewById(R.id.mAlbumLayout).performClick();
        // The album is started for a result, so the test waits on the for-result queue rather than
        // plain starts.
        AppRobot.waitFor("album", () -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        EasyPhotosActivity album = AppRobot.next(screen, EasyPhotosActivity.class);
        // This depends on the album's content layout: its first child holds the photo `ListView`
        // at index 0 and the confirm control at index 1.
        ViewGroup root = (ViewGroup) ((ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0);
        ListView rows = (ListView) root.getChildAt(0);
        // Layout is needed before clicking, so that the list has row views.
        layout(album);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        root.getChildAt(1).performClick();
        assertTrue(album.isFinishing());
        // The album's result code and intent are copied back to the calling screen by hand,
        // because the test must deliver the result itself.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
                shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
    }

    @Before
    public void imageStore() {
        AppRobot.freshStart();
        ImageStore.PATHS.clear();
        // Registering under `MediaStore.AUTHORITY` routes the app's MediaStore queries and inserts
        // to `ImageStore`.
        Robolectric.setupContentProvider(ImageStore.class, MediaStore.AUTHORITY);
    }

    @Test
    public void feedbackWithTypeTextAndPhotoIsKeptByTheServer() throws Exception {
        MainActivity main = AppRobot.launch();
        File original = photo("IMG_0001.jpg");
        FeedbackActivity feedback = route(main, "/ipatientservice/feedBack", FeedbackActivity.class);
        TextView submit = feedback.findViewById(R.id.mSubmitTV);
        // Submit starts disabled while the content is empty.
        assertFalse("no text, no submit", submit.isEnabled());

        layout(feedback);
        RecyclerView pics = feedback.findViewById(R.id.mPicRecyclerView);
        // The first cell of the picture list is the add slot that opens the photo dialog.
        pics.getChildAt(0).findViewById(R.id.mFeedbackIV).performClick();
        pickFirstPhoto(feedback);
        // The adapter count reaching 2 marks the picked photo as added next to the add slot.
        AppRobot.waitFor("uploaded photo", () -> pics.getAdapter().getItemCount() == 2);

        feedback.findViewById(R.id.mFeedbackType2TV).performClick();
        ((TextView) feedback.findViewById(R.id.mContentET)).setText("挂号页面打不开");
        assertTrue(submit.isEnabled());
        submit.performClick();

        String base = AppRobot.backend() + "blapp/problem/saveProblemFeedback";
        // Polls the feedback endpoint until the stored list contains the typed text.
        AppRobot.waitFor("kept feedback", () -> new String(get(base), UTF_8).contains("挂号页面打不开"));
        JSONArray all = JSON.parseObject(new String(get(base), UTF_8)).getJSONArray("data");
        // The last entry in the stored list is taken as this submission.
        JSONObject kept = all.getJSONObject(all.size() - 1);
        // Type "2" matches the `mFeedbackType2TV` choice tapped above.
        assertEquals("2", kept.getString("problemType"));
        byte[] uploaded = get(AppRobot.backend() + "theme/" + kept.getString("imagePath"));
        // The stored image is fetched under `theme/` and compared with the original file's size.
        assertTrue("Luban made it smaller", uploaded.length > 0 && uploaded.length < original.length());
    }

    /**
     * EventBus subscriber that keeps the last `AiReportModelEntity` it receives.
     */
    public static class ReportInbox {
        AiReportModelEntity got;

        @Subscribe public void on(AiReportModelEntity report) { got = report; }
    }

    @Test
    public void reportPhotoIsSubmittedWithTheThemeHostOfTheConfig() throws Exception {
        MainActivity main = AppRobot.launch();
        photo("report.jpg");
        ReportActivity report = route(main, "/ipatientservice/reportPicture", ReportActivity.class);
        pickFirstPhoto(report);
        RecyclerView pics = report.findViewById(R.id.mPicRecyclerView);
        AppRobot.waitFor("uploaded photo", () -> pics.getAdapter().getItemCount() == 2);

        ReportInbox inbox = new ReportInbox();
        // The inbox is registered only around the click, so the report event must be posted during
        // `performClick`. Otherwise `got` is still null and reading its URL fails.
        EventBus.getDefault().register(inbox);
        report.findViewById(R.id.mSubmitTV).performClick();
        EventBus.getDefault().unregister(inbox);
        String url = inbox.got.getPdfUrl();
        // The PDF URL must start at the backend's `theme/files/` path, and the file there must be
        // non-empty.
        assertTrue(url, url.startsWith(AppRobot.backend() + "theme/files/"));
        assertTrue(get(url).length > 0);
    }

    @Test
    public void screenshotOpensTheCardAndItsShare() throws Exception {
        MainActivity main = AppRobot.launch();
        // Inserting a screenshot-named photo is the trigger: the test expects the main screen to
        // start the screenshot card on its own.
        File shot = photo("Screenshot_20260101_120000.jpg");
        AppRobot.waitFor("screenshot card", () -> shadowOf(main).peekNextStartedActivity() != null);
        ScreenShotDialogActivity card = AppRobot.next(main, ScreenShotDialogActivity.class);
        AppRobot.over(main, card);
        // The card receives the screenshot's path in its `img` extra.
        assertEquals(shot.getAbsolutePath(), card.getIntent().getStringExtra("img"));
        card.findViewById(R.id.mShareLayout).performClick();
        // Share closes the card, and the share dialog then opens on the main screen.
        assertTrue(card.isFinishing());
        assertNotNull(dialog(main, ShareDialog.class));
    }

    @Test
    public void voiceInputWithoutRecogniserReportsTheError() {
        MainActivity main = AppRobot.launch();
        shadowOf(AppRobot.app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String[] error = new String[1];
        // A dynamic proxy serves as the listener. It records only the third argument of
        // `onAsrFinishError` as the error text and answers null to every other call.
        BaseApp.getInstance().getInput().getListener().addListener((IRecogListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IRecogListener.class}, (p, m, args) -> m.getName().equals("onAsrFinishError") ? error[0] = (String) args[2] : null));
        FeedbackActivity feedback = route(main, "/ipatientservice/feedBack", FeedbackActivity.class);
        feedback.findViewById(R.id.mAsrLayout).performClick();
        CustomBaiduAsrDialog asr = dialog(feedback, CustomBaiduAsrDialog.class);
        AppRobot.waitFor("recogniser error", () -> error[0] != null);
        // With no recogniser on the host, the test expects that message, and the feedback text
        // stays empty.
        assertEquals("no recogniser on this host", error[0]);
        assertEquals("", ((TextView) feedback.findViewById(R.id.mContentET)).getText().toString());
        asr.getDialog().findViewById(R.id.mCancleTV).performClick();
        // Cancel must remove the first dialog before the second one opens, so that later results
        // can reach only the new dialog.
        AppRobot.waitFor("dialog closed", () -> !asr.isAdded());

        // Voice input again: the recogniser's results reach the new dialog only, and its text the feedback.
        feedback.findViewById(R.id.mAsrLayout).performClick();
        CustomBaiduAsrDialog again = dialog(feedback, CustomBaiduAsrDialog.class);
        // The test feeds results straight into the app's recognition listener.
        IRecogListener recogniser = BaseApp.getInstance().getInput().getListener();
        recogniser.onAsrPartialResult(new String[]{"挂号页面"}, null);
        // A partial result is shown only in the dialog's content text.
        assertEquals("挂号页面", ((TextView) again.getDialog().findViewById(R.id.mContentTV)).getText().toString());
        recogniser.onAsrFinalResult(new String[]{"挂号页面打不开"}, null);
        // The final result is written into the feedback content field.
        assertEquals("挂号页面打不开", ((TextView) feedback.findViewById(R.id.mContentET)).getText().toString());
    }
}
