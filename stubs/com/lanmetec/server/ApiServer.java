/**
 * Stand-in for the app's backend API server: a small working replacement that answers every
 * method of com.lanmetec.app.data.api.ApiService from its own in-memory state, seeded from
 * seed.json beside this class. Answers are {status, message, data, count}; status 1 is success.
 * Uploaded files, the update installer and generated pictures are served under files/ and img/.
 * Run: java com.lanmetec.server.ApiServer [port] (default 8866).
 */
package com.lanmetec.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

public class ApiServer {
    private static final int DEFAULT_PORT = 8866;

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final int requestedPort;
    private HttpServer server;

    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> categories = new ArrayList<>();
    private final List<JsonObject> items = new ArrayList<>();
    private final List<JsonObject> collects = new ArrayList<>();
    private final List<JsonObject> history = new ArrayList<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final JsonArray ads;
    private final JsonObject about;
    private final JsonObject welcome;
    private JsonObject update;
    /** token -> user */
    private final Map<String, JsonObject> tokens = new HashMap<>();
    /** type + ":" + mobile -> the last code sent */
    private final Map<String, String> codes = new HashMap<>();
    /** name -> content of the files served under files/ */
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextId = 1000;

    public ApiServer(int port) {
        requestedPort = port;
        InputStream in = ApiServer.class.getResourceAsStream("seed.json");
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        addAll(users, seed.getAsJsonArray("users"));
        addAll(categories, seed.getAsJsonArray("categories"));
        addAll(items, seed.getAsJsonArray("items"));
        categories.sort(Comparator.comparingInt(c -> c.get("categorysorting").getAsInt()));
        ads = seed.getAsJsonArray("ads");
        about = seed.getAsJsonObject("about");
        welcome = seed.getAsJsonObject("welcome");
        for (JsonElement e : seed.getAsJsonArray("collects")) {
            JsonObject c = e.getAsJsonObject();
            addCollect(find(users, "userid", str(c, "userid")), item(c.get("pnsid").getAsString()));
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("history")) {
            JsonObject h = e.getAsJsonObject();
            JsonObject record = record(find(users, "userid", str(h, "userid")), item(h.get("pnsid").getAsString()));
            record.addProperty("rrecordaddtime", now - h.get("minutesAgo").getAsLong() * 60000);
        }
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("msgid", nextId++);
            messages.add(m);
        }
        JsonObject u = seed.getAsJsonObject("update");
        publishUpdate(u.get("versionCode").getAsInt(), u.get("versionName").getAsString(), u.get("updateLog").getAsString());
    }

    public static void main(String[] args) throws IOException {
        ApiServer apiServer = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        apiServer.start();
        System.out.println("API server at " + apiServer.getBaseUrl());
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(requestedPort), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://localhost:" + getPort() + "/";
    }

    /** The last verify code sent to the mobile for the type ("1" register, "2" find password): what the SMS carries. */
    public synchronized String sentCode(String type, String mobile) {
        return codes.get(type + ":" + mobile);
    }

    /**
     * Makes the given version the newest release, with an installer of some bytes to download.
     */
    public synchronized void publishUpdate(int versionCode, String versionName, String updateLog) {
        String name = "lanmetec-" + versionName + ".apk";
        byte[] apk = new byte[256 * 1024];
        random.nextBytes(apk);
        apk[0] = 'P';
        apk[1] = 'K';
        files.put(name, apk);
        update = new JsonObject();
        update.addProperty("versionCode", versionCode);
        update.addProperty("versionName", versionName);
        update.addProperty("updateLog", updateLog);
        update.addProperty("downUrl", "files/" + name);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            byte[] body = readAll(exchange.getRequestBody());
            if (path.startsWith("files/") || path.startsWith("img/")) {
                serve(exchange, path);
                return;
            }
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonObject answer;
            synchronized (this) {
                if (contentType != null && contentType.startsWith("multipart/form-data")) {
                    answer = upload(body, contentType.substring(contentType.indexOf("boundary=") + 9));
                } else {
                    Map<String, String> p = params(exchange.getRequestURI().getRawQuery());
                    p.putAll(params(new String(body, StandardCharsets.UTF_8)));
                    answer = answer(path, p);
                }
            }
            send(exchange, 200, "application/json;charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private JsonObject answer(String path, Map<String, String> p) {
        JsonObject user = tokens.get(p.get("token"));
        switch (path) {
            case "user/login": {
                String account = p.getOrDefault("account", "");
                for (JsonObject u : users) {
                    if ((account.equals(str(u, "usermobile")) || account.equals(str(u, "username")))
                            && str(u, "password").equals(p.get("password"))) {
                        return ok(userInfo(u, login(u)));
                    }
                }
                return fail("账号或密码错误");
            }
            case "user/thirdLogin": {
                JsonObject u = thirdUser(p.get("thirdtype"), p.get("openid"));
                if (u == null) {
                    return answer(2, "该账号未注册", null, 0);
                }
                return ok(userInfo(u, login(u)));
            }
            case "user/verifyCode": {
                String mobile = p.get("mobile");
                String type = p.get("type");
                if (mobile == null || !mobile.matches("1\\d{10}")) {
                    return fail("手机号格式不正确");
                }
                if ("1".equals(type) && find(users, "usermobile", mobile) != null) {
                    return fail("该手机号已注册");
                }
                if ("2".equals(type) && find(users, "usermobile", mobile) == null) {
                    return fail("该手机号未注册");
                }
                String code = String.format("%04d", random.nextInt(10000));
                codes.put(type + ":" + mobile, code);
                return ok(gson.toJsonTree(code));
            }
            case "user/register":
            case "user/thirdRegister": {
                String mobile = p.get("mobile");
                String error = checkCode("1", mobile, p.get("verifycode"));
                if (error == null && find(users, "usermobile", mobile) != null) {
                    error = "该手机号已注册";
                } else if (error == null && p.containsKey("passwordconfirm") && !p.get("passwordconfirm").equals(p.get("password"))) {
                    error = "两次输入的密码不一致";
                } else if (error == null && (p.get("password") == null || p.get("password").length() < 6)) {
                    error = "密码至少6位";
                } else if (error == null && empty(p.get("username"))) {
                    error = "用户名不能为空";
                }
                for (JsonObject u : users) {
                    if (error == null && p.get("username").equals(str(u, "username"))) {
                        error = "该用户名已被使用";
                    }
                }
                if (error != null) {
                    return fail(error);
                }
                codes.remove("1:" + mobile);
                JsonObject u = new JsonObject();
                u.addProperty("userid", nextId++);
                u.addProperty("username", p.get("username"));
                u.addProperty("password", p.get("password"));
                u.addProperty("usermobile", mobile);
                u.addProperty("usernick", p.get("username"));
                u.addProperty("userpic", "");
                u.addProperty("userispush", "1");
                u.addProperty("useraddressname", p.getOrDefault("city", ""));
                u.addProperty("usersex", "");
                u.addProperty("userbirthday", "");
                u.add("third", new JsonArray());
                if (path.equals("user/thirdRegister")) {
                    JsonObject third = new JsonObject();
                    third.addProperty("thirdtype", p.get("thirdtype"));
                    third.addProperty("openid", p.get("openid"));
                    u.getAsJsonArray("third").add(third);
                }
                users.add(u);
                JsonObject m = welcome.deepCopy();
                m.addProperty("msgid", nextId++);
                m.addProperty("userid", u.get("userid").getAsInt());
                m.addProperty("msgstatus", 0);
                m.addProperty("userpic", "");
                messages.add(m);
                return ok(userInfo(u, login(u)));
            }
            case "user/updateInfo": {
                if (user == null) {
                    return fail("请先登录");
                }
                for (String field : Arrays.asList("userispush", "userpic", "usernick", "usersex", "userbirthday", "useraddressname")) {
                    if (p.containsKey(field)) {
                        // The app sends the birthday as yyyy-MM-dd and reads it back as milliseconds.
                        user.addProperty(field, field.equals("userbirthday")
                                ? String.valueOf(java.time.LocalDate.parse(p.get(field)).atTime(12, 0)
                                        .toInstant(java.time.ZoneOffset.UTC).toEpochMilli())
                                : p.get(field));
                    }
                }
                return ok(userInfo(user, p.get("token")));
            }
            case "user/resetPassword": {
                String mobile = p.get("mobile");
                String error = checkCode("2", mobile, p.get("verifycode"));
                if (error == null && find(users, "usermobile", mobile) == null) {
                    error = "该手机号未注册";
                } else if (error == null && (p.get("password") == null || p.get("password").length() < 6)) {
                    error = "密码至少6位";
                } else if (error == null && !p.get("password").equals(p.get("passwordconfirm"))) {
                    error = "两次输入的密码不一致";
                }
                if (error != null) {
                    return fail(error);
                }
                codes.remove("2:" + mobile);
                find(users, "usermobile", mobile).addProperty("password", p.get("password"));
                return ok(null);
            }
            case "content/modules": {
                JsonArray data = new JsonArray();
                for (JsonObject c : categories) {
                    JsonObject out = c.deepCopy();
                    out.addProperty("categorypic", url(str(c, "categorypic")));
                    data.add(out);
                }
                return answer(1, "成功", data, data.size());
            }
            case "content/list": {
                String search = p.get("search");
                String type = p.get("pnstype");
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject item : items) {
                    if (!empty(search) ? str(item, "pnstitle").contains(search) || str(item, "pnsintroduction").contains(search)
                            || str(item, "pnspublisher").contains(search)
                            : type == null || type.equals(str(item, "pnstype"))) {
                        found.add(item);
                    }
                }
                found.sort(Comparator.comparingLong((JsonObject i) -> i.get("pnsaddtime").getAsLong()).reversed());
                JsonArray data = new JsonArray();
                for (JsonObject item : page(found, p)) {
                    data.add(itemOut(item, user));
                }
                return answer(1, "成功", data, found.size());
            }
            case "content/detail": {
                JsonObject item = item(p.get("pnsid"));
                if (item == null) {
                    return fail("内容不存在");
                }
                item.addProperty("pnsbrowse", item.get("pnsbrowse").getAsInt() + 1);
                if (user != null) {
                    record(user, item).addProperty("rrecordaddtime", System.currentTimeMillis());
                }
                JsonArray related = new JsonArray();
                for (JsonObject other : items) {
                    if (other != item && str(other, "pnstype").equals(str(item, "pnstype")) && related.size() < 6) {
                        related.add(itemOut(other, user));
                    }
                }
                JsonObject data = new JsonObject();
                data.add("bnsProfessionalVO", itemOut(item, user));
                data.add("bnsProfessionalVOS", related);
                return ok(data);
            }
            case "content/collect": {
                JsonObject item = item(p.get("pnsid"));
                if (user == null) {
                    return fail("请先登录");
                }
                if (item == null) {
                    return fail("内容不存在");
                }
                JsonObject collect = collectOf(user, item);
                if ("add".equals(p.get("operation")) && collect == null) {
                    addCollect(user, item);
                } else if ("del".equals(p.get("operation")) && collect != null) {
                    removeCollect(collect);
                }
                return ok(null);
            }
            case "content/share": {
                JsonObject item = item(p.get("pnsid"));
                if (item == null) {
                    return fail("内容不存在");
                }
                item.addProperty("pnssharenum", item.has("pnssharenum") ? item.get("pnssharenum").getAsInt() + 1 : 1);
                return ok(null);
            }
            case "content/ad": {
                JsonArray data = new JsonArray();
                for (JsonElement ad : ads) {
                    JsonObject out = ad.getAsJsonObject().deepCopy();
                    out.addProperty("adpicture", url(str(out, "adpicture")));
                    data.add(out);
                }
                return answer(1, "成功", data, data.size());
            }
            case "mine/history":
            case "mine/collect": {
                if (user == null) {
                    return fail("请先登录");
                }
                boolean isHistory = path.equals("mine/history");
                String timeField = isHistory ? "rrecordaddtime" : "collectiontime";
                List<JsonObject> own = owned(isHistory ? history : collects, user);
                own.sort(Comparator.comparingLong((JsonObject r) -> r.get(timeField).getAsLong()).reversed());
                JsonArray data = new JsonArray();
                for (JsonObject r : own) {
                    JsonObject out = itemOut(item(str(r, "associatedid")), user);
                    for (Map.Entry<String, JsonElement> e : r.entrySet()) {
                        out.add(e.getKey(), e.getValue());
                    }
                    data.add(out);
                }
                return answer(1, "成功", data, data.size());
            }
            case "mine/deleteHistory":
            case "mine/deleteCollect": {
                if (user == null) {
                    return fail("请先登录");
                }
                boolean isHistory = path.equals("mine/deleteHistory");
                List<String> ids = Arrays.asList(p.getOrDefault("ids", "").split(","));
                for (JsonObject r : owned(isHistory ? history : collects, user)) {
                    if (ids.contains(str(r, isHistory ? "rrecordid" : "collectionid"))) {
                        if (isHistory) {
                            history.remove(r);
                        } else {
                            removeCollect(r);
                        }
                    }
                }
                return ok(null);
            }
            case "mine/messages": {
                if (user == null) {
                    return fail("请先登录");
                }
                List<JsonObject> own = owned(messages, user);
                own.sort(Comparator.comparingInt((JsonObject m) -> m.get("msgid").getAsInt()).reversed());
                int unread = 0;
                JsonArray data = new JsonArray();
                for (JsonObject m : own) {
                    unread += m.get("msgstatus").getAsInt() == 0 ? 1 : 0;
                }
                for (JsonObject m : page(own, p)) {
                    JsonObject out = m.deepCopy();
                    out.addProperty("userpic", url(str(m, "userpic")));
                    data.add(out);
                }
                return answer(1, "成功", data, unread);
            }
            case "mine/readMessage":
            case "mine/deleteMessage": {
                if (user == null) {
                    return fail("请先登录");
                }
                for (JsonObject m : owned(messages, user)) {
                    if (str(m, "msgid").equals(p.get("msgid"))) {
                        if (path.equals("mine/readMessage")) {
                            m.addProperty("msgstatus", 1);
                        } else {
                            messages.remove(m);
                        }
                        return ok(null);
                    }
                }
                return fail("消息不存在");
            }
            case "mine/feedback": {
                if (user == null) {
                    return fail("请先登录");
                }
                if (empty(p.get("content"))) {
                    return fail("反馈内容不能为空");
                }
                JsonObject f = new JsonObject();
                f.addProperty("userid", user.get("userid").getAsInt());
                f.addProperty("connection", p.get("connection"));
                f.addProperty("content", p.get("content"));
                feedback.add(f);
                return ok(null);
            }
            case "mine/about": {
                JsonObject text = about.getAsJsonObject(p.getOrDefault("type", "1"));
                if (text == null) {
                    return fail("没有该内容");
                }
                JsonArray data = new JsonArray();
                data.add(text);
                return answer(1, "成功", data, 1);
            }
            case "app/update": {
                JsonObject data = update.deepCopy();
                data.addProperty("downUrl", url(str(update, "downUrl")));
                return ok(data);
            }
            default:
                return fail("没有该接口：" + path);
        }
    }

    /** Keeps the first file part of a multipart body and answers with its address. */
    private JsonObject upload(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameStart = part.indexOf("filename=\"");
            if (headerEnd < 0 || nameStart < 0 || nameStart > headerEnd) {
                continue;
            }
            String fileName = part.substring(nameStart + 10, part.indexOf('"', nameStart + 10)).replaceAll("[^\\w.-]", "_");
            String content = part.substring(headerEnd + 4, part.length() - 2);
            String name = (nextId++) + "-" + fileName;
            files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            return ok(gson.toJsonTree(url("files/" + name)));
        }
        return fail("没有上传文件");
    }

    private void serve(HttpExchange exchange, String path) throws IOException {
        byte[] content;
        synchronized (this) {
            content = files.get(path.substring(path.indexOf('/') + 1));
        }
        if (content == null && path.startsWith("img/")) {
            content = picture(path);
        }
        if (content == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, path.endsWith(".apk") ? "application/vnd.android.package-archive"
                    : path.startsWith("img/") ? "image/png" : "application/octet-stream", content);
        }
    }

    /** A small picture in a colour drawn from its name, so each address shows its own. */
    private byte[] picture(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, (x / 8 + y / 8) % 2 == 0 ? color.getRGB() : color.darker().getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private String login(JsonObject user) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, user);
        return token;
    }

    private JsonObject userInfo(JsonObject user, String token) {
        JsonObject info = new JsonObject();
        for (String field : Arrays.asList("userid", "usernick", "userispush", "usermobile", "useraddressname", "usersex", "userbirthday")) {
            info.add(field, user.get(field));
        }
        info.addProperty("userpic", url(str(user, "userpic")));
        info.addProperty("token", token);
        return info;
    }

    private String checkCode(String type, String mobile, String code) {
        String sent = codes.get(type + ":" + mobile);
        if (sent == null) {
            return "请先获取验证码";
        }
        return sent.equals(code) ? null : "验证码错误";
    }

    private JsonObject find(List<JsonObject> list, String field, String value) {
        for (JsonObject o : list) {
            if (str(o, field).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private JsonObject thirdUser(String thirdType, String openId) {
        for (JsonObject u : users) {
            for (JsonElement t : u.getAsJsonArray("third")) {
                if (str(t.getAsJsonObject(), "thirdtype").equals(thirdType) && str(t.getAsJsonObject(), "openid").equals(openId)) {
                    return u;
                }
            }
        }
        return null;
    }

    private JsonObject item(String pnsId) {
        return find(items, "pnsid", pnsId);
    }

    /** The item as a list row: pictures made absolute and fouce 1 when the user collected it. */
    private JsonObject itemOut(JsonObject item, JsonObject user) {
        JsonObject out = item.deepCopy();
        out.addProperty("pnspic", url(str(item, "pnspic")));
        out.addProperty("fouce", user != null && collectOf(user, item) != null ? 1 : 0);
        return out;
    }

    private JsonObject collectOf(JsonObject user, JsonObject item) {
        return find(owned(collects, user), "associatedid", str(item, "pnsid"));
    }

    private void addCollect(JsonObject user, JsonObject item) {
        JsonObject c = new JsonObject();
        c.addProperty("collectionid", nextId++);
        c.addProperty("userid", user.get("userid").getAsInt());
        c.addProperty("associatedid", item.get("pnsid").getAsInt());
        c.addProperty("collectiontime", System.currentTimeMillis() + collects.size());
        collects.add(c);
        item.addProperty("pnslikenum", item.get("pnslikenum").getAsInt() + 1);
    }

    private void removeCollect(JsonObject collect) {
        collects.remove(collect);
        JsonObject item = item(str(collect, "associatedid"));
        item.addProperty("pnslikenum", item.get("pnslikenum").getAsInt() - 1);
    }

    /** The user's history record of the item, made when there is none yet. */
    private JsonObject record(JsonObject user, JsonObject item) {
        JsonObject r = find(owned(history, user), "associatedid", str(item, "pnsid"));
        if (r != null) {
            return r;
        }
        r = new JsonObject();
        r.addProperty("rrecordid", nextId++);
        r.addProperty("userid", user.get("userid").getAsInt());
        r.addProperty("associatedid", item.get("pnsid").getAsInt());
        r.addProperty("rrecorddel", 0);
        history.add(r);
        return r;
    }

    private List<JsonObject> owned(List<JsonObject> list, JsonObject user) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject o : list) {
            if (o.get("userid").getAsInt() == user.get("userid").getAsInt()) {
                own.add(o);
            }
        }
        return own;
    }

    /** Page "page" (from 1) of "size" rows; a page past the end is empty. */
    private List<JsonObject> page(List<JsonObject> list, Map<String, String> p) {
        int page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
        int size = Math.max(1, Integer.parseInt(p.getOrDefault("size", "20")));
        int from = Math.min(list.size(), (page - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    private String url(String path) {
        return empty(path) || path.startsWith("http") ? path : getBaseUrl() + path;
    }

    private JsonObject ok(JsonElement data) {
        return answer(1, "成功", data, 0);
    }

    private JsonObject fail(String message) {
        return answer(0, message, null, 0);
    }

    private JsonObject answer(int status, String message, JsonElement data, int count) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        answer.add("data", data);
        answer.addProperty("count", count);
        return answer;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static void addAll(List<JsonObject> list, JsonArray array) {
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject().deepCopy());
        }
    }

    private static Map<String, String> params(String form) {
        Map<String, String> p = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return p;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] content) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, content.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(content);
        }
    }
}
