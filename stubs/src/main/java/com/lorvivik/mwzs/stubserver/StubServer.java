// Stand-in for the app's own web API (the server behind api2/*, http/api/* and the other Retrofit
// services), which can't be had: a small working server on a local port that answers the
// endpoints the app's screens call, in the shapes the app parses, from a data file it ships and
// from what the app sends. The app points at it when the system property "mwzs.api.base" holds
// its base URL (see the README); payment answers unpaid and third-party sign-in answers not signed
// in.
package com.lorvivik.mwzs.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The server. {@link #start(int)} starts one in the calling process (tests do this); {@link
 * #main(String[])} starts one and blocks (the README command).
 *
 * <p>Every answer is HTTP 200 with the API's envelope {"msg", "status", "data"}: status 200 is
 * success; errors carry 500 (bad input, unknown id, broken rule), 501 (no such account), 401 (not
 * signed in or token unknown) or 404 (a path this server doesn't answer, named in msg). The
 * token is read from the X-Api-Key header the app's interceptors send. Files (game downloads,
 * pictures, uploads, the page of a QR-code order) are served under /files/ with Range support, and
 * the agreement pages the app opens in a web view under .../xieyi/?type=xieyi|policy.
 */
public final class StubServer {
    /** Answer of a route: a msg besides the data. */
    static final class Reply {
        final String msg;
        final Object data;

        Reply(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    /** One endpoint. */
    interface Handler {
        /** Answers the data (JsonElement, Reply or null), or throws StubError. */
        Object handle(Call c);
    }

    private static final class Route {
        final String method;
        final String type;
        final Handler handler;

        Route(String method, String type, Handler handler) {
            this.method = method;
            this.type = type;
            this.handler = handler;
        }
    }

    /** The routing table the route classes fill. */
    static final class Routes {
        private final Map<String, Route> byPath = new HashMap<>();

        /**
         * Adds a route. type is the data type as the app's interface declares it (EntityShapes
         * syntax), used to complete the answer.
         */
        void add(String method, String path, String type, Handler h) {
            if (byPath.put(path, new Route(method, type, h)) != null) {
                throw new IllegalStateException("route twice: " + path);
            }
        }

        void get(String path, String type, Handler h) {
            add("GET", path, type, h);
        }

        void post(String path, String type, Handler h) {
            add("POST", path, type, h);
        }

        /** A route whose app-side interface is not written yet: any method is answered. */
        void any(String path, String type, Handler h) {
            add("ANY", path, type, h);
        }

        Route find(String path) {
            return byPath.get(path);
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final DataStore store;
    private final StubFiles files = new StubFiles();
    private final Views views;
    private final Routes routes = new Routes();
    private final boolean log;

    private StubServer(InetSocketAddress address, boolean log) throws IOException {
        this.store = DataStore.load();
        this.views = new Views(store, files);
        this.log = log;
        SiteRoutes.register(routes);
        GameRoutes.register(routes);
        CommentRoutes.register(routes);
        CommunityRoutes.register(routes);
        UserRoutes.register(routes);
        PointsRoutes.register(routes);
        InventoryRoutes.register(routes);
        SpecialRoutes.register(routes);
        SdkRoutes.register(routes);
        ResourceRoutes.register(routes);
        MomentRoutes.register(routes);
        this.http = HttpServer.create(address, 0);
        this.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-api");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /**
     * Starts a server on 127.0.0.1 at port (0 = any free port), with its own fresh state from the
     * data file. Requests are logged to stdout when the system property stubserver.log is "true".
     */
    public static StubServer start(int port) {
        try {
            return new StubServer(new InetSocketAddress(InetAddress.getLoopbackAddress(), port),
                    Boolean.getBoolean("stubserver.log"));
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stub API server on port " + port, e);
        }
    }

    /** Base URL of this server, e.g. "http://127.0.0.1:8080/"; the value for mwzs.api.base. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The last code "sent" by SMS to a mobile number (null if none): the app's tests read it here. */
    public String smsCode(String mobile) {
        synchronized (store) {
            return store.smsCodes.get(mobile);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /**
     * Starts a server and blocks. Arguments: [port (default 8080)] [bind address (default
     * 127.0.0.1; 0.0.0.0 to reach it from an emulator or another machine)].
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String host = args.length > 1 ? args[1] : "127.0.0.1";
        StubServer s = new StubServer(new InetSocketAddress(InetAddress.getByName(host), port), true);
        System.out.println("Stub API server at http://" + host + ":" + s.port() + "/  (run the app with -Dmwzs.api.base="
                + s.baseUrl() + ")");
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                if (!h.getValue().isEmpty()) {
                    headers.put(h.getKey(), h.getValue().get(0));
                }
            }
            byte[] body = StubRequest.readAll(ex.getRequestBody());
            StubRequest req = new StubRequest(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(), headers,
                    body, baseUrl());
            if (req.path.equals("xieyi") || req.path.endsWith("xieyi/") || req.path.endsWith("/xieyi")) {
                serveAgreement(ex, req);
                return;
            }
            JsonObject envelope = answer(req);
            String json = GSON.toJson(envelope).replace("{base}", req.base);
            if (log) {
                System.out.println(req.method + " /" + req.route + " " + req.params + " -> " + envelope.get("status")
                        + " " + envelope.get("msg"));
            }
            byte[] out = json.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /** Runs the route of a request and wraps its answer (or error) in the API's envelope. */
    private JsonObject answer(StubRequest req) {
        Route route = routes.find(req.route);
        if (route == null) {
            return envelope(StubError.NO_ENDPOINT, "本地接口服务没有此接口: /" + req.route, null);
        }
        if (!"ANY".equals(route.method) && !route.method.equals(req.method)) {
            return envelope(StubError.NO_ENDPOINT, "接口 /" + req.route + " 须用 " + route.method + " 请求", null);
        }
        try {
            Object result;
            synchronized (store) {
                result = route.handler.handle(new Call(req, store, views, files));
            }
            String msg = "success";
            if (result instanceof Reply) {
                msg = ((Reply) result).msg;
                result = ((Reply) result).data;
            }
            JsonElement data = Json.el(result);
            if (data.isJsonNull() && "Any".equals(route.type)) {
                // The app hands a success with no data on to no one (RequestScope): such answers carry {}.
                data = new JsonObject();
            }
            EntityShapes.fillType(data, route.type);
            return envelope(200, msg, data);
        } catch (StubError e) {
            return envelope(e.status, e.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return envelope(StubError.FAILED, "本地接口服务出错: " + e, null);
        }
    }

    private static JsonObject envelope(int status, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("msg", msg);
        o.addProperty("status", status);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    /**
     * The agreement pages the app opens in a web view (".../xieyi/?type=xieyi|policy", and
     * "account_trans/xieyi/?type=..." for trading), from the data file's config.agreements.
     */
    private void serveAgreement(HttpExchange ex, StubRequest req) throws IOException {
        String type = req.param("type");
        String key = req.path.startsWith("account_trans/") ? "trade_xieyi" : type;
        JsonObject page = Json.child(Json.child(store.config, "agreements"), key);
        int code = 200;
        String html;
        if (page.size() == 0) {
            code = 404;
            html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><p>没有这个协议: " + type + "</p></body></html>";
        } else {
            html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                    + Json.str(page, "title") + "</title></head><body><h3>" + Json.str(page, "title") + "</h3>"
                    + Json.str(page, "html") + "</body></html>";
        }
        byte[] out = html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        if (log) {
            System.out.println("GET /" + req.path + " type=" + type + " -> " + code);
        }
    }

    /** The page a QR-code payment opens: the order, and that it stays unpaid. */
    private StubFiles.Blob payPage(String name) {
        if (!name.endsWith(".html")) {
            return null;
        }
        JsonObject order = store.find("orders", "order_no", name.substring(4, name.length() - 5));
        if (order == null) {
            return null;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>订单 " + Json.str(order, "order_no")
                + "</title></head><body><h3>" + Json.str(order, "name") + "</h3><p>金额：" + Json.str(order, "price")
                + "</p><p>本地接口服务不能收款：订单未支付。</p></body></html>";
        return new StubFiles.Blob(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /** GET/HEAD of a file, whole or one byte range ("Range: bytes=a-b", "bytes=a-", "bytes=-n"). */
    private void serveFile(HttpExchange ex, String name) throws IOException {
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        StubFiles.Blob blob;
        synchronized (store) {
            blob = name.startsWith("pay/") ? payPage(name) : files.find(name, views::apkText);
        }
        if (blob == null || !("GET".equals(method) || "HEAD".equals(method))) {
            byte[] msg = ("no file /files/" + name).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(blob == null ? 404 : 405, msg.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(msg);
            }
            return;
        }
        int total = blob.bytes.length;
        int from = 0;
        int to = total - 1;
        int code = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && range.indexOf(',') < 0) {
            String spec = range.substring("bytes=".length()).trim();
            int dash = spec.indexOf('-');
            try {
                if (dash == 0) {
                    from = Math.max(0, total - Integer.parseInt(spec.substring(1)));
                } else {
                    from = Integer.parseInt(spec.substring(0, dash));
                    if (dash < spec.length() - 1) {
                        to = Math.min(total - 1, Integer.parseInt(spec.substring(dash + 1)));
                    }
                }
            } catch (NumberFormatException e) {
                from = -1;
            }
            if (from < 0 || from >= total || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + total);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            code = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + total);
        }
        int length = to - from + 1;
        ex.getResponseHeaders().set("Content-Type", blob.type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(Arrays.hashCode(blob.bytes)) + "\"");
        if (name.endsWith(".apk")) {
            ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + name + "\"");
        }
        if ("HEAD".equals(method)) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(blob.bytes, from, length);
        }
        if (log) {
            System.out.println(method + " /files/" + name + " " + (range == null ? "" : range + " ") + "-> " + code);
        }
    }
}
