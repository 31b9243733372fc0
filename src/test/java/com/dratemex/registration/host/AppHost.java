package com.dratemex.registration.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dratemex.registration.AppRobot;
import com.dratemex.registration.ui.activity.StartActivity;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part (README: "Start the program"): Android starts the app as a phone would, from the
 * launcher, with the backend stand-in on this machine. It prints what the screen shows and takes
 * typed actions from standard input, one a line:
 * tap TEXT-OR-ID | type ID TEXT | swipe left|right | back | show | wait MS | open URI | quit
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(AppHost.class);
        result.getFailures().forEach(failure -> System.out.println("! " + failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /** Screens under an opaque one (stopped), and for a screen started for a result: {caller, request}. */
    private final Set<Activity> stopped = new HashSet<>();
    private final Map<Activity, Object[]> requests = new HashMap<>();
    private int toasts;

    @Test
    public void run() throws Exception {
        String backend = AppRobot.backend();
        System.out.println("backend stand-in: " + backend);
        // the device modules' vendors' hosts are the stand-in here too
        System.setProperty("cgm.host", backend.replaceAll("/$", ""));
        System.setProperty("fetal.host", backend.replaceAll("/$", ""));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        screens.push(Robolectric.buildActivity(StartActivity.class, launcher).setup());
        settle();
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            String[] cmd = line.trim().split("\\s+", 3);
            if (cmd[0].isEmpty()) {
                continue;
            }
            try {
                if (!act(cmd)) {
                    return;
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            settle();
            if (screens.isEmpty()) {
                System.out.println("(the app has closed: open URI starts it again)");
            } else {
                show();
            }
        }
    }

    private boolean act(String[] cmd) {
        switch (cmd[0]) {
            case "tap":
                View v = find(topWindow(), rest(cmd, 1));
                while (v != null && !v.isClickable()) {
                    v = v.getParent() instanceof View ? (View) v.getParent() : null;
                }
                if (v == null) {
                    throw new IllegalArgumentException("nothing to tap: " + rest(cmd, 1));
                }
                v.performClick();
                return true;
            case "type":
                View field = editText(find(topWindow(), cmd[1]));
                if (field == null) {
                    throw new IllegalArgumentException("no text field " + cmd[1]);
                }
                ((EditText) field).setText(cmd.length > 2 ? cmd[2] : "");
                return true;
            case "swipe":
                androidx.viewpager.widget.ViewPager pager = findPager(topWindow());
                if (pager == null) {
                    throw new IllegalArgumentException("nothing to swipe");
                }
                pager.setCurrentItem(pager.getCurrentItem() + ("left".equals(cmd[1]) ? 1 : -1));
                return true;
            case "back":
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
                // a link: Android resolves it to the app's screen that takes it, in a new start
                AppRobot.app().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(cmd[1])).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            case "show":
                return true;
            case "quit":
                return false;
            default:
                throw new IllegalArgumentException("commands: tap TEXT-OR-ID | type ID TEXT | swipe left|right | back | show | wait MS | open URI | quit");
        }
    }

    private static String rest(String[] cmd, int from) {
        return String.join(" ", java.util.Arrays.copyOfRange(cmd, from, cmd.length));
    }

    /** Runs the main looper until the app's background work has answered, then follows started and finished screens. */
    private void settle() {
        AppRobot.settle();
        follow();
    }

    /** As Android does: a finished screen's result goes back to its caller, a started screen opens over the top one. */
    private void follow() {
        Activity top = screens.isEmpty() ? null : screens.peek().get();
        Intent next = shadowOf(AppRobot.app()).getNextStartedActivity();
        while (top != null && top.isFinishing() && (screens.size() > 1 || next == null)) {
            screens.pop().pause().stop().destroy();
            Object[] request = requests.remove(top);
            if (screens.isEmpty()) {
                return;
            }
            ActivityController<? extends Activity> below = screens.peek();
            if (stopped.remove(below.get())) {
                below.restart().start();
            }
            if (request != null && request[0] == below.get()) {
                shadowOf(below.get()).receiveResult((Intent) request[1], shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
            }
            top = below.resume().get();
        }
        if (next == null) {
            return;
        }
        if (next.getComponent() == null) {
            ResolveInfo app = AppRobot.app().getPackageManager().resolveActivity(next, 0);
            if (app != null && app.activityInfo.packageName.equals(AppRobot.app().getPackageName())) {
                next.setComponent(new ComponentName(app.activityInfo.packageName, app.activityInfo.name));
            }
        }
        if (next.getComponent() == null) {
            System.out.println("(outside the app: " + next + ")");
            return;
        }
        try {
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
        for (ShadowActivity.IntentForResult r; top != null && (r = shadowOf(top).getNextStartedActivityForResult()) != null; ) {
            request = r.requestCode >= 0 && r.intent.filterEquals(next) ? new Object[]{top, r.intent} : request;
        }
        ActivityController<? extends Activity> under = screens.peek();
        if (top != null && top.isFinishing()) {
            screens.pop().pause().stop().destroy();
        } else if (top != null) {
            under.pause();
        }
        screens.push(Robolectric.buildActivity(type, next).setup());
        if (request != null) {
            requests.put(screens.peek().get(), request);
        }
        if (top != null && !top.isFinishing() && AppRobot.covers(screens.peek().get())) {
            under.stop();
            stopped.add(top);
        }
    }

    /** The manifest's launch mode: the open screen of that kind gets the new start (onNewIntent), those above it close. */
    private boolean reuse(Class<? extends Activity> type, Intent next) throws PackageManager.NameNotFoundException {
        int mode = AppRobot.app().getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode;
        for (ActivityController<? extends Activity> open : screens) {
            if (mode == ActivityInfo.LAUNCH_MULTIPLE || open != screens.peek() && mode == ActivityInfo.LAUNCH_SINGLE_TOP) {
                return false;
            }
            if (open.get().getClass() == type && !open.get().isFinishing()) {
                if (open == screens.peek()) {
                    open.pause();
                }
                while (screens.peek() != open) {
                    requests.remove(screens.pop().pause().stop().destroy().get());
                }
                if (stopped.remove(open.get())) {
                    open.restart().start();
                }
                open.newIntent(next).resume();
                return true;
            }
        }
        return false;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The top screen's dialog on show, a DialogFragment's or a plain one, the newest first. */
    private Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context owner = shown.get(i).getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (shown.get(i).isShowing() && owner == screens.peek().get()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The text field that the view is or holds (its first). */
    private static EditText editText(View v) {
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

    private static View find(View root, String key) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() != View.NO_ID && key.equals(idName(root))
                || root instanceof TextView && key.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static androidx.viewpager.widget.ViewPager findPager(View root) {
        if (root instanceof androidx.viewpager.widget.ViewPager && root.isShown()) {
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
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private void show() {
        Activity top = screens.peek().get();
        Dialog dialog = topDialog();
        System.out.println("==== " + top.getClass().getSimpleName() + (dialog != null ? " + dialog" : ""));
        print(top.getWindow().getDecorView(), "");
        if (dialog != null) {
            System.out.println("---- dialog");
            print(dialog.getWindow().getDecorView(), "");
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            View view = ShadowToast.getLatestToast().getView();
            System.out.println("toast: " + (view instanceof TextView ? ((TextView) view).getText() : ShadowToast.getTextOfLatestToast()));
        }
        System.out.println("====");
        png(topWindow());
    }

    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = v.getId() != View.NO_ID ? idName(v) : "";
        String text = v instanceof TextView ? ((TextView) v).getText().toString().replace('\n', ' ') : "";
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

    private static void png(View root) {
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("(screen: target/screen.png)");
        } catch (Exception | LinkageError e) {
            System.out.println("(no picture: " + e + ")");
        }
    }
}
