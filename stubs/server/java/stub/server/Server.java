// Stand-in for the app's backend: HTTP endpoints, file serving, avatar upload and the live Q&A websocket on a loopback port.
package stub.server;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Every app endpoint is a POST with its arguments in the query string; the app's absolute URLs
 * reach this server with their path kept, so requests are dispatched on the path after
 * "/api/app/". A "token" argument that this server did not issue (or that expired) answers recode
 * 1001 on any endpoint. Other paths are the served files (GET, with "Range: bytes=N-"), the
 * upload (Constant.SIMPLE_FILE_UPLOAD's path) and the websocket "/api/myLiveHandler", which
 * answers {"type":"ping"} with {"type":"pong"} and sends "1" to every open socket when a
 * question is posted or answered. Usage: {@code new Server().start(0).url()}; alone:
 * {@code main(port [, data.json])}.
 */
public final class Server {

    public static final String UPLOAD_PATH = "/xcloud-api/service/file/upload";

    private interface Handler {
        Object on(Req r, Store.Account u);
    }

    /** The arguments of one call, from the query string (or a form body). */
    private static final class Req {
        final HttpUrl query, form;

        Req(RecordedRequest q) {
            query = q.getRequestUrl();
            String type = q.getHeader("Content-Type");
            form = type != null && type.startsWith("application/x-www-form-urlencoded")
                    ? HttpUrl.get("http://form/?" + q.getBody().readUtf8()) : null;
        }

        String s(String key) {
            String v = query.queryParameter(key);
            return v == null && form != null ? form.queryParameter(key) : v;
        }

        Integer i(String key) {
            String v = s(key);
            try {
                return v == null || v.trim().isEmpty() ? null : Integer.valueOf(v.trim());
            } catch (NumberFormatException e) {
                throw new Store.Api(100, "参数错误: " + key);
            }
        }

        List<Integer> ints(String key) {
            List<Integer> out = new ArrayList<>();
            List<String> all = new ArrayList<>(query.queryParameterValues(key));
            if (form != null) all.addAll(form.queryParameterValues(key));
            for (String v : all) {
                try {
                    if (v != null) out.add(Integer.valueOf(v.trim()));
                } catch (NumberFormatException e) {
                    throw new Store.Api(100, "参数错误: " + key);
                }
            }
            return out;
        }
    }

    private final MockWebServer web = new MockWebServer();
    private final File data;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<WebSocket> sockets = new CopyOnWriteArraySet<>();
    private volatile Store store;
    private volatile long throttle;

    /** Seeds from the system property qx.server.data, else stubs/server/data.json under the working directory. */
    public Server() {
        this(new File(System.getProperty("qx.server.data", "stubs/server/data.json")));
    }

    public Server(File data) {
        this.data = data;
        routes();
    }

    /** Listens on 127.0.0.1:port (0 = a free port) and loads a fresh store. */
    public Server start(int port) throws IOException {
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest q) {
                return handle(q);
            }
        });
        web.start(InetAddress.getByName("127.0.0.1"), port);
        store = new Store(data, url());
        return this;
    }

    /** For the app's qx.server property, e.g. http://127.0.0.1:8080 (no trailing slash). */
    public String url() {
        return "http://127.0.0.1:" + web.getPort();
    }

    public void shutdown() throws IOException {
        for (WebSocket s : sockets) s.close(1001, "shutdown");
        web.shutdown();
    }

    public static void main(String[] args) throws Exception {
        Server s = args.length > 1 ? new Server(new File(args[1])) : new Server();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[stub-server] listening on " + s.url());
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- test hooks

    /** The SMS code last issued to a mobile (also printed to the log); null once used. */
    public String lastCode(String mobile) {
        return store.lastCode(mobile);
    }

    /** The token last issued to a mobile's account, while it is valid. */
    public String tokenOf(String mobile) {
        return store.tokenOf(mobile);
    }

    /** Every issued token stops working: the next call carrying one answers 1001. */
    public void expireTokens() {
        store.expireTokens();
    }

    /** Marks an unpaid order paid; its packages/course/Q&A product become the buyer's. */
    public boolean markPaid(String orderNo) {
        return store.markPaid(orderNo);
    }

    public boolean markPaid(int orderId) {
        for (Map<String, Object> o : store.allOrders()) {
            if (Store.num(o.get("id")) == orderId) return store.markPaid((String) o.get("orderNo"));
        }
        return false;
    }

    /** Completes an after-sale request (state 3 → 4) and takes back what the order gave. */
    public boolean finishRefund(String orderNo) {
        return store.finishRefund(orderNo);
    }

    /** A copy of an order as stored (state 1 unpaid, 2 paid, 3 after-sale with "reason", 4 refunded). */
    public Map<String, Object> order(String orderNo) {
        Map<String, Object> o = store.order(orderNo);
        return o == null ? null : new LinkedHashMap<>(o);
    }

    /** Copies of a mobile's orders, oldest first. */
    public List<Map<String, Object>> orders(String mobile) {
        Map<String, Object> a = store.account(mobile);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : store.allOrders()) {
            if (a != null && Store.num(o.get("userId")) == Store.num(a.get("id"))) out.add(new LinkedHashMap<>(o));
        }
        return out;
    }

    /** An account's profile as stored: id, mobile, pwd (MD5), nickName, icon, qq, unionId, state, packages, courses, answer. */
    public Map<String, Object> account(String mobile) {
        return store.account(mobile);
    }

    /** The progress record (liveId, packageId, courseId, subjectId, watchedSecond, time) of a mobile's lesson. */
    public Map<String, Object> progress(String mobile, int liveId) {
        Store.Account a = store.byMobile(mobile);
        return a == null ? null : store.progress(a, liveId);
    }

    /** The questions of a live, newest first. */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> comments(int liveId) {
        return (List<Map<String, Object>>) store.comments(liveId, 1, 0).get("dataList");
    }

    /** A teacher answers a question; the open sockets are told to refresh. */
    public boolean reply(int commentId, String teacherName, String content) {
        boolean done = store.reply(commentId, teacherName, content);
        if (done) broadcast("1");
        return done;
    }

    /** Sets what version/get answers (the app is versionCode 11). */
    public void setVersion(int min, int last) {
        store.setVersion(min, last);
    }

    /** The bytes served at a path (an uploaded file is at Store.FILE_GET + its fileName). */
    public byte[] file(String path) {
        return store.blob(path);
    }

    /** Changes a lesson's video address (null removes it); a path the server does not have answers 404. */
    public void setVideoUrl(int liveId, String path) {
        store.setVideoUrl(liveId, path);
    }

    /** Serves files at this many bytes per 100 ms (0: at once), so a download's progress can be watched. */
    public void throttleFiles(long bytesPer100ms) {
        throttle = bytesPer100ms;
    }

    public int openSockets() {
        return sockets.size();
    }

    /** Closes every open Q&A socket from the server's side (1001 going away); none is counted open after. */
    public void closeSockets() {
        for (WebSocket s : sockets) {
            sockets.remove(s);
            s.close(1001, "going away");
        }
    }

    public void broadcast(String text) {
        for (WebSocket s : sockets) s.send(text);
    }

    // ---------------------------------------------------------------- dispatch

    private Store s() {
        return store;
    }

    private void on(String path, Handler h) {
        routes.put(path, h);
    }

    private void routes() {
        // IUserService
        on("user/login", (r, u) -> s().login(r.s("mobile"), r.s("pwd")));
        on("user/getCode", (r, u) -> s().sendCode(r.s("mobile")));
        on("user/find", (r, u) -> s().resetPassword(r.s("mobile"), r.s("mobileCode"), r.s("pwd")));
        on("user/mobile/register", (r, u) -> s().register(r.s("nickName"), r.s("mobile"), r.s("pwd"), r.s("mobileCode")));
        on("user/weChat/login", (r, u) -> s().wechatLogin(r.s("unionId"), r.s("openId"), r.s("nickName"), r.s("icon")));
        on("user/bindMobile", (r, u) -> s().bindMobile(r.s("mobile"), r.s("mobileCode"), r.s("pwd"), r.s("unionId")));
        on("user/page", (r, u) -> s().info(u));
        on("relUserCourse/scheduleInfo", (r, u) -> s().scheduleInfo(u));
        on("user/getTIMSig", (r, u) -> s().timSig(u));
        on("user/logout", (r, u) -> s().logout(r.s("token")));
        on("user/updatePwd", (r, u) -> s().updatePwd(u, r.s("oldPwd"), r.s("newPwd")));
        on("user/updateCommon", (r, u) -> s().updateCommon(u, r.i("type"), r.s("value")));
        on("relUserCourse/recordSchedule", (r, u) -> s().recordSchedule(u, r.i("packageId"), r.i("liveId"), r.i("watchedSecond")));
        // ICourseService
        on("course/list", (r, u) -> s().courses(r.s("title"), r.i("tId"), r.i("page"), r.i("pageSize")));
        on("course/own/list", (r, u) -> s().ownCourses(u, r.i("page"), r.i("pageSize")));
        on("course/findList", (r, u) -> s().courses(r.s("title"), null, r.i("page"), r.i("pageSize")));
        on("live/listFree", (r, u) -> s().lives(null, null, 1, null, null, r.i("page"), r.i("pageSize")));
        on("live/own/list", (r, u) -> s().ownLives(u));
        on("live/selectionListLive", (r, u) -> s().lives(r.s("title"), r.i("teacherId"), r.i("free"), r.i("type"),
                r.i("selection"), r.i("page"), r.i("pageSize")));
        on("course/info", (r, u) -> s().course(r.i("id")));
        on("course/commentList", (r, u) -> s().comments(r.i("liveId"), r.i("page"), r.i("pageSize")));
        on("courseSubject/info", (r, u) -> s().subjectInfo(u, r.i("id"), r.i("page"), r.i("pageSize")));
        on("live/info", (r, u) -> s().liveInfo(u, r.i("id")));
        on("tencentCloud/getUserSig", (r, u) -> s().userSig(u, r.i("liveId")));
        on("course/view", (r, u) -> s().view(r.i("liveId")));
        on("relUserCourse/continue", (r, u) -> s().continueInfo(u));
        on("order/buyCourse", (r, u) -> s().buyCourse(u, r.i("courseId")));
        on("course/comment", (r, u) -> {
            Object body = s().comment(u, r.i("liveId"), r.s("content"));
            broadcast("1");
            return body;
        });
        // IPackageService
        on("package/own/list", (r, u) -> s().ownPackages(u, r.i("page"), r.i("pageSize")));
        on("package/own/selection", (r, u) -> s().ownPackages(u, null, null));
        on("package/own/listVideo", (r, u) -> s().ownVideos(u, r.i("page"), r.i("pageSize")));
        on("package/listAll", (r, u) -> s().packages(r.s("title"), r.i("type"), null, null, r.i("page"), r.i("pageSize")));
        on("package/list", (r, u) -> s().packages(r.s("title"), null, r.i("coverId"), r.i("teacherId"),
                r.i("page"), r.i("pageSize")));
        on("package/listByLiveId", (r, u) -> s().packagesByLive(r.i("liveId"), r.i("page"), r.i("pageSize")));
        on("package/own/info", (r, u) -> s().ownPackage(u, r.i("id"), r.i("page"), r.i("pageSize")));
        on("package/info", (r, u) -> s().pkg(r.i("id")));
        // ISystemService
        on("carousel/list", (r, u) -> s().banners(r.i("type"), r.i("pageSize")));
        on("file/list", (r, u) -> s().files(r.i("type"), r.i("objectId")));
        on("order/place", (r, u) -> s().place(u, r.i("objectId"), r.ints("objectIds"), r.i("type")));
        on("order/payInfo", (r, u) -> s().payInfo(u, r.i("orderId")));
        on("order/refund", (r, u) -> s().refund(u, r.i("orderId"), r.s("reason")));
        on("order/pay", (r, u) -> s().pay(u, r.i("payType"), r.s("orderNo"), r.i("type")));
        on("order/placeInfo", (r, u) -> s().placeInfo(u, r.s("orderNo"), r.i("type")));
        on("order/justify", (r, u) -> s().justify(u, r.i("packageId")));
        on("order/justifyCourse", (r, u) -> s().justifyCourse(u, r.i("courseId")));
        on("project/info", (r, u) -> s().project(r.i("id")));
        on("project/list", (r, u) -> s().projects(r.i("page"), r.i("pageSize")));
        on("order/list", (r, u) -> s().orders(u, r.i("state"), r.i("page"), r.i("pageSize")));
        on("answer/info", (r, u) -> s().answerInfo(u));
        on("version/get", (r, u) -> s().version());
        on("order/buyPackage", (r, u) -> s().buyPackage(u, r.i("packageId")));
        on("order/orderState", (r, u) -> s().orderState(u, r.s("orderNo"), r.i("type")));
        on("advertising/list", (r, u) -> s().ads(r.s("title"), r.i("page"), r.i("pageSize")));
    }

    private MockResponse handle(RecordedRequest q) {
        String path = q.getRequestUrl().encodedPath();
        if (path.endsWith("/myLiveHandler")) return new MockResponse().withWebSocketUpgrade(new Socket());
        if (store == null) return new MockResponse().setResponseCode(503);
        int at = path.indexOf("/api/app/");
        Handler h = at < 0 ? null : routes.get(path.substring(at + "/api/app/".length()));
        try {
            if (h != null) {
                Req r = new Req(q);
                Object body = h.on(r, store.byToken(r.s("token")));
                MockResponse resp = envelope(200, "操作成功", body);
                Object token = body instanceof Map ? ((Map<?, ?>) body).get("token") : null;
                if (token != null) resp.addHeader("Set-Cookie", "JSESSIONID=" + token + "; Path=/; HttpOnly");
                return resp;
            }
            if (path.equals(UPLOAD_PATH)) {
                store.byToken(q.getRequestUrl().queryParameter("token"));
                return upload(q);
            }
        } catch (Store.Api e) {
            return envelope(e.code, e.getMessage(), null);
        }
        byte[] bytes = store.blob(path);
        if (bytes != null && throttle > 0) return file(q, path, bytes).throttleBody(throttle, 100, TimeUnit.MILLISECONDS);
        // a file that is not there is a plain HTTP 404 (an unknown endpoint keeps the envelope)
        return bytes != null ? file(q, path, bytes) : envelope(404, "not found: " + path, null).setResponseCode(at < 0 ? 404 : 200);
    }

    private static MockResponse envelope(int code, String msg, Object body) {
        try {
            return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8")
                    .setBody(Store.JSON.writeValueAsString(Store.map("recode", code, "remsg", msg,
                            "body", body == null ? Store.map() : body)));
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static MockResponse file(RecordedRequest q, String path, byte[] b) {
        int from = 0;
        String range = q.getHeader("Range");
        if (range != null && range.matches("bytes=\\d+-\\d*")) from = Math.min(b.length, Integer.parseInt(range.substring(6, range.indexOf('-'))));
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        String[][] types = {{"png", "image/png"}, {"jpg", "image/jpeg"}, {"html", "text/html;charset=UTF-8"},
                {"pdf", "application/pdf"}, {"mp4", "video/mp4"}, {"m3u8", "application/vnd.apple.mpegurl"},
                {"apk", "application/vnd.android.package-archive"}};
        String type = "application/octet-stream";
        for (String[] t : types) if (t[0].equals(ext)) type = t[1];
        MockResponse m = new MockResponse().setResponseCode(from > 0 ? 206 : 200).setHeader("Content-Type", type)
                .setBody(new Buffer().write(b, from, b.length - from));
        if (from > 0) m.setHeader("Content-Range", "bytes " + from + "-" + (b.length - 1) + "/" + b.length);
        return m;
    }

    /** Takes the first multipart part that carries a filename (or a plain body) and stores it. */
    private MockResponse upload(RecordedRequest q) {
        byte[] body = q.getBody().readByteArray();
        String type = String.valueOf(q.getHeader("Content-Type"));
        String name = null;
        byte[] file = body;
        int b = type.indexOf("boundary=");
        if (b >= 0) {
            byte[] delim = ("--" + type.substring(b + 9).split(";")[0].replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
            byte[] gap = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            file = null;
            for (int at = indexOf(body, delim, 0); at >= 0 && file == null; ) {
                int next = indexOf(body, delim, at + delim.length), head = indexOf(body, gap, at);
                if (next < 0) break;
                Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(
                        head > 0 && head < next ? new String(body, at, head - at, StandardCharsets.UTF_8) : "");
                if (m.find()) {
                    name = m.group(1);
                    file = Arrays.copyOfRange(body, head + gap.length, next - 2);
                }
                at = next;
            }
        }
        if (file == null || file.length == 0) return envelope(100, "没有上传文件", null);
        String key = store.upload(name, file);
        return envelope(200, "上传成功", Store.map("fileName", key, "url", url() + Store.FILE_GET + key));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private final class Socket extends WebSocketListener {
        @Override
        public void onOpen(WebSocket ws, Response response) {
            sockets.add(ws);
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            if (text.contains("ping")) ws.send("{\"type\":\"pong\"}");
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            sockets.remove(ws);
            ws.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket ws, int code, String reason) {
            sockets.remove(ws);
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            sockets.remove(ws);
        }
    }
}
