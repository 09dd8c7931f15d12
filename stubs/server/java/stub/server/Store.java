// Stand-in for the app's backend: the in-memory store, seeded from stubs/server/data.json, and the rules it keeps.
package stub.server;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Records are plain maps read from the data file; their keys are the JSON keys the app's beans use.
 * Every string in the data file that starts with "/" is a file on this server: its bytes are made
 * at load (tiny PNG, HTML page, text, or sized filler for videos and the APK) and the string is
 * turned into an absolute URL on this server. Times are epoch milliseconds ("beginTime") plus
 * display strings ("beginTimeStr", "yyyy年MM月dd日 HH:mm"); "beginIn" in the data is minutes from
 * the server's start. All methods run under the store's lock.
 */
final class Store {

    /** A refusal, answered as {"recode":code,"remsg":message}. */
    static final class Api extends RuntimeException {
        final int code;

        Api(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class Account {
        int id;
        String mobile, pwd, nickName = "", icon = "", qq = "", unionId = "", openId = "";
        final Set<Integer> packages = new LinkedHashSet<>(), courses = new LinkedHashSet<>();
        boolean answer;
        /** liveId -> progress record, most recent last. */
        final LinkedHashMap<Integer, Map<String, Object>> progress = new LinkedHashMap<>();
    }

    static final ObjectMapper JSON = new ObjectMapper().configure(JsonGenerator.Feature.WRITE_BIGDECIMAL_AS_PLAIN, true);
    static final String FILE_GET = "/xcloud-api/service/file/get/";
    private static final Set<String> HIDDEN = new HashSet<>(Arrays.asList(
            "courseIds", "beginIn", "minutes", "text", "size", "userId", "packageIds"));
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private final String base;
    private final Map<String, List<Map<String, Object>>> t = new HashMap<>();
    private final Map<String, Object> version;
    private final Map<String, Object> answer;
    private final Map<String, byte[]> blobs = new HashMap<>();
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Account> tokens = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private final Random random = new Random();
    private int seq = 1000;

    @SuppressWarnings("unchecked")
    Store(File data, String base) throws IOException {
        this.base = base;
        Map<String, Object> d = JSON.readValue(data, Map.class);
        walk(d, d);
        for (Map.Entry<String, Object> e : d.entrySet()) {
            if (e.getValue() instanceof List) t.put(e.getKey(), (List<Map<String, Object>>) e.getValue());
        }
        version = (Map<String, Object>) d.get("version");
        answer = (Map<String, Object>) d.get("answer");
        for (String k : new String[]{"packages", "courses"}) {
            for (Map<String, Object> r : t(k)) teacher(r);
        }
        // Lessons (videos, replays) and live classes are one kind of record, the app's Live.
        List<Map<String, Object>> lives = new ArrayList<>(t("lessons"));
        lives.addAll(t("lives"));
        long now = System.currentTimeMillis() / 60000 * 60000;
        for (Map<String, Object> l : lives) {
            Map<String, Object> s = find("subjects", num(l.get("subjectId")));
            Map<String, Object> c = find("courses", num(s.get("courseId")));
            l.put("courseId", c.get("id"));
            l.put("packageName", c.get("title"));
            l.putIfAbsent("cover", c.get("cover"));
            l.putIfAbsent("teacherId", c.get("teacherId"));
            l.putIfAbsent("desc", s.get("title") + " · " + l.get("title"));
            l.putIfAbsent("studentsNum", s.get("studentsNum"));
            l.putIfAbsent("studentsIcon", new ArrayList<>());
            l.putIfAbsent("free", 0);
            teacher(l);
            long begin = now + num(l.get("beginIn")) * 60000L, end = begin + num(l.get("minutes")) * 60000L;
            l.put("beginTime", begin);
            l.put("endTime", end);
            l.put("beginTimeStr", fmt("yyyy年MM月dd日 HH:mm", begin));
            l.put("endTimeStr", fmt("yyyy年MM月dd日 HH:mm", end));
        }
        lives.sort(Comparator.comparingLong(l -> (Long) l.get("beginTime")));
        t.put("live", lives);
        for (Map<String, Object> c : t("comments")) {
            c.put("isReply", ((List<?>) c.get("replyList")).isEmpty() ? 1 : 2);
        }
        for (Map<String, Object> u : t("users")) {
            Account a = new Account();
            a.id = num(u.get("id"));
            seq = Math.max(seq, a.id + 1);
            a.mobile = (String) u.get("mobile");
            a.pwd = md5((String) u.get("password"));
            a.nickName = str(u.get("nickName"));
            a.icon = str(u.get("icon"));
            a.qq = str(u.get("qq"));
            a.unionId = str(u.get("unionId"));
            accounts.add(a);
            // What a seeded account owns comes with its paid orders.
            for (Object p : (List<?>) u.get("packages")) {
                markPaid((String) place(a, num(p), null, 1).get("orderNo"));
            }
            for (Object c : (List<?>) u.get("courses")) {
                markPaid((String) place(a, num(c), null, 3).get("orderNo"));
            }
        }
    }

    // ---------------------------------------------------------------- data helpers

    /** Registers every "/path" string as a served file and makes it absolute. */
    @SuppressWarnings("unchecked")
    private Object walk(Object v, Map<String, Object> owner) {
        if (v instanceof Map) {
            Map<String, Object> m = (Map<String, Object>) v;
            for (Map.Entry<String, Object> e : m.entrySet()) e.setValue(walk(e.getValue(), m));
        } else if (v instanceof List) {
            List<Object> l = (List<Object>) v;
            for (int i = 0; i < l.size(); i++) l.set(i, walk(l.get(i), owner));
        } else if (v instanceof String && ((String) v).startsWith("/")) {
            String p = (String) v;
            blobs.putIfAbsent(p, make(p, owner));
            return base + p;
        }
        return v;
    }

    private static byte[] make(String path, Map<String, Object> owner) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        String title = str(owner.containsKey("title") ? owner.get("title") : owner.get("name"));
        switch (ext) {
            case "png":
            case "jpg":
                return PNG.clone();
            case "html":
                return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                        + "</title></head><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
            case "m3u8":
                return "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10,\nseg-0.ts\n#EXT-X-ENDLIST\n".getBytes(StandardCharsets.UTF_8);
            default:
                if (owner.get("text") != null) return str(owner.get("text")).getBytes(StandardCharsets.UTF_8);
                byte[] b = new byte[owner.get("size") instanceof Number ? num(owner.get("size")) : 96 * 1024];
                new Random(path.hashCode()).nextBytes(b);
                return b;
        }
    }

