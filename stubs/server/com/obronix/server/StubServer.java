package com.obronix.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend server: a small HTTP server on this machine, its data seeded from
 * data.json and kept in memory. It searches, pages, counts likes and comments and deletes for real.
 */
public class StubServer {

    private final HttpServer http;
    private JSONObject data;
    private final Map<String, List<String>> likedBy = new HashMap<>();
    public final List<String> requests = new ArrayList<>();

    public StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        reset();
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public synchronized void reset() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/data.json")) {
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        likedBy.clear();
        requests.clear();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestURI().toString());
        Object result;
        switch (path) {
            case "/system/startUpPoster":
                String area = JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getString("gpsAreaId");
                result = data.getJSONObject("posters").containsKey(area) ? Map.of("poster", url() + "poster/" + area + ".png") : null;
                break;
            case "/search/recommend":
                result = data.getJSONArray("hotWords");
                break;
            case "/search/suggest":
                result = matches(q.get("keyword"), 0).stream().map(m -> m.getString("title")).distinct().limit(5).collect(Collectors.toList());
                break;
            case "/search/general":
                List<Object> rows = new ArrayList<>();
                for (Map.Entry<String, Object> type : data.getJSONObject("types").entrySet()) {
                    List<JSONObject> found = matches(q.get("keyword"), Integer.parseInt(type.getKey()));
                    if (!found.isEmpty()) {
                        rows.add(Map.of("type", Integer.parseInt(type.getKey()), "name", type.getValue(), "list", found.subList(0, Math.min(3, found.size()))));
                    }
                }
                result = rows;
                break;
            case "/search/media":
                List<JSONObject> found = matches(q.get("keyword"), Integer.parseInt(q.get("type")));
                int size = Integer.parseInt(q.get("pageSize"));
                int from = Math.min(found.size(), (Integer.parseInt(q.get("page")) - 1) * size);
                result = found.subList(from, Math.min(found.size(), from + size));
                break;
            case "/feed/recommend":
            case "/feed/topic":
                String feed = path.substring("/feed/".length());
                result = media().stream().filter(m -> feed.equals(m.getString("feed"))).map(m -> feedItem(m, q.get("userId"))).collect(Collectors.toList());
                break;
            case "/media/like":
                JSONObject liked = find(q.get("mediaId"));
                liked.put("likeNum", liked.getIntValue("likeNum") + 1);
                likedBy.computeIfAbsent(q.get("mediaId"), k -> new ArrayList<>()).add(q.get("userId"));
                result = liked.getIntValue("likeNum");
                break;
            case "/comment/add":
                comments(q.get("key")).add(q.get("content"));
                // falls through: answers the item's comments with the new one
            case "/comment/list":
                result = comments(q.get("key"));
                break;
            case "/topic/shareBody":
                JSONObject topic = find(q.get("mediaId"));
                result = Map.of("mediaId", topic.getString("mediaId"), "title", topic.getString("title"), "content", "参与话题「" + topic.getString("title") + "」赢好礼");
                break;
            case "/topic/delete":
                if (!media().remove(find(q.get("mediaId")))) {
                    send(exchange, 404, "application/json", JSON.toJSONBytes(Map.of("code", 404, "message", "没有这个话题")));
                    return;
                }
                result = q.get("mediaId");
                break;
            case "/blacklist":
                result = data.getJSONObject("blacklist").getJSONArray(q.get("type"));
                break;
            default:
                if (path.startsWith("/poster/") && path.endsWith(".png")) {
                    send(exchange, 200, "image/png", poster(path.substring("/poster/".length(), path.length() - 4)));
                } else {
                    send(exchange, 404, "text/plain", path.getBytes(StandardCharsets.UTF_8));
                }
                return;
        }
        JSONObject body = new JSONObject();
        body.put("code", 0);
        body.put("message", "ok");
        body.put("result", result);
        send(exchange, 200, "application/json", body.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    @SuppressWarnings("unchecked")
    private List<JSONObject> media() {
        return (List<JSONObject>) (List<?>) data.getJSONArray("media");
    }

    private JSONObject find(String mediaId) {
        return media().stream().filter(m -> m.getString("mediaId").equals(mediaId)).findFirst().orElse(null);
    }

    /**
     * Items whose title holds the keyword, of the given type (0: any).
     */
    private List<JSONObject> matches(String keyword, int type) {
        return media().stream().filter(m -> m.getString("title").toLowerCase().contains(keyword.toLowerCase())
                && (type == 0 || m.getIntValue("type") == type)).collect(Collectors.toList());
    }

    private List<Object> comments(String mediaId) {
        JSONObject comments = data.getJSONObject("comments");
        if (!comments.containsKey(mediaId)) {
            comments.put(mediaId, new JSONArray());
        }
        return comments.getJSONArray(mediaId);
    }

    /**
     * A feed item; an item that nobody has liked or commented on has no counts.
     */
    private Map<String, Object> feedItem(JSONObject m, String userId) {
        Map<String, Object> item = new HashMap<>();
        item.put("mediaId", m.getString("mediaId"));
        item.put("title", m.getString("title"));
        int commentedNum = comments(m.getString("mediaId")).size();
        if (m.containsKey("likeNum") || commentedNum > 0) {
            item.put("dataInfo", Map.of("likeNum", m.getIntValue("likeNum"), "commentedNum", commentedNum));
        }
        item.put("queryUserBehaviorInfo", Map.of("hadLikedMediaInfo", likedBy.getOrDefault(m.getString("mediaId"), new ArrayList<>()).contains(userId)));
        return item;
    }

    private byte[] poster(String area) throws IOException {
        BufferedImage image = new BufferedImage(360, 120, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(data.getJSONObject("posters").getString(area)));
        g.fillRect(0, 0, 360, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return q;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
