// Stand-in for the app's back-end server (which cannot be had); package in.rechargewallet.server, see StubServer.
package in.rechargewallet.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import in.rechargewallet.recharge.crypto.AesCipher;
import in.rechargewallet.server.Store.User;

/**
 * Stand-in for the app's back-end server (which cannot be had): the protocol. Every service is
 * {@code GET /webservices/<path>?Request=<AesCipher text>&Keydata=<AesCipher text>} and answers
 * HTTP 200 {@code {"Status":"SUCCESS"|"FAILURE","Body":"<AesCipher text>"}}; the bill service
 * under {@code /billing/} takes plain query values and answers plain JSON. Paths are registered
 * in the app's own spelling and matched ignoring case.
 */
final class Router implements HttpHandler {
    static final String API_PREFIX = "/webservices/";
    static final String BILLING_PREFIX = "/billing/";

    /** A service of the encrypted protocol. */
    interface Endpoint {
        Reply handle(ApiCall call);
    }

    /** A plain service: query values in, JSON text out. */
    interface PlainEndpoint {
        String handle(Store store, Map<String, String> query);
    }

    private static final class Route {
        final boolean signedIn;
        final Endpoint endpoint;

        Route(boolean signedIn, Endpoint endpoint) {
            this.signedIn = signedIn;
            this.endpoint = endpoint;
        }
    }

    private final StubServer server;
    private final Map<String, Route> api = new HashMap<>();
    private final Map<String, PlainEndpoint> plain = new HashMap<>();
    private final AesCipher cipher = new AesCipher();

    Router(StubServer server) {
        this.server = server;
        LoginEndpoints.register(this);
        RechargeEndpoints.register(this);
        ReportEndpoints.register(this);
        WalletEndpoints.register(this);
        MoneyTransferEndpoints.register(this);
        BillEndpoints.register(this);
    }

    /** A service for a signed-in caller: Keydata must name a user and a token its sign-in got. */
    void signedIn(String path, Endpoint endpoint) {
        api.put(path.toLowerCase(Locale.ROOT), new Route(true, endpoint));
    }

    /** A service the app calls before sign-in, with Keydata "". */
    void open(String path, Endpoint endpoint) {
        api.put(path.toLowerCase(Locale.ROOT), new Route(false, endpoint));
    }

    void billing(String path, PlainEndpoint endpoint) {
        plain.put(path.toLowerCase(Locale.ROOT), endpoint);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String lower = path.toLowerCase(Locale.ROOT);
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (lower.startsWith(BILLING_PREFIX) && plain.containsKey(lower.substring(BILLING_PREFIX.length()))) {
                PlainEndpoint endpoint = plain.get(lower.substring(BILLING_PREFIX.length()));
                String json;
                synchronized (server) {
                    json = endpoint.handle(server.store(), query);
                }
                send(exchange, 200, json);
            } else if (lower.startsWith(API_PREFIX) && server.fault(lower.substring(API_PREFIX.length())) != null) {
                Map.Entry<Integer, String> fault = server.fault(lower.substring(API_PREFIX.length()));
                send(exchange, fault.getKey(), fault.getValue());
            } else if (lower.startsWith(API_PREFIX) && api.containsKey(lower.substring(API_PREFIX.length()))) {
                Route route = api.get(lower.substring(API_PREFIX.length()));
                Reply reply;
                synchronized (server) {
                    reply = call(route, query);
                }
                send(exchange, 200, envelope(reply));
            } else {
                send(exchange, 404, envelope(Reply.fail("No such service: " + path)));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, envelope(Reply.fail("Server error: " + e)));
        }
    }

    private Reply call(Route route, Map<String, String> query) {
        Store store = server.store();
        try {
            User caller = null;
            if (route.signedIn) {
                caller = signedInUser(store, query.get("Keydata"));
                if (caller == null) {
                    return Reply.fail("Invalid session. Please login again");
                }
            }
            String request = query.get("Request");
            String requestText = null;
            if (request != null && !request.isEmpty()) {
                try {
                    requestText = cipher.decrypt(base64(request));
                } catch (Exception e) {
                    return Reply.fail("Invalid request: Request cannot be decrypted");
                }
            }
            return route.endpoint.handle(new ApiCall(store, caller, requestText));
        } catch (Refusal r) {
            return Reply.fail(r.getMessage());
        }
    }

    /** Keydata = AesCipher text of {"UserID":int,"Token":"...","DeviceId":"...","Date":"..."}. */
    private User signedInUser(Store store, String keydata) {
        if (keydata == null || keydata.isEmpty()) {
            return null;
        }
        try {
            JsonObject key = new JsonParser().parse(cipher.decrypt(base64(keydata))).getAsJsonObject();
            User user = store.findUser(key.get("UserID").getAsInt());
            String token = key.has("Token") && !key.get("Token").isJsonNull() ? key.get("Token").getAsString() : "";
            if (user != null && user.active && user.tokens.contains(token)) {
                return user;
            }
        } catch (Exception e) {
            // not a Keydata this server made
        }
        return null;
    }

    private String envelope(Reply reply) {
        Map<String, String> env = new LinkedHashMap<>();
        env.put("Status", reply.success ? "SUCCESS" : "FAILURE");
        env.put("Body", cipher.encrypt(reply.text));
        return Reply.GSON.toJson(env);
    }

    /** Query values are URL-decoded; a Base64 '+' that arrived unencoded became ' ' and goes back. */
    private static String base64(String value) {
        return value.replace(' ', '+');
    }

    static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> out = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return out;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        exchange.close();
    }
}
