/*
 * Stand-in for the app's booking backend (the service behind StaticVariable.BASE_URL), which can't
 * be had here: a small working replacement written from the app's Api interfaces and models. It is
 * an HTTP server on 127.0.0.1 (a free port) that keeps users, tokens, wallets and purchases in
 * memory; each <Area>Endpoints file registers the paths of one service and computes its answers from
 * the request. The bank gateway and the wallet are billing: nothing here pays a purchase or credits a
 * wallet - only test code may. It is compiled for the tests and the start command, not into the app.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import ir.huri.jcal.JalaliCalendar;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class Backend {

    public static final String API = "/api/v1/";
    public static final String GATEWAY = "https://travel.example/api/v1/gateway/link/";

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** Thrown by a handler: the status and {"message": ...}, or the given JSON body. */
    public static class Fail extends RuntimeException {
        final int status;
        final JsonElement body;

        public Fail(int status, String message) {
            super(message);
            this.status = status;
            JsonObject o = new JsonObject();
            o.addProperty("message", message);
            this.body = o;
        }

        public Fail(int status, JsonElement body) {
            super(body.toString());
            this.status = status;
            this.body = body;
        }
    }

    /** A handler's answer that is not JSON. */
    public static class Raw {
        final String contentType;
        final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public static class User {
        public String firstName, lastName, email, mobile, password;
        public JsonObject information = new JsonObject();
        public long wallet;
    }

    public static class Purchase {
        public int id;
        public User user;
        public String service, gatewayToken, createdAt;
        public long price;
        public boolean paid, issued, failed;
        public JsonObject data;
    }

    public class Req {
        final HttpExchange exchange;
        final String path;
        private JsonObject body;

        Req(HttpExchange exchange, String path) {
            this.exchange = exchange;
            this.path = path;
        }

        public String path() {
            return path;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public String token() {
            String t = header("Authorization");
            return t != null && t.startsWith("Bearer ") ? t.substring(7) : t;
        }

        public User user() {
            User u = token() == null ? null : tokens.get(token());
            if (u == null) throw new Fail(401, "Unauthenticated.");
            return u;
        }

        public JsonObject body() throws IOException {
            if (body == null) {
                String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            }
            return body;
        }

        /** A body field as text, "" when it is missing or null. */
        public String text(String key) throws IOException {
            JsonElement e = body().get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }
    }

    public final List<User> users = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, User> tokens = new ConcurrentHashMap<>();
    public final List<Purchase> purchases = Collections.synchronizedList(new ArrayList<>());
    /** "METHOD path" of every request served, in order. */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    public final Gson gson = new Gson();
    /** Requests being served right now. */
    public final AtomicInteger serving = new AtomicInteger();
    /** "METHOD path"s answered, as by a gateway whose service is down, with a 502 page that is not JSON. */
    public final Set<String> down = ConcurrentHashMap.newKeySet();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private HttpServer server;

    public static Backend start() throws IOException {
        Backend b = new Backend();
        UserEndpoints.register(b);
        ProfileEndpoints.register(b);
        PaymentEndpoints.register(b);
        FlightEndpoints.register(b);
        TrainEndpoints.register(b);
        HotelEndpoints.register(b);
        InsuranceEndpoints.register(b);
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        b.server.createContext("/", b::serve);
        b.server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in backend");
            t.setDaemon(true);
            return t;
        }));
        b.server.start();
        return b;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + API;
    }

    /** Registers a POST path under the base URL; a path ending in "*" matches every path it begins. */
    public void post(String path, Handler handler) {
        routes.put("POST " + path, handler);
    }

    public void get(String path, Handler handler) {
        routes.put("GET " + path, handler);
    }

    public void log(String line) {
        System.err.println("[stand-in backend] " + line);
    }

    public User newUser(String firstName, String lastName, String email, String mobile, String password) {
        User u = new User();
        u.firstName = firstName;
        u.lastName = lastName;
        u.email = email;
        u.mobile = mobile;
        u.password = password;
        users.add(u);
        return u;
    }

    public String issueToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    public Purchase newPurchase(User user, String service, long price, JsonObject data) {
        Purchase p = new Purchase();
        synchronized (purchases) {
            p.id = purchases.size() + 1;
            p.user = user;
            p.service = service;
            p.price = price;
            p.data = data;
            p.gatewayToken = UUID.randomUUID().toString().replace("-", "");
            p.createdAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            purchases.add(p);
        }
        return p;
    }

    public String gatewayLink(Purchase p) {
        return GATEWAY + p.gatewayToken;
    }

    /** A booking's answer: the bank gateway link of its purchase and the purchase id. */
    public JsonObject payment(Purchase p) {
        JsonObject o = new JsonObject();
        o.addProperty("gateway", gatewayLink(p));
        o.addProperty("purchaseId", p.id);
        return o;
    }

    /** A Jalali "yyyyMMdd" or "yyyy-MM-dd" date of a request as a Gregorian day; 422 when malformed. */
    public static LocalDate jalali(String date) {
        String digits = date.replace("-", "").replace("/", "");
        if (!digits.matches("\\d{8}")) throw new Fail(422, "تاریخ معتبر نیست");
        JalaliCalendar j = new JalaliCalendar(Integer.parseInt(digits.substring(0, 4)),
                Integer.parseInt(digits.substring(4, 6)), Integer.parseInt(digits.substring(6)));
        return j.toGregorian().toZonedDateTime().toLocalDate();
    }

    /** The purchase of the given id that belongs to the user, or 404. */
    public Purchase purchaseOf(User user, int id) {
        synchronized (purchases) {
            for (Purchase p : purchases)
                if (p.id == id && p.user == user) return p;
        }
        throw new Fail(404, "خرید پیدا نشد");
    }

    private Handler route(String method, String path) {
        Handler h = routes.get(method + " " + path);
        if (h != null) return h;
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String key = e.getKey();
            if (key.endsWith("*") && (method + " " + path).startsWith(key.substring(0, key.length() - 1)))
                return e.getValue();
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String full = exchange.getRequestURI().getPath();
        String path = full.startsWith(API) ? full.substring(API.length()) : full;
        String method = exchange.getRequestMethod();
        calls.add(method + " " + path);
        serving.incrementAndGet();
        try {
            if (down.contains(method + " " + path)) {
                byte[] page = "<html><body><h1>502 Bad Gateway</h1></body></html>".getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/html");
                exchange.sendResponseHeaders(502, page.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(page);
                }
            } else {
                answer(exchange, method, path);
            }
        } finally {
            serving.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange, String method, String path) throws IOException {
        int status = 200;
        byte[] bytes;
        String type = "application/json; charset=utf-8";
        try {
            Handler h = route(method, path);
            if (h == null) throw new Fail(404, "Not found: " + method + " " + path);
            Object answer = h.handle(new Req(exchange, path));
            if (answer instanceof Raw) {
                type = ((Raw) answer).contentType;
                bytes = ((Raw) answer).bytes;
            } else {
                bytes = (answer instanceof JsonElement ? answer.toString() : gson.toJson(answer))
                        .getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            status = f.status;
            bytes = f.body.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            log(method + " " + path + " failed: " + e);
            status = 500;
            JsonObject o = new JsonObject();
            o.addProperty("message", "Server Error");
            bytes = o.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
