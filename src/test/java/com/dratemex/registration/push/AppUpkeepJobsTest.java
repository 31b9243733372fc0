/*
 * Checks the app's version-update flow and its crash logging against the test backend. The update
 * test publishes releases through AppRobot.release, restarts through StartActivity and finds the
 * update dialog with dialog(); settle gives background calls time to answer before a dialog's
 * absence is asserted. Its three releases run in order: an ignorable update, the same start after
 * ignoring, then one that blocks the start and downloads the package. The crash test throws on a
 * named thread and reads the log file that results.
 */
package com.dratemex.registration.push;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dratemex.registration.AppRobot;
import com.dratemex.registration.R;
import com.dratemex.registration.ui.activity.MainActivity;
import com.dratemex.registration.ui.activity.StartActivity;
import com.dratemex.registration.ui.dialog.AppVersionUpdateDialog;
import com.dratemex.registration.ui.dialog.CommonDialog;
import com.dratemex.registration.utils.ConfigUtil;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Version check and update, crash log. */
@RunWith(RobolectricTestRunner.class)
public class AppUpkeepJobsTest {

    @Test
    public void promptedUpdateShowsUntilIgnoredAndForcedUpdateStopsTheStart() throws Exception {
        MainActivity first = AppRobot.launch();
        // Absence checks need settle first: the version call may answer late, so an immediate null
        // would prove nothing.
        settle();
        assertNull(dialog(first));

        // The notes carry a literal backslash-n, which the dialog is expected to show as a real
        // line break.
        AppRobot.release("1.1", "2", "修复若干问题\\n优化体验");
        MainActivity main = restart();
        AppRobot.waitFor("update dialog", () -> dialog(main) != null);
        View box = dialog(main).getDialog().getWindow().getDecorView();
        assertEquals("修复若干问题\n优化体验", ((TextView) box.findViewById(R.id.mContentTV)).getText().toString());
        box.findViewById(R.id.mIgnoreTV).performClick();
        // Ignoring stores YES under a key built from the version; the next restart then shows no
        // dialog for it.
        assertEquals("YES", ConfigUtil.getInstance().get("dversion-1.1", ""));
        MainActivity later = restart();
        settle();
        assertNull(dialog(later));

        // This release is the one whose dialog hides the ignore button, as the assertion below
        // shows.
        AppRobot.release("1.2", "1", "必须更新");
        StartActivity start = Robolectric.buildActivity(StartActivity.class, new Intent(AppRobot.app(), StartActivity.class)).setup().get();
        AppRobot.waitFor("forced update dialog", () -> dialog(start) != null);
        View forced = dialog(start).getDialog().getWindow().getDecorView();
        assertEquals(View.GONE, forced.findViewById(R.id.mIgnoreTV).getVisibility());
        settle();
        // With the forced dialog up, the start screen starts no other screen even after background
        // calls have had time.
        assertNull(shadowOf(start).peekNextStartedActivity());

        // the update downloads the package the version names, the app's own check passes it and Android is asked to install it
        shadowOf(AppRobot.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The storage permission is granted beforehand because the package is saved to the app's
        // external files storage.
        forced.findViewById(R.id.mUpdateTV).performClick();
        AppRobot.waitFor("installer", () -> shadowOf(start).peekNextStartedActivity() != null);
        Intent install = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent's data must name the downloaded file for this version.
        assertTrue(install.getData().toString(), install.getData().toString().endsWith("/patient-1.2.apk"));
        HttpURLConnection served = (HttpURLConnection) new URL(AppRobot.backend() + "files/patient-1.2.apk").openConnection();
        File saved = new File(AppRobot.app().getExternalFilesDir("uploadImage"), "patient-1.2.apk");
        // The saved file must match the served bytes exactly, so a partial or different download
        // fails here.
        assertArrayEquals(served.getInputStream().readAllBytes(), Files.readAllBytes(saved.toPath()));
        // No CommonDialog child is left under the update dialog once the install has been asked
        // for.
        assertTrue(dialog(start).getChildFragmentManager().getFragments().stream().noneMatch(f -> f instanceof CommonDialog));
    }

    @Test
    public void uncaughtExceptionIsWrittenWhereTheAppSays() throws Exception {
        // nanoTime makes the message unique, so the log found below can only come from this throw.
        String what = "boom-" + System.nanoTime();
        Thread worker = new Thread(() -> {
            throw new IllegalStateException(what);
        }, "worker");
        worker.start();
        // join returns once the thread has died, by which point its uncaught-exception handling
        // has run on that thread.
        worker.join();
        File dir = AppRobot.app().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File[] logs = dir.listFiles((d, name) -> name.startsWith("crash-"));
        // Exactly one crash file is expected, so the directory must hold no earlier crash log at
        // this point.
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("thread: worker") && log.contains("IllegalStateException: " + what));
    }

    private static MainActivity restart() {
        // Builds the launcher screen with a plain intent as a new app start would, waits until it
        // starts the next screen and returns that main screen.
        StartActivity start = Robolectric.buildActivity(StartActivity.class, new Intent(AppRobot.app(), StartActivity.class)).setup().get();
        AppRobot.waitFor("main screen", () -> shadowOf(start).peekNextStartedActivity() != null);
        return AppRobot.next(start, MainActivity.class);
    }

    /**
     * Returns the first AppVersionUpdateDialog among the screen's fragments, or null while none is
     * attached; used both to poll and to assert absence.
     */
    private static AppVersionUpdateDialog dialog(FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof AppVersionUpdateDialog) {
                return (AppVersionUpdateDialog) f;
            }
        }
        return null;
    }

    /** Lets the app's background calls answer. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of a 50 ms sleep and a main-looper drain give about one second of real
        // time, so replies from background threads get both their time and their posted
        // main-thread work.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
