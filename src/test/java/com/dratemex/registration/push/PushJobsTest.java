/*
 * Follows what comes into the app from outside, vendor push SDKs, deep links, the clipboard and
 * the WeChat SDK, and checks both the screen each leads to and what reaches the test backend. The
 * push path follows Build.MANUFACTURER, which some tests overwrite and restore puts back. opened,
 * toOpenMain, viaStart and fromWeChat reproduce how Android or the SDK delivers an intent, while
 * get and AppRobot.kept read back what the server received. Each test begins with
 * AppRobot.freshStart.
 */
package com.dratemex.registration.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mobstat.StatService;
import com.dratemex.registration.AppRobot;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.push.huawei.HuaweiMessageService;
import com.dratemex.registration.push.oppo.OppoPushMessageService;
import com.dratemex.registration.ui.activity.H5Activity;
import com.dratemex.registration.ui.activity.MainActivity;
import com.dratemex.registration.ui.activity.StartActivity;
import com.dratemex.registration.ui.widget.bottombar.BottomBarLayout;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.wxapi.WXEntryActivity;
import com.dratemex.registration.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Vendor push, deep links and channel, statistics to the server, WeChat callbacks. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    /**
     * Captured when JUnit creates the instance for a test, before that test can overwrite the
     * static field.
     */
    private final String maker = Build.MANUFACTURER;

    @Before
    public void fresh() {
        AppRobot.freshStart();
    }

    @After
    public void restore() {
        // Build.MANUFACTURER is a static field changed by reflection; putting it back keeps the
        // next test on the default push path.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", maker);
    }

    @Test
    public void xiaomiTokenReachesServerAndClicksOpenTheirPages() throws Exception {
        MainActivity main = AppRobot.launch();
        String cid = PushUtil.getInstance().getClientId();
        // With the default manufacturer the client id carries the xiaomi- prefix, and the next
        // line checks that it reached the equipment endpoint.
        assertTrue(cid, cid.startsWith("xiaomi-"));
        assertTrue(get("appStatistic/saveAppEquipment").contains(cid));

        // the SDK hands a clicked notification to the app's receiver
        MiPushMessage clicked = new MiPushMessage("就诊提醒", "您有新的消息",
                Collections.singletonMap("intent_uri", "intent:#Intent;h5;targetId=m42;end"));
        // The SDK's receive action with the package set delivers only to this app's receiver, as
        // for a clicked notification.
        AppRobot.app().sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .setPackage(AppRobot.app().getPackageName()).putExtra(PushMessageReceiver.EXTRA_MESSAGE, clicked));
        String url = opened(H5Activity.class).getStringExtra("url");
        // The page URL built from the intent_uri's targetId must also carry the client id as a
        // query parameter.
        assertTrue(url, url.contains("systemNotice?targetId=m42&") && url.contains("clientId=" + cid));

        // a vendor notification carrying the app's own link: in-app page, click reported
        String page = BaseConstant.URL.DOMAIN + "patientApp/#/notice?id=9";
        // A unique request id lets the click report for this notification be told apart in the
        // server's record.
        String request = "req-" + System.nanoTime();
        // The link goes through the launcher screen to the already open main screen; its content
        // is URL-encoded, and the page opened must equal the decoded URL.
        toOpenMain(main, new Intent(Intent.ACTION_VIEW, Uri.parse("patientapp://com.dratemex.registration/push"))
                .putExtra("transferType", "5").putExtra("transferContent", URLEncoder.encode(page, "UTF-8"))
                .putExtra("messageRequestId", request));
        assertEquals(page, opened(H5Activity.class).getStringExtra("url"));
        AppRobot.waitFor("click report", () -> get("messagePushApi/click").contains(request));

        // "8": the service tab
        toOpenMain(main, new Intent(Intent.ACTION_VIEW, Uri.parse("patientapp://com.dratemex.registration/push")).putExtra("transferType", "8"));
        BottomBarLayout bar = main.findViewById(R.id.mBottomBarLayout);
        // 600 ms of looper time lets the tab switch posted by the link run before the current item
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(1, bar.getCurrentItem());
    }

    @Test
    public void huaweiTokenArrivesThroughItsService() {
        // Set before launch so the app takes the Huawei path from its first start.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "HUAWEI");
        AppRobot.launch();
        Intent service;
        // Drains started services until the Huawei message service; other services started by the
        // launch are skipped.
        do {
            service = shadowOf(AppRobot.app()).getNextStartedService();
        } while (!HuaweiMessageService.class.getName().equals(service.getComponent().getClassName()));
        // Creating and starting the service is what hands over the token here; the client id is
        // read only after it.
        Robolectric.buildService(HuaweiMessageService.class, service).create().startCommand(0, 1);
        String token = PushUtil.getInstance().getClientId();
        assertTrue(token, token.startsWith("huawei-"));
        // The server's saved equipment list is parsed as a JSON array and must hold an entry with
        // this token and platform type huawei; the entry may arrive after the call, hence the
        // wait.
        AppRobot.waitFor("token on the server", () -> JSON.parseArray(AppRobot.kept("appStatistic/saveAppEquipment")).stream()
                .anyMatch(o -> token.equals(((JSONObject) o).getString("clientId")) && "huawei".equals(((JSONObject) o).getString("platformType"))));
    }

    @Test
    public void oppoMessageBecomesNotificationOpeningNotices() {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "OPPO");
        AppRobot.launch();
        String token = PushUtil.getInstance().getClientId();
        assertTrue(token, token.startsWith("oppo-"));
        Robolectric.buildService(OppoPushMessageService.class, new Intent().putExtra("title", "报告已出")
                .putExtra("content", "血常规报告已出").putExtra("notifyID", 7)).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) AppRobot.app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(7);
        assertEquals("血常规报告已出", shadowOf(n).getContentText().toString());
        // The tap intent is read from the PendingIntent without being started, and must open the
        // web page screen with the client id.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(H5Activity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getStringExtra("url").contains("clientId=" + token));
    }

    @Test
    public void channelLinkIsKeptAndActedOnAfterLogin() {
        MainActivity main = AppRobot.launch();
        // after consent the stats SDK is on and counts the pages (the last tab built: mine)
        assertEquals(true, ReflectionHelpers.getStaticField(StatService.class, "authorized"));
        assertEquals("我的", ReflectionHelpers.getStaticField(StatService.class, "currentPage"));
        AppRobot.login(main, "13900139301");

        // nanoTime keeps the channel unique, so the contains check below matches only this test's
        // record.
        String channel = "qr" + System.nanoTime();
        String page = BaseConstant.URL.DOMAIN + "patientApp/#/promo";
        // The link carries a channel, isLogin=1 and the encoded redirect page; the assertions
        // expect that page to open and the channel to be reported.
        viaStart(new Intent(Intent.ACTION_VIEW, Uri.parse("patientapp://com.dratemex.registration/start?channel=" + channel
                + "&isLogin=1&redirectUrl=" + URLEncoder.encode(page, StandardCharsets.UTF_8))));
        assertEquals(page, opened(H5Activity.class).getStringExtra("url"));
        AppRobot.waitFor("channel statistic", () -> get("appStatistic/saveAppStatisticInfo").contains("\"channel\":\"" + channel + "\""));

        // After the link, a click on the edit-info entry is reported as a channel visit naming
        // that entry.
        main.findViewById(R.id.mEditInfoTV).performClick();
        AppRobot.waitFor("channel visit", () -> AppRobot.kept("channelAdd").contains("patient_edit_info"));

        // a copied channel link is taken once: the next return to the main screen reports it, the one after nothing more
        String copied = "cb" + System.nanoTime();
        ((ClipboardManager) AppRobot.app().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", page + "?channel=" + copied + "&extInfo=e1"));
        // Two pause and resume rounds: the first must report the copied link, the second passes
        // the same already-true wait and then settles, giving a duplicate report time to appear.
        for (int i = 0; i < 2; i++) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
            AppRobot.waitFor("scan code info", () -> AppRobot.kept("scanCode").contains(copied));
            AppRobot.settle();
        }
        // split with limit -1 keeps trailing empty pieces, so pieces minus one counts occurrences:
        // one report gives two pieces, two reports three. copied holds only letters and digits, so
        // as a regex it matches literally.
        assertEquals(1, AppRobot.kept("scanCode").split(copied, -1).length - 1);
    }

    @Test
    public void weChatAnswersReachTheirScreens() {
        MainActivity main = AppRobot.launch();
        AppRobot.login(main, "13900139302");
        BottomBarLayout bar = main.findViewById(R.id.mBottomBarLayout);
        // The page bridge gets a prepay id, a success callback and a cancel callback; the cancel
        // callback decides where a cancelled payment lands.
        AppRobot.page(BaseConstant.URL.DOMAIN + "patientApp/#/pay")
                .jumpToWeChatPay("{\"prepayid\":\"wx20\",\"callbackUrl\":\"" + BaseConstant.URL.DOMAIN + "paid\",\"cancelCallbackUrl\":\"app:home-message\"}");
        // WeChat answers: the user left the payment, the order stays unpaid
        PayResp pay = new PayResp();
        // -2 is the WeChat SDK's user-cancel code; the pay entry screen must finish, show the
        // cancel toast and leave the bottom bar on item 2.
        pay.errCode = -2;
        pay.prepayId = "wx20";
        assertTrue(fromWeChat(WXPayEntryActivity.class, pay::toBundle).isFinishing());
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertEquals(2, bar.getCurrentItem());

        // the subscribe answer comes, as WeChat sends it, inside a message's extInfo
        String openId = "o" + System.nanoTime();
        ShowMessageFromWX.Req sub = new ShowMessageFromWX.Req();
        // The subscribe answer is a query string in messageExt of an app-extend message; the
        // openid in it must reach the service-notice record.
        sub.message = new WXMediaMessage(new WXAppExtendObject());
        sub.message.messageExt = "weixin://internal?wx_internal_resptype=subscribemessage&ret=0&openid=" + openId
                + "&template_id=YOUR_WX_TEMPLATE_ID&scene=1000&action=confirm";
        fromWeChat(WXEntryActivity.class, sub::toBundle);
        AppRobot.waitFor("service notice", () -> AppRobot.kept("serviceNotice").contains(openId));

        WXLaunchMiniProgram.Resp mini = new WXLaunchMiniProgram.Resp();
        // The mini program's extMsg is JSON whose addUserPatient type must store the patient id in
        // ConfigUtil.
        mini.extMsg = "{\"type\":\"addUserPatient\",\"data\":{\"patientId\":\"P77\"}}";
        fromWeChat(WXEntryActivity.class, mini::toBundle);
        assertEquals("P77", ConfigUtil.getInstance().getPatientId());

        ShowMessageFromWX.Req link = new ShowMessageFromWX.Req();
        link.message = new WXMediaMessage(new WXAppExtendObject());
        // A message whose ext is a start deep link opens StartActivity and keeps its query,
        // channel=wx9, under the Clipboard config key.
        link.message.messageExt = "patientapp://com.dratemex.registration/start?channel=wx9";
        fromWeChat(WXEntryActivity.class, link::toBundle);
        opened(StartActivity.class);
        assertEquals("channel=wx9", ConfigUtil.getInstance().get("Clipboard", ""));
    }

    /** WeChat's answer sent through the SDK's channel to the app's entry screen. */
    private static <T extends Activity> T fromWeChat(Class<T> entry, java.util.function.Consumer<Bundle> answer) {
        Bundle bundle = new Bundle();
        // The answer writes its own fields into the bundle first; the token key is added after
        // them.
        answer.accept(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = AppRobot.app().getPackageName();
        args.targetClassName = entry.getName();
        args.bundle = bundle;
        // send returns false if the SDK channel did not start the target, which would leave no
        // intent to build from below.
        assertTrue(MMessageActV2.send(AppRobot.app(), args));
        // The entry activity is built from the intent the send started, so it sees what the SDK
        // put in.
        return Robolectric.buildActivity(entry, shadowOf(AppRobot.app()).getNextStartedActivity()).setup().get();
    }

    /** Android hands the link to the launcher screen, which passes it on to the main screen. */
    private static MainActivity viaStart(Intent link) {
        // Builds the launcher screen with the link, waits for it to start the next screen and
        // returns that main screen.
        StartActivity start = Robolectric.buildActivity(StartActivity.class, link).setup().get();
        AppRobot.waitFor("main screen", () -> shadowOf(start).peekNextStartedActivity() != null);
        return AppRobot.next(start, MainActivity.class);
    }

    /** With the main screen open, Android hands the link's start of it to the open one (its launch mode). */
    private static void toOpenMain(MainActivity main, Intent link) throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class, link).setup().get();
        AppRobot.waitFor("main screen", () -> shadowOf(start).peekNextStartedActivity() != null);
        Intent again = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        // The launcher's intent must target MainActivity with singleTask launch mode; as that mode
        // reuses the running instance, the intent goes to the open main screen through onNewIntent
        // instead of building a new one.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, AppRobot.app().getPackageManager().getActivityInfo(again.getComponent(), 0).launchMode);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, again);
    }

    /** The next started screen of that type, dropping others. */
    private static Intent opened(Class<?> type) {
        // One-element array because the lambda can only capture effectively final locals.
        Intent[] hit = new Intent[1];
        AppRobot.waitFor(type.getSimpleName(), () -> {
            // Takes started intents off the queue until one targets the type; intents without a
            // component or for another screen are dropped, so later checks no longer see them.
            for (Intent i; hit[0] == null && (i = shadowOf(AppRobot.app()).getNextStartedActivity()) != null; ) {
                hit[0] = i.getComponent() != null && type.getName().equals(i.getComponent().getClassName()) ? i : null;
            }
            return hit[0] != null;
        });
        return hit[0];
    }

    private static String get(String path) {
        // Reads a backend record under the blapp path as UTF-8 text; failures are rethrown
        // unchecked so get can sit inside waitFor lambdas.
        try (InputStream in = new URL(AppRobot.backend() + "blapp/" + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
