package com.dratemex.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.dratemex.registration.ui.activity.MainActivity;
import com.dratemex.registration.ui.activity.StartActivity;
import com.dratemex.registration.ui.widget.bottombar.BottomBarLayout;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Test
    public void launcherAsksConsentThenReachesMainScreenWithThreeTabs() {
        MainActivity main = AppRobot.launch();
        BottomBarLayout bar = main.findViewById(R.id.mBottomBarLayout);
        assertEquals(3, bar.getChildCount());
    }

    @Test
    public void firstStartRegistersTheDeviceIdAndTheNextStartKeepsItWithoutANewCertificate() {
        AppRobot.launch();
        AppRobot.waitFor("device id", () -> !Hawk.get("device_id", "").isEmpty());
        String id = Hawk.get("device_id");
        AppRobot.waitFor("activation and register logs", () -> sent("appStatistic/saveAppEquipmentActivateLog", id) == 1
                && sent("appStatistic/saveAppEquipmentRegister", id) == 1);
        int certs = JSON.parseArray(AppRobot.kept("oaidCert")).size();

        Robolectric.buildActivity(StartActivity.class, new Intent(AppRobot.app(), StartActivity.class)).setup();
        AppRobot.waitFor("second start's logs", () -> sent("appStatistic/saveAppEquipmentActivateLog", id) == 2
                && sent("appStatistic/saveAppEquipmentRegister", id) == 2);
        assertEquals(id, Hawk.get("device_id"));
        assertEquals(certs, JSON.parseArray(AppRobot.kept("oaidCert")).size());
        assertFalse(AppRobot.kept("appStatistic/saveAppEquipmentActivateLog").contains("\"deviceId\":\"\""));
    }

    private static long sent(String kind, String id) {
        return JSON.parseArray(AppRobot.kept(kind)).stream().filter(o -> id.equals(((com.alibaba.fastjson.JSONObject) o).getString("deviceId"))).count();
    }
}
