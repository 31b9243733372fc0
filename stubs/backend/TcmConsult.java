/*
 * Stand-in for the hospital's backend: the TCM AI consult (consultation/artificialIntelligenceConsultApi).
 * When the patient enters an ongoing consultation with a doctor of a TCM hospital of the store
 * (getConsultRelation), the hospital's system sends that doctor's first consult question through IM
 * (the IM stand-in in this process): a text message whose extra carries aiConsultFlag, the answer
 * list and a cacheKey. intelligentAnswer keeps each answer under the cacheKey and sends the next
 * question, or after the last one the answers gathered for the doctor.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import static backend.Store.m;

class TcmConsult {
    /** 每题：记给医生的名目、问题、可选答案；“以上症状都不符合”与其他选项互斥（TcmQuestionFlowLayout） */
    private static final String[][] QUESTIONS = {{"寒热", "您平时怕冷还是怕热？", "怕冷", "怕热", "都不明显"},
            {"近一周不适", "近一周您有以下哪些不适？", "乏力", "口干", "失眠", "多汗", "以上症状都不符合"},
            {"西医诊断", "您是否有西医诊断？", "有西医诊断", "无西医诊断"}};

    /** 进入问诊：中医院医生的问诊进行中且还没问过时，发第一题 */
    static void begin(Store st, JSONObject c) {
        JSONObject doc = Store.first(st.doctors, "docCode", c.getString("doctorId"));
        if (doc == null || !st.hospital(doc.getString("hosCode")).getString("hosTypeName").contains("中医") || !"2".equals(c.getString("consultStatus"))
                || c.containsKey("cacheKey")) {
            return;
        }
        c.put("cacheKey", st.id("TCM"));
        c.put("answers", new JSONArray());
        JSONObject p = st.patients.get(c.getString("patientId"));
        ask(st, c, p.getString("patientName") + "您好，我是" + doc.getString("docName") + "医生的中医问诊助手，接诊前先了解几个情况。", 0);
    }

    /** 收到一题的答案：记下，再发下一题，答完时把答案整理给医生 */
    static String answer(Store st, Server.Req r) {
        JSONObject q = r.body();
        JSONObject c = Store.first(st.consults, "cacheKey", q.getString("cacheKey"));
        if (c == null || !String.valueOf(c.get("id")).equals(q.getString("consultId")) || c.getJSONArray("answers").size() >= QUESTIONS.length) {
            throw new Server.Fail(500, "没有进行中的中医问诊");
        }
        st.keep("tcmAnswer", q);
        JSONArray answers = c.getJSONArray("answers");
        answers.add(q.getString("answer"));
        if (answers.size() < QUESTIONS.length) {
            return ask(st, c, "", answers.size());
        }
        StringBuilder sum = new StringBuilder();
        for (int i = 0; i < QUESTIONS.length; i++) {
            String a = answers.getString(i);
            sum.append(i == 0 ? "" : "；").append(QUESTIONS[i][0]).append("：").append(a == null || a.isEmpty() ? "无" : a);
        }
        String end = "已把您的回答转给" + c.getString("doctorName") + "医生（" + sum + "），医生看过后会回复您。";
        send(c, end, null);
        return end;
    }

    private static String ask(Store st, JSONObject c, String lead, int n) {
        JSONObject p = st.patients.get(c.getString("patientId"));
        List<String> choices = Arrays.asList(QUESTIONS[n]).subList(2, QUESTIONS[n].length);
        // radioFlag 交给 TcmQuestionFlowLayout 作多选开关：带“以上症状都不符合”的题可多选
        send(c, lead + QUESTIONS[n][1], m("aiConsultFlag", true, "cacheKey", c.getString("cacheKey"), "age", p.getString("age"), "sex", p.getString("sex"),
                "radioFlag", choices.contains("以上症状都不符合"), "answerList", choices));
        return QUESTIONS[n][1];
    }

    /** 医生发给患者的消息，经融云送达（替身在进程内，只送达当前连上的用户） */
    private static void send(JSONObject c, String text, JSONObject extra) {
        RongIMClient im = RongIMClient.getInstance();
        if (!c.getString("userId").equals(im.getCurrentUserId())) {
            return;
        }
        TextMessage content = TextMessage.obtain(text);
        content.setExtra(extra == null ? null : extra.toJSONString());
        Message msg = Message.obtain(c.getString("doctorId"), Conversation.ConversationType.PRIVATE, content);
        msg.setSenderUserId(c.getString("doctorId"));
        im.sendMessage(msg, null, null, null);
        Server.log("中医问诊 " + c.getString("doctorName") + " -> " + c.getString("userId") + "：" + text);
    }
}
