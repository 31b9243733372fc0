/*
 * Stand-in for the hospital's backend: the outpatient and in-hospital endpoints (DigitalMzService,
 * RegisterService, DigitalZyService, AiChatService): patients and cards, hospitals, departments and
 * schedules, registration and triage, queue, waiting payments (billing answers unpaid),
 * inspections, prescriptions, admission, in-hospital fees, operations, voice and sign uploads.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static backend.Store.first;
import static backend.Store.m;
import static backend.Store.where;

class ClinicApi {
    private static final String NOT_PAID = "本机后台替身不接支付通道，订单未支付";

    static void register(Server s) {
        Store st = s.store;

        // ---------------- 就诊人、就诊卡
        s.user("usershow/appShowCard/getUsersPatientInformationAndPatientList", r -> patientsOf(st, r).stream().map(p -> m("patientId", p.getString("patientId"),
                "patientName", p.getString("patientName"), "sex", p.getString("sexName"), "age", p.getString("age"), "cardNo", p.getString("cardNo"),
                "hisCardCode", p.getString("hisCardCode"), "encryptBlCard", p.getString("encryptBlCard"),
                "currentPatient", p.getString("patientId").equals(r.user.getString("currentPatientId")))).collect(Collectors.toList()));
        s.user("bluser/appPatServiceApi/getPatientListSampleUuid", r -> patientsOf(st, r).stream().map(p -> m("patientId", p.getString("patientId"))).collect(Collectors.toList()));
        s.user("bluser/userServiceApi/getPatientByPatientId", r -> r.patient(st));
        s.user("bluser/userPatientInfo/getPatientCardQrCode", r -> {
            JSONObject p = r.patient(st);
            r.user.put("currentPatientId", p.getString("patientId"));
            return m("content", p.getString("cardNo") + ":" + p.getString("patientId"), "patientName", p.getString("patientName"), "showCardNumber", p.getString("encryptBlCard"));
        });
        s.user("bluser/appActivateCard", r -> {
            JSONObject p = r.patient(st);
            p.put("activated", true);
            return "就诊卡已激活：" + p.getString("cardNo");
        });
        s.user("bluser/appCreateByGzhJump", r -> bind(st, r, List.of(r.need("gzhPatientId"))));
        s.user("bluser/appCreateByFamiliarPerson", r -> bind(st, r, r.body().getJSONArray("patientIdList").toJavaList(String.class)));

        // ---------------- 医院、院区、科室、医生、号源
        s.on("blyygh/api/hos/getHosBranchInfoList", r -> st.hospital(r.need("yyghCode")).get("hosBranch"));
        s.on("blyygh/api/hospitalServiceApi/getHosInfoByCode", r -> {
            // 不带医院代码时：该就诊人最近挂号的医院
            List<JSONObject> regs = where(st.registrations, x -> x.getString("patientId").equals(r.s("patientId")));
            if (r.s("hosCode") == null && r.s("yyghCode") == null && regs.isEmpty()) {
                throw new Server.Fail(500, "请先选择医院");
            }
            JSONObject h = st.hospital(r.s("hosCode") != null ? r.s("hosCode") : r.s("yyghCode") != null ? r.s("yyghCode") : regs.get(regs.size() - 1).getString("hospitalCode"));
            return m("hosCode", h.get("hosCode"), "yyghCode", h.get("yyghCode"), "hosName", h.get("hosName"), "addr", h.get("addr"), "tel", com.alibaba.fastjson.JSON.toJSONString(List.of(m("value", h.get("tel")))),
                    "level", h.get("level"), "grade", h.get("grade"), "hosType", h.get("hosType"), "hosTypeName", h.get("hosTypeName"), "lat", h.get("lat"),
                    "lng", h.get("lng"), "cantCode", h.get("cityCode"), "isOpenAppoint", 1, "appCycle", 7, "isBranch", 1, "isToday", 1, "hosBranch", h.get("hosBranch"),
                    "appointmentCount", where(st.registrations, x -> x.getString("hospitalCode").equals(h.getString("hosCode")) && "1".equals(x.getString("state"))).size());
        });
        s.on("blyygh/api/doctorServiceApi/getRecentlyDoctor", r -> where(st.registrations, x -> x.getString("patientId").equals(r.s("patientId"))
                && x.getString("hospitalCode").equals(r.s("yyghCode"))).stream().map(x -> m("deptName", x.get("deptName"), "docName", x.get("docName"), "pic", ""))
                .distinct().collect(Collectors.toList()));
        s.on("blyygh/api/deptServiceApi/getDeptListByHosCode", r -> {
            List<JSONObject> ds = where(st.depts, d -> d.getString("hosCode").equals(r.need("hosCode")));
            return ds.stream().map(d -> d.getString("hosTypeCode")).distinct().map(t -> m("hosTypeCode", t, "sn", Integer.valueOf(t),
                    "hosTypeName", first(ds, "hosTypeCode", t).get("hosTypeName"), "dept", where(ds, d -> d.getString("hosTypeCode").equals(t)))).collect(Collectors.toList());
        });
        s.on("blyygh/api/scheduleServiceApi/getScheduleListByDeptCode", r -> where(st.doctors, d -> d.getString("hosCode").equals(r.need("hosCode"))
                && d.getString("deptCode").equals(r.need("deptCode"))).stream().map(d -> {
            JSONObject o = new JSONObject(true);
            o.putAll(d);
            o.put("hosName", st.hospital(d.getString("hosCode")).get("hosName"));
            o.put("schedule", where(st.schedules, x -> x.getString("docCode").equals(d.getString("docCode")) && (r.s("scheduleDate") == null
                    || r.s("scheduleDate").equals(x.getString("scheduleDate")))).stream().map(x -> scheduleView(st, x)).collect(Collectors.toList()));
            return o;
        }).collect(Collectors.toList()));

        // ---------------- 挂号、分诊、排队、流程
        s.user("digitalmz/smartMedicalController/saveAppointmentTriage", r -> {
            JSONObject p = r.patient(st);
            JSONObject reg = first(st.registrations, "appointmentInfoId", r.s("appointmentInfoId"));
            if (reg == null) {
                JSONObject sc = r.s("scheduleId") != null ? first(st.schedules, "id", r.s("scheduleId")) : where(st.schedules, x -> x.getString("docCode").equals(r.s("doctorId"))
                        && x.getString("scheduleDate").compareTo(Store.day(0)) >= 0).stream().filter(x -> st.booked(x.getLongValue("id")) < x.getIntValue("upLimit")).findFirst().orElse(null);
                if (sc == null) {
                    throw new Server.Fail(500, r.s("doctorId") == null ? "请选择医生或号源" : "该医生暂无可约号源");
                }
                return st.register(p, sc, 0).getString("appointmentInfoId");
            }
            if (!reg.getString("patientId").equals(p.getString("patientId")) || !"1".equals(reg.getString("state"))) {
                throw new Server.Fail(500, "该挂号不可分诊");
            }
            st.triage(reg);
            return "分诊成功，排队号 " + reg.getString("queueNumber");
        });
        s.user("digitalmz/smartMedicalController/userNotVisitClick", r -> {
            JSONObject reg = first(st.registrations, "hisRegisterId", r.need("hisRegisterId"));
            if (reg == null || !reg.getString("patientId").equals(r.patient(st).getString("patientId"))) {
                throw new Server.Fail(500, "挂号记录不存在");
            }
            reg.put("state", "3");
            return "已设置为未就诊";
        });
        s.user("digitalmz/smartMedicalController/getUserAppointmentList", r -> where(st.registrations, x -> x.getString("patientId").equals(r.patient(st)
                .getString("patientId"))).stream().map(x -> m("appointmentInfoId", x.get("appointmentInfoId"), "hisRegisterId", x.get("hisRegisterId"),
                "deptName", x.get("deptName"), "doctorName", x.get("docName"), "relatedTime", x.get("appointmentTime"), "state", x.get("state"), "source", "APP",
                "showFollowUpOnline", "false", "showGoFlag", "1".equals(x.getString("state")) ? "1" : "0", "unCheckedFlag", "0",
                "unCheckItemNameList", where(st.inspections, i -> x.getString("appointmentInfoId").equals(i.getString("appointmentInfoId")) && !i.getBooleanValue("reportState"))
                        .stream().map(i -> i.getString("itemName")).collect(Collectors.toList()))).collect(Collectors.toList()));
        s.user("digitalmz/smartMedicalController/getOneAppointmentRecord", r -> {
            JSONObject p = r.patient(st);
            String pid = p.getString("patientId");
            List<JSONObject> pend = st.pending(pid);
            JSONObject in = st.inpatients.get(pid);
            return m("appointmentCount", pend.size(), "waitPayCount", st.unpaid(pid).size(), "inHospitalApplyFlag", st.applies.containsKey(pid), "inHospitalFlag", in != null,
                    "outHospitalFlag", false, "inPatientInfo", in == null ? null : m("admissionNumber", in.get("admissionNumber"), "bedNumber", in.get("bedNo"),
                            "wardName", in.get("wardName"), "patId", pid, "deptName", in.get("deptName"), "patInTime", in.get("patInTime"), "wardAddress", in.get("wardAddress"),
                            "patInHosId", in.get("patInHosId"), "wardId", in.get("wardId"), "isTodayOutHospital", false),
                    "recordDetail", pend.isEmpty() ? null : m("appointmentInfoId", pend.get(0).get("appointmentInfoId"), "appointmentTime", pend.get(0).get("appointmentTime"),
                            "doctorId", pend.get(0).get("doctorId"), "hisRegisterId", pend.get(0).get("hisRegisterId")));
        });
        s.user("digitalmz/smartMedicalController/getSmartMedicalSchedule", r -> {
            String pid = r.patient(st).getString("patientId");
            JSONObject reg = regOf(st, r, pid);
            String state = st.inpatients.containsKey(pid) ? "HOSPITAL" : reg == null ? (st.applies.containsKey(pid) ? "INHOSPITALAPPLY"
                    : !st.unpaid(pid).isEmpty() ? "INSPECT" : "REGISTER") : reg.getBooleanValue("triaged") ? "QUEUE" : "REGISTER";
            return m("scheduleState", state, "userNotVisitFlag", reg != null && reg.getString("date").compareTo(Store.day(0)) < 0);
        });
        s.user("digitalmz/smartMedicalController/getTriageAndQueueInfo", r -> {
            JSONObject reg = regOf(st, r, r.patient(st).getString("patientId"));
            return reg == null ? null : queueView(st, reg);
        });
        s.user("digitalmz/aiCenterController/getWaitVisitAndQueue", r -> st.pending(r.patient(st).getString("patientId")).stream().map(x -> queueView(st, x)).collect(Collectors.toList()));
        s.user("digitalmz/smartMedicalController/getReVisitQueueAndReport", r -> {
            JSONObject reg = first(st.registrations, "appointmentInfoId", r.need("appointmentInfoId"));
            if (reg == null) {
                throw new Server.Fail(500, "挂号记录不存在");
            }
            JSONObject q = queueView(st, reg);
            JSONObject d = q.getJSONObject("queueDetail");
            return m("deptId", reg.get("deptId"), "deptName", reg.get("deptName"), "doctorId", reg.get("doctorId"), "doctorName", reg.get("docName"),
                    "triageState", q.get("triageState"), "queueNumber", d == null ? null : d.get("queueNumber"), "currentOrderNumber", d == null ? null : d.get("currentOrderNumber"),
                    "waitTime", d == null ? null : d.get("waitTime"), "roomName", reg.get("deptAddr"), "callStatus", d == null ? null : d.get("callStatus"),
                    "reportDetail", reports(st, reg.getString("patientId")));
        });

        // ---------------- 检查检验、处方
        s.user("digitalmz/smartMedicalController/getInSpectInfo", r -> inspectView(st, r.patient(st)));
        s.user("digitalmz/aiCenterController/getAiGuidanceInSpectInfo", r -> inspectView(st, r.patient(st)));
        s.user("digitalmz/smartMedicalController/lisAndPacsTriage", r -> {
            List<JSONObject> todo = where(st.inspections, i -> i.getString("patientId").equals(r.patient(st).getString("patientId")) && !i.getBooleanValue("reportState"));
            todo.forEach(i -> i.putIfAbsent("queueNumber", String.valueOf(st.seq.incrementAndGet() % 50)));
            return List.of(m("detail", todo.stream().map(i -> m("itemName", i.get("itemName"), "successFlag", true, "errMsg", null)).collect(Collectors.toList())));
        });
        s.user("digitalmz/smartMedicalController/getPrescriptionInfo", r -> {
            String pid = r.patient(st).getString("patientId");
            return m("drugInfoList", drugsOf(st, pid), "applyInhospitalFlag", st.applies.containsKey(pid), "drugQueueDetail", m("currentOrderNumber", "1",
                    "deptAddressList", List.of(m("drugWindow", "3号窗口", "roomName", "门诊西药房", "roomAddress", "门诊1楼",
                            "drugDetailList", drugsOf(st, pid).stream().map(d -> m("drugName", d.get("drugName"), "quantity", d.get("quantity"))).collect(Collectors.toList())))));
        });

        // ---------------- 缴费（计费：永远未支付）
        s.user("outpatientpay/clinicPay/getAppWaitPay", r -> {
            JSONObject p = r.patient(st);
            List<JSONObject> items = st.unpaid(p.getString("patientId"));
            JSONObject h = st.hospital(r.s("hospitalCode") != null ? r.s("hospitalCode") : "330101001");
            return m("patientId", p.get("patientId"), "patientName", p.get("patientName"), "hisCardCode", p.get("hisCardCode"), "hospitalCode", h.get("hosCode"),
                    "hospitalId", h.get("hosCode"), "hospitalName", h.get("hosName"), "isMedicalPat", "0", "unfinishedSettlementFlag", false,
                    "chargeItemsList", items.stream().map(c -> m("autoId", c.get("autoId"))).collect(Collectors.toList()),
                    "clinicPayConfig", m("settlePay", false, "payWay", "self", "showCardBalance", false),
                    "presInfoVOS", items.stream().map(c -> m("autoIds", List.of(c.get("autoId")), "createTime", c.get("createTime"), "doctorName", c.get("doctorName"),
                            "presCode", c.get("presCode"), "forbiddenPres", false, "select", true,
                            "drugInfoVOs", List.of(m("chargeName", c.get("chargeName"), "amount", c.get("amount"))))).collect(Collectors.toList()));
        });
        s.user("outpatientpay/clinicPay/getUnfinishedSettlement", r -> {
            List<JSONObject> mine = where(st.orders, o -> o.getString("patientId").equals(r.patient(st).getString("patientId")));
            JSONObject o = mine.isEmpty() ? null : mine.get(mine.size() - 1);
            return o == null ? null : m("amount", o.get("amount"), "businessType", "outpatient", "businessTypeFlag", false, "createTime", o.get("createTime"),
                    "outSettleMainId", o.get("id"), "settleCode", o.get("id"));
        });
        // 重复计费：本次所选项目中已在本人此前未支付的预下单里出现过的金额
        s.user("outpatientpay/formulationPay/queryRepeatWaitPayItem", r -> {
            String pid = r.patient(st).getString("patientId");
            List<String> ordered = where(st.orders, o -> pid.equals(o.getString("patientId")) && o.getJSONArray("autoIds") != null).stream()
                    .flatMap(o -> o.getJSONArray("autoIds").toJavaList(String.class).stream()).collect(Collectors.toList());
            return m("repeatAmount", autoIds(r).stream().filter(ordered::contains).map(id -> first(st.charges, "autoId", id))
                    .map(c -> new BigDecimal(c.getString("amount"))).reduce(BigDecimal.ZERO, BigDecimal::add));
        });
        s.user("outpatientpay/formulationPay/saveFormulationPrePay", r -> order(st, r, "outpatient").getString("id"));
        s.user("outpatientpay/formulationPay/getFormulationPayMainById", r -> {
            JSONObject o = first(st.orders, "id", r.need("payRecordMainId"));
            if (o == null) {
                throw new Server.Fail(500, "订单不存在");
            }
            return m("recordState", "0");
        });
        s.user("outpatientpay/clinicPay/cancelSettlement", r -> st.orders.removeIf(o -> o.getString("id").equals(r.need("businessId"))));
        s.on("medicalinsurance/api/person/getAppInsuranceEnabled", r -> m("isRedirect", false, "isNetSettleCenter", false, "msg", "该院区暂未开通医保移动支付"));
        for (String path : new String[]{"outpatientpay/paymentHandler/appPay", "outpatientpay/paymentHandler/cloudHisAppPay",
                "outpatientpay/medicalInsurancePay/placeMedicalInsuranceOrder"}) {
            s.user(path, r -> {
                order(st, r, path);
                throw new Server.Fail(500, NOT_PAID);
            });
        }
        s.user("inhospitaldeposit/saveOrder", r -> {
            if (new BigDecimal(r.need("amount")).signum() <= 0) {
                throw new Server.Fail(500, "金额须大于 0");
            }
            return m("id", order(st, r, "deposit").getString("id"));
        });

        // ---------------- 住院申请、住院
        s.user("inhospitaldeposit/admissionApplicationPrepayController/getAapInfo", r -> {
            JSONObject p = r.patient(st);
            JSONObject a = st.applies.get(p.getString("patientId"));
            if (a == null) {
                return null;
            }
            JSONObject o = new JSONObject(true);
            o.putAll(a);
            o.putAll(m("patientName", p.get("patientName"), "outPatName", p.get("patientName"), "sexName", p.get("sexName"), "age", p.get("age"),
                    "patIdCard", p.get("idCard"), "hideIdCard", p.getString("idCard").replaceAll("(?<=\\d{4})\\d(?=\\d{4})", "*"), "userId", r.user.get("userId"),
                    "outPatCode", a.get("outPatId"), "applyDept", a.get("deptName"), "openNewSettlePay", true, "affirmHospitalizedApply", true, "applicationIsPay", 0, "area", false));
            return o;
        });
        // 入院报到下单：记下报到订单（所送金额），申请转为已报到；押金随后经 getDepositPay、saveOrder 另下单
        s.user("inhospitaldeposit/admissionApplicationPrepayController/placeAnOrder", r -> {
            JSONObject p = r.patient(st);
            JSONObject a = st.applies.get(p.getString("patientId"));
            if (a == null || !a.getString("admissionCardId").equals(r.s("admissionCardId"))) {
                throw new Server.Fail(500, "入院申请不存在");
            }
            a.put("applyStatus", "1");
            return st.keep("placeAnOrder", m("id", st.id("O"), "patientId", p.get("patientId"), "admissionCardId", a.get("admissionCardId"),
                    "amount", r.s("amount"), "agreeReco", r.s("agreeReco"), "state", "unpaid")).getString("id");
        });
        s.on("inhospitaldeposit/admissionApplicationPrepayController/getAdmissionNotice", r -> st.hospital(r.need("hospitalCode")).getString("hosName")
                + "入院须知：请携带身份证、医保卡及入院通知单到住院部办理入院手续。");
        s.on("rimservice/informed/getInformedConsent", r -> new Server.Raw(m("data", "1", "msg", st.hospital(r.need("hospitalCode")).getString("hosName")
                + "电子知情同意书$$$本人已知晓住院期间的诊疗安排及费用说明。$$$请仔细阅读后确认")));
        s.user("inhospitaldeposit/admissionApplicationPrepayController/execInHospitalPatsSave", r -> {
            JSONObject a = st.applies.values().stream().filter(x -> x.getString("admissionCardId").equals(r.s("admissionCardId"))).findFirst()
                    .orElseThrow(() -> new Server.Fail(500, "入院申请不存在"));
            a.put("applyStatus", "1");
            return "报到成功";
        });
        s.user("inhospitaldeposit/getDepositPay", r -> {
            JSONObject a = st.applies.get(r.patient(st).getString("patientId"));
            if (!st.inpatients.containsKey(r.patient(st).getString("patientId")) && a != null && "1".equals(a.getString("applyStatus"))) {
                // 已报到、未入科：押金交到入院证上（入院证号作住院号），尚无费用
                return m("inPatName", r.patient(st).get("patientName"), "patInHosId", a.get("admissionCardId"), "patInHosCode", a.get("admissionCardId"), "totalCosts", 0,
                        "totalPrepay", 0, "balance", 0, "prepayLeft", 0, "availableCharge", 0, "prepayLimit", a.get("prepayLimitAmount"), "wardName", a.get("wardName"),
                        "hospitalName", a.get("hospitalName"), "hospitalCode", a.get("hospitalCode"), "hospitalId", a.get("hospitalCode"),
                        "showHisCardCode", r.patient(st).get("hisCardCode"), "flagPay", a.get("flagPay"));
            }
            JSONObject in = inpatient(st, r);
            BigDecimal cost = fees(in), pre = new BigDecimal(in.getString("prepay"));
            return m("inPatName", r.patient(st).get("patientName"), "patInHosId", in.get("patInHosId"), "patInHosCode", in.get("admissionNumber"),
                    "totalCosts", cost, "totalPrepay", pre, "balance", pre.subtract(cost), "prepayLeft", pre.subtract(cost), "availableCharge", pre.subtract(cost),
                    "prepayLimit", new BigDecimal("100"), "wardName", in.get("wardName"), "patWardId", in.get("wardId"), "bedNo", in.get("bedNo"),
                    "patInTime", in.get("patInTime"), "hospitalName", in.get("hospitalName"), "hospitalCode", in.get("hospitalCode"), "hospitalId", in.get("hospitalCode"),
                    "showHisCardCode", r.patient(st).get("hisCardCode"), "flagPay", "1");
        });
        s.user("inhospitaldeposit/homePageInpatientInfo/getInpatientCharge", r -> {
            JSONObject in = inpatient(st, r);
            BigDecimal cost = fees(in), pre = new BigDecimal(in.getString("prepay"));
            return m("patientName", r.patient(st).get("patientName"), "hospitalName", in.get("hospitalName"), "bedNumber", in.get("bedNo"), "totalAmount", cost.toPlainString(),
                    "totalCost", cost.toPlainString(), "todayCost", in.getJSONArray("fees").toJavaList(JSONObject.class).stream().filter(f -> Store.day(0).equals(f.getString("day")))
                            .map(f -> new BigDecimal(f.getString("amount"))).reduce(BigDecimal.ZERO, BigDecimal::add).toPlainString(),
                    "remainingSum", pre.subtract(cost).toPlainString(), "balance", pre.subtract(cost).toPlainString(), "patInTime", in.get("patInTime"),
                    "hospitalCode", in.get("hospitalCode"), "admissionId", in.get("patInHosId"), "hospitalId", in.get("hospitalCode"), "siteId", "01");
        });
        s.user("digitalmz/smartMedicalController/getInHospitalInfo", r -> {
            JSONObject in = inpatient(st, r);
            return m("durNurseId", in.get("nurseId"), "durNurseName", in.get("nurseName"), "durNurseUrl", "", "durNurseRongYunUserId", "N" + in.get("nurseId"));
        });
        s.user("digitalmz/InHospitalController/sendNurseMsg", r -> {
            JSONObject in = inpatient(st, r);
            st.keep("nurseMsg", r.body());
            return "已通知" + in.getString("nurseName");
        });
        Server.Handler ops = r -> inpatient(st, r).getJSONArray("operations").toJavaList(JSONObject.class).stream().map(o -> {
            JSONObject x = new JSONObject(true);
            x.putAll(o);
            x.put("patientId", r.s("patientId"));
            return x;
        }).collect(Collectors.toList());
        s.user("inhospitaldeposit/operation/getOperationRecord", ops);
        s.user("digitalmz/InHospitalController/getOperationRecordInfo", ops);
        // 医院把今日用药提醒经融云推给用户，接口只答推了什么
        s.user("inhospitaldeposit/sendMessage/getDrugRemind", r -> {
            JSONObject in = inpatient(st, r);
            List<JSONObject> drugs = drugsOf(st, in.getString("patientId"));
            push(st, r, "drugRemind", in.getString("patientId"), List.of(m("happenTime", Store.now(), "data", drugs.stream().map(d -> m("orderName", d.get("drugName"),
                    "spec", d.get("spec"), "dosageString", d.get("useAmount"), "frequencyName", d.get("frequencyName"), "usageName", d.get("usage"))).collect(Collectors.toList()))));
            return drugs.stream().map(d -> d.getString("drugName") + " " + d.getString("useAmount") + " " + d.getString("frequencyName")).collect(Collectors.joining("；"));
        });
        s.user("digitalmz/InHospitalController/getInhospitalItemInfo", r -> {
            JSONObject in = inpatient(st, r);
            String pid = in.getString("patientId");
            List<JSONObject> items = new ArrayList<>();
            items.add(m("itemType", 1, "happenTime", in.get("patInTime"), "data", "<p>" + in.get("wardName") + " " + in.get("bedNo") + "床<br/>" + in.get("wardAddress") + "</p>"));
            items.add(m("itemType", 3, "happenTime", Store.now(), "data", drugsOf(st, pid).stream().map(d -> m("orderName", d.get("drugName"), "spec", d.get("spec"),
                    "dosageString", d.get("useAmount"), "frequencyName", d.get("frequencyName"), "usageName", d.get("usage"))).collect(Collectors.toList())));
            in.getJSONArray("operations").forEach(o -> items.add(m("itemType", 4, "happenTime", ((JSONObject) o).get("applyOperTime"), "data", o)));
            items.add(m("itemType", 7, "happenTime", Store.now(), "data", reports(st, pid)));
            // 患者签名：待签和已签的文书，pdfUrl 是本服务上的原件
            items.add(m("itemType", 11, "happenTime", Store.now(), "data", in.getJSONArray("signs").toJavaList(JSONObject.class).stream().map(d -> {
                JSONObject x = new JSONObject(true);
                x.putAll(d);
                x.put("pdfUrl", r.base + "files/" + d.get("file"));
                return x;
            }).collect(Collectors.toList())));
            return items;
        });
        s.user("digitalmz/InHospitalController/getPacsAppointAndQueueInfo", r -> inspectView(st, r.patient(st)).get("queueDetailList"));
        s.user("digitalmz/InHospitalController/getMealGuidance", r -> inpatient(st, r).getString("deptName").contains("心") ? "低盐低脂饮食，少食多餐，每日食盐不超过 5 克。"
                : "清淡易消化饮食，忌辛辣油腻。");
        s.user("digitalmz/InHospitalController/getPatOutHospitalInfo", r -> {
            JSONObject in = inpatient(st, r);
            return m("revisitNotice", "出院后两周到" + in.getString("deptName") + "门诊复诊。", "otherNotice", "如有不适及时就医。", "isOpenInvoice", true,
                    "isOpenInHospitalFee", true, "isOpenMedicalApply", false, "drugList", drugsOf(st, in.getString("patientId")));
        });
        s.user("digitalmz/InHospitalController/uploadPatientSign", r -> {
            JSONObject sign = first(inpatient(st, r).getJSONArray("signs").toJavaList(JSONObject.class), "businessDataId", r.need("businessDataId"));
            if (sign == null) {
                throw new Server.Fail(500, "签署文书不存在");
            }
            String url = st.upload(r.base, "sign.pdf", java.util.Base64.getDecoder().decode(r.need("pdfBase64")));
            // 已签：查看地址带签署后文件的 pdfUrl
            sign.put("signPdfUrl", url + "?pdfUrl=" + url);
            return url;
        });

        // ---------------- 配置、统计、其它
        s.on("onlinetriage/triage/getHospitalConfiguration", r -> m("hospitalNotTriage", false, "area", false, "useNewTriage", "1", "triageNotDateAreaPage", false,
                "openInhospitalNotice", "1", "ifJumpAppointTriage", "0", "distanceAuthentication", st.hospital(r.need("hospitalCode")).getOrDefault("distanceAuthentication", "0"), "triageAllowDistance", "1000",
                "firmType", st.hospital(r.need("hospitalCode")).getString("hosType")));
        s.on("onlinetriage/triage/isNearHospital", r -> {
            JSONObject h = st.hospital(r.need("hospitalCode"));
            return Math.hypot(h.getDoubleValue("lat") - SystemApi.num(r.s("latitude")), h.getDoubleValue("lng") - SystemApi.num(r.s("longitude"))) < 0.01;
        });
        s.on("digitalmz/smartMedicalController/getConfigValue", r -> {
            JSONObject h = st.hospital(r.need("hospitalCode"));
            return String.valueOf(h.getOrDefault(r.need("configName"), ""));
        });
        s.on("rimservice/digitalMzStatistics/save", r -> st.keep("digitalMzStatistics", r.body()).getString("createTime"));
        s.on("blyygh/api/arDictServiceApi/getDictCity", r -> st.cities().stream().filter(c -> c.getString("areaCode").equals(r.need("cantCode")))
                .flatMap(c -> c.getJSONArray("children").toJavaList(JSONObject.class).stream())
                .map(c -> m("cantCode", c.get("areaCode"), "cantName", c.get("areaName"), "select", false)).collect(Collectors.toList()));
        s.on("organization/api/hospitalService/getHospitalByPageUnderCity", r -> {
            List<JSONObject> in = where(st.hospitals, h -> h.getString("cityCode").equals(r.s("orgCode")) && (r.s("district") == null || h.getString("district").equals(r.s("district")))
                    && (r.s("inputString") == null || h.getString("hosName").contains(r.s("inputString"))));
            if ("distance".equals(r.s("sortType"))) {
                in.sort((a, b) -> Double.compare(dist(a, r), dist(b, r)));
            }
            return m("hospitalList", SystemApi.page(in, r.s("currentPage"), r.s("pageSize")).stream().map(h -> m("hospitalCode", h.get("hosCode"), "hospitalName", h.get("hosName"),
                    "hospitalAddress", h.get("addr"), "hospitalGrade", h.get("hospitalGrade"), "hospitalLevel", h.get("hospitalLevel"), "hospitalType", h.get("hosTypeName"),
                    "distance", String.format("%.1f", 111 * dist(h, r)))).collect(Collectors.toList()));
        });
        s.on("organization/api/hospitalService/queryRecentlyHospital", r -> {
            List<JSONObject> regs = where(st.registrations, x -> x.getString("patientId").equals(r.s("patientId")));
            JSONObject near = st.hospitals.stream().min((a, b) -> Double.compare(dist(a, r), dist(b, r))).get();
            JSONObject in = st.inpatients.get(r.s("patientId"));
            return m("recentlyVisitedHospitalCode", in != null ? in.get("hospitalCode") : regs.isEmpty() ? null : regs.get(regs.size() - 1).get("hospitalCode"), "nearestHospitalCode", near.get("hosCode"),
                    "digitalHospitalCode", st.hospitals.get(0).get("hosCode"));
        });
        s.on("interhospital/appointmentDoctorApi/selectAppointmentDoc", r -> {
            JSONObject d = first(st.doctors, "docCode", r.need("jobNumber"));
            if (d == null) {
                throw new Server.Fail(500, "医生不存在");
            }
            return m("doctorId", d.get("docCode"), "jobNumber", d.get("docCode"), "doctorName", d.get("docName"), "jobTitleName", d.get("hisTitle"), "headImageUrl", "",
                    "firstDeptName", d.get("deptName"), "secondDeptName", d.get("deptName"), "isOnline", "0", "internetHosId", d.get("hosCode"), "consultFee", "0");
        });
        s.on("blhome/appHomeConfig/functionPage", r -> m("bannerInformationList", List.of(), "functionList", List.of(
                m("classCode", "MZ", "className", "门诊服务", "functions", functions(r, "yygh", "预约挂号", "pdjh", "排队叫号", "mzjf", "门诊缴费", "bgcx", "报告查询")),
                m("classCode", "ZY", "className", "住院服务", "functions", functions(r, "zyyj", "住院押金", "zyqd", "住院清单")))));
        s.on("blhome/appHomeConfig/oneAppFunctionUrl", r -> r.base + "patientApp/#/" + r.need("configId") + "?hospitalCode=" + r.s("hospitalCode") + "&patientId=" + r.s("patientId"));
        s.on("blhome/appFunctionConfiguration/haveOpenFunction", r -> st.hospital(r.need("hospitalCode")) != null && List.of("yygh", "pdjh", "mzjf", "bgcx", "zyyj", "zyqd").contains(r.s("configId")));
        s.on("rimservice/hisReadcard/queyHisReadcardHospital", r -> {
            JSONObject p = st.patients.get(r.need("patientId"));
            List<JSONObject> regs = p == null ? List.of() : where(st.registrations, x -> x.getString("patientId").equals(p.getString("patientId")));
            return regs.isEmpty() ? null : SystemApi.hospitalView(st.hospital(regs.get(regs.size() - 1).getString("hospitalCode")));
        });
        s.on("blapp/residentTag/getGroupChatList", r -> where(st.groups, g -> g.getString("patientIds").contains(String.valueOf(r.s("patientId")))));
        s.on("rimservice/yinXinCa/getCaConfig", r -> st.hospital(r.need("hospitalCode")).get("caConfig"));
        s.on("rimservice/yinXinCa/changeCaState", r -> {
            if (st.patients.get(r.need("patientId")) == null || st.hospital(r.need("hospitalCode")).get("caConfig") == null) {
                throw new Server.Fail(500, "就诊人不存在或医院未开通CA签名");
            }
            r.need("businessDataId");
            st.keep("caState", r.body());
            return true;
        });
        s.on("digitalmz/appPromotion/addPromotionScan", r -> st.keep("promotionScan", r.body()).getString("createTime"));
        s.on("digitalmz/appPromotion/queryMemberByUserId", r -> where(st.kept.getOrDefault("promotionScan", List.of()), k -> r.need("userId").equals(k.getString("workUserId")))
                .stream().findFirst().orElse(null));
        // 联想问法：内容里的词说到的意图（同问题的意图识别），给出同一意图的常用问法
        s.on("digitalmz/aiCenterController/associativeIntention", r -> AiStream.PHRASES.stream()
                .filter(p -> AiStream.intents(r.s("associativeContent")).contains(AiStream.intent(p, null))).collect(Collectors.toList()));
        s.on("blapp/intentRecognitionApi/getMessageReadStatus", r -> {
            String id = r.need("messageId");
            boolean read = st.kept.getOrDefault("read", List.of()).stream().anyMatch(k -> id.equals(k.getString("messageId")));
            if ("1".equals(r.s("updateReadStatusFlag")) && !read) {
                st.keep("read", m("messageId", id));
            }
            return read ? "1" : "0";
        });
        s.on("blapp/intentRecognitionApi/saveVoiceFile", r -> {
            if (r.files.isEmpty()) {
                throw new Server.Fail(500, "没有收到语音文件");
            }
            String url = st.upload(r.base, r.files.keySet().iterator().next(), r.files.values().iterator().next());
            st.keep("voice", m("messageId", r.s("messageId"), "voiceToText", r.s("voiceToText"), "url", url));
            return url;
        });
        s.on("interncdwholecourse/bloodSugarRecord/deviceBloodSugarUpload", r -> {
            JSONObject b = r.body();
            if (b.getJSONArray("listGlucose") == null || b.getJSONArray("listGlucose").isEmpty()) {
                throw new Server.Fail(500, "没有血糖数据");
            }
            st.keep("bloodSugar", b);
            return "已上传 " + b.getJSONArray("listGlucose").size() + " 条";
        });
        s.on("interncdwholecourse/bloodSugarRecord/getRecentTime", r -> st.kept.getOrDefault("bloodSugar", List.of()).stream()
                .filter(k -> k.getString("patientId").equals(r.s("patientId"))).map(k -> k.getString("createTime")).reduce((a, b) -> b).orElse(null));
        s.user("maternity/prenatalCheckup/getPrenatalOverview", r -> {
            JSONObject p = r.patient(st);
            JSONObject preg = st.pregnancies.values().stream().filter(x -> x.getString("patientId").equals(p.getString("patientId"))).findFirst()
                    .orElseThrow(() -> new Server.Fail(500, "未建立孕期档案"));
            long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(preg.getString("lastMenstrualDate")), java.time.LocalDate.now());
            return m("pregnancyInfoId", preg.get("pregnancyInfoId"), "pregnantName", preg.get("pregnantName"), "lastMenstrualDate", preg.get("lastMenstrualDate"),
                    "currentPregnancyWeek", days / 7, "pregnancyWeekAndDay", "孕" + days / 7 + "周+" + days % 7 + "天", "leftPregnancyDay", 280 - days,
                    "expectedDueDate", java.time.LocalDate.parse(preg.getString("lastMenstrualDate")).plusDays(280).toString(), "pregnancyStatus", 1);
        });
        s.on("maternity/pregnancyInfoApi/getGuessYouAskByPregnancyIdNew", r -> {
            JSONObject preg = st.pregnancies.get(r.need("pregnancyId"));
            if (preg == null) {
                throw new Server.Fail(500, "孕期档案不存在");
            }
            long week = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(preg.getString("lastMenstrualDate")), java.time.LocalDate.now()) / 7;
            return m("patientInfo", preg.getString("pregnantName") + "，孕" + week + "周", "questions", List.of("孕" + week + "周要做哪些产检？", "孕" + week + "周饮食要注意什么？"));
        });
    }

    static List<JSONObject> patientsOf(Store st, Server.Req r) {
        return r.user.getJSONArray("patientIds").stream().map(id -> st.patients.get(id.toString())).collect(Collectors.toList());
    }

    static String bind(Store st, Server.Req r, List<String> ids) {
        for (String id : ids) {
            JSONObject p = st.patients.get(id);
            if (p == null) {
                throw new Server.Fail(500, "就诊人不存在：" + id);
            }
            if (!r.user.getJSONArray("patientIds").contains(id)) {
                r.user.getJSONArray("patientIds").add(id);
            }
        }
        return "已添加 " + ids.size() + " 位就诊人";
    }

    static JSONObject regOf(Store st, Server.Req r, String pid) {
        JSONObject reg = first(st.registrations, "appointmentInfoId", r.s("appointmentInfoId"));
        if (reg != null && reg.getString("patientId").equals(pid)) {
            return reg;
        }
        List<JSONObject> pend = st.pending(pid);
        return pend.isEmpty() ? null : pend.get(0);
    }

    static JSONObject scheduleView(Store st, JSONObject x) {
        int used = st.booked(x.getLongValue("id"));
        return m("id", x.get("id"), "scheduleDate", x.get("scheduleDate"), "amPm", x.get("amPm"), "registAmt", x.get("registAmt"), "upLimit", x.get("upLimit"),
                "appNum", used, "usableNum", x.getIntValue("upLimit") - used, "isStop", 0, "cycleName", "AM".equals(x.getString("amPm")) ? "上午" : "下午");
    }

    static JSONObject queueView(Store st, JSONObject reg) {
        boolean in = reg.getBooleanValue("triaged");
        int no = reg.getIntValue("queueNumber");
        // currentOrderNumber：排在本人前面（同医生同日已分诊未就诊、号更小）的人数
        int ahead = where(st.registrations, o -> o.getBooleanValue("triaged") && "1".equals(o.getString("state")) && o.getString("doctorId").equals(reg.getString("doctorId"))
                && o.getString("date").equals(reg.getString("date")) && o.getIntValue("queueNumber") < no).size();
        return m("appointFlag", "1", "appointmentInfoId", reg.get("appointmentInfoId"), "hisRegisterId", reg.get("hisRegisterId"), "appointmentTime", reg.get("appointmentTime"),
                "deptId", reg.get("deptId"), "deptName", reg.get("deptName"), "doctorId", reg.get("doctorId"), "doctorName", reg.get("docName"), "deptAddr", reg.get("deptAddr"),
                "hospitalCode", reg.get("hospitalCode"), "patientId", reg.get("patientId"), "hospitalAreaId", "01", "docPic", "",
                "preConsultationFlag", st.hospital(reg.getString("hospitalCode")).getBooleanValue("preConsultation"),
                "triageState", "2".equals(reg.getString("state")) ? "FINISH" : "3".equals(reg.getString("state")) ? "OF_OVER" : in ? "IN_QUEUE" : "TO_TRIAGE",
                "queueDetail", in ? m("queueNumber", String.valueOf(no), "currentOrderNumber", String.valueOf(ahead), "callStatus", ahead == 0 ? "1" : "0",
                        "waitTime", String.valueOf(ahead * 10), "roomName", reg.get("deptAddr")) : null);
    }

    static List<JSONObject> reports(Store st, String pid) {
        return where(st.inspections, i -> i.getString("patientId").equals(pid)).stream().map(i -> m("itemName", i.get("itemName"), "reportState", i.getBooleanValue("reportState"),
                "reportType", i.get("itemType"), "auditTime", i.get("time"), "reportUrl", List.of())).collect(Collectors.toList());
    }

    static List<JSONObject> drugsOf(Store st, String pid) {
        return where(st.drugs, d -> d.getString("patientId").equals(pid));
    }

    static JSONObject inspectView(Store st, JSONObject p) {
        String pid = p.getString("patientId");
        List<JSONObject> todo = where(st.inspections, i -> i.getString("patientId").equals(pid) && !i.getBooleanValue("reportState"));
        List<JSONObject> queue = todo.stream().filter(i -> i.get("queueNumber") != null).map(i -> m("itemName", i.get("itemName"), "itemType", i.get("itemType"),
                "roomName", i.get("roomName"), "deptAddr", i.get("deptAddr"), "queueNumber", i.get("queueNumber"), "callStatus", "0", "appointmentTime", i.get("time"),
                "waitPeople", String.valueOf(Math.max(0, Integer.parseInt(i.getString("queueNumber")) - 1)), "openFlag", true, "showAppointmentBtn", false)).collect(Collectors.toList());
        return m("hospitalCode", todo.isEmpty() ? null : todo.get(0).get("hospitalCode"), "patientId", pid, "inspectState", todo.isEmpty() ? "FINISH" : "WAIT",
                "queueDetail", queue.isEmpty() ? null : queue.get(0), "queueDetailList", queue, "reportDetail", reports(st, pid), "drugInfoList", drugsOf(st, pid),
                "unCheckedItemList", todo.stream().filter(i -> i.get("queueNumber") == null).map(i -> m("itemName", i.get("itemName"), "itemType", i.get("itemType"),
                        "roomAddress", i.get("deptAddr"))).collect(Collectors.toList()), "reVisitFlag", todo.isEmpty() && !st.pending(pid).isEmpty(),
                "applyInhospitalFlag", st.applies.containsKey(pid), "waitingTime", queue.isEmpty() ? "0" : String.valueOf(queue.size() * 15));
    }

    /** 服务号经融云发给该用户的 AI 通知（融云替身在进程内，只送达当前连上的用户） */
    static void push(Store st, Server.Req r, String modelType, String patientId, Object result) {
        io.rong.imlib.RongIMClient im = io.rong.imlib.RongIMClient.getInstance();
        if (!r.user.getString("userId").equals(im.getCurrentUserId())) {
            return;
        }
        io.rong.message.TextMessage text = io.rong.message.TextMessage.obtain("数字陪护提醒");
        text.setExtra(com.alibaba.fastjson.JSON.toJSONString(m("modelInfo", m("modelType", modelType, "patientId", patientId, "messageId", st.id("M"), "result", result))));
        io.rong.imlib.model.Message msg = io.rong.imlib.model.Message.obtain("service01", io.rong.imlib.model.Conversation.ConversationType.PRIVATE, text);
        msg.setSenderUserId("service01");
        im.sendMessage(msg, null, null, null);
    }

    static JSONObject inpatient(Store st, Server.Req r) {
        JSONObject in = st.inpatients.get(r.patient(st).getString("patientId"));
        if (in == null) {
            throw new Server.Fail(500, "该就诊人当前未住院");
        }
        return in;
    }

    static BigDecimal fees(JSONObject in) {
        return in.getJSONArray("fees").toJavaList(JSONObject.class).stream().map(f -> new BigDecimal(f.getString("amount"))).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /** 下单：记下未支付订单 */
    static JSONObject order(Store st, Server.Req r, String kind) {
        JSONObject p = r.patient(st);
        BigDecimal amount = st.unpaid(p.getString("patientId")).stream().map(c -> new BigDecimal(c.getString("amount"))).reduce(BigDecimal.ZERO, BigDecimal::add);
        JSONObject o = m("id", st.id("O"), "kind", kind, "patientId", p.get("patientId"), "amount", Stream.of(r.s("amount"), r.s("orderAmount"), r.s("payAmount"))
                        .filter(Objects::nonNull).findFirst().orElse(amount.toPlainString()),
                "state", "unpaid", "createTime", Store.now());
        if (!autoIds(r).isEmpty()) {
            o.put("autoIds", autoIds(r));
        }
        st.orders.add(o);
        Server.log("订单 " + o + "：" + NOT_PAID);
        return o;
    }

    /** 请求里所选收费项目的 autoId（chargeItemDetailList） */
    static List<String> autoIds(Server.Req r) {
        com.alibaba.fastjson.JSONArray items = r.json == null ? null : r.json.getJSONArray("chargeItemDetailList");
        return items == null ? List.of() : items.toJavaList(JSONObject.class).stream().map(c -> c.getString("autoId")).collect(Collectors.toList());
    }

    static double dist(JSONObject h, Server.Req r) {
        return Math.hypot(h.getDoubleValue("lat") - SystemApi.num(r.s("latitude")), h.getDoubleValue("lng") - SystemApi.num(r.s("longitude")));
    }

    static List<JSONObject> functions(Server.Req r, String... kv) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < kv.length; i += 2) {
            list.add(m("configId", kv[i], "name", kv[i + 1], "configSubName", kv[i + 1], "icon", "",
                    "funUrl", r.base + "patientApp/#/" + kv[i] + "?hospitalCode=" + java.util.Objects.toString(r.s("hospitalCode"), "") + "&patientId=" + java.util.Objects.toString(r.s("patientId"), "")));
        }
        return list;
    }
}
