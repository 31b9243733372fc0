/*
 * Takes patient P20002 through signing a consent form on the in-hospital page. The test first puts
 * that page on the main screen and primes it with stored in-hospital info and a sticky HOSPITAL
 * schedule event. It then opens the signing screen and checks the two refusal toasts. Next it
 * draws a stroke on the signature pad and hands the pad's result back to the signing screen.
 * Finally it waits until the copy holds a masked image, uploads it, and confirms that the row's
 * later tap passes a stamped file to the PDF preview. Each asynchronous step is bridged by
 * AppRobot.waitFor polling rather than by callbacks.
 */
package com.dratemex.registration.digitalmz;

import static com.dratemex.registration.digitalmz.DigitalMzJobTest.toast;
import static com.dratemex.registration.digitalmz.DigitalMzJobTest.waitView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dratemex.registration.AppRobot;
import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.model.param.GetSmartMedicalScheduleParam;
import com.dratemex.registration.entity.enums.SmartMedicalScheduleEnum;
import com.dratemex.registration.entity.event.SmartMedicalScheduleEvent;
import com.dratemex.registration.ui.activity.MainActivity;
import com.dratemex.registration.ui.activity.digitalmz.HandwrittenSignActivity;
import com.dratemex.registration.ui.activity.digitalmz.ShowSignPdfActivity;
import com.dratemex.registration.ui.activity.tool.PdfPreviewActivity;
import com.dratemex.registration.ui.fragment.digitalmz.DigitalInHospitalFragment;
import com.dratemex.registration.utils.ActivityUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.orhanobut.hawk.Hawk;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * 住院的李梅签署手术知情同意书——住院页的签名行下载 PDF、看文书、勾选同意、找到签名处、手写签名、盖进副本、提交，行变为“查看”。
 * 住院页只在数字门诊页里，而本版本的数字门诊页没有宿主且被关闭（ConfigUtil.showDigitalMz() 为 false），
 * 测试替数字门诊页做它对住院病人做的事：存住院信息、发 HOSPITAL 日程，把住院页放在主界面上。
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PatientSignJobTest {

    @Test
    public void inpatientSignsConsentAndUploadsIt() throws Exception {
        MainActivity main = AppRobot.launch();
        AppRobot.login(main, "13800000001");
        InHospitalJobTest.send(main, "切换就诊人");
        waitView(main.findViewById(R.id.mConversationListView), "李梅").performClick();
        AppRobot.waitFor("patient switched", () -> "P20002".equals(ConfigUtil.getInstance().getPatientId()));
        // 已结束的登录页由 Android 销毁，主界面回到最上面（住院页的轮询只在主界面在前时取数）
        for (Activity top; (top = ActivityUtil.getInstance().getCurrentActivty()) != main; ) {
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(top);
        }

        GetSmartMedicalScheduleParam p = new GetSmartMedicalScheduleParam();
        p.setUserId(ConfigUtil.getInstance().getUserId());
        p.setHospitalCode(ConfigUtil.getInstance().getHospitalCode());
        p.setPatientId(ConfigUtil.getInstance().getPatientId());
        // blockingFirst makes the service call finish synchronously, so the info is in Hawk under
        // CURRENT_INHOSPITAL_INFO before the fragment is created and reads it.
        Hawk.put("CURRENT_INHOSPITAL_INFO", ApiRetrofit.getInstance().getDigitalMzService().getCurrentRegisterInfo(p).blockingFirst().getData().getInPatientInfo());
        DigitalInHospitalFragment page = DigitalInHospitalFragment.newInstance();
        // commitNow attaches the fragment and builds its view immediately, so page.getView() is
        // non-null for the waits that follow.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // A sticky post is kept by EventBus and delivered to subscribers that register later, so
        // the page receives it whatever its registration timing.
        EventBus.getDefault().postSticky(new SmartMedicalScheduleEvent(SmartMedicalScheduleEnum.HOSPITAL));

        View row = waitView(page.getView(), "冠状动脉造影术知情同意书");
        // Climbs from the form's title to the row that holds the sign button, since the title and
        // the button are separate children of that row.
        while (row.findViewById(R.id.mSignTV) == null) {
            row = (View) row.getParent();
        }
        TextView signRow = row.findViewById(R.id.mSignTV);
        assertEquals("签名", signRow.getText().toString());
        signRow.performClick();
        // Waits for the start request without consuming it; AppRobot.next then takes the queued
        // intent and builds the screen from it.
        AppRobot.waitFor("signing screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        ShowSignPdfActivity show = AppRobot.next(main, ShowSignPdfActivity.class);

        // 未勾选同意不能签，未签名不能交
        show.findViewById(R.id.mSignTV).performClick();
        // The agree check is tested before the signature check: tapping sign unchecked must toast,
        // and tapping submit unsigned must toast, leaving the screen unchanged.
        assertEquals("请先认真阅读并进行勾选", toast());
        show.findViewById(R.id.mSubmitTV).performClick();
        assertEquals("请先签名后，再提交", toast());

        show.findViewById(R.id.mAgreeLayout).performClick();
        show.findViewById(R.id.mSignTV).performClick();
        // A one-slot array lets the polling lambda store the request, since a lambda can only
        // capture effectively final locals.
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        AppRobot.waitFor("signature pad", () -> {
            ShadowActivity.IntentForResult started = shadowOf(show).getNextStartedActivityForResult();
            // getNextStartedActivityForResult removes each entry it returns, so any started
            // activity that is not the signature pad is dropped and polling moves on.
            if (started != null && started.intent.getComponent().getClassName().equals(HandwrittenSignActivity.class.getName())) {
                request[0] = started;
            }
            return request[0] != null;
        });
        // The pad is built from the intercepted intent so it sees whatever extras the signing
        // screen put on it.
        HandwrittenSignActivity pad = Robolectric.buildActivity(HandwrittenSignActivity.class, request[0].intent).setup().visible().get();
        View board = pad.findViewById(R.id.mSingerView);
        long t = SystemClock.uptimeMillis();
        // One stroke from (40,60) through (120,90) to (200,70) over 100 ms, enough for the pad to
        // have something to submit.
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 60, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 120, 90, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 70, 0));
        pad.findViewById(R.id.mSubmitTV).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pad).getResultCode());
        assertEquals("Patient signature", shadowOf(pad).getResultIntent().getStringExtra("keyword"));
        // Delivers the pad's result to the signing screen as if the pad had returned, with the
        // intent it was started with.
        shadowOf(show).receiveResult(request[0].intent, Activity.RESULT_OK, shadowOf(pad).getResultIntent());

        // 签名盖进副本里签名处所在的那一页
        File signed = new File(AppRobot.app().getExternalFilesDir("uploadImage"), "patientSign.pdf");
        // Polls the file, because stamping runs after the result arrives; until the file exists
        // and loads, stamped returns false.
        AppRobot.waitFor("signature stamped", () -> stamped(signed));
        show.findViewById(R.id.mSubmitTV).performClick();
        AppRobot.waitFor("upload", () -> "提交完成".equals(toast()));
        assertTrue(show.isFinishing());
        // The row text switches from 签名 to 查看 only after the page refreshes with the uploaded
        // file.
        AppRobot.waitFor("row shows the signed file", () -> "查看".contentEquals(((TextView) page.getView().findViewById(R.id.mSignTV)).getText()));

        // 已签：下载签署后的文件，交给 PDF 预览页（它用 Android 的 PdfRenderer 画页，本机的 Robolectric 没有）
        page.getView().findViewById(R.id.mSignTV).performClick();
        AppRobot.waitFor("preview", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(PdfPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // Checks the path handed to the preview, so the downloaded signed file must carry the same
        // masked image.
        assertTrue(stamped(new File(preview.getStringExtra("filePath"))));
    }

    /** 第一页上盖了透明底的笔迹（带软蒙版的图，不是一块黑框） */
    private static boolean stamped(File pdf) {
        try (PDDocument doc = PDDocument.load(pdf)) {
            PDResources resources = doc.getPage(0).getResources();
            for (COSName name : resources.getXObjectNames()) {
                return ((PDImageXObject) resources.getXObject(name)).getSoftMask() != null;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
