/*
 * Runs the whole app as an interactive session under Robolectric: the single test method starts
 * the launcher screen, reads one command per line from standard input, acts on the top screen,
 * lets the main looper settle and prints the visible views plus a PNG. A hand-kept stack of
 * ActivityControllers mirrors Android's task: after each action follow takes started and finished
 * activities, and open, reuse and close move screens through pause, stop, resume and destroy, with
 * stopped and requests recording hidden screens and pending results. Permission and camera
 * requests wait in asking and camera for allow, deny or photo. Pictures is an in-memory image
 * store.
 */
package com.dratemex.registration.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dratemex.registration.AppRobot;
import com.dratemex.registration.ui.activity.StartActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's part (README: "Start the program"): Android starts the app as a phone would, from the
 * launcher, with the backend stand-in on this machine. It prints what the screen shows and takes
 * typed actions from standard input, one a line (README lists them).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp") // a phone's screen
public class AppHost {

    /**
     * Runs this class through JUnit so Robolectric's runner and configuration apply; each failure
     * prints as "! " plus its trace, and the exit code is 0 only when the run succeeded.
     */
    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(AppHost.class);
        result.getFailures().forEach(failure -> System.out.println("! " + failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The screen stack with its top at the head: push adds a screen, peek gives the one shown, and
     * iteration runs from top to bottom.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /** Screens under an opaque one (stopped), and for a screen started for a result: {caller, request}. */
    private final Set<Activity> stopped = new HashSet<>();
    /**
     * Maps a screen started for a result to {caller activity, request intent}; close drops the
     * entry when that screen is destroyed.
     */
    private final Map<Activity, Object[]> requests = new HashMap<>();
    /**
     * The number of toasts already reported, so show prints only a toast newer than the last one.
     */
    private int toasts;
    /** The screen whose permission prompt is open, and the one whose camera request is open. */
    private Activity asking;
    private Activity camera;

    @Test
    public void run() throws Exception {
        String backend = AppRobot.backend();
        System.out.println("backend stand-in: " + backend);
        // the device modules' vendors' hosts are the stand-in here too
        System.setProperty("cgm.host", backend.replaceAll("/$", ""));
        System.setProperty("fetal.host", backend.replaceAll("/$", ""));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // the phone's microphone: quiet sound as it comes in (16 kHz, 16 bit: 32 bytes a millisecond)
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Sleeping size/32 ms paces reads like a live microphone: a 3200-byte read takes
                // 100 ms.
                sleep(size / 32);
                Arrays.fill(data, offset, offset + size, (byte) 0);
                return size;
            }
        });
        // the phone's picture store (MediaStore's images), which the album lists and the app saves to
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        // setup takes StartActivity through create to resume with the same intent a home-screen
        // tap sends.
        screens.push(Robolectric.buildActivity(StartActivity.class, launcher).setup());
        settle();
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            // At most three parts: the command, its first argument and the rest unsplit, so text
            // with spaces stays whole in cmd[2].
            String[] cmd = line.trim().split("\\s+", 3);
            if (cmd[0].isEmpty()) {
                continue;
            }
            try {
                // act returns false only for quit, which ends the test method and so the session.
                if (!act(cmd)) {
                    return;
                }
                settle();
            } catch (Usage e) {
                System.out.println("! " + e.getMessage());
            } catch (RuntimeException | Error e) {
                // on a phone, a crash on the main thread goes to the app's uncaught-exception handler, and the app dies
                if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
                System.out.println("(the app has crashed: " + e + ")");
                screens.clear();
                stopped.clear();
                requests.clear();
            }
            // After each command the screen is printed again, or a notice when nothing is left.
            if (screens.isEmpty()) {
                System.out.println("(the app has closed: open starts it again)");
            } else {
                show();
            }
        }
    }

    private boolean act(String[] cmd) {
        switch (cmd[0]) {
            case "tap":
                // the N-th of the views alike on screen (TEXT-OR-ID N), else the first
                String alike = rest(cmd, 1).replaceFirst(" \\d+$", "");
                View found = find(alike, alike.equals(rest(cmd, 1)) ? 1 : Integer.parseInt(rest(cmd, 1).substring(alike.length() + 1)));
                View v = found;
                // the finger's view: the nearest that takes clicks, or a list's row
                while (v != null && !v.isClickable() && !(v.getParent() instanceof AdapterView)) {
                    v = v.getParent() instanceof View ? (View) v.getParent() : null;
                }
                // Checked after the loop, which itself passes null through.
                if (found == null) {
                    throw new Usage("nothing to tap: " + rest(cmd, 1));
                }
                if (v == null) {
                    // no view takes clicks there: the window takes the finger's touch itself (the floating entry)
                    press(found, center(found)[0]);
                    return true;
                }
                if (!v.isEnabled()) {
                    throw new Usage("disabled: " + rest(cmd, 1));
                }
                // A non-clickable v here can only be a list row, since the loop stopped at the
                // AdapterView's child; the list maps the row back to its adapter position and id.
                if (!v.isClickable()) {
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    int position = list.getPositionForView(v);
                    list.performItemClick(v, position, list.getItemIdAtPosition(position));
                } else {
                    v.performClick();
                }
                return true;
            case "type":
                View target = find(cmd[1]);
                View field = target == null ? null : editText(target);
                // The star touch applies only to a single digit and only when the target holds no
                // EditText.
                if (field == null && target != null && cmd.length > 2 && cmd[2].matches("\\d")) {
                    // stars: the finger touches the N-th of them (a RatingBar's number, else five)
                    int stars = target instanceof RatingBar ? ((RatingBar) target).getNumStars() : 5;
                    float width = target.getWidth() - target.getPaddingLeft() - target.getPaddingRight();
                    // x is the content's left edge plus (N - 0.25) star widths, inside the N-th
                    // star near its right end; with 200 px, no padding and five stars, N = 3 gives
                    // left + 2.75 × 40 = left + 110, within the third star's 80–120.
                    press(target, center(target)[0] - target.getWidth() / 2f + target.getPaddingLeft() + (Integer.parseInt(cmd[2]) - 0.25f) * width / stars);
                    return true;
                }
                if (field == null) {
                    throw new Usage("no text field " + cmd[1]);
                }
                ((EditText) field).setText(cmd.length > 2 ? cmd[2] : "");
                return true;
            case "scroll":
                // a finger drags the list by about its height: up shows what is above
                View list = find(cmd[1]);
                if (list == null || cmd.length < 3) {
                    throw new Usage("nothing to scroll: " + rest(cmd, 1));
                }
                float x = center(list)[0];
                // For "down" the finger starts 40% of the height below centre and moves up by 80%,
                // ending 40% above it; "up" mirrors that, so the content moves the other way.
                float from = center(list)[1] + list.getHeight() * ("up".equals(cmd[2]) ? -0.4f : 0.4f);
                float by = list.getHeight() * ("up".equals(cmd[2]) ? 0.8f : -0.8f);
                long down = SystemClock.uptimeMillis();
                touch(list, down, down, MotionEvent.ACTION_DOWN, x, from);
                // Ten moves 20 ms apart give the view's touch handling a steady drag instead of a
                // jump.
                for (int step = 1; step <= 10; step++) {
                    touch(list, down, down + 20 * step, MotionEvent.ACTION_MOVE, x, from + by * step / 10);
                }
                // held still before lifting: no fling
                touch(list, down, down + 400, MotionEvent.ACTION_MOVE, x, from + by);
                touch(list, down, down + 400, MotionEvent.ACTION_UP, x, from + by);
                return true;
            case "hold":
                View button = find(cmd[1]);
                if (button == null) {
                    throw new Usage("nothing to hold: " + cmd[1]);
                }
                float[] at = center(button);
                long pressed = SystemClock.uptimeMillis();
                touch(button, pressed, pressed, MotionEvent.ACTION_DOWN, at[0], at[1]);
                // The hold goes through wait, so the looper runs and follow sees new screens while
                // the finger is down; the length defaults to 1000 ms.
                act(new String[]{"wait", cmd.length > 2 ? cmd[2] : "1000"});
                // The up event keeps the down time, so views see a single gesture lasting the
                // whole hold.
                touch(button, pressed, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0], at[1]);
                return true;
            case "allow":
            case "deny":
                // Android's permission prompt answers the screen that asked
                if (asking == null) {
                    throw new Usage("no permission is asked");
                }
                ShadowActivity.PermissionsRequest asked = shadowOf(asking).getLastRequestedPermission();
                // A new int array is all zeros, which is PERMISSION_GRANTED, so allow only needs
                // the grant in the package manager, while deny fills in PERMISSION_DENIED.
                int[] grants = new int[asked.requestedPermissions.length];
                if ("allow".equals(cmd[0])) {
                    shadowOf(AppRobot.app()).grantPermissions(asked.requestedPermissions);
                } else {
                    Arrays.fill(grants, PackageManager.PERMISSION_DENIED);
                }
                // asking is cleared before the result is delivered, so a new request made from the
                // callback can set it again.
                Activity answered = asking;
                asking = null;
                // Android's own result path, which also ends the screen's open request
                Intent result = new Intent(PackageManager.ACTION_REQUEST_PERMISSIONS)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, grants);
                // dispatchActivityResult is called by reflection; the
                // "@android:requestPermissions:" who-string makes Activity route it to
                // onRequestPermissionsResult with the request's code.
                ReflectionHelpers.callInstanceMethod(Activity.class, answered, "dispatchActivityResult",
                        ClassParameter.from(String.class, "@android:requestPermissions:"), ClassParameter.from(int.class, asked.requestCode),
                        ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, result),
                        ClassParameter.from(String.class, "permission prompt"));
                return true;
            case "photo":
                // the phone holds the picture; an open camera request takes it as the photo
                String file = Paths.get(rest(cmd, 1)).toAbsolutePath().toString();
                ContentValues row = new ContentValues();
                row.put(MediaStore.Images.Media.DATA, file);
                AppRobot.app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
                if (camera != null) {
                    // The camera request's EXTRA_OUTPUT is the URI the app wants filled; the
                    // picture's bytes are copied there before RESULT_OK is delivered.
                    ShadowActivity.IntentForResult shot = shadowOf(camera).getNextStartedActivityForResult();
                    try (OutputStream out = AppRobot.app().getContentResolver().openOutputStream(
                            (Uri) shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                        Files.copy(Paths.get(file), out);
                    } catch (java.io.IOException e) {
                        throw new Usage("no photo: " + e);
                    }
                    Activity taken = camera;
                    camera = null;
                    // The result carries no data, as with a camera that wrote to EXTRA_OUTPUT.
                    shadowOf(taken).receiveResult(shot.intent, Activity.RESULT_OK, null);
                }
                return true;
            case "swipe":
                androidx.viewpager.widget.ViewPager pager = findPager(topWindow());
                if (pager == null) {
                    throw new Usage("nothing to swipe");
                }
                // "left" moves to the next page, as a finger swiping left does, and anything else
                // to the previous; ViewPager clamps the index to its pages, and false skips the
                // smooth scroll.
                pager.setCurrentItem(pager.getCurrentItem() + ("left".equals(cmd[1]) ? 1 : -1), false);
                return true;
            case "back":
                // The key goes to the top screen's showing dialog when there is one, otherwise to
                // the top screen, down then up.
                Dialog dialog = topDialog();
                for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                    KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
                    if (dialog != null) {
                        dialog.dispatchKeyEvent(key);
                    } else {
                        screens.peek().get().dispatchKeyEvent(key);
                    }
                }
                return true;
            case "wait":
                // the phone's clock moves on with the backend's time
                for (long left = Long.parseLong(cmd[1]); left > 0 && !screens.isEmpty(); left -= 100) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, left)));
                    sleep(100);
                    follow();
                }
                return true;
            case "open":
                // a link: Android resolves it to the app's screen that takes it, in a new start; none: the app's icon
                if (cmd.length > 1) {
                    // The ACTION_VIEW intent is started from the application context with
                    // NEW_TASK; follow later resolves it to this app's activity if one matches.
                    AppRobot.app().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(cmd[1])).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else if (screens.isEmpty()) {
                    // With no URI the launcher intent is sent only when no screen is open;
                    // otherwise "open" does nothing.
                    AppRobot.app().startActivity(AppRobot.app().getPackageManager().getLaunchIntentForPackage(AppRobot.app().getPackageName()));
                }
                return true;
            case "show":
                return true;
            case "quit":
                return false;
            default:
                throw new Usage("commands: tap TEXT-OR-ID [N] | type ID TEXT | scroll ID up|down | hold ID MS | swipe left|right"
                        + " | back | allow | deny | photo FILE | show | wait MS | open [URI] | quit");
        }
    }

    /** A typed action the host can't do; the app is not reached. */
    private static class Usage extends RuntimeException {
        Usage(String message) {
            super(message);
        }
    }

    /** A finger's touch on the view's window, at window coordinates. */
    private static void touch(View view, long down, long at, int action, float x, float y) {
        // The event carries window coordinates and goes to the root view, which routes it down as
        // the window would; it is recycled once dispatched.
        MotionEvent event = MotionEvent.obtain(down, at, action, x, y, 0);
        view.getRootView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger's short press on the view, at x in its window and the view's middle height. */
    private static void press(View view, float x) {
        long now = SystemClock.uptimeMillis();
        touch(view, now, now, MotionEvent.ACTION_DOWN, x, center(view)[1]);
        touch(view, now, now + 100, MotionEvent.ACTION_UP, x, center(view)[1]);
    }

    /** The middle of the view, in its window's coordinates. */
    private static float[] center(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A view at (20, 100) in its window, 80 × 40 in size, gives (60, 120).
        return new float[]{at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    private static String rest(String[] cmd, int from) {
        // Joins the parts from index from onwards with single spaces; since the split keeps at
        // most three parts, that is cmd[from] and what follows.
        return String.join(" ", java.util.Arrays.copyOfRange(cmd, from, cmd.length));
    }

    /** Runs the main looper until the app's background work has answered, then follows started and finished screens. */
    private void settle() {
        // Background work is settled first, so follow looks at started screens only after the work
        // that starts them has run.
        AppRobot.settle();
        follow();
    }

    /** As Android does: a finished screen's result goes back to its caller, a started screen opens over the top one. */
    private void follow() {
        // Only one pending started intent is taken per pass; any other is picked up by the settle
        // that follows opening this one.
        Activity top = screens.isEmpty() ? null : screens.peek().get();
        Intent next = shadowOf(AppRobot.app()).getNextStartedActivity();
        // Finished screens are popped from the top, but the last screen stays while an intent
        // waits to open over it, so open replaces it instead of the app closing.
        while (top != null && top.isFinishing() && (screens.size() > 1 || next == null)) {
            Object[] request = requests.get(top);
            close(screens.pop());
            if (screens.isEmpty()) {
                return;
            }
            ActivityController<? extends Activity> below = screens.peek();
            Activity closed = top;
            top = below.get();
            // a screen that is finishing too is not shown again
            if (top.isFinishing()) {
                continue;
            }
            if (stopped.remove(top)) {
                below.restart().start();
            }
            // The result goes only to the caller recorded when the closed screen was opened, with
            // that screen's result code and data.
            if (request != null && request[0] == top) {
                shadowOf(top).receiveResult((Intent) request[1], shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
            }
            below.resume();
            // what the screen shown again asks on resuming (the floating entry's consultations)
            AppRobot.settle();
            // a screen shown again may start another at once (with the result it got), and finish
            next = next != null ? next : shadowOf(AppRobot.app()).getNextStartedActivity();
        }
        if (next == null) {
            return;
        }
        // An implicit intent gets a component only when it resolves to an activity of this app's
        // package; any other stays without one and is reported as outside the app.
        if (next.getComponent() == null) {
            ResolveInfo app = AppRobot.app().getPackageManager().resolveActivity(next, 0);
            if (app != null && app.activityInfo.packageName.equals(AppRobot.app().getPackageName())) {
                next.setComponent(new ComponentName(app.activityInfo.packageName, app.activityInfo.name));
            }
        }
        // A permission request is no screen: the top screen is noted as asking and the prompt
        // printed, and nothing opens until allow or deny.
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            asking = top;
            System.out.println("(Android asks: allow " + String.join(", ",
                    next.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) + "? allow | deny)");
            return;
        }
        // The camera intent gets no component in this app, so it reaches the outside-the-app
        // branch with the photo hint.
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction())) {
            camera = top;
        }
        if (next.getComponent() == null) {
            System.out.println("(outside the app: " + next + (next.getData() != null ? " " + next.getData() : "") + (camera != null ? "; photo FILE takes the picture)" : ")"));
            return;
        }
        try {
            // A screen of a reusable launch mode gets the intent; otherwise a new one is pushed,
            // and settle then runs its start-up work and any further starts through follow again.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            if (!reuse(type, next)) {
                open(top, type, next);
            }
            settle();
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            System.out.println("! no screen " + next.getComponent().getClassName());
        }
    }

    /** A new screen over the top one: that one is paused, and stopped only where the new one covers it. */
    private void open(Activity top, Class<? extends Activity> type, Intent next) {
        Object[] request = null;
        // Drains every start-for-result recorded on the top screen; the last one with a
        // non-negative request code whose intent filterEquals the started one becomes the pending
        // request.
        for (ShadowActivity.IntentForResult r; top != null && (r = shadowOf(top).getNextStartedActivityForResult()) != null; ) {
            request = r.requestCode >= 0 && r.intent.filterEquals(next) ? new Object[]{top, r.intent} : request;
        }
        ActivityController<? extends Activity> under = screens.peek();
        // A top screen that is already finishing is closed before the new one is pushed, so it
        // never sits under it.
        if (top != null && top.isFinishing()) {
            close(screens.pop());
        } else if (top != null) {
            under.pause();
        }
        ActivityController<? extends Activity> opened = Robolectric.buildActivity(type, next);
        // the task's root where no screen is left under it
        shadowOf(opened.get()).setIsTaskRoot(screens.isEmpty());
        screens.push(opened.setup());
        if (request != null) {
            requests.put(screens.peek().get(), request);
        }
        // The screen underneath is stopped only when AppRobot.covers says the new one hides it;
        // otherwise it stays paused and visible.
        if (top != null && !top.isFinishing() && AppRobot.covers(screens.peek().get())) {
            under.stop();
            stopped.add(top);
        }
    }

    /** The manifest's launch mode: the open screen of that kind gets the new start (onNewIntent), those above it close. */
    private boolean reuse(Class<? extends Activity> type, Intent next) throws PackageManager.NameNotFoundException {
        // The launch mode comes from the manifest; the loop runs from the top, so standard never
        // reuses, singleTop reuses only the top screen, and other modes search the whole stack.
        int mode = AppRobot.app().getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode;
        for (ActivityController<? extends Activity> open : screens) {
            if (mode == ActivityInfo.LAUNCH_MULTIPLE || open != screens.peek() && mode == ActivityInfo.LAUNCH_SINGLE_TOP) {
                return false;
            }
            if (open.get().getClass() == type && !open.get().isFinishing()) {
                if (open == screens.peek()) {
                    // Only the shown screen needs a pause before the new intent; those below are
                    // already paused.
                    open.pause();
                }
                // Screens above the reused one are closed, as clearing the task down to it does.
                while (screens.peek() != open) {
                    close(screens.pop());
                }
                if (stopped.remove(open.get())) {
                    open.restart().start();
                }
                // The new intent is delivered before onResume, as Android orders them.
                open.newIntent(next).resume();
                return true;
            }
        }
        return false;
    }

    /** A screen leaves: paused if shown, stopped if not yet, destroyed. */
    private void close(ActivityController<? extends Activity> screen) {
        // A screen in stopped has already been stopped, and the remove clears it from the set
        // either way.
        if (screen.get().isResumed()) {
            screen.pause();
        }
        if (!stopped.remove(screen.get())) {
            screen.stop();
        }
        // destroy returns the controller, whose activity keys the request entry dropped here.
        requests.remove(screen.destroy().get());
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag, so code further up can still see it.
            Thread.currentThread().interrupt();
        }
    }

    /** The top screen's dialog on show, a DialogFragment's or a plain one, the newest first. */
    private Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches from the newest shown dialog; one counts only while showing and only if its
        // context unwraps to the top screen, so dialogs of screens below are ignored.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && owner(shown.get(i).getContext()) == screens.peek().get()) {
                return shown.get(i);
            }
        }
        return null;
    }

    private static Context owner(Context context) {
        // Unwraps context wrappers until an Activity or a context that is no wrapper is reached.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /** The app's own windows over the top screen (a floating entry, a popup): all that the window manager shows for it but the screen and dialogs. */
    private List<View> windows() {
        Activity top = screens.peek().get();
        List<View> windows = new ArrayList<>();
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(top.getWindowManager())).getViews()) {
            // Keeps each view the window manager shows for the top screen except its own decor,
            // dialog decors and repeats.
            if (window != top.getWindow().getDecorView() && owner(window.getContext()) == top && window.isShown() && !windows.contains(window)
                    && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.getWindow().peekDecorView() == window)) {
                windows.add(window);
            }
        }
        return windows;
    }

    private View find(String key) {
        return find(key, 1);
    }

    /** What a finger reaches: the top dialog, else the app's windows over the screen and the screen; the n-th alike. */
    private View find(String key, int n) {
        Dialog dialog = topDialog();
        // With a dialog up only its window is searched; otherwise overlay windows come before the
        // screen, so they count first in the n-th match.
        List<View> roots = dialog != null ? new ArrayList<>() : windows();
        roots.add(topWindow());
        List<View> found = new ArrayList<>();
        for (View root : roots) {
            find(root, key, found);
        }
        // n is 1-based: n = 2 gives the second match in that order, or null if there are fewer.
        return found.size() >= n ? found.get(n - 1) : null;
    }

    /** The text field that the view is or holds (its first). */
    private static EditText editText(View v) {
        // A leaf that is no EditText gives null; groups are searched depth first, children in
        // order.
        if (v instanceof EditText || !(v instanceof ViewGroup)) {
            return v instanceof EditText ? (EditText) v : null;
        }
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private View topWindow() {
        Dialog dialog = topDialog();
        return dialog != null ? dialog.getWindow().getDecorView() : screens.peek().get().getWindow().getDecorView();
    }

    /** Shown and not outside its window (another page of a pager, scrolled away): each parent clips it. */
    private static boolean onScreen(View v) {
        // The rect starts as the view's bounds, at least 1 × 1, and each step moves it into the
        // parent's coordinates less its scroll and clips it to the parent. A pager's second page
        // at left 360 in a 360-wide pager scrolled to 0 covers 360–720 and misses 0–360, so it is
        // off screen.
        Rect seen = new Rect(0, 0, Math.max(1, v.getWidth()), Math.max(1, v.getHeight()));
        for (View at = v; at.getParent() instanceof View && v.isShown(); at = (View) at.getParent()) {
            View parent = (View) at.getParent();
            seen.offset(at.getLeft() - parent.getScrollX(), at.getTop() - parent.getScrollY());
            if (!seen.intersect(0, 0, parent.getWidth(), parent.getHeight())) {
                return false;
            }
        }
        return v.isShown();
    }

    private static void find(View root, String key, List<View> found) {
        if (!onScreen(root)) {
            return;
        }
        // A match by id entry name or by exact text stops the descent, so a matched view's
        // children are not added as well.
        if (root.getId() != View.NO_ID && key.equals(idName(root))
                || root instanceof TextView && key.contentEquals(((TextView) root).getText())) {
            found.add(root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                find(((ViewGroup) root).getChildAt(i), key, found);
            }
        }
    }

    private static androidx.viewpager.widget.ViewPager findPager(View root) {
        // Only a pager on screen counts; the search is depth first and the first one found wins.
        if (root instanceof androidx.viewpager.widget.ViewPager && onScreen(root)) {
            return (androidx.viewpager.widget.ViewPager) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                androidx.viewpager.widget.ViewPager found = findPager(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String idName(View v) {
        try {
            // Ids whose top byte is zero, such as those from View.generateViewId, name no resource
            // and give ""; failed lookups give "" too.
            return v.getId() >>> 24 == 0 ? "" : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private void show() {
        // Prints the screen, each overlay window and the top dialog, then one toast if a newer one
        // was shown since the last print.
        Activity top = screens.peek().get();
        Dialog dialog = topDialog();
        System.out.println("==== " + top.getClass().getSimpleName() + (dialog != null ? " + dialog" : ""));
        print(top.getWindow().getDecorView(), "");
        for (View window : windows()) {
            System.out.println("---- window");
            print(window, "");
        }
        if (dialog != null) {
            System.out.println("---- dialog");
            print(dialog.getWindow().getDecorView(), "");
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            View view = ShadowToast.getLatestToast().getView();
            // A toast with its own view prints the words of its TextViews; one without prints its
            // text.
            System.out.println("toast: " + (view != null ? texts(view).trim() : ShadowToast.getTextOfLatestToast()));
        }
        System.out.println("====");
        // With a dialog up the picture is the dialog window alone; otherwise the screen with the
        // overlay windows drawn over it.
        png(topWindow(), dialog == null ? windows() : new ArrayList<>());
    }

    /** The words of the TextViews in a view (a toast's own view). */
    private static String texts(View v) {
        StringBuilder words = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + " " : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            words.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return words.toString();
    }

    private static void print(View v, String indent) {
        // Hidden or clipped views are skipped with all their children.
        if (!onScreen(v)) {
            return;
        }
        String id = v.getId() != View.NO_ID ? idName(v) : "";
        String text = v instanceof TextView ? ((TextView) v).getText().toString().replace('\n', ' ')
                : v instanceof WebView ? String.valueOf(((WebView) v).getUrl()) : "";
        // Only views with an id name or text print a line; children of a silent view keep its
        // indent, so the tree shows labelled views only, a WebView showing its URL and "[tap]"
        // marking clickable ones.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + (id.isEmpty() ? "" : "#" + id + " ") + v.getClass().getSimpleName()
                    + (text.isEmpty() ? "" : " \"" + text + "\"") + (v.isClickable() ? " [tap]" : ""));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), id.isEmpty() && text.isEmpty() ? indent : indent + "  ");
            }
        }
    }

    /** The phone's picture store (MediaStore's images): the pictures `photo` gives and those the app saves, newest first. */
    public static class Pictures extends ContentProvider {
        /**
         * Static, so shared by every instance of the provider; a file's list index plus one is its
         * _ID and the number that ends its URI.
         */
        private static final List<File> FILES = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // the columns asked for
            MatrixCursor rows = new MatrixCursor(projection != null ? projection
                    : new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
            // Rows run from the last insert to the first; with three files the ids come out 3, 2,
            // 1.
            for (int i = FILES.size(); i > 0; i--) {
                rows.newRow().add(MediaStore.Images.Media._ID, i).add(MediaStore.Images.Media.DATA, FILES.get(i - 1).getPath())
                        .add(MediaStore.Images.Media.DISPLAY_NAME, FILES.get(i - 1).getName());
            }
            return rows;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            String path = values.getAsString(MediaStore.Images.Media.DATA);
            // A row without DATA is a save by the app: the file goes under its external Pictures
            // folder with the given display name.
            FILES.add(path != null ? new File(path) : new File(getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    values.getAsString(MediaStore.Images.Media.DISPLAY_NAME)));
            // Observers of the image URI, such as an album list, are told to reload.
            getContext().getContentResolver().notifyChange(uri, null);
            // The first insert returns …/1, which openFile maps back to list index 0.
            return ContentUris.withAppendedId(uri, FILES.size());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The mode string, such as "r" or "w", is turned into the descriptor's open flags.
            return ParcelFileDescriptor.open(FILES.get((int) ContentUris.parseId(uri) - 1), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public String getType(Uri uri) {
            return "image/*";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The top window's picture, with the app's windows over it where Android puts them: their gravity and x/y, kept inside the screen. */
    private static void png(View root, List<View> over) {
        // A window not yet laid out has no size, and no picture is written for it.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            Rect screen = new Rect(0, 0, root.getWidth(), root.getHeight());
            for (View window : over) {
                WindowManager.LayoutParams at = (WindowManager.LayoutParams) window.getLayoutParams();
                Rect frame = new Rect();
                // Gravity.apply places the window within the screen by its gravity and x/y
                // offsets; applyDisplay then moves the frame back inside the screen where it would
                // spill out.
                Gravity.apply(at.gravity, window.getWidth(), window.getHeight(), screen, at.x, at.y, frame);
                Gravity.applyDisplay(at.gravity, screen, frame);
                canvas.save();
                canvas.translate(frame.left, frame.top);
                window.draw(canvas);
                canvas.restore();
            }
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("(screen: target/screen.png)");
        } catch (Exception | LinkageError e) {
            System.out.println("(no picture: " + e + ")");
        }
    }
}
