/*
 * Runs one patient-side flow through the conversation list on the main screen: booking and signing
 * in through the backend API, the queue card, the examination and payment cards with a
 * duplicate-charge dialog, the admission card with its deposit choices and consent dialog, then a
 * patient switch. The book and login helpers call the same service endpoints as the app's pages
 * and store the login results in ConfigUtil, and a LoginSuccessEvent is posted on EventBus before
 * any card is awaited. waitView relays out the list on every poll and finds a shown TextView by
 * text through contains; dialog finds fragments by simple class name and toast reads the latest
 * toast. The tall screen qualifier leaves room to lay out many cards at once.
 */
package com.dratemex.registration.digitalmz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dratemex.registration.AppRobot;
import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.model.param.GetSmartMedicalScheduleParam;
import com.dratemex.registration.api.model.param.UnfinishedSettlementParam;
import com.dratemex.registration.entity.LoginEntity;
import com.dratemex.registration.entity.event.LoginSuccessEvent;
import com.dratemex.registration.ui.activity.MainActivity;
import com.dratemex.registration.utils.ConfigUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 数字门诊卡片（排队、缴费、检查）与入院申请卡片，从启动、登录到操作（一次启动：单例在同一沙箱内跨测试保留） */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class DigitalMzJobTest {

    @Test
    public void outpatientQueueAndPayThenAdmissionAnswerUnpaid() {
        MainActivity main = AppRobot.launch();
        login("13800000001");
        // 挂号（如 H5 挂号页所做）：李梅先挂号并签到，张三再挂同一医生
        String other = book("P20002", null);
        book("P20002", other);
        book("P20001", null);
        // Posted after all three bookings, so the cards are awaited only once the backend holds
        // them.
        EventBus.getDefault().post(new LoginSuccessEvent());

        View list = conversation(main);
        waitView(list, "您预约今天陈明医生的门诊，请及时签到排队");
        TextView sign = list.findViewById(R.id.mSignTV);
        assertEquals("签到排队", sign.getText().toString());
        sign.performClick();
        waitView(list, "已为您报到成功，等待1人预计10分钟，请关注下方队列变化");
        // Number 2, because the other patient signed in first.
        assertEquals("2", ((TextView) list.findViewById(R.id.mYourNoTV)).getText().toString());

        // 检查卡片与缴费卡片
        waitView(list, "腹部彩超");
        TextView pay = (TextView) waitView(list, "去支付 ¥181.50");
        pay.performClick();
        // Needs at least one toast, and the latest must mention unpaid; toast() reads the custom
        // view first.
        AppRobot.waitFor("pay answer", () -> ShadowToast.shownToastCount() > 0 && toast().contains("未支付"));
        // 再付一次：已下单的项目按重复计费提示
        pay.performClick();
        AppRobot.waitFor("duplicate pricing", () -> dialog(main, "DuplicatePricingDialog") != null);
        androidx.fragment.app.DialogFragment dup = (androidx.fragment.app.DialogFragment) dialog(main, "DuplicatePricingDialog");
        assertTrue(((TextView) dup.getDialog().findViewById(R.id.mPriceTV)).getText().toString().contains("181.5"));
        // 确认后扣除重复计费再付：订单记下 App 所付的 0.00
        int toasts = ShadowToast.shownToastCount();
        dup.getDialog().findViewById(R.id.mIKonwTV).performClick();
        AppRobot.waitFor("pay answer again", () -> ShadowToast.shownToastCount() > toasts && toast().contains("未支付"));
        UnfinishedSettlementParam unfinished = new UnfinishedSettlementParam();
        unfinished.setPatientId("P20001");
        // Queried straight from the backend with blockingFirst, not read from the screen.
        assertEquals("0.00", ApiRetrofit.getInstance().getDigitalMzService().getUnfinishedSettlement(unfinished).blockingFirst().getData().getAmount());

        // 入院申请卡片（须交押金、带入院须知）-> 知情同意 -> 报到下单 -> 押金下单 -> 缴费页
        waitView(list, "慢性胃炎");
        assertEquals("消化内科", ((TextView) list.findViewById(R.id.mDeptNameTV)).getText().toString());
        assertEquals(View.VISIBLE, list.findViewById(R.id.mDepositLayout).getVisibility());
        TextView amount = list.findViewById(R.id.mCustomizeET);
        assertEquals("20000", amount.getText().toString());
        // 金额框里只有一个小数点：按未填处理，不崩（不写崩溃日志）
        amount.setText(".");
        // Counts files named crash- in the app's external downloads directory; none may exist
        // after the lone point is entered.
        assertEquals(0, AppRobot.app().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).listFiles((d, name) -> name.startsWith("crash-")).length);
        // The amount is restored before the chips are tried.
        amount.setText("20000");

        // 押金金额选项：有标签，随押金区显隐，且只能选一个
        TextView chip2 = list.findViewById(R.id.mDeposit2TV);
        TextView chip3 = list.findViewById(R.id.mDeposit3TV);
        assertEquals("1000元", chip2.getText().toString());
        // The chip must be shown exactly when the deposit area is.
        assertEquals(list.findViewById(R.id.mDepositLayout).isShown(), chip2.isShown());
        chip2.performClick();
        chip3.performClick();
        // Selecting the third chip after the second leaves only the third selected.
        assertFalse(chip2.isSelected());
        assertTrue(chip3.isSelected());

        list.findViewById(R.id.mExpendTV).performClick();
        waitView(list, "入院前须预交押金");
        // Draining the recorded starts empties the queue, so the peek after consent sees only the
        // payment page.
        while (shadowOf(AppRobot.app()).getNextStartedActivity() != null) {
            // 此前的跳转
        }
        list.findViewById(R.id.mPayRightNowTV).performClick();
        AppRobot.waitFor("informed consent", () -> dialog(main, "InformedConsentDialog") != null);
        androidx.fragment.app.DialogFragment consent = (androidx.fragment.app.DialogFragment) dialog(main, "InformedConsentDialog");
        assertTrue(((TextView) consent.getDialog().findViewById(R.id.mShowContentTV)).getText().toString().contains("诊疗安排"));
        consent.getDialog().findViewById(R.id.mPositiveTV).performClick();
        AppRobot.waitFor("the deposit's payment page", () -> shadowOf(AppRobot.app()).peekNextStartedActivity() != null);
        String url = shadowOf(AppRobot.app()).getNextStartedActivity().getStringExtra("url");
        // The URL is the failure message; it must target the deposit payment path with the
        // hospital code and an order id starting with O.
        assertTrue(url, url.contains("inhospitaldeposit/wechatAuthenticationAndCallPayment?") && url.contains("hospitalCode=330101001&orderId=O"));

        // 李梅排在最前、已叫号：换成她，排队卡片出示她的就诊码
        InHospitalJobTest.send(main, "切换就诊人");
        ((TextView) waitView(list, "李梅")).performClick();
        // Waits until the stored patient is the other patient after tapping that name in the
        // reply.
        AppRobot.waitFor("patient switched", () -> "P20002".equals(ConfigUtil.getInstance().getPatientId()));
        waitView(list, "医生已叫号");
        // The name followed by two spaces is the QR card's label, and the view holding it must be
        // mQrNameCardTV.
        AppRobot.waitFor("her QR code", () -> contains(list, "李梅  ") != null);
        assertEquals(R.id.mQrNameCardTV, contains(list, "李梅  ").getId());
    }

    static String toast() {
        // A custom toast view with tv_toast_message is read when present; otherwise the plain
        // toast text, where String.valueOf turns a missing one into the text null.
        View v = ShadowToast.getLatestToast().getView();
        TextView tv = v == null ? null : v.findViewById(R.id.tv_toast_message);
        return tv != null ? tv.getText().toString() : String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static Fragment dialog(MainActivity main, String name) {
        // Returns the first fragment whose simple class name equals name, or null, so dialogs are
        // found without importing their classes.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals(name)) {
                return f;
            }
        }
        return null;
    }

    /** 会话列表（健康管家页） */
    static View conversation(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.mConversationListView);
        // Fails at once when the main screen has no conversation list.
        assertNotNull(list);
        return list;
    }

    /** 等列表里出现含该文字的视图 */
    static View waitView(View root, String text) {
        View[] found = new View[1];
        AppRobot.waitFor("「" + text + "」", () -> {
            // On each poll the root is measured at its current size and laid out at its current
            // bounds, so rows added since the last pass get views before the search.
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
            return (found[0] = contains(root, text)) != null;
        });
        return found[0];
    }

    static View contains(View root, String text) {
        // Only shown TextViews count, so hidden cards and views under a hidden parent are skipped;
        // the view is tested before its children, depth-first.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = contains(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** 挂号或签到（appointmentInfoId 为空时挂心血管内科陈明医生的号），返回挂号 id 或结果 */
    static String book(String patientId, String appointmentInfoId) {
        // Hospital code and doctor id are fixed, so every booking in this class goes to the same
        // doctor.
        GetSmartMedicalScheduleParam p = new GetSmartMedicalScheduleParam();
        p.setUserId(ConfigUtil.getInstance().getUserId());
        p.setHospitalCode("330101001");
        p.setPatientId(patientId);
        p.setDoctorId("011010");
        p.setAppointmentInfoId(appointmentInfoId);
        // blockingFirst waits for the reply, and getData gives the appointment id or sign-in
        // result as a string.
        return ApiRetrofit.getInstance().getDigitalMzService().saveAppointmentTriage(p).blockingFirst().getData();
    }

    /** 与短信验证码登录页相同的接口调用：发码、（从短信即后台日志）取码、登录、取融云 token */
    static void login(String phone) {
        PrintStream console = System.out;
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        // While the code is requested, System.out is replaced by a stream that copies each
        // println(String) to the console and into the buffer; the finally block restores the
        // console even when getCode throws.
        System.setOut(new PrintStream(sms, true) {
            @Override
            public void println(String x) {
                console.println(x);
                super.println(x);
            }
        });
        try {
            ApiRetrofit.getInstance().getSystemService().getCode(phone).blockingFirst();
        } finally {
            System.setOut(console);
        }
        // The code is found as the phone number, an arrow and six digits, so 13800000001 -> 123456
        // yields 123456; no match fails the test.
        Matcher m = Pattern.compile(phone + " -> (\\d{6})").matcher(sms.toString());
        assertTrue(m.find());
        LoginEntity login = ApiRetrofit.getInstance().getSystemService().loginByPhone(phone, m.group(1)).blockingFirst().getData();
        // User id and refresh token are stored before the token is fetched with that user id;
        // has_login is set only after that call returns.
        ConfigUtil.getInstance().put("user_id", login.getUserId());
        ConfigUtil.getInstance().put("refresh_token", login.getRefreshToken());
        String token = ApiRetrofit.getInstance().getSystemService().getRongYunToken(login.getUserId()).blockingFirst().getData();
        ConfigUtil.getInstance().put("has_login", true);
        ConfigUtil.getInstance().put("rongyun_token", token);
    }
}
