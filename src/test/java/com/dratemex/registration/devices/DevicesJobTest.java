/*
 * Exercises two device flows that start from the web page bridge of H5Activity, plus a
 * firmware-update notification, under Robolectric. Before each test the backend host is written to
 * two system properties so both device modules reach the test backend. The CGM test pairs,
 * initializes, receives transmitter readings, calibrates, fires the upload alarm by hand and
 * unpairs, checking each bridge call by the JavaScript the page last evaluated. The fetal test
 * opens the monitor screen, runs its service and waits for the saved and uploaded record. js, web,
 * answered and uploadAlarm are the shared lookups.
 */
package com.dratemex.registration.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.dratemex.registration.AppRobot;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.ui.activity.H5Activity;
import com.obnovio.sdk.db.PackageData;
import com.obnovio.sdk.service.NSTService;
import com.obnovio.sdk.ui.activity.MonitorActivity;
import com.obnovio.sdk.ui.activity.MonitorFinishActivity;
import com.zenlator.cgmlib.DfuActivity;
import com.zenlator.cgmlib.ble.TransmitterLink;
import com.zenlator.cgmlib.dfu.CgmDfuService;
import com.zenlator.cgmlib.dfu.DfuManager;

import java.time.Duration;

import cn.cwkj.bluetooth.data.ByteEntity;
import cn.cwkj.bluetooth.parse.ParseData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The CGM glucose monitor and the fetal-heart monitor, both from the H5 bridge. */
@RunWith(RobolectricTestRunner.class)
public class DevicesJobTest {

    @Before
    public void firstStart() {
        AppRobot.freshStart();
        // One trailing slash is removed, so a host given as x/ is stored as x.
        String host = AppRobot.backend().replaceAll("/$", "");
        System.setProperty("cgm.host", host);
        System.setProperty("fetal.host", host);
    }

    static String js(H5Activity page) {
        // String.valueOf makes a null last script the text null, which never equals an expected
        // call.
        return String.valueOf(shadowOf(web(page.findViewById(R.id.web_layout))).getLastEvaluatedJavascript());
    }

    static WebView web(View v) {
        // Children are searched before the view itself, depth-first; the first WebView found is
        // returned, and null when there is none.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = web(((ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return v instanceof WebView ? (WebView) v : null;
    }

    static void answered(H5Activity page, String call) {
        // Only the most recently evaluated script is compared, and it must equal javascript:
        // followed by the call exactly, so a callback with another argument does not end the wait.
        AppRobot.waitFor(call, () -> ("javascript:" + call).equals(js(page)));
    }

