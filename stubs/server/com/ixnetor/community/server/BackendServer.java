// Replacement for the app's backend: one loopback HTTP server with in-memory state. The app's request
// paths (HttpUrls) are served here; the start shell and the tests start it on a free port, and
// `Main` runs it alone so that two start shells can share it as two users.
package com.ixnetor.community.server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class BackendServer {
    /** One endpoint: form parameters in, the JSON reply out. */
    public interface Endpoint {
        Object handle(Map<String, String> params) throws Exception;
    }

    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    public final Accounts accounts = new Accounts();
    public final PushServer pushes = new PushServer();
    public final LiveListEndpoints liveLists = new LiveListEndpoints(this);
    public final ImServer im = new ImServer(accounts);
    public final RankEndpoints ranks = new RankEndpoints(this);
    public final PayEndpoints pay = new PayEndpoints();
    public final RoomEndpoints rooms = new RoomEndpoints(this);
    public final AnchorEndpoints anchors = new AnchorEndpoints(this, endpoints::get);
    public final CardGameServer cardGame = new CardGameServer(this);
    public final RoomManageEndpoints roomManage = new RoomManageEndpoints(this);
    final ZoneEndpoints zones = new ZoneEndpoints();
    private HttpServer http;

    public BackendServer() throws IOException {
        StartupEndpoints startup = new StartupEndpoints();
        startup.register(this);
        MainEndpoints main = new MainEndpoints(startup);
        main.register(this);
        im.register(this);
        pushes.register(this);
        new AccountEndpoints(main).register(this);
        zones.register(this);
        new ChatEndpoints(startup).register(this);
        FriendEndpoints friends = new FriendEndpoints(this, endpoints::get);
        friends.register();
        new GiftEndpoints(this, startup).register();
        pay.register(this);
        new MeEndpoints().register(this);
        new CallEndpoints(endpoints::get, friends).register(this);
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Starts on the loopback address; port 0 takes a free one. Returns the base URL. */
    public String start(int port) throws IOException {
        // Only the loopback address is bound, so only clients on the same machine can reach this
        // server. The app's real backend is reached over the network.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        http.start();
        im.start();
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
        im.stop();
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params);
        } else {
            params.put("body", new String(body, StandardCharsets.UTF_8));
        }
        Endpoint endpoint = endpoints.get(path);
        int status = 200;
        byte[] out;
        if (endpoint == null) {
            status = 404;
            out = ("no endpoint " + path).getBytes(StandardCharsets.UTF_8);
            log("404 " + path);
        } else {
            try {
                Object reply = endpoint.handle(params);
                out = (reply instanceof byte[]) ? (byte[]) reply
                        : JSONObject.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                status = 500;
                out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
                log("500 " + path + " " + e);
            }
        }
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Text parts as UTF-8; file parts keep their bytes as ISO-8859-1 characters. A repeated name's later parts get "#1", "#2"... */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> into) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) {
                continue;
            }
            String base = part.substring(name + 6, part.indexOf('"', name + 6));
            String key = base;
            for (int n = 1; into.containsKey(key); n++) {
                key = base + "#" + n;
            }
            String value = part.substring(split + 4, part.length() - 2);
            boolean file = part.substring(0, split).contains("filename=");
            into.put(key, file ? value : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the backend alone: `Main [port]`. */
    public static void main(String[] args) throws Exception {
        BackendServer server = new BackendServer();
        String url = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend listening at " + url);
        Thread.currentThread().join();
    }
}
