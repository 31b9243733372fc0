/*
 * Stand-in for the hospital's backend: the chronic-disease management endpoints of the service tab
 * (AiChatService: resident tags, CKD today's tasks, LIS indicators and their interpretation,
 * self-check trends, diabetes service info). Every answer is computed from the patient's records
 * in the store (Store.health), which this class seeds for the demo patients.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static backend.Store.day;
import static backend.Store.m;
import static backend.Store.where;

class ChronicApi {
    /** 检验项目：编码、名称、单位、参考下限、参考上限 */
    private static final String[][] LIS = {{"CREA", "血肌酐", "μmol/L", "57", "111"}, {"UREA", "尿素", "mmol/L", "3.1", "8.0"},
            {"UA", "尿酸", "μmol/L", "155", "357"}, {"eGFR", "肾小球滤过率", "mL/min", "90", "200"}};

    static void register(Server s) {
        Store st = s.store;
        seed(st);

        s.user("digitalmz/renalDiseaseManage/getResidentTag", r -> {
            String pid = r.patient(st).getString("patientId");
            JSONObject ckd = tag(st, pid, "ckd");
            return m("renalDiseaseFlag", ckd != null, "renalDiseaseHospitalCode", ckd == null ? null : ckd.getString("hospitalCode"),
                    "tnbFlag", tag(st, pid, "tnb") != null, "pregnancyFlag", st.pregnancies.values().stream().anyMatch(p -> pid.equals(p.getString("patientId"))));
        });
        s.user("digitalmz/ckdApi/queryCkdTodayTask", r -> {
            String pid = r.patient(st).getString("patientId");
            JSONObject plan = last(st, pid, "plan");
            if (plan == null || !plan.getString("hospitalCode").equals(r.s("hospitalCode"))) {
                return m("showCard", false);
            }
            List<JSONObject> tasks = today(st, pid, "task");
            return m("showCard", true, "nearTermGoals", plan.get("goal"), "sportDesc", plan.get("sport"), "dietDesc", plan.get("diet"),
                    "reviewPlanDesc", plan.get("review"), "reviewTime", plan.get("reviewTime"),
                    "patientTodoTasksResult", m("taskList", tasks.stream().map(t -> m("taskDescription", t.get("text"))).collect(Collectors.toList()),
                            "taskNumber", tasks.size(), "taskFinishNumber", where(tasks, t -> t.getBooleanValue("done")).size(),
                            "todoUrl", r.base + "patientApp/#/ckd/todayTask?patientId=" + pid));
        });
        s.user("digitalmz/ckdApi/getLisIndicators", r -> lis(st, r.patient(st).getString("patientId"), r.need("itemCode")).stream()
                .map(x -> m("reportAuditDate", x.get("day") + " 10:00:00", "result", x.get("result"))).collect(Collectors.toList()));
        s.user("digitalmz/ckdApi/interpretationsMedicalData", r -> {
            String pid = r.patient(st).getString("patientId");
            List<String> lines = new ArrayList<>();
            for (String[] item : LIS) {
                List<JSONObject> list = lis(st, pid, item[0]);
                if (!list.isEmpty()) {
                    double v = list.get(list.size() - 1).getDoubleValue("result");
                    String level = v > Double.parseDouble(item[4]) ? "偏高" : v < Double.parseDouble(item[3]) ? "偏低" : "正常";
                    lines.add(item[1] + " " + list.get(list.size() - 1).get("result") + item[2] + " " + level + "（参考 " + item[3] + "-" + item[4] + "）");
                }
            }
            JSONObject bp = last(st, pid, "bp");
            String self = bp == null ? null : "最近血压 " + bp.get("sbp") + "/" + bp.get("dbp") + " mmHg，"
                    + (bp.getIntValue("sbp") >= 140 || bp.getIntValue("dbp") >= 90 ? "偏高，请遵医嘱控制血压" : "在正常范围");
            return m("lisSummary", lines.isEmpty() ? null : String.join("；", lines), "selfDataSummary", self);
        });
        s.user("digitalmz/renalDiseaseManage/getHomeIndexTrend", r -> {
            String pid = r.patient(st).getString("patientId");
            List<JSONObject> bmi = records(st, pid, "bmi"), pulse = records(st, pid, "pulse"), bp = records(st, pid, "bp"),
                    urine = records(st, pid, "urine"), sugar = records(st, pid, "sugar");
            JSONObject o = m("bmiList", bmi.stream().map(x -> m("bmi", x.get("bmi"), "recordDay", x.get("day"))).collect(Collectors.toList()),
                    "pulseList", pulse.stream().map(x -> m("pulse", x.get("pulse"))).collect(Collectors.toList()),
                    "bloodPressureList", bp.stream().map(x -> m("systolicPressure", x.get("sbp"), "diastolicPressure", x.get("dbp"))).collect(Collectors.toList()),
                    "urineList", urine.stream().map(x -> m("urine", x.get("urine"))).collect(Collectors.toList()),
                    "bloodSugarList", sugar.stream().map(x -> m("bloodSugar", x.get("sugar"))).collect(Collectors.toList()));
            latest(o, bmi, "bmi", "bmi", "bmiTime");
            latest(o, pulse, "pulse", "pulse", "pulseTime");
            latest(o, bp, "sbp", "systolicPressure", "bloodPressureTime");
            latest(o, bp, "dbp", "diastolicPressure", "bloodPressureTime");
            latest(o, urine, "urine", "urine", "urineTime");
            latest(o, sugar, "sugar", "bloodSugar", "bloodSugarTime");
            o.put("bmiTrend", trend(bmi, "bmi"));
            return o;
        });
        s.user("interncdwholecourse/stepRecordApi/selectPatientTodoAndHealthRecords", r -> {
            String pid = r.patient(st).getString("patientId");
            if (tag(st, pid, "tnb") == null) {
                return null;
            }
            List<JSONObject> tasks = today(st, pid, "task"), sugar = records(st, pid, "sugar"), bp = records(st, pid, "bp"), pulse = records(st, pid, "pulse");
            List<JSONObject> steps = today(st, pid, "step");
            JSONObject plan = last(st, pid, "plan");
            String h5 = r.base + "patientApp/#/tnb/";
            JSONObject o = m("patientTaskInfoList", tasks.stream().map(t -> m("subtaskMsg", t.get("text"))).collect(Collectors.toList()),
                    "patientTaskNumber", tasks.size(), "patientTaskFinishNumber", where(tasks, t -> t.getBooleanValue("done")).size(),
                    "todayStepNumber", steps.isEmpty() ? null : steps.get(steps.size() - 1).getString("steps"),
                    "dietUploadStatus", today(st, pid, "diet").isEmpty() ? "今日未上传饮食" : "今日已上传" + today(st, pid, "diet").size() + "餐",
                    "visitPlanTime", plan == null ? null : plan.get("reviewTime"), "visitPlanItem", plan == null ? null : plan.get("review"),
                    "sugarStatus", trend(sugar, "sugar"),
                    "bloodSugarRecordList", sugar.stream().map(x -> m("sugar", x.get("sugar"))).collect(Collectors.toList()),
                    "bloodRecordList", bp.stream().map(x -> m("sbp", x.get("sbp"), "dbp", x.get("dbp"), "pulse", pulseOn(pulse, x.getString("day"))))
                            .collect(Collectors.toList()));
            latest(o, sugar, "sugar", "sugarNumber", "sugarDate");
            latest(o, pulse, "pulse", "pulseNumber", "pulseDate");
            latest(o, bp, "sbp", "sbpNumber", "sbpDate");
            latest(o, bp, "dbp", "dbpNumber", "dbpDate");
            for (String u : new String[]{"blood", "sugar", "healthySelf", "followRecord", "healthyScience", "step", "diet", "todo", "visit"}) {
                o.put(u + "Url", h5 + u + "?patientId=" + pid);
            }
            return o;
        });
    }

    /** 演示数据：李梅（P20002）在城东第一人民医院做肾病管理（也有糖尿病标签），张三（P20001）做糖尿病管理 */
    private static void seed(Store st) {
        String hc = "330101001";
        add(st, "P20002", "tag", 0, "disease", "ckd", "hospitalCode", hc);
        add(st, "P20002", "tag", 0, "disease", "tnb", "hospitalCode", hc);
        add(st, "P20002", "plan", -30, "hospitalCode", hc, "goal", "血肌酐控制在 130 以下", "sport", "每日快走 30 分钟",
                "diet", "低盐优质低蛋白饮食", "review", "肾内科复诊，复查肾功能", "reviewTime", day(14));
        add(st, "P20002", "task", 0, "text", "早餐后服用降压药", "done", true);
        add(st, "P20002", "task", 0, "text", "测量并记录血压", "done", false);
        double[][] lis = {{168, 9.6, 420, 52}, {156, 8.9, 398, 56}, {142, 8.1, 376, 61}};
        for (int i = 0; i < lis.length; i++) {
            for (int j = 0; j < LIS.length; j++) {
                double v = lis[i][j];
                add(st, "P20002", "lis", -60 + i * 30, "itemCode", LIS[j][0], "result", v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v));
            }
        }
        int[][] self = {{150, 95, 78, 1500}, {146, 92, 76, 1600}, {138, 88, 74, 1700}};
        String[] bmi = {"24.8", "24.5", "24.1"};
        for (int i = 0; i < self.length; i++) {
            add(st, "P20002", "bp", -6 + i * 3, "sbp", self[i][0], "dbp", self[i][1]);
            add(st, "P20002", "pulse", -6 + i * 3, "pulse", self[i][2]);
            add(st, "P20002", "urine", -6 + i * 3, "urine", self[i][3]);
            add(st, "P20002", "bmi", -6 + i * 3, "bmi", bmi[i]);
        }
        add(st, "P20001", "tag", 0, "disease", "tnb", "hospitalCode", hc);
        add(st, "P20001", "plan", -20, "hospitalCode", hc, "review", "内分泌科复诊，复查糖化血红蛋白", "reviewTime", day(10));
        add(st, "P20001", "task", 0, "text", "空腹测血糖", "done", true);
        add(st, "P20001", "task", 0, "text", "午餐拍照上传", "done", false);
        add(st, "P20001", "task", 0, "text", "晚饭后散步 30 分钟", "done", false);
        add(st, "P20001", "step", 0, "steps", "6230");
        add(st, "P20001", "diet", 0, "meal", "早餐");
        String[] sugar = {"8.6", "7.9", "7.2"};
        int[][] blood = {{132, 84, 80}, {128, 82, 76}, {126, 80, 75}};
        for (int i = 0; i < sugar.length; i++) {
            add(st, "P20001", "sugar", -4 + i * 2, "sugar", sugar[i]);
            add(st, "P20001", "bp", -4 + i * 2, "sbp", blood[i][0], "dbp", blood[i][1]);
            add(st, "P20001", "pulse", -4 + i * 2, "pulse", blood[i][2]);
        }
    }

    private static void add(Store st, String pid, String kind, int dayOffset, Object... kv) {
        JSONObject o = m(kv);
        o.put("patientId", pid);
        o.put("kind", kind);
        o.put("day", day(dayOffset));
        st.health.add(o);
    }

    /** 某就诊人某类记录，按日期先后 */
    private static List<JSONObject> records(Store st, String pid, String kind) {
        List<JSONObject> list = where(st.health, x -> pid.equals(x.getString("patientId")) && kind.equals(x.getString("kind")));
        list.sort((a, b) -> a.getString("day").compareTo(b.getString("day")));
        return list;
    }

    private static List<JSONObject> today(Store st, String pid, String kind) {
        return where(records(st, pid, kind), x -> day(0).equals(x.getString("day")));
    }

    private static JSONObject last(Store st, String pid, String kind) {
        List<JSONObject> list = records(st, pid, kind);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    private static JSONObject tag(Store st, String pid, String disease) {
        return where(records(st, pid, "tag"), x -> disease.equals(x.getString("disease"))).stream().findFirst().orElse(null);
    }

    private static List<JSONObject> lis(Store st, String pid, String itemCode) {
        return where(records(st, pid, "lis"), x -> itemCode.equals(x.getString("itemCode")));
    }

    /** 最新一条的值和日期 */
    private static void latest(JSONObject o, List<JSONObject> list, String key, String valueName, String timeName) {
        if (!list.isEmpty()) {
            o.put(valueName, list.get(list.size() - 1).get(key));
            o.put(timeName, list.get(list.size() - 1).getString("day"));
        }
    }

    /** 最近两次相比：升 1，降 -1，持平或不足两次 0 */
    private static int trend(List<JSONObject> list, String key) {
        return list.size() < 2 ? 0 : (int) Math.signum(list.get(list.size() - 1).getDoubleValue(key) - list.get(list.size() - 2).getDoubleValue(key));
    }

    private static Object pulseOn(List<JSONObject> pulse, String day) {
        return pulse.stream().filter(p -> day.equals(p.getString("day"))).map(p -> p.get("pulse")).findFirst().orElse(0);
    }
}
