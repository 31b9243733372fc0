/*
 * Stand-in for the hospital's backend: the app-level endpoints (SystemService): login by SMS code,
 * app config and version, cities and hospitals, user, home modules, articles, videos and their
 * comments, statistics and feedback, uploads, customer service, IM helper calls.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static backend.Store.m;
import static backend.Store.where;

class SystemApi {
    private static final String B = "blapp/";

    static void register(Server s) {
        Store st = s.store;

        // ---------------- 登录
        s.on(B + "login/sendVerificationCode", r -> {
            String phone = r.need("phoneNo");
            if (!phone.matches("1\\d{10}")) {
                throw new Server.Fail(500, "手机号格式不正确");
            }
            st.sendCode(phone);
            return "验证码已发送";
        });
        Server.Handler login = r -> {
            String phone = r.s("phoneNo") != null ? r.s("phoneNo") : r.need("userPhone");
            String token = st.login(phone, r.s("verificationCode"));
            JSONObject u = st.userByToken(token);
            if (r.s("wxCode") != null) {
                st.wechat.put(r.s("wxCode"), u.getString("userId"));
            }
            r.setCookie("access_token=" + token + "; Max-Age=2592000; Path=/");
            return m("userId", u.getString("userId"), "bindPhone", true, "refreshToken", token, "publicNoCode", r.s("publicNoCode"));
        };
        s.on(B + "login/loginByPhone", login);
        s.on(B + "login/loginByWeChat", login);
        s.on(B + "login/selectByWeChat", r -> {
            String uid = st.wechat.get(r.need("wxCode"));
            if (uid == null) {
                return m("bindPhone", false);
            }
            String token = st.session(uid);
            r.setCookie("access_token=" + token + "; Max-Age=2592000; Path=/");
            return m("userId", uid, "bindPhone", true, "refreshToken", token);
        });
        s.user(B + "rongCloud/getToken", r -> imToken(r.user.getString("userId"), r.token));
        s.user(B + "user/getUserInfoById", r -> userView(r.user));
        s.on("rongyun/user/getById", r -> {
            // 融云用户：患者（用户）、医生（工号）或医院的通知服务号（service01，以医院名称）
            Map<String, JSONObject> u = st.users;
            JSONObject user = u.get(r.need("customerId")), doc = Store.first(st.doctors, "docCode", r.need("customerId"));
            return new Server.Raw(m("data", user != null ? m("userName", user.getString("userName"), "userPortrait", user.getString("headportraitUrl"))
                    : doc != null ? m("userName", doc.getString("docName"), "userPortrait", doc.getString("headImageUrl"))
                    : "service01".equals(r.s("customerId")) ? m("userName", st.hospitals.get(0).getString("hosName"), "userPortrait", "") : null));
        });

        // ---------------- 配置、版本、城市、医院
        s.on(B + "appGetConfig/getPublicNoCode", r -> withOaidCert(st, r, m("publicNoCode", "demo", "imessageUrl", r.base + "imessage/", "faceUrl", r.base + "face/",
                "themeUrl", r.base + "theme/", "audioMode", "2pass", "grayFlag", false, "showMessageRemind", true, "faceRecognition", "0",
                "servicePhoneList", st.hospitals.stream().map(h -> h.getString("tel")).collect(Collectors.joining(",")),
                "aiAskGuessYouWant", JSON.toJSONString(List.of(m("content", "我要挂号", "modelType", "yuyueguahao"),
                        m("content", "查询检查报告", "modelType", "queryReport"), m("content", "门诊待缴费", "modelType", "queryCharge"),
                        m("content", "查看排队进度", "modelType", ""))),
                "chatRestrictionServiceList", "[]", "shareTitle", "掌上医院", "shareInfo", "预约挂号、排队叫号、报告查询", "downAppUrl", r.base + "files/app",
                "systemNotificationsUrl", r.base + "patientApp/#/systemNotice?targetId=${targetId}&userId=${userId}&clientId=${clientId}&areaCode=${areaCode}",
                "chatCustomerServiceUrl", r.base + "patientApp/#/customerService?targetId=${targetId}&hospitalCode=${hospitalCode}",
                "userFeedbackUrl", r.base + "patientApp/#/feedbackRecord", "doctorListUrl", r.base + "patientApp/#/consult/doctorList",
                "doctorDetailUrl", r.base + "patientApp/#/consult/doctorDetail?doctorId=#doctorId#&internetHosId=#internetHosId#&publicNoCode=#publicNoCode#",
                // 医生主页：App 把它接在后台域名之后
                "doctorInfoUrl", "patientApp/#/consult/doctorInfo?doctorId=#doctorId#")));
        s.on(B + "version/getVersionInfo", r -> {
            // 已发布的版本中比 App 当前版本新的最高一版；没有时答无需更新
            String v = r.s("appVersion") == null ? "1.0.0" : r.s("appVersion");
            JSONObject latest = st.kept.getOrDefault("version/release", List.of()).stream()
                    .filter(o -> newer(o.getString("versionCode"), v) > 0).max((a, b) -> newer(a.getString("versionCode"), b.getString("versionCode"))).orElse(null);
            if (latest == null) {
                return m("versionCode", v, "isUpdate", "0", "forceUpdate", "0", "info", "当前已是最新版本 " + v, "url", "");
            }
            return m("versionCode", latest.getString("versionCode"), "isUpdate", "1", "forceUpdate", latest.getString("forceUpdate"),
                    "info", latest.getString("info"), "url", r.base + "files/patient-" + latest.getString("versionCode") + ".apk");
        });
        s.on(B + "city/getCityList", r -> m("versionCode", "1", "result", "1".equals(r.s("versionCode")) ? new JSONArray() : st.cities()));
        s.on(B + "city/getHotCity", r -> m("versionCode", "1", "result", st.provinces.stream()
                .map(p -> p.getJSONArray("children").getJSONObject(0)).collect(Collectors.toList())));
        s.on(B + "organizationHospital/getHospitalByLatLngAndCityCode", r -> {
            List<JSONObject> in = where(st.hospitals, h -> h.getString("cityCode").equals(r.s("cityCode")));
            if (in.isEmpty()) {
                throw new Server.Fail(500, "该城市暂无接入医院");
            }
            double lat = num(r.s("latitude")), lng = num(r.s("longitude"));
            in.sort(Comparator.comparingDouble(h -> Math.hypot(h.getDoubleValue("lat") - lat, h.getDoubleValue("lng") - lng)));
            return hospitalView(in.get(0));
        });
        s.on(B + "organizationHospital/getHospitalInfoByCode", r -> hospitalView(st.hospital(r.need("hospitalCode"))));
        s.on("rimservice/complaint/getAppHomeFloatConfig", r -> m("appSmartCustomerUrl", "",
                "customerPhoneList", List.of(st.hospital(r.need("hospitalCode")).getString("tel"))));
        s.on("appOperations/api/getActivity", r -> null);

        // ---------------- 首页模块
        s.on(B + "pageSection/getPageInfo", r -> {
            JSONObject u = st.userByToken(r.token);
            List<Object> ids = u != null && u.get("modules") != null ? u.getJSONArray("modules") : null;
            List<JSONObject> list = where(st.modules, md -> ids == null ? st.modules.indexOf(md) < 4 : ids.contains(md.getString("id")));
            return List.of(m("sectionName", "常用服务", "sectionType", "1", "list", list));
        });
        s.user(B + "userConfig/userHaveNoModule", r -> {
            List<Object> ids = r.user.get("modules") == null ? List.of() : r.user.getJSONArray("modules");
            return m("sectionName", "全部服务", "moduleNumber", 8, "list", List.of(m("classifyName", "医疗服务",
                    "list", where(st.modules, md -> !ids.contains(md.getString("id"))))));
        });
        s.user(B + "userConfig/saveUserDefineModule", r -> {
            String raw = r.need("userModule");
            JSONArray ids = new JSONArray();
            for (Object o : raw.trim().startsWith("[") ? JSON.parseArray(raw) : List.of((Object[]) raw.split(","))) {
                ids.add(o instanceof JSONObject ? ((JSONObject) o).getString("id") : o.toString().trim());
            }
            r.user.put("modules", ids);
            return "保存成功";
        });
        s.on("blcloudphs/healthInformation/getIndexHealthInformation", r -> m("joinCount", st.users.size(), "serviceCount", st.registrations.size(),
                "items", st.articles.stream().limit(2).map(a -> m("info", a.getString("title"), "buttonMsg", "去看看", "icon", "", "url", "")).collect(Collectors.toList())));

        // ---------------- 文章、视频
        s.on(B + "article/selectArticleClassify", r -> st.articles.stream().map(a -> a.getString("classificationId")).distinct()
                .map(c -> m("id", c, "classifyName", Store.first(st.articles, "classificationId", c).getString("classificationLabel"))).collect(Collectors.toList()));
        s.on(B + "article/getArticelList", r -> m("data", page(where(st.articles, a -> r.s("classificationId") == null || a.getString("classificationId").equals(r.s("classificationId"))),
                r.s("pageNumber"), r.s("pageLimit"))));
        s.on("yixin/twitter/loadArticleList_APP", r -> {
            List<Object> follows = followsOf(st, r.s("userId"));
            return page(st.doctors, r.s("page"), r.s("pageNum")).stream().map(d -> m("userId", d.getString("docCode"), "userName", d.getString("docName"),
                    "doctorRole", d.getString("hisTitle"), "deptName", d.getString("deptName"), "hospitalName", st.hospital(d.getString("hosCode")).getString("hosName"),
                    "contentInfo", d.getString("description"), "contentReadNum", "0", "contentAgreeNum", "0", "contentCommentNum", "0",
                    "flagFocus", follows.contains(d.getString("docCode")), "userHead", "", "detailUrl", "")).collect(Collectors.toList());
        });
        s.on("yixin/twitter/focusDoctor", r -> {
            JSONObject info = JSON.parseObject(r.need("infoJson"));
            st.keep("focusDoctor", info);
            return "关注成功";
        });
        s.on("blcloudvideo/video/searchVideo", r -> page(where(st.videos, v -> r.s("keyword") == null || (v.getString("title") + v.getString("tags")).contains(r.s("keyword"))),
                r.s("pageNo"), r.s("pageSize")));
        s.on("blcloudvideo/video/getVideoDetail", r -> {
            JSONObject v = Store.first(st.videos, "videoId", r.need("videoId"));
            if (v == null) {
                throw new Server.Fail(500, "视频不存在");
            }
            return v;
        });
        s.on("blcloudvideo/video/getCommentList", r -> {
            List<JSONObject> list = st.comments.get(r.need("videoId"));
            if (list == null) {
                throw new Server.Fail(500, "视频不存在");
            }
            return page(list, r.s("pageNo"), r.s("pageSize"));
        });
        s.user("blcloudvideo/video/saveComment", r -> {
            List<JSONObject> list = st.comments.get(r.need("videoId"));
            if (list == null) {
                throw new Server.Fail(500, "视频不存在");
            }
            list.add(0, m("appUserName", r.user.getString("userName"), "content", r.need("content"), "createTime", Store.now(), "userHeadPortrait", r.user.getString("headportraitUrl")));
            return "评论成功";
        });

        // ---------------- 统计、反馈、上传（提交的记录保存，可用 GET 同一路径读回）
        for (String kind : new String[]{"appStatistic/saveAppStatisticInfo", "appStatistic/saveAppEquipment", "appStatistic/saveAppEquipmentRegister",
                "appStatistic/saveAppEquipmentActivateLog", "appStatistic/saveAppUserLoginLog", "problem/saveProblemFeedback", "customerServiceRecord/evaluateSever",
                "aiMenu/insertMessageReviewData", "messagePushApi/click"}) {
            s.on(B + kind, r -> {
                if ("GET".equals(r.ex.getRequestMethod())) {
                    return st.kept.getOrDefault(kind, new ArrayList<>());
                }
                JSONObject body = r.body();
                if (kind.startsWith("problem") && body.getString("problemContent") == null) {
                    throw new Server.Fail(500, "请填写反馈内容");
                }
                st.keep(kind, body);
                return "保存成功";
            });
        }
        s.on("interncdads/patient/channel/channelAdd", r -> st.keep("channelAdd", r.body()).getString("createTime"));
        s.on(B + "message/sendServiceNotice", r -> st.keep("serviceNotice", r.body()).getString("createTime"));
        s.user(B + "customerServiceRecord/getServiceDataById", r -> {
            List<JSONObject> mine = where(st.kept.getOrDefault("customerServiceRecord/evaluateSever", List.of()), e -> r.user.getString("userId").equals(e.getString("userId")));
            return mine.isEmpty() ? m("id", st.seq.incrementAndGet(), "isSolve", "0") : mine.get(mine.size() - 1);
        });
        s.on("theme/UploadFileOrImage/multipartImageUpload.action", r -> {
            List<JSONObject> result = new ArrayList<>();
            // 路径相对于主题服务地址（themeUrl），与 GlideUtil、ReportActivity 的拼接一致
            r.files.forEach((name, bytes) -> result.add(m("path", st.upload(r.base, name, bytes).substring(r.base.length()))));
            return new Server.Raw(m("success", !result.isEmpty(), "result", result));
        });
        s.on("face/v1/ocridcard", r -> {
            throw new Server.Fail(503, "身份证识别服务不可用（本机后台替身未提供图片识别），收到图片 " + r.files.size() + " 张");
        });
        s.on(B + "faceRecognition/compare", r -> {
            r.need("image");
            throw new Server.Fail(503, "人脸比对服务不可用（本机后台替身未提供人脸比对）");
        });
        s.on(B + "scanCode/getScanCodeInfo", r -> st.keep("scanCode", r.body()));

        // ---------------- 语音、AI 辅助
        // 语音识别的 WebSocket 在旁边的端口上（AsrSocket）
        s.on(B + "aiMenu/audioToken", r -> m("url", "ws://" + java.net.URI.create(r.base).getHost() + ":" + s.asr.port() + AsrSocket.PATH, "appId", "local"));

        // ---------------- 在线问诊、群组（IM 的业务接口）
        s.on("interhospital/internetHospitalDocApi/isApplyConsult", r -> List.of(where(st.consults,
                c -> c.getString("doctorId").equals(r.s("doctorId"))).size() > 0));
        s.on("consultation/consultRecordApi/getConsultRelation", r -> {
            List<JSONObject> mine = where(st.consults, c -> c.getString("userId").equals(r.need("userId")) && c.getString("doctorId").equals(r.need("doctorId")));
            if (mine.isEmpty()) {
                throw new Server.Fail(500, "暂无问诊记录");
            }
            TcmConsult.begin(st, mine.get(mine.size() - 1));
            JSONObject c = (JSONObject) mine.get(mine.size() - 1).clone();
            c.put("nowDate", System.currentTimeMillis());
            return c;
        });
        s.on("consultation/consultActionApi/selectDuringConsultInfoByUserId", r -> where(st.consults,
                c -> c.getString("userId").equals(r.need("userId")) && List.of("1", "2", "13").contains(c.getString("consultStatus"))).stream()
                .map(c -> m("doctorId", c.getString("doctorId"), "doctorName", c.getString("doctorName"), "doctorHeadImageUrl", "", "unReadNum", 0))
                .collect(Collectors.toList()));
        s.on("consultation/artificialIntelligenceConsultApi/intelligentAnswer", r -> TcmConsult.answer(st, r));
        s.on("consultation/applyConsultApi/cancelConsult", r -> {
            JSONObject c = Store.first(st.consults, "id", r.need("clinicInfoId"));
            boolean ok = c != null && List.of("1", "13").contains(c.getString("consultStatus"));
            if (ok) {
                c.put("consultStatus", "7");
            }
            return new Server.Raw(m("success", ok, "msg", ok ? "已取消" : "问诊不存在"));
        });
        s.on("consultation/applyConsultApi/userReferral", r -> {
            JSONObject c = Store.first(st.consults, "id", r.need("consultInfoId"));
            if (c == null) {
                throw new Server.Fail(500, "问诊不存在");
            }
            c.put("consultStatus", "4");
            return st.keep("referral", r.body()).getString("createTime");
        });
        s.on("imessage/imessagebljk/appointEvaluateController/submitAppointConsultEvaluate.html", r -> {
            if (r.s("evalStar") == null) {
                return new Server.Raw(m("success", false, "msg", "请选择评分"));
            }
            JSONObject c = Store.first(st.consults, "id", r.s("id"));
            if (c == null) {
                return new Server.Raw(m("success", false, "msg", "问诊不存在"));
            }
            c.put("consultStatus", "8");
            c.put("evaluateContent", r.s("evalContent"));
            st.keep("consultEvaluate", r.body());
            return new Server.Raw(m("success", true, "msg", "评价成功"));
        });
        s.on("onlinedoctor/appGroupApi/getGroupInfo", r -> {
            JSONObject g = Store.first(st.groups, "groupCode", r.need("groupCode"));
            if (g == null) {
                throw new Server.Fail(500, "群组不存在");
            }
            return m("groupName", g.getString("groupName"), "groupHeadImg", g.getString("groupHeadImage"));
        });
    }

    /** isGetOaid=1 时签发一份 OAID SDK 证书（PEM，记为 oaidCert），放进配置 */
    static JSONObject withOaidCert(Store st, Server.Req r, JSONObject config) {
        if ("1".equals(r.s("isGetOaid"))) {
            JSONObject issued = st.keep("oaidCert", m("publicNoCode", config.getString("publicNoCode"), "serial", st.seq.incrementAndGet()));
            String body = java.util.Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(issued.toJSONString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            config.put("oaidCert", "-----BEGIN CERTIFICATE-----\n" + body + "\n-----END CERTIFICATE-----\n");
        }
        return config;
    }

    /** 该登录（token）对应的融云 token */
    static String imToken(String userId, String token) {
        return userId + "@im-" + token.substring(0, 8);
    }

    static JSONObject userView(JSONObject u) {
        return m("userId", u.getString("userId"), "userName", u.getString("userName"), "uniqueCode", u.getString("uniqueCode"), "headportraitUrl", u.getString("headportraitUrl"));
    }

    static JSONObject hospitalView(JSONObject h) {
        return m("hospitalCode", h.getString("hosCode"), "hospitalName", h.getString("hosName"), "hospitalGrade", h.getString("hospitalGrade"),
                "hospitalLevel", h.getString("hospitalLevel"), "hospitalType", h.getString("hosTypeName"), "orageName", h.getString("hosName"));
    }

    static List<Object> followsOf(Store st, String userId) {
        return st.kept.getOrDefault("focusDoctor", List.of()).stream().filter(f -> userId == null || userId.equals(f.getString("userId")))
                .map(f -> f.getString("doctorId")).collect(Collectors.toList());
    }

    /** 版本号逐段比较（1.10 比 1.9 新）：a 新于 b 时大于 0 */
    static int newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Double.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    static double num(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 分页：页码从 1 起，缺省 1 页 10 条 */
    static <T> List<T> page(List<T> list, String page, String size) {
        int p = Math.max(1, (int) num(page == null ? "1" : page)), n = size == null ? 10 : Math.max(1, (int) num(size));
        return list.stream().skip((long) (p - 1) * n).limit(n).collect(Collectors.toList());
    }
}