    private void teacher(Map<String, Object> r) {
        Map<String, Object> th = find("teachers", num(r.get("teacherId")));
        if (th != null) {
            r.put("teacherName", th.get("name"));
            r.put("teacherIcon", th.get("icon"));
        }
    }

    List<Map<String, Object>> t(String table) {
        return t.computeIfAbsent(table, k -> new ArrayList<>());
    }

    Map<String, Object> find(String table, int id) {
        for (Map<String, Object> r : t(table)) if (num(r.get("id")) == id) return r;
        return null;
    }

    private List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> p) {
        return t(table).stream().filter(p).collect(Collectors.toList());
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A record as the app sees it: a copy without the store's own keys. */
    static Map<String, Object> pub(Map<String, Object> r) {
        Map<String, Object> m = new LinkedHashMap<>(r);
        m.keySet().removeAll(HIDDEN);
        return m;
    }

    static int num(Object o) {
        return o instanceof Number ? ((Number) o).intValue() : o == null ? 0 : Integer.parseInt(o.toString());
    }

    static String str(Object o) {
        return o == null ? "" : o.toString();
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static BigDecimal money(Object o) {
        return new BigDecimal(String.valueOf(o));
    }

    /** Unset (null or 0) means "any". */
    private static boolean is(Map<String, Object> r, String key, Integer want) {
        return want == null || want == 0 || num(r.get(key)) == want;
    }

    private static boolean titled(Map<String, Object> r, String title) {
        return empty(title) || str(r.get("title")).contains(title.trim());
    }

    static String fmt(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Pages for real: page counts from 1; no (or 0) page size gives everything on page 1. */
    static Map<String, Object> page(List<Map<String, Object>> rows, Integer page, Integer size) {
        int p = page == null || page < 1 ? 1 : page;
        int from, to;
        if (size == null || size <= 0) {
            from = p == 1 ? 0 : rows.size();
            to = rows.size();
        } else {
            from = (int) Math.min(rows.size(), (long) (p - 1) * size);
            to = Math.min(rows.size(), from + size);
        }
        return map("dataList", new ArrayList<>(rows.subList(from, to)), "total", rows.size(), "page", p);
    }

    synchronized void setVideoUrl(int liveId, String path) {
        Map<String, Object> l = find("live", liveId);
        if (path == null) l.remove("videoUrl");
        else l.put("videoUrl", base + path);
    }

    synchronized byte[] blob(String path) {
        return blobs.get(path);
    }

    // ---------------------------------------------------------------- views

    private String iconUrl(String icon) {
        if (empty(icon) || icon.startsWith("http")) return str(icon);
        return base + (icon.startsWith("/") ? icon : FILE_GET + icon);
    }

    private Map<String, Object> user(Account a) {
        return map("id", a.id, "mobile", str(a.mobile), "nickName", a.nickName, "icon", iconUrl(a.icon),
                "qq", a.qq, "unionId", a.unionId, "state", a.mobile == null ? 2 : 1);
    }

    private Map<String, Object> live(Map<String, Object> l) {
        Map<String, Object> m = pub(l);
        long b = (Long) l.get("beginTime"), e = (Long) l.get("endTime");
        Calendar day = Calendar.getInstance();
        String d = fmt("yyyyMMdd", b);
        String label = d.equals(fmt("yyyyMMdd", day.getTimeInMillis())) ? "今天" : null;
        day.add(Calendar.DAY_OF_MONTH, 1);
        if (label == null) label = d.equals(fmt("yyyyMMdd", day.getTimeInMillis())) ? "明天" : fmt("MM月dd日", b);
        m.put("timeStr", label + " " + fmt("HH:mm", b) + "-" + fmt("HH:mm", e));
        return m;
    }

    private Map<String, Object> subject(Map<String, Object> s) {
        Map<String, Object> m = pub(s);
        m.put("subjectId", s.get("id"));
        m.put("courseTitle", find("courses", num(s.get("courseId"))).get("title"));
        return m;
    }

    private Map<String, Object> courseInfo(Map<String, Object> c) {
        Map<String, Object> m = pub(c);
        m.put("relCourseSubjectList", where("subjects", s -> num(s.get("courseId")) == num(c.get("id")))
                .stream().map(this::subject).collect(Collectors.toList()));
        return m;
    }

    private List<Integer> courseIds(Map<String, Object> p) {
        return ((List<?>) p.get("courseIds")).stream().map(Store::num).collect(Collectors.toList());
    }

    private List<Map<String, Object>> packagesWith(int courseId) {
        return where("packages", p -> courseIds(p).contains(courseId));
    }

    private boolean ownsCourse(Account u, int courseId) {
        if (u.courses.contains(courseId)) return true;
        for (int p : u.packages) if (courseIds(find("packages", p)).contains(courseId)) return true;
        return false;
    }

    /** A "my packages/courses" row: the latest course studied in it and the share of its lessons watched. */
    private Map<String, Object> ownRow(Account u, Map<String, Object> r, List<Integer> courses) {
        Map<String, Object> m = pub(r);
        List<Map<String, Object>> lessons = where("live", l -> courses.contains(num(l.get("courseId"))) && num(l.get("type")) != 2);
        long watched = lessons.stream().filter(l -> u.progress.containsKey(num(l.get("id")))).count();
        m.put("watchedPercent", String.valueOf(lessons.isEmpty() ? 0 : watched * 100 / lessons.size()));
        List<Map<String, Object>> recs = new ArrayList<>(u.progress.values());
        for (int i = recs.size() - 1; i >= 0; i--) {
            int c = num(recs.get(i).get("courseId"));
            if (courses.contains(c)) {
                m.put("courseTitle", find("courses", c).get("title"));
                break;
            }
        }
        return m;
    }

    // ---------------------------------------------------------------- accounts

    /** The account of a token; null for no token; 1001 for a token it did not issue or that expired. */
    synchronized Account byToken(String token) {
        if (empty(token)) return null;
        Account a = tokens.get(token);
        if (a == null) throw new Api(1001, "登录失效");
        return a;
    }

    static Account need(Account u) {
        if (u == null) throw new Api(1001, "登录失效");
        return u;
    }

    synchronized Account byMobile(String mobile) {
        for (Account a : accounts) if (mobile != null && mobile.equals(a.mobile)) return a;
        return null;
    }

    private Account byUnion(String unionId) {
        for (Account a : accounts) if (!empty(unionId) && unionId.equals(a.unionId)) return a;
        return null;
    }

    private Account newAccount() {
        Account a = new Account();
        a.id = seq++;
        accounts.add(a);
        return a;
    }

    private Map<String, Object> session(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a);
        Map<String, Object> m = user(a);
        m.put("token", token);
        return m;
    }

    private void dropTokens(Account a) {
        tokens.values().removeIf(x -> x == a);
    }

    private void useCode(String mobile, String code) {
        if (empty(code) || !code.trim().equals(codes.get(mobile))) throw new Api(3001, "验证码错误");
        codes.remove(mobile);
    }

    private static String mobile(String mobile) {
        if (mobile == null || !mobile.trim().matches("1\\d{10}")) throw new Api(100, "手机号格式错误");
        return mobile.trim();
    }

    synchronized Map<String, Object> sendCode(String mobile) {
        String m = mobile(mobile);
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(m, code);
        System.out.println("[stub-server] SMS code for " + m + ": " + code);
        return map();
    }

    synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    synchronized Map<String, Object> register(String nickName, String mobile, String pwd, String code) {
        String m = mobile(mobile);
        if (empty(pwd) || empty(nickName)) throw new Api(100, "参数错误");
        if (byMobile(m) != null) throw new Api(3002, "用户已存在");
        for (Account a : accounts) if (nickName.trim().equals(a.nickName)) throw new Api(3008, "昵称已存在");
        useCode(m, code);
        Account a = newAccount();
        a.mobile = m;
        a.pwd = pwd;
        a.nickName = nickName.trim();
        return map();
    }

    synchronized Map<String, Object> login(String mobile, String pwd) {
        Account a = byMobile(mobile == null ? null : mobile.trim());
        if (a == null) throw new Api(3004, "用户不存在");
        if (pwd == null || !pwd.equalsIgnoreCase(a.pwd)) throw new Api(3005, "密码错误");
        return session(a);
    }

    /** A WeChat account with no mobile answers state 2 and no token: it must bind a mobile first. */
    synchronized Map<String, Object> wechatLogin(String unionId, String openId, String nickName, String icon) {
        if (empty(unionId)) throw new Api(3003, "授权失败");
        Account a = byUnion(unionId);
        if (a == null) {
            a = newAccount();
            a.unionId = unionId;
            a.openId = str(openId);
            a.nickName = empty(nickName) ? "微信用户" + a.id : nickName;
            a.icon = str(icon);
        }
        return a.mobile == null ? user(a) : session(a);
    }

    synchronized Map<String, Object> bindMobile(String mobile, String code, String pwd, String unionId) {
        String m = mobile(mobile);
        Account w = byUnion(unionId);
        if (w == null || empty(pwd)) throw new Api(3007, "绑定失败");
        Account owner = byMobile(m);
        if (w.mobile != null || (owner != null && !empty(owner.unionId))) throw new Api(3006, "手机号已经被绑定");
        if (owner != null && !pwd.equalsIgnoreCase(owner.pwd)) throw new Api(3005, "密码错误");
        useCode(m, code);
        if (owner != null) {
            // The mobile has an account already (its password was checked): it takes the WeChat identity.
            owner.unionId = w.unionId;
            owner.openId = w.openId;
            accounts.remove(w);
            return session(owner);
        }
        w.mobile = m;
        w.pwd = pwd;
        return session(w);
    }

    synchronized Map<String, Object> resetPassword(String mobile, String code, String pwd) {
        Account a = byMobile(mobile(mobile));
        if (a == null) throw new Api(3004, "用户不存在");
        if (empty(pwd)) throw new Api(100, "参数错误");
        useCode(a.mobile, code);
        a.pwd = pwd;
        dropTokens(a);
        return map();
    }

    synchronized Map<String, Object> info(Account u) {
        return map("info", user(need(u)));
    }

    synchronized Map<String, Object> scheduleInfo(Account u) {
        need(u);
        int seconds = u.progress.values().stream().mapToInt(r -> num(r.get("watchedSecond"))).sum();
        return map("all", seconds / 60, "courseNum", u.packages.size() + u.courses.size(), "userInfo", user(u));
    }

    synchronized Map<String, Object> timSig(Account u) {
        need(u);
        // userSig is just an MD5 hex of a fixed prefix, the account id and the mobile. Tencent's
        // IM service instead expects a UserSig that the server signs with the app's secret key,
        // using HMAC-SHA256, and then compresses and base64-encodes.
        return map("userId", str(u.mobile), "userSig", md5("tim" + u.id + u.mobile));
    }

    synchronized Map<String, Object> logout(String token) {
        tokens.remove(token);
        return map();
    }

    synchronized Map<String, Object> updatePwd(Account u, String oldPwd, String newPwd) {
        need(u);
        if (oldPwd == null || !oldPwd.equalsIgnoreCase(u.pwd)) throw new Api(3011, "旧密码错误");
        if (empty(newPwd)) throw new Api(100, "参数错误");
        u.pwd = newPwd;
        dropTokens(u);
        return map();
    }

    /** type 1 icon (an uploaded file name), 2 nickname, 3 QQ, 4 WeChat unionId. */
    synchronized Map<String, Object> updateCommon(Account u, Integer type, String value) {
        need(u);
        if (empty(value)) throw new Api(100, "参数错误");
        String v = value.trim();
        for (Account a : accounts) {
            if (a == u) continue;
            if (Objects.equals(type, 2) && v.equals(a.nickName)) throw new Api(3008, "昵称已存在");
            if (Objects.equals(type, 3) && v.equals(a.qq)) throw new Api(3009, "该QQ已被绑定");
            if (Objects.equals(type, 4) && v.equals(a.unionId)) throw new Api(3010, "该微信已被绑定");
        }
        switch (type == null ? 0 : type) {
            case 1: u.icon = v; break;
            case 2: u.nickName = v; break;
            case 3: u.qq = v; break;
            case 4: u.unionId = v; break;
            default: throw new Api(100, "参数错误");
        }
        return map("info", user(u));
    }

    // ---------------------------------------------------------------- study

    synchronized Map<String, Object> recordSchedule(Account u, Integer packageId, Integer liveId, Integer seconds) {
        need(u);
        if (liveId == null) return map();
        Map<String, Object> l = find("live", liveId);
        if (l == null) throw new Api(100, "课程不存在");
        u.progress.remove(liveId);
        u.progress.put(liveId, map("liveId", liveId, "packageId", packageId == null ? 0 : packageId,
                "courseId", l.get("courseId"), "subjectId", l.get("subjectId"),
                "watchedSecond", seconds == null ? 0 : seconds, "time", System.currentTimeMillis()));
        return map();
    }

    synchronized Map<String, Object> progress(Account u, int liveId) {
        return u.progress.get(liveId);
    }

    /** The lesson last studied, for the "continue" card; an empty dataInfo when there is none. */
    synchronized Map<String, Object> continueInfo(Account u) {
        need(u);
        List<Map<String, Object>> recs = new ArrayList<>(u.progress.values());
        if (recs.isEmpty()) return map("dataInfo", map());
        Map<String, Object> r = recs.get(recs.size() - 1);
        Map<String, Object> l = find("live", num(r.get("liveId")));
        int courseId = num(l.get("courseId")), packageId = num(r.get("packageId"));
        if (packageId == 0) {
            for (int p : u.packages) if (courseIds(find("packages", p)).contains(courseId)) packageId = p;
        }
        return map("dataInfo", map("liveId", l.get("id"), "liveName", l.get("title"), "liveCover", l.get("cover"),
                "courseName", find("courses", courseId).get("title"), "courseId", courseId,
                "subjectId", l.get("subjectId"), "packageId", packageId, "watchedSecond", r.get("watchedSecond")));
    }

    synchronized Map<String, Object> view(Integer liveId) {
        Map<String, Object> l = liveId == null ? null : find("live", liveId);
        if (l != null) l.put("views", num(l.get("views")) + 1);
        return map();
    }

    // ---------------------------------------------------------------- courses, subjects, lives

    synchronized Map<String, Object> courses(String title, Integer teacherId, Integer page, Integer size) {
        return page(where("courses", c -> titled(c, title) && is(c, "teacherId", teacherId))
                .stream().map(Store::pub).collect(Collectors.toList()), page, size);
    }

    synchronized Map<String, Object> ownCourses(Account u, Integer page, Integer size) {
        need(u);
        return page(u.courses.stream().map(c -> ownRow(u, find("courses", c), Arrays.asList(c)))
                .collect(Collectors.toList()), page, size);
    }

    synchronized Map<String, Object> course(Integer id) {
        Map<String, Object> c = id == null ? null : find("courses", id);
        if (c == null) throw new Api(100, "课程不存在");
        return map("info", courseInfo(c));
    }

    synchronized Map<String, Object> buyCourse(Account u, Integer courseId) {
        need(u);
        Map<String, Object> c = courseId == null ? null : find("courses", courseId);
        if (c == null) throw new Api(100, "课程不存在");
        return map("info", pub(c), "relatePackage", packagesWith(courseId).stream()
                .filter(p -> !u.packages.contains(num(p.get("id")))).map(Store::pub).collect(Collectors.toList()));
    }

    /** A lesson's video address is listed only for a free lesson or a bought course. */
    synchronized Map<String, Object> subjectInfo(Account u, Integer id, Integer page, Integer size) {
        Map<String, Object> s = id == null ? null : find("subjects", id);
        if (s == null) throw new Api(100, "专业不存在");
        boolean owned = u != null && ownsCourse(u, num(s.get("courseId")));
        Map<String, Object> m = page(where("live", l -> num(l.get("subjectId")) == id).stream().map(this::live)
                .peek(l -> { if (!owned && num(l.get("free")) != 1) l.remove("videoUrl"); })
                .collect(Collectors.toList()), page, size);
        m.put("liveList", m.remove("dataList"));
        m.put("info", subject(s));
        return m;
    }

    /** A lesson's detail (with its video) needs its course bought, unless it is free. */
    synchronized Map<String, Object> liveInfo(Account u, Integer id) {
        Map<String, Object> l = id == null ? null : find("live", id);
        if (l == null) throw new Api(100, "课程不存在");
        if (num(l.get("free")) != 1 && !ownsCourse(need(u), num(l.get("courseId")))) {
            throw new Api(4003, "您未购买此课程");
        }
        return map("info", live(l));
    }

    synchronized Map<String, Object> lives(String title, Integer teacherId, Integer free, Integer type,
                                           Integer selection, Integer page, Integer size) {
        return page(where("live", l -> titled(l, title) && is(l, "teacherId", teacherId) && is(l, "free", free)
                && is(l, "type", type) && is(l, "selection", selection))
                .stream().map(this::live).collect(Collectors.toList()), page, size);
    }

    /** The user's lessons and classes from today on; packageName is the bought package that holds it. */
    synchronized Map<String, Object> ownLives(Account u) {
        need(u);
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        long today = c.getTimeInMillis();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> l : t("live")) {
            int courseId = num(l.get("courseId"));
            if ((Long) l.get("endTime") < today || !ownsCourse(u, courseId)) continue;
            Map<String, Object> m = live(l);
            for (int p : u.packages) {
                Map<String, Object> pk = find("packages", p);
                if (courseIds(pk).contains(courseId)) m.put("packageName", pk.get("title"));
            }
            rows.add(m);
        }
        return map("dataList", rows);
    }

    synchronized Map<String, Object> userSig(Account u, Integer liveId) {
        need(u);
        if (liveId == null || find("live", liveId) == null) throw new Api(100, "课程不存在");
        // Both userSig and privateMapKey are plain MD5 hex strings of fixed prefixes with the
        // account and live ids. Tencent TRTC instead expects a UserSig signed with the app's
        // secret key through HMAC-SHA256, and a room permission key signed the same way.
        return map("userSig", md5("trtc" + u.id + liveId), "userid", str(u.mobile), "roomid", String.valueOf(liveId),
                "privateMapKey", md5("key" + liveId));
    }

    // ---------------------------------------------------------------- comments

    synchronized Map<String, Object> comments(Integer liveId, Integer page, Integer size) {
        List<Map<String, Object>> rows = where("comments", c -> num(c.get("liveId")) == num(liveId))
                .stream().map(Store::pub).collect(Collectors.toList());
        rows.sort((a, b) -> num(b.get("id")) - num(a.get("id")));
        return page(rows, page, size);
    }

    synchronized Map<String, Object> comment(Account u, Integer liveId, String content) {
        need(u);
        if (liveId == null || find("live", liveId) == null) throw new Api(100, "课程不存在");
        if (empty(content)) throw new Api(100, "请输入提问内容");
        Map<String, Object> c = map("id", seq++, "liveId", liveId, "nickName", u.nickName, "content", content.trim(),
                "isReply", 1, "replyList", new ArrayList<>(), "userId", u.id);
        t("comments").add(c);
        return map("info", pub(c));
    }

    @SuppressWarnings("unchecked")
    synchronized boolean reply(int commentId, String teacherName, String content) {
        Map<String, Object> c = find("comments", commentId);
        if (c == null) return false;
        ((List<Object>) c.get("replyList")).add(map("id", seq++, "teacherName", teacherName, "content", content));
        c.put("isReply", 2);
        return true;
    }

    // ---------------------------------------------------------------- packages

    /** The package's files are listed by name; their addresses come from file/list. */
    private Map<String, Object> pkgInfo(Map<String, Object> p) {
        Map<String, Object> m = pub(p);
        m.put("fileList", where("files", f -> num(f.get("type")) == 1 && num(f.get("objectId")) == num(p.get("id")))
                .stream().map(f -> map("id", f.get("id"), "name", f.get("name"), "type", f.get("type"),
                        "objectId", f.get("objectId"))).collect(Collectors.toList()));
        return m;
    }

    private static final Comparator<Map<String, Object>> FEATURED =
            Comparator.comparingInt((Map<String, Object> p) -> -num(p.get("selection"))).thenComparingInt(p -> num(p.get("id")));

    /** coverId filters by a course the package holds (the app sends a course id there). */
    synchronized Map<String, Object> packages(String title, Integer type, Integer courseId, Integer teacherId,
                                              Integer page, Integer size) {
        return page(where("packages", p -> titled(p, title) && is(p, "type", type) && is(p, "teacherId", teacherId)
                && (courseId == null || courseId == 0 || courseIds(p).contains(courseId)))
                .stream().sorted(FEATURED).map(Store::pub).collect(Collectors.toList()), page, size);
    }

    synchronized Map<String, Object> ownPackages(Account u, Integer page, Integer size) {
        need(u);
        return page(u.packages.stream().map(p -> find("packages", p)).map(p -> ownRow(u, p, courseIds(p)))
                .collect(Collectors.toList()), page, size);
    }

    synchronized Map<String, Object> ownVideos(Account u, Integer page, Integer size) {
        need(u);
        return page(where("live", l -> num(l.get("type")) != 2 && ownsCourse(u, num(l.get("courseId"))))
                .stream().map(this::live).collect(Collectors.toList()), page, size);
    }

    synchronized Map<String, Object> packagesByLive(Integer liveId, Integer page, Integer size) {
        Map<String, Object> l = liveId == null ? null : find("live", liveId);
        if (l == null) throw new Api(100, "课程不存在");
        return page(packagesWith(num(l.get("courseId"))).stream().sorted(FEATURED).map(Store::pub)
                .collect(Collectors.toList()), page, size);
    }

    synchronized Map<String, Object> ownPackage(Account u, Integer id, Integer page, Integer size) {
        need(u);
        Map<String, Object> p = id == null ? null : find("packages", id);
        if (p == null) throw new Api(100, "课程包不存在");
        if (!u.packages.contains(id)) throw new Api(4003, "您未购买此课程");
        Map<String, Object> info = pub(p);
        info.put("courseList", page(courseIds(p).stream().map(c -> courseInfo(find("courses", c)))
                .collect(Collectors.toList()), page, size).get("dataList"));
        return map("info", info);
    }

    /** An unknown package answers an empty info: the app then says the package does not exist. */
    synchronized Map<String, Object> pkg(Integer id) {
        Map<String, Object> p = id == null ? null : find("packages", id);
        return map("info", p == null ? map() : pkgInfo(p));
    }

    synchronized Map<String, Object> buyPackage(Account u, Integer id) {
        need(u);
        Map<String, Object> p = id == null ? null : find("packages", id);
        if (p == null) throw new Api(100, "课程包不存在");
        List<Map<String, Object>> others = where("packages", o -> num(o.get("id")) != id
                && !u.packages.contains(num(o.get("id"))) && money(o.get("moneyPrice")).signum() > 0);
        return map("info", pkgInfo(p), "relatePackage", others.stream().sorted(FEATURED).limit(3)
                .map(Store::pub).collect(Collectors.toList()));
    }

    synchronized Map<String, Object> justify(Account u, Integer packageId) {
        need(u);
        if (packageId == null || find("packages", packageId) == null) throw new Api(5001, "订单错误");
        if (u.packages.contains(packageId)) throw new Api(5002, "您已购买过该产品,请到个人中心查看");
        return map();
    }

    synchronized Map<String, Object> justifyCourse(Account u, Integer courseId) {
        need(u);
        if (courseId == null || find("courses", courseId) == null) throw new Api(5001, "订单错误");
        if (ownsCourse(u, courseId)) throw new Api(5002, "您已购买过该产品,请到个人中心查看");
        return map();
    }

    // ---------------------------------------------------------------- orders

    /**
     * type 1: packages objectIds (+objectId); type 2: the Q&A product; type 3: course objectId, or
     * its related packages objectIds when some are picked. The amount comes from the data.
     */
    synchronized Map<String, Object> place(Account u, Integer objectId, List<Integer> objectIds, Integer type) {
        need(u);
        Set<Integer> ids = new LinkedHashSet<>();
        if (objectId != null) ids.add(objectId);
        if (objectIds != null) ids.addAll(objectIds);
        if (ids.isEmpty() || type == null) throw new Api(5001, "订单错误");
        List<Map<String, Object>> items = new ArrayList<>();
        List<Integer> packageIds = new ArrayList<>();
        Integer courseId = null;
        boolean isAnswer = false;
        if (type == 2) {
            if (answer == null || !ids.contains(num(answer.get("id")))) throw new Api(5003, "暂无答疑产品");
            if (u.answer) throw new Api(5002, "您已购买过该产品,请到个人中心查看");
            items.add(map("title", answer.get("title"), "cover", answer.get("cover"), "moneyPrice", answer.get("money")));
            isAnswer = true;
        } else if (type == 3 && (objectIds == null || objectIds.isEmpty())) {
            Map<String, Object> c = find("courses", objectId == null ? 0 : objectId);
            if (c == null) throw new Api(5001, "订单错误");
            if (ownsCourse(u, objectId)) throw new Api(5002, "您已购买过该产品,请到个人中心查看");
            items.add(c);
            courseId = objectId;
        } else if (type == 1 || type == 3) {
            for (int id : type == 3 ? new LinkedHashSet<>(objectIds) : ids) {
                Map<String, Object> p = find("packages", id);
                if (p == null) throw new Api(5001, "订单错误");
                if (u.packages.contains(id)) throw new Api(5002, "您已购买过该产品,请到个人中心查看");
                items.add(p);
                packageIds.add(id);
            }
        } else {
            throw new Api(5001, "订单错误");
        }
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> i : items) sum = sum.add(money(i.get("moneyPrice")));
        long now = System.currentTimeMillis();
        int id = seq++;
        String orderNo = "QX" + fmt("yyyyMMddHHmmss", now) + id;
        String title = str(items.get(0).get("title")) + (items.size() > 1 ? " 等" + items.size() + "件" : "");
        Map<String, Object> o = map("id", id, "orderNo", orderNo, "type", type, "title", title,
                "cover", items.get(0).get("cover"), "money", sum, "price", sum, "state", 1, "gmtCreate", now,
                "gmtCreateStr", fmt("yyyy-MM-dd HH:mm:ss", now), "userId", u.id, "packageIds", packageIds,
                "courseId", courseId, "answer", isAnswer);
        orders.add(o);
        return map("orderNo", orderNo, "id", id, "money", sum);
    }

