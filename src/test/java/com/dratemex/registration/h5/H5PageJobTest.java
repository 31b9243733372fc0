/*
 * Drives the jobs an H5 page reaches through the bridge. Each test gets a fresh app and a detail
 * page, then calls one bridge method per job: image upload, save to album, image viewer and
 * camera; alarms and their notification; the share sheet; map navigation; cache, dialer,
 * cross-page notify and page routing. Results are read back from Robolectric shadows: the last
 * evaluated script, started activities and services, toasts, scheduled alarms, notifications and
 * shown dialog fragments. The Album provider stands in for the media store, so the image the save
 * service writes can be compared byte for byte with the uploaded one.
 */
package com.dratemex.registration.h5;

import static com.dratemex.registration.h5.H5BridgeJobTest.js;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.dratemex.registration.AppRobot;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.ui.activity.H5Activity;
import com.dratemex.registration.ui.activity.tool.FeedbackActivity;
import com.dratemex.registration.ui.activity.tool.ImageViewPagerActivity;
import com.dratemex.registration.ui.dialog.SelectNavigationDialog;
import com.dratemex.registration.ui.dialog.ShareDialog;
import com.dratemex.registration.ui.service.DownloadImageToAlbumService;
import com.dratemex.registration.utils.ConfigUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/** Jobs the pages reach through the bridge: images, alarms, sharing, navigation, page calls. */
@RunWith(RobolectricTestRunner.class)
public class H5PageJobTest {

    /**
     * Reassigned in openPage before every test, so no test sees another's page.
     */
    private H5Activity page;

    @Before
    public void openPage() throws Exception {
        AppRobot.freshStart();
        AppRobot.launch();
        page = AppRobot.page(BaseConstant.URL.DOMAIN + "patientApp/#/detail");
    }

