/*
 * Replacement of the app's server, which can't be had here: a small HTTP server on 127.0.0.1 that
 * does the real work of every request the app makes, on data loaded at start from a JSON file
 * (stubs/server/data.json unless another is given) and kept in memory while it runs. The SMS
 * gateway is not rebuilt: a login code is "sent" by printing it.
 *
 *   java ... stubserver.AppServer [data.json] [port]
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AppServer {

    public static final int PORT = 18080;
    /** The key with which the app encrypts the account it logs in with. */
    private static final byte[] ACCOUNT_KEY = "AES_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8);
    private static final String API = "/lgbsmp/api/v1/";

    private final JSONObject data;
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> tokens = new HashSet<>();
    private final Set<String> readMessages = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;

    public AppServer(JSONObject data) {
        this.data = data;
        for (Object user : data.getJSONArray("users")) {
            JSONObject u = (JSONObject) user;
            u.put("password", md5(u.getString("password")));
        }
    }

    public static JSONObject load(String file) throws IOException {
        return JSON.parseObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
    }

    public static void main(String[] args) throws IOException {
        AppServer appServer = new AppServer(load(args.length > 0 ? args[0] : "stubs/server/data.json"));
        appServer.start(args.length > 1 ? Integer.parseInt(args[1]) : PORT);
        System.out.println("Server on http://127.0.0.1:" + appServer.server.getAddress().getPort());
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last code "sent" to this phone, as its owner would read it. */
    public String sentCode(String phone) {
        synchronized (this) {
            return codes.get(phone);
        }
    }

    /** Whether PushMessage/read marked this message read. */
    public boolean isRead(String id) {
        synchronized (this) {
            return readMessages.contains(id);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject reply;
        try {
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject json = body.isEmpty() ? new JSONObject() : JSON.parseObject(body);
            String path = exchange.getRequestURI().getPath();
            if (query.containsKey("action") && (path.equals("/") || path.equals("/App_Gateway_Servlet"))) {
                path = query.get("action");
            }
            synchronized (this) {
                reply = serve(path, query, json);
            }
        } catch (RuntimeException e) {
            reply = reply(false, "请求有误：" + e.getMessage(), null);
        }
        byte[] out = JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private JSONObject serve(String path, Map<String, String> query, JSONObject body) {
        if (path.equals("/login/sendSms")) {
            return sendSms(body.getString("phone"));
        }
        if (path.equals("/loginForApp")) {
            return login(body);
        }
        if (!path.startsWith(API)) {
            return reply(false, "没有这个接口：" + path, null);
        }
        if (!tokens.contains(query.get("token"))) {
            return reply(false, "登录已失效，请重新登录", null);
        }
        String name = path.substring(API.length());
        switch (name) {
            case "webvote/forApp":
                return page(query, "votes", item -> true);
            case "news/forApp":
                return page(query, "news", item -> equal(item, "type", query.get("type")));
            case "daily-report/forApp":
                return page(query, "dailyReports", item -> true);
            case "help/forApp":
                return page(query, "help", item -> contains(item, "realName", query.get("realName")));
            case "hospitalStay/forApp":
                return page(query, "hospitalStays", item -> contains(item, "realName", query.get("realName"))
                        && equal(item, "organizationId", query.get("orgIdForDataSelect")));
            case "appProduction/findAllForApp":
                return page(query, "productions", item -> contains(item, "headline", query.get("headline"))
                        && equal(item, "organizationId", query.get("orgIdForDataSelect")));
            case "visitForApp":
                return page(query, "visits", item -> contains(item, "userRealName", query.get("headline"))
                        && equal(item, "type", query.get("type")));
            case "news/app":
                return list(filter("news", item -> equal(item, "type", query.get("type")) && equal(item, "scope", query.get("scope"))), 0);
            case "dictionary":
                JSONArray entries = data.getJSONObject("dictionary").getJSONArray(query.get("chineseName"));
                return entries == null ? reply(false, "没有这个字典：" + query.get("chineseName"), null) : list(entries, 0);
            case "help/appDeleteByIds":
                return delete("help", body.getJSONArray("ids"));
            case "visit/app/deleteForApp":
                return delete("visits", body.getJSONArray("ids"));
            case "PushMessage/read":
                readMessages.add(body.getString("id"));
                return reply(true, "已读", null);
            default:
                if (name.startsWith("user/appUpdatePassword/")) {
                    return updatePassword(name.substring("user/appUpdatePassword/".length()), body);
                }
                return reply(false, "没有这个接口：" + path, null);
        }
    }

    private JSONObject sendSms(String phone) {
        if (findUser("phonenumber", phone) == null) {
            return reply(false, "该手机号未注册", null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + ": 验证码 " + code);
        return reply(true, "验证码已发送", null);
    }

    private JSONObject login(JSONObject body) {
        JSONObject user = findUser("account", decryptAccount(body.getString("username")));
        if (user == null) {
            return reply(false, "用户不存在", null);
        }
        String code = body.getString("code");
        if (code != null && !code.isEmpty() && !code.equals(codes.get(user.getString("phonenumber")))) {
            return reply(false, "验证码错误", null);
        }
        if (!user.getString("password").equals(body.getString("password"))) {
            return reply(false, "密码错误", null);
        }
        codes.remove(user.getString("phonenumber"));
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        JSONObject userInfo = new JSONObject(new LinkedHashMap<>(user));
        userInfo.remove("password");
        JSONObject result = new JSONObject();
        result.put("token", token);
        result.put("userInfo", userInfo);
        return reply(true, "登录成功", result);
    }

    private JSONObject updatePassword(String id, JSONObject body) {
        JSONObject user = findUser("id", id);
        if (user == null) {
            return reply(false, "用户不存在", null);
        }
        if (!user.getString("password").equals(body.getString("rawPassword"))) {
            return reply(false, "原密码错误", null);
        }
        user.put("password", body.getString("newPassword"));
        return reply(true, "修改成功", null);
    }

    private JSONObject page(Map<String, String> query, String table, Predicate<JSONObject> filter) {
        JSONArray all = filter(table, filter);
        int currentPage = Integer.parseInt(query.getOrDefault("currentPage", "1"));
        int pageSize = Integer.parseInt(query.getOrDefault("pageSize", "10"));
        int from = Math.min(all.size(), (currentPage - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        return list(new JSONArray(all.subList(from, to)), to < all.size() ? 1 : 0);
    }

    private JSONArray filter(String table, Predicate<JSONObject> filter) {
        JSONArray result = new JSONArray();
        for (Object item : data.getJSONArray(table)) {
            if (filter.test((JSONObject) item)) {
                result.add(item);
            }
        }
        return result;
    }

    private JSONObject delete(String table, JSONArray ids) {
        int before = data.getJSONArray(table).size();
        data.getJSONArray(table).removeIf(item -> ids.contains(((JSONObject) item).getString("id")));
        int removed = before - data.getJSONArray(table).size();
        return removed > 0 ? reply(true, "删除成功", null) : reply(false, "记录不存在", null);
    }

    private JSONObject findUser(String field, String value) {
        for (Object user : data.getJSONArray("users")) {
            if (value != null && value.equals(((JSONObject) user).getString(field))) {
                return (JSONObject) user;
            }
        }
        return null;
    }

    /** An empty or absent wanted value matches every item. */
    private static boolean equal(JSONObject item, String field, String wanted) {
        return wanted == null || wanted.isEmpty() || wanted.equals(item.getString(field));
    }

    private static boolean contains(JSONObject item, String field, String wanted) {
        return wanted == null || wanted.isEmpty() || String.valueOf(item.getString(field)).contains(wanted);
    }

    private static JSONObject list(JSONArray items, int isMore) {
        JSONObject code = new JSONObject();
        code.put("items", items);
        code.put("isMore", isMore);
        return reply(true, "", code);
    }

    private static JSONObject reply(boolean success, String text, Object code) {
        JSONObject reply = new JSONObject(new LinkedHashMap<>());
        reply.put("success", String.valueOf(success));
        reply.put("text", text);
        reply.put("code", code);
        return reply;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static String decryptAccount(String username) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(ACCOUNT_KEY, "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(username)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
