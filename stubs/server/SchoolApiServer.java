/*
 * Serves HTTP requests from a JSON document that is read once at construction and then changed
 * only in memory. Each request goes through handle, which strips leading slashes from the path and
 * sends POSTs to token and api/Login/ChangePassword without checking the Authorization header. Any
 * other method gets 405. Every GET except the branches path needs an Authorization header equal to
 * one that signIn stored as "bearer " plus a random UUID. Stored values are never removed,
 * including when stop is called. A password change rewrites the user's field in the parsed data,
 * so later sign-ins see it, but the change is never written back to the file.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the school's API server, which can't be had here. It serves what ApiService asks
 * from a data file keyed by ApiService's path templates: "users" for sign-in, and for each template
 * the rows whose fields named like the template's {Name} segments equal the values in the request.
 * Start: SchoolApiServer [port] [data file], by default 8080 and stubs/school-data.json.
 */
public class SchoolApiServer {

    private static final String BRANCHES = "api/Login/SelectBranches/pioneer";

    private final JsonObject data;
    private final Set<String> authorizations = ConcurrentHashMap.newKeySet();
    private HttpServer server;

    public SchoolApiServer(Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/school-data.json");
        new SchoolApiServer(dataFile).start(port);
        System.out.println("School API stand-in on http://localhost:" + port + "/");
    }

    /** Starts serving on localhost and answers the port, which the system picks when 0 is given. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            try (exchange) {
                handle(exchange);
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "");
        boolean post = exchange.getRequestMethod().equals("POST");
        if (post && path.equalsIgnoreCase("token")) {
            signIn(exchange);
        } else if (post && path.equalsIgnoreCase("api/Login/ChangePassword")) {
            changePassword(exchange);
        } else if (!exchange.getRequestMethod().equals("GET")) {
            send(exchange, 405, new JsonObject());
        } else if (!path.equalsIgnoreCase(BRANCHES)
                && !authorizations.contains(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")))) {
            send(exchange, 401, error("unauthorized"));
        } else {
            JsonArray rows = rows(path.split("/"));
            send(exchange, rows == null ? 404 : 200, rows == null ? error("not_found") : rows);
        }
    }

    private void signIn(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] field = pair.split("=", 2);
            form.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8),
                    field.length > 1 ? URLDecoder.decode(field[1], StandardCharsets.UTF_8) : "");
        }
        JsonObject user = user(form.get("username"));
        if (!"password".equals(form.get("grant_type")) || user == null
                || !text(user, "password").equals(form.get("password"))
                || !text(user, "orgCode").equals(form.get("OrgCode"))
                || !text(user, "cid").equals(form.get("CID"))) {
            send(exchange, 400, error("invalid_grant"));
            return;
        }
        String accessToken = UUID.randomUUID().toString();
        authorizations.add("bearer " + accessToken);
        JsonObject token = new JsonObject();
        token.addProperty("access_token", accessToken);
        token.addProperty("token_type", "bearer");
        token.addProperty("expires_in", 86399);
        send(exchange, 200, token);
    }

    private void changePassword(HttpExchange exchange) throws IOException {
        JsonObject change = JsonParser.parseReader(
                new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject user = user(text(change, "userName"));
        boolean matches = user != null && text(user, "password").equals(text(change, "oldPassword"));
        if (matches) {
            user.addProperty("password", text(change, "newPassword"));
        }
        change.addProperty("message", matches ? "Password changed" : "Old password does not match");
        send(exchange, 200, change);
    }

    /** The rows of the template that the path matches, filtered by its captured segments; null when none matches. */
    private JsonArray rows(String[] segments) {
        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
            String[] template = entry.getKey().split("/");
            if (entry.getKey().equals("users") || template.length != segments.length) {
                continue;
            }
            Map<String, String> captured = new HashMap<>();
            boolean matches = true;
            for (int i = 0; i < template.length && matches; i++) {
                String segment = decode(segments[i]);
                if (template[i].startsWith("{")) {
                    captured.put(template[i].substring(1, template[i].length() - 1), segment);
                } else {
                    matches = template[i].equalsIgnoreCase(segment);
                }
            }
            if (matches) {
                JsonArray rows = new JsonArray();
                for (JsonElement row : entry.getValue().getAsJsonArray()) {
                    if (carries(row.getAsJsonObject(), captured)) {
                        rows.add(row);
                    }
                }
                return rows;
            }
        }
        return null;
    }

    private static boolean carries(JsonObject row, Map<String, String> captured) {
        for (Map.Entry<String, String> value : captured.entrySet()) {
            for (String field : row.keySet()) {
                if (field.equalsIgnoreCase(value.getKey()) && !text(row, field).equals(value.getValue())) {
                    return false;
                }
            }
        }
        return true;
    }

    private JsonObject user(String userName) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (text(user.getAsJsonObject(), "userName").equals(userName)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject object, String field) {
        return object.has(field) ? object.get(field).getAsString() : "";
    }

    /** Decodes a path segment, where a plus stays a plus. */
    private static String decode(String text) {
        return URLDecoder.decode(text.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static JsonObject error(String code) {
        JsonObject error = new JsonObject();
        error.addProperty("error", code);
        return error;
    }

    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
