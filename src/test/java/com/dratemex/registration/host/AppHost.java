package com.dratemex.registration.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dratemex.registration.AppRobot;
import com.dratemex.registration.ui.activity.StartActivity;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part (README: "Start the program"): Android starts the app as a phone would, from the
 * launcher, with the backend stand-in on this machine. It prints what the screen shows and takes
 * typed actions from standard input, one a line:
 * tap TEXT-OR-ID | type ID TEXT | swipe left|right | back | show | wait MS | quit
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(AppHost.class).wasSuccessful() ? 0 : 1);
    }

    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    @Test
    public void run() throws Exception {
        System.out.println("backend stand-in: " + AppRobot.backend());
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
            show();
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
                View field = find(topWindow(), cmd[1]);
                if (!(field instanceof EditText)) {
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
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    screens.peek().get().onBackPressed();
                }
                return true;
            case "wait":
                long end = System.currentTimeMillis() + Long.parseLong(cmd[1]);
                while (System.currentTimeMillis() < end) {
                    settle();
                }
                return true;
            case "show":
                return true;
            case "quit":
                return false;
            default:
                throw new IllegalArgumentException("commands: tap TEXT-OR-ID | type ID TEXT | swipe left|right | back | show | wait MS | quit");
        }
    }

    private static String rest(String[] cmd, int from) {
        return String.join(" ", java.util.Arrays.copyOfRange(cmd, from, cmd.length));
    }

    /** Runs the main looper until the app's background work has answered, then follows started and finished screens. */
    private void settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 5000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 1000) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quietSince = System.currentTimeMillis();
            }
            sleep();
        }
        Activity top = screens.peek().get();
        Intent next = shadowOf(top).getNextStartedActivity();
        while (top.isFinishing() && screens.size() > 1) {
            screens.pop().pause().stop().destroy();
            top = screens.peek().get();
            top = screens.peek().restart().start().resume().get();
        }
        if (next != null && next.getComponent() != null) {
            try {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                if (!top.isFinishing()) {
                    screens.peek().pause().stop();
                } else {
                    screens.pop().pause().stop().destroy();
                }
                screens.push(Robolectric.buildActivity(type, next).setup());
                settle();
            } catch (ClassNotFoundException e) {
                System.out.println("! no screen " + next.getComponent().getClassName());
            }
        } else if (next != null) {
            System.out.println("(outside the app: " + next + ")");
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private Dialog topDialog() {
        Activity top = screens.peek().get();
        if (top instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) top).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                        && ((DialogFragment) f).getDialog().isShowing()) {
                    return ((DialogFragment) f).getDialog();
                }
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
