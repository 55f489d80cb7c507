// Stand-in server for the platform services the consulting service calls over HTTP: IM forwarding,
// the GoEasy push relay and the platform gateway. It keeps everything in memory and prints one line
// per request it serves.
package com.tormeria.platform.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

public class PlatformStubServer {

    private final HttpServer server;
    private final AtomicLong sequence = new AtomicLong();
    private final Map<String, JSONObject> accounts = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> sessions = new ConcurrentHashMap<>();
    private final List<JSONObject> messages = new CopyOnWriteArrayList<>();
    private final List<JSONObject> requests = new CopyOnWriteArrayList<>();

    public PlatformStubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8090);
        PlatformStubServer stub = new PlatformStubServer(port);
        stub.start();
        System.out.println("platform stand-in listening on 127.0.0.1:" + stub.getPort());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Every request served so far, as {"path": ..., "body": ...}, oldest first. */
    public List<JSONObject> requests(String pathSuffix) {
        return requests.stream().filter(r -> r.getString("path").endsWith(pathSuffix)).collect(Collectors.toList());
    }

    /** The messages stored under one session (uniqueId), oldest first. */
    public List<JSONObject> messages(String sessionId) {
        return messages.stream().filter(m -> sessionId.equals(m.getString("appointmentId"))).collect(Collectors.toList());
    }

    public JSONObject session(String treatmentId) {
        return sessions.get(treatmentId);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().toString().split("\\?")[0].replaceAll("/+", "/");
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JSONObject body = text.isBlank() ? new JSONObject() : JSON.parseObject(text);
        JSONObject request = new JSONObject();
        request.put("path", path);
        request.put("body", body);
        requests.add(request);
        Object answer;
        try {
            answer = route(path, body);
        } catch (RuntimeException e) {
            answer = error(e.getMessage());
        }
        String json = JSON.toJSONString(answer);
        System.out.println("stand-in " + path + " <- " + text + " -> " + json);
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(String path, JSONObject body) {
        if (path.equals("/im/user/queryUserLogin")) {
            String key = body.getString("appCode") + "|" + body.getString("userId");
            return success(accounts.computeIfAbsent(key, k -> {
                JSONObject account = new JSONObject();
                account.put("sdkAccount", body.getString("appCode").toLowerCase() + "_" + body.getString("userId"));
                account.put("sig", UUID.randomUUID().toString().replace("-", ""));
                return account;
            }));
        }
        if (path.equals("/im/session/save")) {
            sessions.put(body.getString("treatmentId"), body);
            return success(body.getString("treatmentId"));
        }
        if (path.equals("/im/msg/pushSingleMsg")) {
            return pushSingleMsg(body);
        }
        if (path.equals("/im/msg/queryImMsg")) {
            List<String> ids = body.getJSONArray("appointmentId") == null ? new ArrayList<>()
                    : body.getJSONArray("appointmentId").toJavaList(String.class);
            return success(messages.stream().filter(m -> ids.contains(m.getString("appointmentId")))
                    .collect(Collectors.toList()));
        }
        if (path.equals("/goeasy/push")) {
            return success(body.getString("userId"));
        }
        if (path.endsWith("/cloud/doctoruser/configuration/getdetail")) {
            JSONObject clientCode = new JSONObject();
            clientCode.put("clientCode", body.getString("configType") + "_" + body.getString("appCode"));
            JSONObject configuration = new JSONObject();
            configuration.put("clientCode", clientCode.toJSONString());
            return success(configuration);
        }
        if (path.endsWith("/usercenter/node/account/getWxAuth")) {
            String appCode = path.substring(1, path.indexOf("/usercenter"));
            JSONObject auth = new JSONObject();
            auth.put("wxOpenid", "openid_" + appCode + "_" + body.getString("userId"));
            return success(auth);
        }
        if (path.endsWith("/cloud/push/wechat_message/subscribe_push")) {
            return success(body.getString("openId"));
        }
        return null;
    }

    private JSONObject pushSingleMsg(JSONObject body) {
        String uniqueId = body.getString("uniqueId");
        if (uniqueId == null || !sessions.containsKey(uniqueId)) {
            return error("no session " + uniqueId);
        }
        JSONArray data = body.getJSONArray("msgData");
        for (int i = 0; data != null && i < data.size(); i++) {
            JSONObject item = data.getJSONObject(i);
            long seq = sequence.incrementAndGet();
            JSONObject message = new JSONObject();
            message.put("appointmentId", uniqueId);
            message.put("msgId", String.valueOf(seq));
            message.put("sender", item.getJSONObject("fromAccount") == null ? null : item.getJSONObject("fromAccount").getString("userId"));
            message.put("receiver", item.getJSONObject("toAccount") == null ? null : item.getJSONObject("toAccount").getString("userId"));
            message.put("timeStamp", seq);
            message.put("sendTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            message.put("msgType", item.getString("actionType"));
            message.put("msgContent", item.getString("message"));
            messages.add(message);
        }
        return success(uniqueId);
    }

    private static JSONObject success(Object data) {
        JSONObject response = new JSONObject();
        response.put("code", "1");
        response.put("msg", "success");
        response.put("data", data);
        return response;
    }

    private static JSONObject error(String msg) {
        JSONObject response = new JSONObject();
        response.put("code", "0");
        response.put("msg", msg);
        return response;
    }
}
