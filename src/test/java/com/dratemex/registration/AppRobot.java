package com.dratemex.registration;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: the backend stand-in on this machine, and waiting for the app's background work.
 */
public final class AppRobot {

    private static String url;
    private static backend.Server server;

    private AppRobot() {
    }

    /** Starts the backend stand-in once and points BaseConstant.URL.DOMAIN at it. */
    public static synchronized String backend() {
        if (url == null) {
            try {
                server = new backend.Server(0);
                url = server.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("backend.url", url);
        }
        return url;
    }

    /** Runs the main looper (and Rx's posts to it) until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A finger's short tap at the middle of the view, through its window, as the host taps: a view without a size takes none. */
    public static void touch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Runs the main looper until the app's background work has answered: a second without new work (5 s at most). */
    public static void settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 5000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 1000) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The activity the app started last, created and resumed as Android would: over from, the task's root once from finishes. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
        org.robolectric.android.controller.ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        shadowOf(screen.get()).setIsTaskRoot(from.isFinishing());
        return screen.setup().get();
    }

    /** Whether the screen covers the one below (an opaque theme): Android then stops that one, else only pauses it. */
    public static boolean covers(Activity screen) {
        android.util.TypedValue value = new android.util.TypedValue();
        for (int attr : new int[]{android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating}) {
            if (screen.getTheme().resolveAttribute(attr, value, true) && value.data != 0) {
                return false;
            }
        }
        return true;
    }

    /** Another screen opened over this one, as Android leaves it: paused, and stopped where the new one covers it. */
    public static void over(Activity below, Activity above) {
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(below);
        if (covers(above)) {
            instrumentation.callActivityOnStop(below);
        }
    }

    /** The first view under root that shows the text. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** From the launcher through consent and the guide to the main screen, as a first start goes. */
    public static com.dratemex.registration.ui.activity.MainActivity launch() {
        backend();
        freshStart();
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // screens an earlier start in this run asked for are not this start's
        }
        android.content.Intent launcher = new android.content.Intent(android.content.Intent.ACTION_MAIN)
                .addCategory(android.content.Intent.CATEGORY_LAUNCHER);
        com.dratemex.registration.ui.activity.StartActivity start =
                Robolectric.buildActivity(com.dratemex.registration.ui.activity.StartActivity.class, launcher).setup().get();
        waitFor("privacy dialog", () -> !start.getSupportFragmentManager().getFragments().isEmpty());
        androidx.fragment.app.DialogFragment privacy =
                (androidx.fragment.app.DialogFragment) start.getSupportFragmentManager().getFragments().get(0);
        org.junit.Assert.assertEquals("UserPrivacyDialog", privacy.getClass().getSimpleName());
        privacy.getDialog().findViewById(R.id.mAgreeTV).performClick();
        waitFor("the start's next screen", start::isFinishing);
        android.content.Intent jump;
        do {
            jump = shadowOf(start).getNextStartedActivity();
        } while (jump != null && !jump.getComponent().getClassName().endsWith("GuideActivity")
                && !jump.getComponent().getClassName().endsWith(".MainActivity"));
        org.junit.Assert.assertNotNull("the start opened no screen", jump);
        if (jump.getComponent().getClassName().endsWith(".MainActivity")) {
            return Robolectric.buildActivity(com.dratemex.registration.ui.activity.MainActivity.class, jump).setup().get();
        }
        com.dratemex.registration.ui.activity.GuideActivity guide =
                Robolectric.buildActivity(com.dratemex.registration.ui.activity.GuideActivity.class, jump).setup().get();
        guide.startMainActivity();
        return next(guide, com.dratemex.registration.ui.activity.MainActivity.class);
    }

    public static BaseApp app() {
        return (BaseApp) RuntimeEnvironment.getApplication();
    }

    /** The SMS code the server last sent to the phone, as the user reads it. */
    public static String smsCode(String phone) {
        backend();
        return server.smsCode(phone);
    }

    /** Opens an H5 page as the app does (route "/ipatientservice/h5" with its url) and returns the screen. */
    public static com.dratemex.registration.ui.activity.H5Activity page(String url) {
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // drop what earlier steps started
        }
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/ipatientservice/h5").withString("url", url).navigation();
        android.content.Intent intent = shadowOf(app()).getNextStartedActivity();
        return Robolectric.buildActivity(com.dratemex.registration.ui.activity.H5Activity.class, intent).setup().get();
    }

    /**
     * Runs the screen the activity started for a result (a device stand-in: scanner, camera), types what the
     * device reads into its field and taps 确定, and hands that screen's result back to the activity.
     */
    public static int answer(Activity from, String read) {
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        if (request == null) {
            throw new AssertionError("nothing was started for a result");
        }
        android.content.Intent started = shadowOf(from).peekNextStartedActivity();
        if (started != null && started.filterEquals(request.intent)) {
            shadowOf(from).getNextStartedActivity();
        }
        Activity screen;
        try {
            screen = Robolectric.buildActivity(Class.forName(request.intent.getComponent().getClassName()).asSubclass(Activity.class),
                    request.intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        ((TextView) screen.findViewById(android.R.id.edit)).setText(read);
        screen.findViewById(android.R.id.button1).performClick();
        shadowOf(from).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return request.requestCode;
    }

    /**
     * For a test class with several starts in one run: the singletons that keep the previous test's Android
     * context (ConfigUtil's storage, ARouter's context) are pointed at this test's application, the event bus and
     * what an earlier start stored are new (call in @Before).
     */
    public static void freshStart() {
        try {
            java.lang.reflect.Field config = com.dratemex.registration.utils.ConfigUtil.class.getDeclaredField("instance");
            config.setAccessible(true);
            config.set(null, null);
            java.lang.reflect.Field router = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            router.setAccessible(true);
            router.set(null, app());
            // screens of an earlier start stay subscribed to the default bus: this start gets its own
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // a first start is a fresh install: no stored settings from an earlier start in this run
            for (String store : new String[]{"registration", "unregistration"}) {
                app().getSharedPreferences(store, 0).edit().clear().commit();
            }
            com.orhanobut.hawk.Hawk.deleteAll();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Publishes an app version on the server (its version console): forceUpdate "1" forced, "2" prompted. */
    public static void release(String versionCode, String forceUpdate, String info) throws IOException {
        backend();
        server.release(versionCode, forceUpdate, info);
    }

    /** What the server recorded of one kind (e.g. "channelAdd", "serviceNotice"), as a JSON array. */
    public static String kept(String kind) {
        backend();
        return server.kept(kind);
    }

    /** Logs in from any screen as a user does: the login route, phone, agreement, the SMS code. */
    public static void login(Activity from, String phone) {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/ipatientservice/login").navigation(from);
        smsLogin(next(from, com.dratemex.registration.ui.activity.login.LoginActivity.class), phone);
    }

    /** On the login screen: the phone, the agreement, then the SMS code the server sent; returns the code screen, closed. */
    public static com.dratemex.registration.ui.activity.login.LoginValidCodeActivity smsLogin(
            com.dratemex.registration.ui.activity.login.LoginActivity login, String phone) {
        ((TextView) login.findViewById(R.id.mPhoneET)).setText(phone);
        login.findViewById(R.id.mAgreeCheck).performClick();
        login.findViewById(R.id.mNextPageTV).performClick();
        waitFor("code screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        com.dratemex.registration.ui.activity.login.LoginValidCodeActivity valid =
                next(login, com.dratemex.registration.ui.activity.login.LoginValidCodeActivity.class);
        ((com.dratemex.registration.ui.widget.verifycode.VerifyCodeView) valid.findViewById(R.id.mVerifyCodeView)).getEditText().setText(smsCode(phone));
        waitFor("login", valid::isFinishing);
        return valid;
    }
}
