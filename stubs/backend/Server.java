/*
 * Stand-in for the hospital's backend (not to be had): a small local HTTP server on 127.0.0.1
 * that answers the endpoints the app calls, from a store that it seeds itself (Store).
 * Start: java -cp <classpath> backend.Server [port]   (port 0 = any free port)
 * The app is pointed at it through the system property backend.url (BaseConstant.URL.DOMAIN).
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class Server {

    /** 接口处理：返回 data（包进 HttpResult 信封），Raw 原样返回 */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** 不包信封的返回 */
    public static class Raw {
        final Object body;

        public Raw(Object body) {
            this.body = body;
        }
    }

    /** 失败信封 */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static class Route {
        final boolean login;
        final Handler handler;

        Route(boolean login, Handler handler) {
            this.login = login;
            this.handler = handler;
        }
    }

    final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final int port;
    private HttpServer http;
    AsrSocket asr;

    public Server(int port) {
        this.port = port;
        SystemApi.register(this);
        ClinicApi.register(this);
        ChronicApi.register(this);
        AiStream.register(this);
        DeviceApi.register(this);
    }

    /** 不需登录的接口 */
    void on(String path, Handler h) {
        routes.put(path, new Route(false, h));
    }

    /** 需登录的接口：没有有效 token 时答 2001 */
    void user(String path, Handler h) {
        routes.put(path, new Route(true, h));
    }

    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        asr = new AsrSocket(store);
        String base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        log("后台替身已启动 " + base + "（接口 " + routes.size() + " 个）");
        return base;
    }

    /** 发往该手机号的最近一条短信验证码（用户读短信），没有时为 null */
    public String smsCode(String phone) {
        return store.codes.get(phone);
    }

    /**
     * 发布一个 App 版本（版本管理后台的操作）：forceUpdate 1 强制更新，2 提示更新。安装包放在版本信息给出的地址
     * files/patient-版本号.apk：构建用 aapt 写出的本 App 的包（target/resources.ap_，含清单），App 下载后由自己的校验判断
     */
    public void release(String versionCode, String forceUpdate, String info) throws IOException {
        store.keep("version/release", Store.m("versionCode", versionCode, "forceUpdate", forceUpdate, "info", info));
        store.uploads.put("patient-" + versionCode + ".apk", Files.readAllBytes(Paths.get("target", "resources.ap_")));
    }

    /** 服务端记下的某类记录（统计、通知等），JSON 数组 */
    public String kept(String kind) {
        return JSON.toJSONString(store.kept.getOrDefault(kind, java.util.List.of()));
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            asr.close();
            log("后台替身已停止");
        }
    }

    static void log(String s) {
        System.out.println("[backend] " + s);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().replaceAll("^/+", "");
        try {
            Req r = new Req(ex, store);
            log(ex.getRequestMethod() + " /" + path + (r.params.isEmpty() ? "" : " " + r.params) + (r.json == null ? "" : " " + r.json));
            byte[] file = path.contains("files/") ? store.uploads.get(path.substring(path.indexOf("files/") + 6)) : null;
            if (file != null) {
                send(ex, 200, "application/octet-stream", file);
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                throw new Fail(404, "接口不存在：/" + path);
            }
            if (route.login && r.user == null) {
                throw new Fail(2001, "用户未登录");
            }
            Object data = route.handler.handle(r);
            if (ex.getResponseCode() != -1) {
                return;
            }
            if (data instanceof Raw) {
                Object body = ((Raw) data).body;
                send(ex, 200, "application/json; charset=utf-8", (body instanceof String ? (String) body : JSON.toJSONString(body)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JSONObject env = new JSONObject(true);
            env.put("success", true);
            env.put("code", 200);
            env.put("msg", "成功");
            env.put("data", data);
            sendJson(ex, 200, env);
        } catch (Fail f) {
            log("失败 /" + path + "：" + f.code + " " + f.getMessage());
            sendJson(ex, f.code == 404 ? 404 : 200, fail(f.code, f.getMessage()));
        } catch (Exception e) {
            log("出错 /" + path + "：" + e);
            sendJson(ex, 200, fail(500, "请求有误：" + e.getMessage()));
        }
    }

    static JSONObject fail(int code, String msg) {
        JSONObject env = new JSONObject(true);
        env.put("success", false);
        env.put("code", code);
        env.put("msg", msg);
        env.put("data", null);
        return env;
    }

    private static void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        new Server(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
    }

    /** 一次请求：查询串、表单、JSON 体、multipart 各部分，以及 token 对应的用户 */
    public static class Req {
        final HttpExchange ex;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        JSONObject json;
        final JSONObject user;
        final String base;
        final String token;

        Req(HttpExchange ex, Store store) throws IOException {
            this.ex = ex;
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host == null ? "127.0.0.1" : host) + "/";
            parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else if (type.contains("x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (body.length > 0) {
                String s = new String(body, StandardCharsets.UTF_8).trim();
                if (s.startsWith("{")) {
                    json = JSON.parseObject(s);
                }
            }
            String t = params.get("access_token");
            if (t == null) {
                t = ex.getRequestHeaders().getFirst("access_token");
            }
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            if (t == null && cookie != null) {
                for (String c : cookie.split(";\\s*")) {
                    if (c.startsWith("access_token=")) {
                        t = c.substring(13);
                    }
                }
            }
            token = t;
            user = store.userByToken(t);
        }

        private void parseForm(String q) {
            if (q == null || q.isEmpty()) {
                return;
            }
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                params.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + boundary.replace("\"", ""))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) {
                    continue;
                }
                String headers = part.substring(0, head);
                String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
                String name = between(headers, "name=\"", "\"");
                String fileName = between(headers, "filename=\"", "\"");
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (fileName != null) {
                    files.put(fileName, bytes);
                } else if (name != null) {
                    params.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private static String between(String s, String a, String b) {
            int i = s.indexOf(a);
            return i < 0 ? null : s.substring(i + a.length(), s.indexOf(b, i + a.length()));
        }

        /** 参数：查询串/表单/multipart 文字部分，再到 JSON 体 */
        String s(String name) {
            String v = params.get(name);
            if ((v == null || v.isEmpty()) && json != null && json.get(name) != null) {
                v = json.getString(name);
            }
            return v == null || v.isEmpty() || "null".equals(v) ? null : v;
        }

        /** 必填参数，缺少时答失败信封 */
        String need(String name) {
            String v = s(name);
            if (v == null) {
                throw new Fail(500, "缺少参数 " + name);
            }
            return v;
        }

        JSONObject body() {
            return json == null ? new JSONObject(params.isEmpty() ? new HashMap<>() : new HashMap<>(params)) : json;
        }

        void setCookie(String cookie) {
            ex.getResponseHeaders().add("Set-Cookie", cookie);
        }

        /** 当前就诊人：参数里的 patientId，须属于当前用户 */
        JSONObject patient(Store store) {
            String pid = s("patientId");
            JSONObject p = pid == null ? null : store.patients.get(pid);
            if (p == null || user == null || !user.getJSONArray("patientIds").contains(pid)) {
                throw new Fail(500, pid == null ? "请先选择就诊人" : "就诊人不存在");
            }
            return p;
        }
    }
}
