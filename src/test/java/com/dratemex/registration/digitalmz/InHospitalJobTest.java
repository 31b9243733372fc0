/*
 * Runs the in-hospital chat flow from start to finish on a 411×4000dp screen: launch, log in,
 * switch to patient P20002 through the chat, then check the drug reminder, deposit balance, daily
 * fee list and surgery progress cards in the conversation list. Each step types a phrase with send
 * and then waits for the matching text with waitView. The surgery step works differently: it
 * injects a push message through the Rong IM client and advances the main looper so the next poll
 * runs.
 */
package com.dratemex.registration.digitalmz;

import static com.dratemex.registration.digitalmz.DigitalMzJobTest.waitView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratemex.registration.AppRobot;
import com.dratemex.registration.R;
import com.dratemex.registration.ui.activity.MainActivity;
import com.dratemex.registration.utils.ConfigUtil;

import java.time.Duration;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 住院中的 AI 对话卡片——换到住院的李梅后医院推来的用药提醒、押金余额、住院日清单、手术进度（从启动、登录、对话框进入） */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class InHospitalJobTest {

    @Test
    public void inpatientGetsDrugRemindDepositAndDailyFeeCards() {
        MainActivity main = AppRobot.launch();
        AppRobot.login(main, "13800000001");
        RecyclerView list = main.findViewById(R.id.mConversationListView);

        // 换卡：对话里选李梅（住院中），App 取最近医院后请医院推送今日用药提醒
        send(main, "切换就诊人");
        // The picker row only exists once the switch reply has rendered, so waitView polls for it
        // before the cast and click.
        TextView lm = (TextView) waitView(list, "李梅");
        lm.performClick();
        // The click returns before the switch finishes, so the test polls the ConfigUtil singleton
        // until its patient id becomes P20002.
        AppRobot.waitFor("patient switched", () -> "P20002".equals(ConfigUtil.getInstance().getPatientId()));
        View drug = waitView(list, "阿司匹林肠溶片");
        assertNotNull(drug);

        // 押金余额：5000 押金减去 462.40 的费用，卡片带交押金入口
        send(main, "住院押金余额");
        waitView(list, "李梅的住院押金余额为 4537.60 元");
        TextView amount = (TextView) waitView(list, "￥4537.60");
        // The amount view is checked by its id as well as its text, so that a plain text bubble
        // showing the same figure cannot satisfy the test.
        assertEquals(amount.getId(), R.id.mAmountTV);
        View card = (View) amount.getParent();
        // Climbs from the amount toward the root until an ancestor also holds the deposit button
        // layout; that ancestor is treated as the card. The test can only pass if such an ancestor
        // exists.
        while (card.findViewById(R.id.mJiaoYaJinLayout) == null) {
            card = (View) card.getParent();
        }
        assertEquals(View.VISIBLE, card.findViewById(R.id.mJiaoYaJinLayout).getVisibility());
        assertNotNull(AppRobot.findText(card, "押金: ￥5000.00    累计消费: ￥462.40"));

        // 住院日清单：按收费项目列出
        send(main, "住院日清单");
        waitView(list, "李梅住院费用合计 462.40 元");
        waitView(list, "心脏彩超");
        waitView(list, "￥280.00");

        // 手术开始：医院经融云推来进手术室通知，门诊任务下一轮（15 秒）取手术记录，显示手术进度卡片
        TextMessage notice = TextMessage.obtain("手术开始");
        // The extra marks the message as a surgeryRoom model for P20002 with an empty result, so
        // the card's content has to come from a later fetch.
        notice.setExtra("{\"modelInfo\":{\"modelType\":\"surgeryRoom\",\"patientId\":\"P20002\",\"result\":{}}}");
        Message message = Message.obtain("service01", Conversation.ConversationType.PRIVATE, notice);
        message.setSenderUserId("service01");
        RongIMClient.getInstance().sendMessage(message, null, null, null);
        // Sixteen seconds covers one full fifteen-second interval with a second to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        View oper = waitView(list, "冠状动脉造影术");
        assertEquals(R.id.mOperationNameTV, oper.getId());
    }

    /**
     * Sets the keyboard text and taps send at once. Unlike the chat test's helper, it does not
     * wait for the previous reply to finish.
     */
    static void send(MainActivity main, String text) {
        ((EditText) main.findViewById(R.id.mKeyboardET)).setText(text);
        main.findViewById(R.id.mSendIV).performClick();
    }
}
