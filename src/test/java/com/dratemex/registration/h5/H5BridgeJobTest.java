/*
 * Exercises the H5 screen's JavaScript bridge under Robolectric. The helpers locate the WebView,
 * read the last script it evaluated, and write a small photo file. Each test opens a page by URL
 * and calls a bridge method directly as the page's script would. Where the method starts another
 * activity, AppRobot.answer supplies that activity's result, and the test asserts on the request
 * code and on the javascript: callback the bridge evaluates. The @Before step resets the app and
 * grants the camera permission, so no test depends on another's state.
 */
package com.dratemex.registration.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dratemex.registration.AppRobot;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.ui.activity.H5Activity;
import com.dratemex.registration.ui.activity.MainActivity;
import com.dratemex.registration.utils.encrypt.CodeUtil;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Route -> page -> bridge, and the bridge's scan, ID-card OCR, face and CA calls. */
@RunWith(RobolectricTestRunner.class)
public class H5BridgeJobTest {

    /** Each test is a first start with the camera allowed: singletons point at this test's app. */
    @Before
    public void firstStart() throws Exception {
        AppRobot.freshStart();
        // Granting CAMERA up front keeps scan, OCR and face calls from stopping at a permission
        // request.
        shadowOf(AppRobot.app()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * Depth-first search that returns the first WebView under v, or null if the subtree holds
     * none; the loop condition also stops at leaf views.
     */
    static WebView web(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = web(((ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return null;
    }

    static String js(H5Activity page) {
        // String.valueOf turns a missing script into the text "null", so the startsWith checks in
        // polls stay false instead of throwing.
        return String.valueOf(shadowOf(web(page.findViewById(R.id.web_layout))).getLastEvaluatedJavascript());
    }

    static File photo() throws Exception {
        // A seven-byte file in the cache directory, rewritten on each call; it only has to exist
        // as a path for the bridge to send.
        File f = new File(AppRobot.app().getCacheDir(), "taken.jpg");
        Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        return f;
    }

    @Test
    public void routeOpensPageLoadsUrlAndRegistersBridge() {
        AppRobot.launch();
        String url = BaseConstant.URL.DOMAIN + "patientApp/#/report?patientId=P20001";
        H5Activity page = AppRobot.page(url);
        WebView web = web(page.findViewById(R.id.web_layout));
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The bridge is registered under the name pnumber, and the object is the activity itself.
        assertSame(page, shadowOf(web).getJavascriptInterface("pnumber"));
    }

    @Test
    public void pageScanAnswersItsCallbackWithTheCode() {
        AppRobot.launch();
        H5Activity page = AppRobot.page(BaseConstant.URL.DOMAIN + "patientApp/#/sign");
        page.openQRCode("onScan", "qrcode");
        // The scan comes back under request code 301, and its text is passed verbatim to the
        // callback named in openQRCode.
        assertEquals(301, AppRobot.answer(page, "DESK-0571-07"));
        assertEquals("javascript:onScan('DESK-0571-07')", js(page));
    }

    @Test
    public void mainScreenScanOpensScanCodePageOrKeepsPromoter() {
        MainActivity main = AppRobot.launch();
        main.onNewIntent(new Intent().putExtra("openScan", true));
        assertEquals(301, AppRobot.answer(main, "DESK-0571-07"));
        Intent h5 = shadowOf(AppRobot.app()).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        // The scanned code is sent hex-encoded with CodeUtil.str2HexStr, and userId is empty in
        // this run.
        assertEquals(BaseConstant.URL.DOMAIN + "blapp/appView/scanCode?userId=&code=" + CodeUtil.str2HexStr("DESK-0571-07"), h5.getStringExtra("url"));

        main.onNewIntent(new Intent().putExtra("openScan", true));
        // A promotion link is not opened as a page; its bailingAff value W9 is stored in Hawk
        // instead.
        AppRobot.answer(main, "https://x/patientApp/promote/index.html?bailingAff=W9");
        assertEquals("W9", Hawk.get("AI_APPPROMOTION_USERID"));
    }

    @Test
    public void idCardPhotoGoesToOcrAndTheAnswerAndPathReachThePage() throws Exception {
        AppRobot.launch();
        H5Activity page = AppRobot.page(BaseConstant.URL.DOMAIN + "patientApp/#/addPatient");
        page.getIdentityCardInfo("onCard");
        assertEquals(302, AppRobot.answer(page, photo().getPath()));
        // The OCR answer is asynchronous, so the test waits for the onCard callback rather than
        // checking right after the answer.
        AppRobot.waitFor("OCR answer", () -> js(page).startsWith("javascript:onCard("));
        // The callback has to carry both the server reply text and a path ending in .jpg; the
        // failure message shows the whole script.
        assertTrue(js(page), js(page).contains("收到图片 1 张") && js(page).contains(".jpg')"));
    }

    @Test
    public void facePhotoGoesToCompareAndThePageHearsTheRefusal() throws Exception {
        AppRobot.launch();
        H5Activity page = AppRobot.page(BaseConstant.URL.DOMAIN + "patientApp/#/face");
        // Returns 311 as its request code; a refused comparison calls back with an empty string
        // and shows a toast.
        page.faceRecognition("", "330102199001011234", "0");
        assertEquals(311, AppRobot.answer(page, photo().getPath()));
        AppRobot.waitFor("compare answer", () -> js(page).startsWith("javascript:faceRecognitionCallBack("));
        assertEquals("javascript:faceRecognitionCallBack('')", js(page));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("人脸比对服务不可用"));
    }

    @Test
    public void caAuthenticationChangesStateWhereTheHospitalHasCa() {
        AppRobot.launch();
        H5Activity page = AppRobot.page(BaseConstant.URL.DOMAIN + "patientApp/#/ca");
        page.caAuthentication("{\"hospitalCode\":\"330101001\",\"careType\":\"1\",\"patientId\":\"P20001\",\"businessDataId\":\"B77\",\"sourceType\":\"1\"}", "onCa");
        AppRobot.waitFor("CA answer", () -> js(page).startsWith("javascript:onCa("));
        // Hospital 330101001 answers true. The second call, for 330101002, answers false and adds
        // the toast, with each answer going to its own callback.
        assertEquals("javascript:onCa('true')", js(page));

        page.caAuthentication("{\"hospitalCode\":\"330101002\",\"patientId\":\"P20001\",\"businessDataId\":\"B78\"}", "onCa2");
        AppRobot.waitFor("CA refusal", () -> js(page).startsWith("javascript:onCa2("));
        assertEquals("javascript:onCa2('false')", js(page));
        assertEquals("该医院暂未开通CA签名", ShadowToast.getTextOfLatestToast());
    }
}
