/*
 * Stand-in for the hospital's backend: the streamed AI answer (StreamService). No model here: the
 * intent is recognized from the words of the query (AiIntentEnum codes) and the answer is computed
 * from the store, then streamed as "data:{success,data}" lines; a streamed text answer ends with a
 * "message_end" event.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import static backend.Store.m;

class AiStream {
    static final List<String> PHRASES = List.of("我要挂号", "取消挂号", "挂号记录", "查看排队进度", "门诊待缴费", "查询检查报告", "查询费用", "查询处方",
            "查看病历", "医院介绍", "复诊咨询", "住院押金余额", "住院日清单", "切换就诊人");

    /** 关键词 → 意图代码，先匹配先得 */
    private static final String[][] KEYWORDS = {{"reportInterpretation", "报告解读", "解读"}, {"cancelAppoint", "取消挂号"}, {"yuyueguahao", "挂号", "预约", "看医生", "号源"}, {"queue", "排队", "叫号", "候诊", "几号"},
            {"queryReport", "报告", "化验", "结果"}, {"inpatientBalance", "押金", "预交金", "余额"},
            {"hospitalizationList", "日清单", "住院费用", "清单"}, {"queryCharge", "缴费", "付款", "支付", "交钱", "费用", "花了", "多少钱"}, {"queryDrug", "处方", "药"}, {"queryEmrRecord", "病历", "病例"},
            {"followUpVisit", "复诊", "随访", "复查"}, {"conversationRecognitionPatient", "切换", "换卡", "就诊人"}, {"queryHospitalInfo", "医院", "科室", "医生", "地址", "电话", "介绍"}};

    /** App 的意图代码 → 名称（选择模型卡片上显示，只给这些代码；排队进度没有对应的意图代码，由健康管家以文字答） */
    private static final java.util.Map<String, String> NAMES = java.util.Map.ofEntries(java.util.Map.entry("cancelAppoint", "取消挂号"), java.util.Map.entry("yuyueguahao", "挂号助手"),
            java.util.Map.entry("reportInterpretation", "报告解读"), java.util.Map.entry("queryReport", "报告查询"), java.util.Map.entry("inpatientBalance", "押金余额"),
            java.util.Map.entry("hospitalizationList", "住院日清单"), java.util.Map.entry("queryCharge", "门诊缴费"), java.util.Map.entry("queryDrug", "处方查询"),
            java.util.Map.entry("queryEmrRecord", "电子病历"), java.util.Map.entry("followUpVisit", "复诊咨询"), java.util.Map.entry("conversationRecognitionPatient", "切换就诊卡"),
            java.util.Map.entry("queryHospitalInfo", "医院科室医生介绍"));

    static void register(Server s) {
        s.on("blapp/intentRecognitionApi/intentRecognition", r -> {
            stream(s.store, r);
            return null;
        });
    }

    static String intent(String query, String fixed) {
        if (fixed != null && !fixed.isEmpty() && !"healthManager".equals(fixed)) {
            return fixed;
        }
        for (String[] k : KEYWORDS) {
            for (int i = 1; i < k.length; i++) {
                if (query != null && query.contains(k[i])) {
                    return k[0];
                }
            }
        }
        return "healthManager";
    }

    /** 问题里出现的全部意图；被更长关键词包含的命中不算（“取消挂号”不再算“挂号”） */
    static List<String> intents(String query) {
        List<String> codes = new ArrayList<>(), hits = new ArrayList<>();
        for (String[] k : KEYWORDS) {
            for (int i = 1; i < k.length; i++) {
                String w = k[i];
                if (query != null && query.contains(w) && hits.stream().noneMatch(h -> h.contains(w))) {
                    hits.add(w);
                    if (!codes.contains(k[0])) {
                        codes.add(k[0]);
                    }
                }
            }
        }
        return codes;
    }

    private static void stream(Store st, Server.Req r) throws IOException {
        JSONObject q = r.body();
        String query = q.getString("query"), messageId = q.getString("messageId") == null || q.getString("messageId").isEmpty() ? UUID.randomUUID().toString() : q.getString("messageId");
        String fixed = q.getString("modelType") == null ? "" : q.getString("modelType");
        String code = intent(query, fixed);
        List<String> found = intents(query);
        JSONObject extra = q.getJSONObject("extraObject") == null ? new JSONObject() : q.getJSONObject("extraObject");
        JSONObject p = q.getString("patientId") == null || r.user == null || !r.user.getJSONArray("patientIds").contains(q.getString("patientId")) ? null
                : st.patients.get(q.getString("patientId"));
        Server.log("意图识别 「" + query + "」 -> " + code);
        HttpExchange ex = r.ex;
        ex.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        ex.sendResponseHeaders(200, 0);
        try (OutputStream out = ex.getResponseBody()) {
            try {
                if (r.user == null) {
                    line(out, Server.fail(2001, "用户未登录，请先登录"));
                    return;
                }
                // 会话停在某个服务上，问题却属于别的服务：答 unableResponse，App 转到 transferModelType 再问一次
                if (NAMES.containsKey(fixed) && !found.isEmpty() && !found.contains(fixed)) {
                    Server.log("「" + fixed + "」答不了，转 " + found.get(0));
                    line(out, m("success", true, "code", 200, "data", m("requestType", "api", "modelType", fixed, "unableResponse", "1", "transferModelType", found.get(0),
                            "messageId", messageId, "singleChatFlag", "1")));
                    return;
                }
                // 没指定服务而问题涉及多项服务：健康管家请用户选择（回答结束时带候选模型）
                List<String> offer = found.stream().filter(NAMES::containsKey).collect(Collectors.toList());
                if (fixed.isEmpty() && offer.size() > 1) {
                    streamText(out, "healthManager", messageId, "您的问题涉及" + offer.size() + "项服务，请选择：", offer.stream().map(c -> m("modelType", c,
                            "modelName", NAMES.get(c), "requestType", "api", "modelDescription", NAMES.get(c))).collect(Collectors.toList()));
                    return;
                }
                String pid = p == null ? null : p.getString("patientId");
                String name = p == null ? "您" : p.getString("patientName");
                JSONObject result;
                switch (code) {
                    case "yuyueguahao": {
                        List<JSONObject> pend = pid == null ? List.of() : st.pending(pid);
                        boolean record = query != null && query.contains("记录");
                        // 挂号助手：问题里没有科室时列出医院的科室卡片（不给挂号首页），点选科室（“挂某科”）后该科的医生和号源在 H5 挂号页
                        String hc = q.getString("hospitalCode");
                        JSONObject hos = st.hospital(hc == null || hc.isEmpty() ? st.hospitals.get(0).getString("hosCode") : hc);
                        List<JSONObject> hosDepts = Store.where(st.depts, d -> d.getString("hosCode").equals(hos.getString("hosCode")));
                        JSONObject dept = hosDepts.stream().filter(d -> query != null && query.contains(d.getString("deptName"))).findFirst().orElse(null);
                        List<JSONObject> nums = dept == null ? List.of() : Store.where(st.schedules, x -> x.getString("hosCode").equals(dept.getString("hosCode"))
                                && x.getString("deptCode").equals(dept.getString("deptCode")) && x.getIntValue("upLimit") > st.booked(x.getLongValue("id")));
                        result = m("isContinue", "否", "type", record ? "record" : "register",
                                "question", record ? name + "共有 " + pend.size() + " 条待就诊挂号。" : dept == null ? hos.getString("hosName") + "可预约以下科室，请选择："
                                        : hos.getString("hosName") + dept.getString("deptName") + "有 " + nums.stream().map(x -> x.getString("docCode")).distinct().count() + " 位医生可预约，共 "
                                        + nums.size() + " 个号源，请选择医生和时间。",
                                "registerHomeUrl", dept == null ? null : r.base + "patientApp/#/yygh/selectDoctor?hosCode=" + hos.getString("hosCode") + "&deptCode=" + dept.getString("deptCode") + "&patientId=" + pid,
                                "deptList", dept == null ? hosDepts.stream().map(d -> m("deptName", d.get("deptName"))).collect(Collectors.toList()) : null,
                                "recordUrl", r.base + "patientApp/#/yygh/finishedRecode?patientId=" + pid, "recordList", pend.stream().map(AiStream::record).collect(Collectors.toList()));
                        break;
                    }
                    case "cancelAppoint": {
                        JSONObject reg = Store.first(st.registrations, "appointmentInfoId", extra.getString("appointmentInfoId"));
                        if (reg == null && pid != null && !st.pending(pid).isEmpty() && extra.isEmpty()) {
                            reg = st.pending(pid).get(0);
                        }
                        if (reg == null || !r.user.getJSONArray("patientIds").contains(reg.getString("patientId")) || !"1".equals(reg.getString("state"))) {
                            line(out, Server.fail(500, "没有可取消的挂号"));
                            return;
                        }
                        reg.put("state", "3");
                        String his = reg.getString("hisRegisterId");
                        st.charges.removeIf(c -> his.equals(c.getString("presCode")) && !c.getBooleanValue("paid"));
                        result = m("isContinue", "否", "type", "cancel", "question", "已取消 " + reg.getString("appointmentTime") + " " + reg.getString("deptName") + " 的挂号。",
                                "recordList", List.of(record(reg)));
                        code = "yuyueguahao";
                        break;
                    }
                    case "queryReport":
                    case "queryDrug":
                    case "queryEmrRecord":
                    case "queryCharge": {
                        List<JSONObject> data = new ArrayList<>();
                        if (pid != null) {
                            for (JSONObject reg : Store.where(st.registrations, x -> x.getString("patientId").equals(pid))) {
                                String hos = st.hospital(reg.getString("hospitalCode")).getString("hosName");
                                if ("queryReport".equals(code)) {
                                    Store.where(st.inspections, i -> reg.getString("appointmentInfoId").equals(i.getString("appointmentInfoId")) && i.getBooleanValue("reportState"))
                                            .forEach(i -> data.add(m("hospitalName", hos, "reportName", i.get("itemName"), "reportType", i.get("itemType"), "time", i.get("time"),
                                                    "detailUrl", r.base + "patientApp/#/report/detail?appointmentInfoId=" + reg.getString("appointmentInfoId") + "&reportName=" + encode(i.getString("itemName")))));
                                } else if ("queryDrug".equals(code)) {
                                    ClinicApi.drugsOf(st, pid).forEach(d -> data.add(m("hospitalName", hos, "diseaseName", d.get("drugName"), "time", d.get("time"), "type", "西药",
                                            "detailUrl", r.base + "patientApp/#/prescription/detail?patientId=" + pid + "&drugName=" + encode(d.getString("drugName")))));
                                } else if ("queryEmrRecord".equals(code)) {
                                    data.add(m("hospitalName", hos, "deptName", reg.get("deptName"), "doctorName", reg.get("docName"), "time", reg.get("date"), "type", "门诊",
                                            "detailUrl", r.base + "patientApp/#/emr/detail?appointmentInfoId=" + reg.getString("appointmentInfoId")));
                                }
                            }
                            if ("queryCharge".equals(code)) {
                                Store.where(st.charges, c -> c.getString("patientId").equals(pid)).forEach(c -> data.add(m("hospitalName", st.hospital(c.getString("hospitalCode"))
                                        .getString("hosName"), "totalAmount", c.get("amount"), "time", c.get("createTime"), "type", c.getBooleanValue("paid") ? "已缴费" : "待缴费",
                                        "detailUrl", r.base + "patientApp/#/charge/detail?autoId=" + c.getString("autoId"))));
                            }
                        }
                        List<JSONObject> dedup = data.stream().distinct().collect(Collectors.toList());
                        // 费用（门诊缴费）：另报待缴费项数与合计
                        List<JSONObject> due = pid == null || !"queryCharge".equals(code) ? List.of() : st.unpaid(pid);
                        String sum = due.isEmpty() ? "" : "，其中待缴费 " + due.size() + " 项，合计 " + due.stream().map(c -> new java.math.BigDecimal(c.getString("amount")))
                                .reduce(java.math.BigDecimal.ZERO, java.math.BigDecimal::add) + " 元";
                        result = m("tips", pid == null ? "请先选择就诊人。" : dedup.isEmpty() ? "没有查到" + name + "的相关记录。" : "为" + name + "查到 " + dedup.size() + " 条记录" + sum + "：", "data", dedup);
                        break;
                    }
                    case "inpatientBalance":
                    case "hospitalizationList": {
                        JSONObject in = pid == null ? null : st.inpatients.get(pid);
                        if (in == null) {
                            streamText(out, code, messageId, (pid == null ? "请先选择就诊人。" : name + "当前没有住院记录。"));
                            return;
                        }
                        String cost = ClinicApi.fees(in).toPlainString();
                        String left = new java.math.BigDecimal(in.getString("prepay")).subtract(ClinicApi.fees(in)).toPlainString();
                        result = "inpatientBalance".equals(code) ? m("inPatName", name, "patInHosId", in.get("patInHosId"), "patInHosCode", in.get("admissionNumber"), "totalCosts", cost,
                                "totalPrepay", in.get("prepay"), "balance", left, "prepayLeft", left, "wardName", in.get("wardName"), "bedNo", in.get("bedNo"), "patInTime", in.get("patInTime"),
                                "hospitalCode", in.get("hospitalCode"), "hospitalName", in.get("hospitalName"), "queryTips", name + "的住院押金余额为 " + left + " 元。",
                                "serviceUrl", r.base + "patientApp/#/inHospital/payDeposit?hospitalCode=" + in.get("hospitalCode") + "&patientId=" + pid)
                                : m("tips", name + "住院费用合计 " + cost + " 元。", "data", m("name", name, "admissionNumber", in.get("admissionNumber"), "total", cost, "totalGetAmount", cost,
                                "chargeNameGrouping", in.getJSONArray("fees").toJavaList(JSONObject.class).stream().map(f -> m("chargeItemName", f.get("chargeItemName"),
                                        "quantity", f.get("quantity"), "chargeNameTotal", f.get("amount"), "type", f.get("chargeCategoryName"))).collect(Collectors.toList()),
                                "chargeCategoryGrouping", in.getJSONArray("fees").toJavaList(JSONObject.class).stream().map(f -> m("chargeCategoryName", f.get("chargeCategoryName"),
                                        "chargeCategoryTotal", f.get("amount"))).collect(Collectors.toList())));
                        break;
                    }
                    case "followUpVisit": {
                        List<JSONObject> done = pid == null ? List.of() : Store.where(st.registrations, x -> x.getString("patientId").equals(pid) && "2".equals(x.getString("state")));
                        result = m("isContinue", "否", "question", done.isEmpty() ? name + "没有已就诊的记录，暂无复诊安排。" : name + "上次于 " + done.get(done.size() - 1).getString("date") + " 在"
                                + done.get(done.size() - 1).getString("deptName") + "就诊，建议两周内复诊，可直接预约" + done.get(done.size() - 1).getString("docName") + "医生。");
                        break;
                    }
                    case "preConsultation": {
                        // 预问诊（排队卡片发起）：先问哪里不舒服，再问多久了，答案按会话记下给医生，最后确认
                        JSONObject reg = Store.first(st.registrations, "hisRegisterId", extra.getString("registerId"));
                        if (reg == null || !reg.getString("patientId").equals(pid)) {
                            line(out, Server.fail(500, "没有可预问诊的挂号"));
                            return;
                        }
                        String cid = q.getString("conversationId");
                        JSONObject pre = Store.first(st.kept.getOrDefault("preConsultation", List.of()), "conversationId", cid);
                        String question;
                        if (pre == null) {
                            cid = UUID.randomUUID().toString();
                            st.keep("preConsultation", m("conversationId", cid, "patientId", pid, "registerId", reg.get("hisRegisterId"), "doctorId", reg.get("doctorId")));
                            question = name + "您好，我是" + reg.getString("deptName") + reg.getString("docName") + "医生的预问诊助手。请问您这次主要哪里不舒服？";
                        } else if (pre.get("complaint") == null) {
                            pre.put("complaint", query);
                            question = "“" + query + "”有多长时间了？";
                        } else {
                            pre.put("duration", query);
                            question = "已记下：" + pre.getString("complaint") + "，" + query + "。已转给" + reg.getString("docName") + "医生，就诊时医生会参考。";
                        }
                        line(out, m("success", true, "code", 200, "data", m("requestType", "api", "modelType", code, "responseMode", "blocking", "messageId", messageId,
                                "singleChatFlag", "0", "conversationId", cid, "modelName", "预问诊", "modelDescription", "预问诊",
                                "result", m("isContinue", pre != null && pre.get("duration") != null ? "否" : "是", "question", question))));
                        return;
                    }
                    case "conversationRecognitionPatient":
                        result = m("changeCardFlag", 1, "question", "请选择要切换的就诊人：", "patientList", r.user.getJSONArray("patientIds").stream().map(id -> st.patients.get(id.toString()))
                                .map(x -> m("patientId", x.get("patientId"), "patientName", x.get("patientName"), "cardNo", x.get("cardNo"), "blcard", x.get("cardNo"),
                                        "encryptCardNo", x.get("encryptBlCard"))).collect(Collectors.toList()));
                        break;
                    case "queryHospitalInfo": {
                        String hc = q.getString("hospitalCode");
                        JSONObject h = st.hospital(hc == null || hc.isEmpty() ? st.hospitals.get(0).getString("hosCode") : hc);
                        String ask = query == null ? "" : query;
                        // 问到的医生、科室：点名的医生；点名的科室（问“医生”时列该科医生）；只问“科室”时列全院科室
                        List<JSONObject> hosDepts = Store.where(st.depts, d -> d.getString("hosCode").equals(h.getString("hosCode")));
                        List<JSONObject> depts = Store.where(hosDepts, d -> ask.contains(d.getString("deptName")));
                        List<JSONObject> docs = Store.where(st.doctors, d -> d.getString("hosCode").equals(h.getString("hosCode")) && (ask.contains(d.getString("docName"))
                                || ask.contains("医生") && depts.stream().anyMatch(x -> x.getString("deptCode").equals(d.getString("deptCode")))));
                        String type = !docs.isEmpty() ? "doctorIntroduce" : !depts.isEmpty() || ask.contains("科室") ? "deptIntroduce" : ask.contains("电话") ? "hospitalPhone" : "hospitalIntroduce";
                        List<JSONObject> shown = depts.isEmpty() ? hosDepts : depts;
                        result = m("type", type, "hospitalPhone", h.get("tel"), "lineCount", 3,
                                "hospitalIntroduce", h.getString("hosName") + "，" + h.getString("hospitalGrade") + h.getString("hospitalLevel") + h.getString("hosTypeName") + "，地址：" + h.getString("addr"),
                                "question", "doctorIntroduce".equals(type) ? h.getString("hosName") + "有 " + docs.size() + " 位医生符合，请选择：" : "deptIntroduce".equals(type)
                                        ? h.getString("hosName") + "有 " + shown.size() + " 个科室，请选择：" : "hospitalPhone".equals(type) ? h.getString("hosName") + "的联系电话是 " + h.getString("tel") + "。"
                                        : h.getString("hosName") + "位于" + h.getString("addr") + "，电话 " + h.getString("tel") + "。",
                                "deptInfoList", shown.stream().map(d -> m("deptCode", d.get("deptCode"), "deptName", d.get("deptName"), "introduce", d.get("deptName") + "位于" + d.get("deptAddr"),
                                        "question", "为您介绍" + d.get("deptName") + "：")).collect(Collectors.toList()),
                                "doctorInfoList", docs.stream().map(d -> m("doctorCode", d.get("docCode"), "doctorName", d.get("docName"), "deptName", d.get("deptName"),
                                        "speciality", d.get("speciality"), "introduce", d.get("description"), "question", "为您介绍" + d.get("docName") + "医生：")).collect(Collectors.toList()));
                        break;
                    }
                    case "queue": {
                        List<JSONObject> pend = pid == null ? List.of() : st.pending(pid);
                        StringBuilder sb = new StringBuilder(pend.isEmpty() ? (pid == null ? "请先选择就诊人。" : name + "当前没有待就诊的挂号。") : "");
                        for (JSONObject reg : pend) {
                            int cur = st.calling(reg), no = reg.getIntValue("queueNumber");
                            sb.append(reg.getString("deptName")).append(reg.getString("docName")).append("（").append(reg.getString("appointmentTime")).append("）：")
                                    .append(reg.getBooleanValue("triaged") ? "排队号 " + no + "，当前叫号 " + cur + "，前面还有 " + Math.max(0, no - cur) + " 人。" : "尚未分诊，请到诊区签到。");
                        }
                        streamText(out, "healthManager", messageId, sb.toString());
                        return;
                    }
                    case "reportInterpretation": {
                        // 报告解读卡片（h5 类）：医院报告页与拍照上传两个入口
                        long done = pid == null ? 0 : Store.where(st.registrations, x -> x.getString("patientId").equals(pid)).stream().mapToLong(reg -> Store.where(st.inspections,
                                i -> reg.getString("appointmentInfoId").equals(i.getString("appointmentInfoId")) && i.getBooleanValue("reportState")).size()).sum();
                        line(out, m("success", true, "code", 200, "data", m("requestType", "h5", "modelType", code, "modelName", "报告解读", "messageId", messageId, "singleChatFlag", "1",
                                "modelDescription", name + "有 " + done + " 份已出报告，也可拍照上传纸质报告", "apiUrl", r.base + "patientApp/#/report/list?patientId=" + pid)));
                        return;
                    }
                    case "reportInterpretationResult": {
                        // 没有读图模型：按上传记录回报收到的图片，逐句流出
                        String urls = extra.getString("referenceReportUrl") == null ? "" : extra.getString("referenceReportUrl");
                        List<String> got = java.util.Arrays.stream(urls.split(",")).filter(u -> u.contains("files/") && st.uploads.containsKey(u.substring(u.indexOf("files/") + 6)))
                                .collect(Collectors.toList());
                        String who = extra.getString("patientName") == null || extra.getString("patientName").isEmpty() ? name : extra.getString("patientName");
                        String text = got.isEmpty() ? "没有收到可解读的报告图片，请重新上传。" : "已收到" + who + "的 " + got.size() + " 张报告图片（" + got.stream()
                                .map(u -> st.uploads.get(u.substring(u.indexOf("files/") + 6)).length / 1024 + " KB").collect(Collectors.joining("、")) + "），本机无读图模型，请以医生解读为准。";
                        for (String part : (text.split("(?<=[。，：；])"))) {
                            line(out, m("success", true, "code", 200, "data", m("requestType", "api", "modelType", code, "responseMode", "streaming", "messageId", messageId,
                                    "singleChatFlag", "1", "result", m("answer", part, "event", "message", "message_id", messageId))));
                        }
                        return;
                    }
                    case "healthManager":
                        streamText(out, code, messageId, "抱歉，我没能识别您的问题。您可以这样问我：" + String.join("、", PHRASES) + "。");
                        return;
                    case "privateDoctor":
                        if (pid != null && extra.getString("handoffHospitalCode") != null) {
                            // 检查建议改到其他医院：记下改约（就诊人、申请单、医院），答复去往的医院
                            JSONObject to = st.hospital(extra.getString("handoffHospitalCode"));
                            st.keep("checkSuggestHandoff", m("patientId", pid, "userApplyRecordId", extra.get("userApplyRecordId"), "hospitalCode", to.get("hosCode")));
                            result = m("isContinue", "否", "question", "", "description", name + "的检查已改到" + to.getString("hosName") + "，地址：" + to.getString("addr") + "。");
                            break;
                        }
                        line(out, Server.fail(500, "暂不支持该服务：" + code));
                        return;
                    default:
                        line(out, Server.fail(500, "暂不支持该服务：" + code));
                        return;
                }
                JSONObject data = m("requestType", "api", "modelType", code, "responseMode", "blocking", "messageId", messageId, "singleChatFlag", "1", "result", result);
                if (NAMES.containsKey(fixed)) {
                    // 用户选定的服务：会话留在该服务上，直到问到别的服务
                    data.putAll(m("singleChatFlag", "0", "modelName", NAMES.get(fixed), "modelDescription", NAMES.get(fixed),
                            "conversationId", q.getString("conversationId") == null || q.getString("conversationId").isEmpty() ? UUID.randomUUID().toString() : q.getString("conversationId")));
                }
                line(out, m("success", true, "code", 200, "data", data));
            } catch (RuntimeException e) {
                // 答案已开始流出：失败也作为一行流出
                Server.log("意图识别失败：" + e);
                line(out, Server.fail(e instanceof Server.Fail ? ((Server.Fail) e).code : 500, e.getMessage()));
            }
        }
    }

    private static JSONObject record(JSONObject reg) {
        return m("appointmentInfoId", reg.get("appointmentInfoId"), "recordId", reg.get("hisRegisterId"), "yyghCode", reg.get("hospitalCode"), "docName", reg.get("docName"),
                "docTitle", reg.get("docTitle"), "deptName", reg.get("deptName"), "deptAddr", reg.get("deptAddr"), "appointTime", reg.get("appointmentTime"),
                "state", Integer.valueOf(reg.getString("state")), "cancel", "3".equals(reg.getString("state")), "isCloudHealth", "0");
    }

    /** 记录名放进详情页地址的查询参数 */
    private static String encode(String name) {
        return java.net.URLEncoder.encode(name, java.nio.charset.StandardCharsets.UTF_8);
    }

    /** 文本答案逐句流出，最后一行 message_end */
    private static void streamText(OutputStream out, String code, String messageId, String text) throws IOException {
        streamText(out, code, messageId, text, null);
    }

    private static void streamText(OutputStream out, String code, String messageId, String text, List<JSONObject> models) throws IOException {
        for (String part : text.split("(?<=[。，：；])")) {
            line(out, m("success", true, "code", 200, "data", chunk(code, messageId, part, "message")));
        }
        JSONObject end = chunk(code, messageId, "", "message_end");
        if (models != null) {
            end.put("indentModelList", models);
        }
        line(out, m("success", true, "code", 200, "data", end));
    }

    private static JSONObject chunk(String code, String messageId, String answer, String event) {
        return m("requestType", "model", "modelType", "queryCharge".equals(code) || code.startsWith("inpatient") || code.startsWith("hospitalization") ? "healthManager" : code,
                "responseMode", "streaming", "messageId", messageId, "singleChatFlag", "1", "result", m("answer", answer, "event", event, "message_id", messageId));
    }

    private static void line(OutputStream out, Object o) throws IOException {
        out.write(("data:" + JSON.toJSONString(o) + "\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }
}