    /** The CGM module's upload alarm ("local_action"), or null. */
    static android.app.PendingIntent uploadAlarm(AlarmManager alarms) {
        // Alarms without a PendingIntent are skipped; the first whose saved intent has the action
        // local_action is returned.
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm a : shadowOf(alarms).getScheduledAlarms()) {
            if (a.operation != null && "local_action".equals(shadowOf(a.operation).getSavedIntent().getAction())) {
                return a.operation;
            }
        }
        return null;
    }

    @Test
    public void cgmPairsKeepsTheTransmitterReadingsAndUploadsThem() {
        AppRobot.launch();
        shadowOf(AppRobot.app()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        H5Activity page = AppRobot.page(BaseConstant.URL.DOMAIN + "patientApp/#/cgm");
        page.pairWithUseridCGM("U1", "CGM-2207");
        // Pairing before initialization is answered with failure; the same call after
        // initializationCGM succeeds.
        answered(page, "pairWithUseridCGMCallBack('failure')");

        page.initializationCGM("");
        answered(page, "initializationCGMCallBack('1')");
        page.pairWithUseridCGM("U1", "CGM-2207");
        answered(page, "pairWithUseridCGMCallBack('success')");
        // getCgmInfo returns JSON with the paired serial under deviceSn.
        assertEquals("CGM-2207", JSON.parseObject(page.getCgmInfo()).getString("deviceSn"));

        long t = System.currentTimeMillis();
        // Two readings 300000 ms (five minutes) apart; the list keeps them in delivery order, so
        // index 1 is the later 6.4 reading.
        TransmitterLink.deliver(t - 300000, 1, 1, "6.1");
        TransmitterLink.deliver(t, 2, 1, "6.4");
        JSONArray readings = JSON.parseArray(page.getGlucoseDateCGM());
        assertEquals(2, readings.size());
        assertEquals("6.4", readings.getJSONObject(1).getString("data"));
        page.calibration(6.2f, "CGM-2207", "");
        // A delta of 0 demands the exact float passed to calibration.
        assertEquals(6.2f, TransmitterLink.calibration(), 0f);

        // the upload alarm goes off
        AlarmManager alarms = (AlarmManager) AppRobot.app().getSystemService(Context.ALARM_SERVICE);
        android.app.PendingIntent due = uploadAlarm(alarms);
        // The alarm is cancelled before its PendingIntent is sent by hand, so any upload alarm
        // found at the end must have been set again by the module after uploading.
        alarms.cancel(due);
        try {
            due.send();
        } catch (Exception e) {
            // Any failure to send becomes an AssertionError so the test stops here.
            throw new AssertionError(e);
        }
        // Waits until every reading reports dataStatus 1 after the upload.
        AppRobot.waitFor("CGM upload", () -> JSON.parseArray(page.getGlucoseDateCGM()).stream()
                .allMatch(o -> ((com.alibaba.fastjson.JSONObject) o).getIntValue("dataStatus") == 1));
        String kept = AppRobot.kept("cgmRecord");
        // The kept backend record is the failure message, so a mismatch shows what was stored.
        assertTrue(kept, kept.contains("\"data\":\"6.4\"") && kept.contains("\"sensorId\":\"CGM-2207-1\""));
        assertNotNull("the next upload is armed", uploadAlarm(alarms));

        page.startConnectBle("1");
        // startConnectBle with 1 reports state 0 through the same initialization callback used
        // earlier.
        answered(page, "initializationCGMCallBack('0')");
        page.unpairWithErrorCGM("CGM-2207");
        answered(page, "unpairWithErrorCGMCallBack('success')");
        // After unpairing, getCgmInfo gives an empty string.
        assertEquals("", page.getCgmInfo());
    }

    @Test
    public void fetalMonitorRecordsTheDeviceHeartRateSavesAndUploadsTheRecord() {
        AppRobot.launch();
        H5Activity page = AppRobot.page(BaseConstant.URL.DOMAIN + "patientApp/#/fetal");
        page.hisheartAccount("P20001", "U1");
        page.startMonitorRecord("20");
        MonitorActivity monitor = AppRobot.next(page, MonitorActivity.class);
        // The static current-rate entity is set before monitoring starts; its first value, 138, is
        // the rate the screen and record are expected to show.
        ParseData.currentRate = new ByteEntity(138, 12, 0, 0);
        View start = AppRobot.findText(monitor.getWindow().getDecorView(), "开始监护");
        start.performClick();
        // The service is built from the intent the monitor screen started, then created and
        // started with flags 0 and start id 1.
        NSTService service = Robolectric.buildService(NSTService.class, shadowOf(monitor).getNextStartedService()).create().startCommand(0, 1).get();
        assertEquals(MonitorActivity.class.getName(), shadowOf(shadowOf(service).getLastForegroundNotification().contentIntent)
                .getSavedIntent().getComponent().getClassName());
        AppRobot.waitFor("heart rate on screen", () -> {
            // Each poll advances the main looper by 500 ms so timed work on it runs; the wait ends
            // once fhr1 holds at least three samples and the rate is on screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return PackageData.fhr1.size() >= 3 && AppRobot.findText(monitor.getWindow().getDecorView(), "胎心：138") != null;
        });

        // The same button is tapped a second time to end monitoring.
        start.performClick();
        AppRobot.waitFor("record saved", () -> shadowOf(monitor).peekNextStartedActivity() != null);
        // The finish screen must be the next activity the monitor started.
        MonitorFinishActivity finish = AppRobot.next(monitor, MonitorFinishActivity.class);
        AppRobot.waitFor("upload", () -> String.valueOf(((TextView) ((ViewGroup) finish.findViewById(android.R.id.content)).getChildAt(0)).getText()).contains("已上传云端"));
        String kept = AppRobot.kept("fetalRecord");
        // Three consecutive 138 values in the record match the samples waited for above.
        assertTrue(kept, kept.contains("\"userid\":\"P20001\"") && kept.contains("138,138,138"));
    }

    @Test
    public void firmwareUpdateNotificationOpensTheDfuScreen() throws Exception {
        Context app = AppRobot.app();
        // The firmware file is created in the cache directory before the service is started with
        // its path.
        java.io.File zip = new java.io.File(app.getCacheDir(), "cgm-firmware.zip");
        java.nio.file.Files.write(zip.toPath(), new byte[]{'P', 'K', 3, 4});
        DfuManager.getInstance().registerDfuProgressListener(app);
        DfuManager.getInstance().startDfuService(app, "C0:11:22:33:44:55", "CGM-2207", zip.getPath());
        // The DFU service is built from the app's next started service intent, then created and
        // started.
        Robolectric.buildService(CgmDfuService.class, shadowOf(AppRobot.app()).getNextStartedService()).create().startCommand(0, 1);
        android.app.NotificationManager nm = (android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        android.content.Intent[] tap = new android.content.Intent[1];
        // Each poll scans all notifications; when several open DfuActivity, the last one scanned
        // is kept.
        AppRobot.waitFor("DFU notification", () -> {
            for (android.app.Notification n : shadowOf(nm).getAllNotifications()) {
                if (n.contentIntent != null && DfuActivity.class.getName().equals(shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName())) {
                    tap[0] = shadowOf(n.contentIntent).getSavedIntent();
                }
            }
            return tap[0] != null;
        });
        DfuActivity dfu = Robolectric.buildActivity(DfuActivity.class, tap[0]).setup().get();
        // the screen shows the update's state (the file holds no image, so the library soon reports a failure)
        TextView state = (TextView) ((ViewGroup) dfu.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(state.getText().toString(), state.getText().toString().startsWith("固件升级"));
    }
}
