/*
 * Robolectric tests of app startup against the local server that AppRobot starts. They cover the
 * first launch through consent to the main screen, consent withdrawal, device id registration
 * across repeated starts, and an offline start that goes on when a network callback arrives.
 * Assertions mostly read what the server recorded through AppRobot.kept, so they check requests
 * the app actually sent rather than its internal state.
 */
package com.dratemex.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.dratemex.registration.ui.activity.H5Activity;
import com.dratemex.registration.ui.activity.MainActivity;
import com.dratemex.registration.ui.activity.StartActivity;
import com.dratemex.registration.ui.dialog.UserPrivacyDialog;
import com.dratemex.registration.ui.widget.bottombar.BottomBarLayout;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Test
    public void launcherAsksConsentThenReachesMainScreenWithThreeTabsAndAsksAgainAfterAWithdrawal() {
        MainActivity main = AppRobot.launch();
        BottomBarLayout bar = main.findViewById(R.id.mBottomBarLayout);
        // The main screen's bottom bar must hold exactly three children, one per tab.
        assertEquals(3, bar.getChildCount());

        // The settings page withdraws consent (cancelPrivacy, 不使用): the next start asks for it again.
        H5Activity settings = AppRobot.page(BaseConstant.URL.DOMAIN + "blapp/appView/settingView?appType=android");
        // cancelPrivacy only opens a dialog; tapping its no-agree button is what withdraws
        // consent, after which a fresh StartActivity must show UserPrivacyDialog again.
        settings.cancelPrivacy();
        AppRobot.waitFor("withdrawal dialog", () -> !settings.getSupportFragmentManager().getFragments().isEmpty());
        ((DialogFragment) settings.getSupportFragmentManager().getFragments().get(0)).getDialog().findViewById(R.id.mNoAgreeTV).performClick();
        StartActivity start = Robolectric.buildActivity(StartActivity.class, new Intent(AppRobot.app(), StartActivity.class)).setup().get();
        AppRobot.waitFor("consent asked again", () -> start.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof UserPrivacyDialog));
    }

    @Test
    public void firstStartRegistersTheDeviceIdAndTheNextStartKeepsItWithoutANewCertificate() {
        AppRobot.launch();
        // The "" default keeps Hawk.get from returning null while the id is still being produced
        // in the background.
        AppRobot.waitFor("device id", () -> !Hawk.get("device_id", "").isEmpty());
        String id = Hawk.get("device_id");
        // After the first start, each of the two log kinds must hold exactly one entry for this
        // id.
        AppRobot.waitFor("activation and register logs", () -> sent("appStatistic/saveAppEquipmentActivateLog", id) == 1
                && sent("appStatistic/saveAppEquipmentRegister", id) == 1);
        // Counts the certificate uploads the server holds now, so the second start can be shown to
        // add none.
        int certs = JSON.parseArray(AppRobot.kept("oaidCert")).size();

        Robolectric.buildActivity(StartActivity.class, new Intent(AppRobot.app(), StartActivity.class)).setup();
        // A second start must add one more of each log, giving two, while the stored id stays the
        // same.
        AppRobot.waitFor("second start's logs", () -> sent("appStatistic/saveAppEquipmentActivateLog", id) == 2
                && sent("appStatistic/saveAppEquipmentRegister", id) == 2);
        assertEquals(id, Hawk.get("device_id"));
        assertEquals(certs, JSON.parseArray(AppRobot.kept("oaidCert")).size());
        // No activation log may carry an empty deviceId string.
        assertFalse(AppRobot.kept("appStatistic/saveAppEquipmentActivateLog").contains("\"deviceId\":\"\""));
    }

    @Test
    public void offlineStartGoesOnOnceWhenANetworkComes() throws Exception {
        AppRobot.launch();
        ConnectivityManager cm = (ConnectivityManager) AppRobot.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the start shows its no-network tip and registers a network
        // callback.
        shadowOf(cm).setActiveNetworkInfo(null);
        StartActivity start = Robolectric.buildActivity(StartActivity.class, new Intent(AppRobot.app(), StartActivity.class)).setup().get();
        assertEquals(View.VISIBLE, start.findViewById(R.id.mNoNetTipLayout).getVisibility());
        ConnectivityManager.NetworkCallback callback = shadowOf(cm).getNetworkCallbacks().iterator().next();
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(validated).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // the connectivity thread reports the network, and again as its capabilities change
        Throwable[] failed = new Throwable[1];
        // The callback runs on a separate thread, as the platform calls it, and it fires twice so
        // the test can check the start goes on only once. Any throwable is captured and then
        // asserted null.
        Thread connectivity = new Thread(() -> {
            try {
                callback.onCapabilitiesChanged(ShadowNetwork.newInstance(1), validated);
                callback.onCapabilitiesChanged(ShadowNetwork.newInstance(1), validated);
            } catch (Throwable e) {
                failed[0] = e;
            }
        });
        connectivity.start();
        connectivity.join();
        assertNull(failed[0]);
        AppRobot.waitFor("the jump onward", start::isFinishing);
        AppRobot.settle();
        // After moving on, the start must have unregistered its network callback.
        assertTrue(shadowOf(cm).getNetworkCallbacks().isEmpty());
        int jumps = 0;
        // Drains the started intents; exactly one proves the repeated capability report did not
        // open a second screen.
        while (shadowOf(start).getNextStartedActivity() != null) {
            jumps++;
        }
        assertEquals(1, jumps);
    }

    /**
     * Parses the server's JSON array for the kind and counts the objects whose deviceId equals id.
     */
    private static long sent(String kind, String id) {
        return JSON.parseArray(AppRobot.kept(kind)).stream().filter(o -> id.equals(((com.alibaba.fastjson.JSONObject) o).getString("deviceId"))).count();
    }
}