    /**
     * Idles the main looper so pending fragment transactions commit, then returns the last
     * fragment of the given type, which is the newest when the sheet has been shown twice. It
     * throws AssertionError when none is attached.
     */
    private <T extends Fragment> T shown(Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        return page.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast)
                .reduce((a, b) -> b).orElseThrow(() -> new AssertionError(type.getSimpleName() + " not shown"));
    }

    /** The system album as far as saving goes: each insert is a file that the saver writes into. */
    public static class Album extends ContentProvider {
        /**
         * Static and shared across tests, so it is cleared before the provider is registered.
         */
        static final List<File> FILES = new ArrayList<>();

        @Override
        public boolean onCreate() { return true; }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The returned id is the list size after the add, so ids start at 1 and the first
            // insert's file is FILES.get(0).
            FILES.add(new File(getContext().getCacheDir(), values.getAsString(MediaStore.Images.Media.DISPLAY_NAME)));
            return ContentUris.withAppendedId(uri, FILES.size());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Reverses the id scheme from insert: id 1 opens FILES.get(0) in the mode the saver
            // asks for.
            return ParcelFileDescriptor.open(FILES.get((int) ContentUris.parseId(uri) - 1), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) { return null; }

        @Override
        public String getType(Uri uri) { return "image/*"; }

        @Override
        public int delete(Uri uri, String selection, String[] args) { return 0; }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void imageUploadedSavedToAlbumShownBigAndTakenForThePage() throws Exception {
        shadowOf(AppRobot.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 3×2 PNG keeps the payload small while still being a real image the upload can decode.
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // NO_WRAP keeps the Base64 text free of line breaks, so it can be compared as one string
        // with the camera callback later.
        String b64 = Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        page.uploadImageByBase64("data:image/png;base64," + b64, "onUp");
        AppRobot.waitFor("upload answer", () -> js(page).startsWith("javascript:onUp("));
        assertTrue(js(page), js(page).startsWith("javascript:onUp('files/"));
        // the theme service answers paths relative to its address
        String url = ConfigUtil.getInstance().getConfig().getThemeUrl() + js(page).substring("javascript:onUp('".length(), js(page).length() - 2);

        Album.FILES.clear();
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        page.saveImageToLocal(new String[]{url});
        Intent save = shadowOf(AppRobot.app()).getNextStartedService();
        // The save request only queues a service intent, so the test builds the service from that
        // intent and runs one start command itself.
        Robolectric.buildService(DownloadImageToAlbumService.class, save).create().startCommand(0, 1);
        // Equal length is the sign the download has finished writing, because the file exists from
        // the insert onward.
        AppRobot.waitFor("saved to the album", () -> !Album.FILES.isEmpty() && Album.FILES.get(0).length() == png.size());
        assertArrayEquals(png.toByteArray(), Files.readAllBytes(Album.FILES.get(0).toPath()));

        // Two comma-separated URLs with index 1 open on the second image, shown as 2/2.
        page.showBigImage(url + "," + url, 1);
        ImageViewPagerActivity big = AppRobot.next(page, ImageViewPagerActivity.class);
        assertEquals("2/2", ((TextView) big.findViewById(R.id.tv_indicator)).getText().toString());

        page.selectPictures("onPics", "camera");
        ShadowActivity.IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The photo is written to the path the bridge stored under camera_path before the result
        // arrives, and RESULT_OK then arrives with no data intent.
        Files.write(Paths.get((String) ConfigUtil.getInstance().get("camera_path", "")), png.toByteArray());
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The callback's Base64 equals the uploaded PNG's, so the camera file's bytes reach the
        // page unchanged.
        assertEquals("javascript:onPics('[\"" + b64 + "\"]')", js(page));
    }

    @Test
    public void alarmIsSetFiresOnServiceReminderAndIsCancelled() throws Exception {
        // Tomorrow is now plus 86,400,000 ms, formatted in the default time zone so the trigger
        // can be checked against that day's 08:00.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
        page.addAlarmClock(day, 1, 8, new ArrayList<>(Arrays.asList(4, 4)));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) page.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH").parse(day + " 08").getTime(), alarm.triggerAtTime);

        // Firing the alarm and idling the looper lets the receiver post its notification on the
        // serviceReminder channel.
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) page.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(nm).getAllNotifications().stream().anyMatch(n -> "serviceReminder".equals(n.getChannelId())));

        page.addAlarmClock(day, 1, 8, new ArrayList<>());
        // Setting the same day and hour again and then deleting them must leave no alarm
        // scheduled.
        page.delAlarmClock(day, 8, 20);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void shareSheetHasNoWeChatHereAndQqAnswers() {
        String url = BaseConstant.URL.DOMAIN + "files/app";
        page.shareApp(url, "掌上医院", "", "预约挂号");
        ShareDialog sheet = shown(ShareDialog.class);
        // The QR code option is hidden. Tapping the WeChat moments option on this device, where
        // WeChat is absent, only toasts.
        assertEquals(View.GONE, sheet.requireView().findViewById(R.id.mQrCodeLayout).getVisibility());
        sheet.requireView().findViewById(R.id.mWxCircleLayout).performClick();
        assertEquals("微信未安装", ShadowToast.getTextOfLatestToast());

        // The sheet is opened again so the QQ option is tapped on a fresh sheet; its answer here
        // is a cancel toast.
        page.shareApp(url, "掌上医院", "", "预约挂号");
        shown(ShareDialog.class).requireView().findViewById(R.id.mQQLayout).performClick();
        assertEquals("取消分享", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void navigationOffersInstalledMapApps() {
        page.startNavigation("30.27", "120.17", "城东第一人民医院");
        // With no map app installed, navigation only toasts.
        assertEquals("请先安装地图应用", ShadowToast.getTextOfLatestToast());

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // The PackageInfo is given an ApplicationInfo with the same package name, so the package
        // manager can list it as installed.
        amap.applicationInfo = new ApplicationInfo();
        amap.applicationInfo.packageName = amap.packageName;
        shadowOf(page.getPackageManager()).installPackage(amap);
        page.startNavigation("30.27", "120.17", "城东第一人民医院");
        SelectNavigationDialog dialog = shown(SelectNavigationDialog.class);
        AppRobot.findText(dialog.requireView(), "高德地图").performClick();
        String route = shadowOf(page).getNextStartedActivity().getDataString();
        // The destination name is URL-encoded in the route, and the failure message shows the
        // whole URI.
        assertTrue(route, route.startsWith("androidamap://route") && route.contains("dlat=30.27&dlon=120.17&dname=" + Uri.encode("城东第一人民医院")));
    }

    @Test
    public void pageCallsReachCacheDialerOtherPagesAndScreens() {
        H5Activity list = page;
        H5Activity detail = AppRobot.page(BaseConstant.URL.DOMAIN + "patientApp/#/detail2");
        detail.putCache("lastDept", "101");
        // The cache is shared across pages: a value put by one H5 page is read by the other.
        assertEquals("101", list.getCache("lastDept"));
        assertEquals("android", JSON.parseObject(detail.getDeviceInfo()).getString("deviceType"));
        detail.callPhone("0571-80000001");
        assertEquals("tel:0571-80000001", shadowOf(detail).getNextStartedActivity().getDataString());

        detail.sendNotifyToUpdateH5Data("reloadList", "detail");
        // The notify call runs the named function in the other open page's WebView, with the
        // argument quoted.
        assertEquals("javascript:reloadList('detail')", js(list));

        detail.jumpNewActivity("/ipatientservice/feedBack");
        assertEquals(FeedbackActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        String home = BaseConstant.URL.DOMAIN + "patientApp/#/home";
        // Both pages finish, and the new home page is started from the application context, so it
        // appears on the app's shadow rather than the page's.
        detail.closeAllH5AndJumpToH5(home);
        assertTrue(list.isFinishing() && detail.isFinishing());
        assertEquals(home, shadowOf(AppRobot.app()).getNextStartedActivity().getStringExtra("url"));
    }
}
