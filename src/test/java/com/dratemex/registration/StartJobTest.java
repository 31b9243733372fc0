package com.dratemex.registration;

import static org.junit.Assert.assertEquals;

import com.dratemex.registration.ui.activity.MainActivity;
import com.dratemex.registration.ui.widget.bottombar.BottomBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Test
    public void launcherAsksConsentThenReachesMainScreenWithThreeTabs() {
        MainActivity main = AppRobot.launch();
        BottomBarLayout bar = main.findViewById(R.id.mBottomBarLayout);
        assertEquals(3, bar.getChildCount());
    }
}