    synchronized Map<String, Object> order(String orderNo) {
        for (Map<String, Object> o : orders) if (o.get("orderNo").equals(orderNo)) return o;
        return null;
    }

    private Map<String, Object> own(Account u, String orderNo) {
        Map<String, Object> o = order(orderNo);
        if (o == null || num(o.get("userId")) != need(u).id) throw new Api(5001, "订单错误");
        return o;
    }

    /** An order is looked up by its number within its product type (1 package, 2 Q&A, 3 course). */
    private Map<String, Object> own(Account u, String orderNo, Integer type) {
        Map<String, Object> o = own(u, orderNo);
        if (type != null && type != num(o.get("type"))) throw new Api(5001, "订单错误");
        return o;
    }

    private Map<String, Object> own(Account u, Integer orderId) {
        for (Map<String, Object> o : orders) {
            if (orderId != null && num(o.get("id")) == orderId) return own(u, (String) o.get("orderNo"));
        }
        throw new Api(5001, "订单错误");
    }

    synchronized Map<String, Object> orders(Account u, Integer state, Integer page, Integer size) {
        need(u);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Map<String, Object> o = orders.get(i);
            if (num(o.get("userId")) == u.id && is(o, "state", state)) rows.add(pub(o));
        }
        return page(rows, page, size);
    }

    synchronized Map<String, Object> payInfo(Account u, Integer orderId) {
        return map("info", pub(own(u, orderId)));
    }

    synchronized Map<String, Object> placeInfo(Account u, String orderNo, Integer type) {
        return pub(own(u, orderNo, type));
    }

    /** The pay info for the billing SDKs; the order stays unpaid until markPaid. */
    synchronized Map<String, Object> pay(Account u, Integer payType, String orderNo, Integer type) {
        Map<String, Object> o = own(u, orderNo, type);
        if (num(o.get("state")) != 1) throw new Api(5001, "订单错误");
        o.put("payType", payType);
        String nonce = md5(orderNo + System.nanoTime()).substring(0, 16);
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        // orderInfo and the WeChat fields use fixed app and partner ids, and their signs are
        // unkeyed MD5 hashes of the order number, nonce and time. Alipay app pay instead expects
        // orderInfo signed by the merchant with RSA over its sorted parameters, and WeChat Pay
        // expects a sign made from the sorted fields plus the merchant's API key.
        return map("orderNo", orderNo, "state", 1, "payType", payType,
                "orderInfo", "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no=" + orderNo
                        + "&total_amount=" + o.get("money") + "&timestamp=" + ts + "&sign=" + md5("ali" + orderNo),
                "partnerid", "1600000000", "prepayid", "wx" + md5(orderNo).substring(0, 24),
                "noncestr", nonce, "timestamp", ts, "sign", md5(orderNo + nonce + ts).toUpperCase());
    }

    synchronized Map<String, Object> orderState(Account u, String orderNo, Integer type) {
        Map<String, Object> o = own(u, orderNo, type);
        return map("orderNo", orderNo, "state", o.get("state"));
    }

    synchronized Map<String, Object> refund(Account u, Integer orderId, String reason) {
        Map<String, Object> o = own(u, orderId);
        if (num(o.get("state")) != 2) throw new Api(5004, "该售后已被处理");
        if (empty(reason)) throw new Api(100, "请填写申请理由");
        o.put("state", 3);
        o.put("reason", reason.trim());
        return map("info", pub(o));
    }

    private Account owner(Map<String, Object> o) {
        for (Account a : accounts) if (a.id == num(o.get("userId"))) return a;
        return null;
    }

    @SuppressWarnings("unchecked")
    private void grant(Map<String, Object> o, boolean give) {
        Account a = owner(o);
        for (Object p : (List<Object>) o.get("packageIds")) {
            if (give ? a.packages.add(num(p)) : a.packages.remove(num(p))) bump(find("packages", num(p)), give);
        }
        Object c = o.get("courseId");
        if (c != null && (give ? a.courses.add(num(c)) : a.courses.remove(num(c)))) bump(find("courses", num(c)), give);
        if (Boolean.TRUE.equals(o.get("answer"))) a.answer = give;
    }

    private static void bump(Map<String, Object> r, boolean up) {
        r.put("studentsNum", num(r.get("studentsNum")) + (up ? 1 : -1));
    }

    /** Test hook: the payment went through. */
    synchronized boolean markPaid(String orderNo) {
        Map<String, Object> o = order(orderNo);
        if (o == null || num(o.get("state")) != 1) return false;
        o.put("state", 2);
        grant(o, true);
        return true;
    }

    /** Test hook: an after-sale request was accepted and refunded. */
    synchronized boolean finishRefund(String orderNo) {
        Map<String, Object> o = order(orderNo);
        if (o == null || num(o.get("state")) != 3) return false;
        o.put("state", 4);
        grant(o, false);
        return true;
    }

    synchronized List<Map<String, Object>> allOrders() {
        return new ArrayList<>(orders);
    }

    // ---------------------------------------------------------------- system

    synchronized Map<String, Object> banners(Integer type, Integer size) {
        return page(where("banners", b -> is(b, "type", type)).stream().map(Store::pub)
                .collect(Collectors.toList()), 1, size);
    }

    synchronized Map<String, Object> ads(String title, Integer page, Integer size) {
        return page(where("ads", a -> titled(a, title)).stream().map(Store::pub).collect(Collectors.toList()), page, size);
    }

    synchronized Map<String, Object> files(Integer type, Integer objectId) {
        return map("dataList", where("files", f -> is(f, "type", type) && num(f.get("objectId")) == num(objectId))
                .stream().map(Store::pub).collect(Collectors.toList()));
    }

    synchronized Map<String, Object> answerInfo(Account u) {
        need(u);
        if (answer == null) throw new Api(5003, "暂无答疑产品");
        Map<String, Object> m = pub(answer);
        m.put("bought", u.answer ? 1 : 0);
        return map("info", m);
    }

    synchronized Map<String, Object> version() {
        return new LinkedHashMap<>(version);
    }

    synchronized void setVersion(int min, int last) {
        version.put("min", min);
        version.put("last", last);
    }

    synchronized Map<String, Object> project(Integer id) {
        Map<String, Object> p = id == null ? null : find("projects", id);
        if (p == null) throw new Api(100, "项目不存在");
        return map("info", pub(p));
    }

    synchronized Map<String, Object> projects(Integer page, Integer size) {
        return page(t("projects"), page, size);
    }

    /** Stores an upload; the answer's fileName is the key the app later sends as its icon. */
    synchronized String upload(String name, byte[] bytes) {
        String ext = name != null && name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String key = UUID.randomUUID().toString().replace("-", "") + ext.toLowerCase();
        blobs.put(FILE_GET + key, bytes);
        return key;
    }

    synchronized String tokenOf(String mobile) {
        String last = null;
        for (Map.Entry<String, Account> e : tokens.entrySet()) if (mobile.equals(e.getValue().mobile)) last = e.getKey();
        return last;
    }

    synchronized void expireTokens() {
        tokens.clear();
    }

    synchronized Map<String, Object> account(String mobile) {
        Account a = byMobile(mobile);
        if (a == null) return null;
        Map<String, Object> m = user(a);
        m.put("pwd", a.pwd);
        m.put("packages", new ArrayList<>(a.packages));
        m.put("courses", new ArrayList<>(a.courses));
        m.put("answer", a.answer);
        return m;
    }
}
