package com.dratemex.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.dratemex.registration.ui.activity.GuideActivity;
import com.dratemex.registration.ui.activity.MainActivity;
import com.dratemex.registration.ui.activity.StartActivity;
import com.dratemex.registration.ui.widget.bottombar.BottomBarLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @BeforeClass
    public static void backend() {
        AppRobot.backend();
    }

    @Test
    public void launcherAsksConsentThenReachesMainScreenWithThreeTabs() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        AppRobot.waitFor("privacy dialog", () -> start.getSupportFragmentManager().getFragments().size() > 0);
        DialogFragment privacy = (DialogFragment) start.getSupportFragmentManager().getFragments().get(0);
        assertEquals("UserPrivacyDialog", privacy.getClass().getSimpleName());

        privacy.getDialog().findViewById(R.id.mAgreeTV).performClick();
        AppRobot.waitFor("the start's next screen", () -> shadowOf(start).peekNextStartedActivity() != null);
        assertTrue(start.isFinishing());

        GuideActivity guide = AppRobot.next(start, GuideActivity.class);
        guide.startMainActivity();
        MainActivity main = AppRobot.next(guide, MainActivity.class);
        BottomBarLayout bar = main.findViewById(R.id.mBottomBarLayout);
        assertNotNull(bar);
        assertEquals(3, bar.getChildCount());
    }
}
