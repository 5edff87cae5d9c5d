// Stand-in for the app's backup server (the "userdata" endpoints of RemoteConfigAPI on the
// ip_server address, which can't be reached here): a small working HTTP server that keeps one
// backup per account (email) in memory and hands it back.
package com.telnorel.musisnow.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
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
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * Serves, under the base URL returned by {@link #start()} (the value for the app's "ip_server"
 * setting; RetrofitClient adds "/api/"):
 * <ul>
 * <li>POST /api/userdata, body a UserDataBackUp ({"Email", "DeviceBackUp", "DataBackUp",
 * "LastBackUp"}): stores it as the backup of that email, replacing the previous one, and answers
 * how many backups the account has made (an integer). A missing or malformed Email, or no
 * DataBackUp, is refused with 400.</li>
 * <li>GET /api/userdata?email=...: the account's last backup as stored, or 404 when there is
 * none.</li>
 * </ul>
 * Emails are matched without regard to case or surrounding spaces. When built with a key, every
 * request must carry it in the "key" header (401 otherwise); the no-argument server accepts any.
 */
public class BackupServer {
    private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}");

    private final String mKey;
    private final Map<String, JsonObject> mBackups = new ConcurrentHashMap<>();
    private final Map<String, Integer> mBackupCounts = new ConcurrentHashMap<>();
    private HttpServer mServer;
    private ExecutorService mExecutor;

    public BackupServer() {
        this(null);
    }

    /** @param key the "key" header every request must carry, or null to accept any */
    public BackupServer(String key) {
        mKey = key;
    }

    /** Starts on a free localhost port and returns the base URL, e.g. http://127.0.0.1:40123 */
    public synchronized String start() throws IOException {
        if (mServer != null) {
            return baseUrl();
        }
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/api/userdata", this::handleUserData);
        mExecutor = Executors.newCachedThreadPool();
        mServer.setExecutor(mExecutor);
        mServer.start();
        return baseUrl();
    }

    public synchronized void stop() {
        if (mServer != null) {
            mServer.stop(0);
            mExecutor.shutdownNow();
            mServer = null;
            mExecutor = null;
        }
    }

    private String baseUrl() {
        return "http://" + mServer.getAddress().getAddress().getHostAddress() + ":" + mServer.getAddress().getPort();
    }

    private void handleUserData(HttpExchange exchange) throws IOException {
        try {
            if (!"/api/userdata".equals(exchange.getRequestURI().getPath())) {
                send(exchange, 404, "{\"error\":\"not found\"}");
                return;
            }
            if (mKey != null && !mKey.equals(exchange.getRequestHeaders().getFirst("key"))) {
                send(exchange, 401, "{\"error\":\"bad key\"}");
                return;
            }
            String method = exchange.getRequestMethod();
            if ("GET".equals(method)) {
                String email = normalise(queryParameter(exchange.getRequestURI().getRawQuery(), "email"));
                JsonObject backup = email == null ? null : mBackups.get(email);
                if (backup == null) {
                    send(exchange, 404, "{\"error\":\"no backup\"}");
                } else {
                    send(exchange, 200, backup.toString());
                }
            } else if ("POST".equals(method)) {
                JsonObject backup;
                try {
                    JsonElement body = JsonParser.parseString(readBody(exchange.getRequestBody()));
                    backup = body.isJsonObject() ? body.getAsJsonObject() : null;
                } catch (JsonParseException e) {
                    backup = null;
                }
                String email = backup == null ? null : normalise(stringField(backup, "Email"));
                if (email == null || !EMAIL.matcher(email).matches() || stringField(backup, "DataBackUp") == null) {
                    send(exchange, 400, "{\"error\":\"an Email and DataBackUp are needed\"}");
                    return;
                }
                if (stringField(backup, "LastBackUp") == null) {
                    backup.addProperty("LastBackUp", DateFormat.getDateTimeInstance().format(new Date()));
                }
                mBackups.put(email, backup);
                int count = mBackupCounts.merge(email, 1, Integer::sum);
                send(exchange, 200, String.valueOf(count));
            } else {
                send(exchange, 405, "{\"error\":\"method not allowed\"}");
            }
        } finally {
            exchange.close();
        }
    }

    private static String stringField(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    private static String normalise(String email) {
        if (email == null) {
            return null;
        }
        String trimmed = email.trim().toLowerCase(Locale.ROOT);
        return trimmed.isEmpty() ? null : trimmed;
    }

    private static String queryParameter(String rawQuery, String name) {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (key.equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
