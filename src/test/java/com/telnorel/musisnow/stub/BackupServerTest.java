package com.telnorel.musisnow.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** The backup-server stand-in keeps one backup per email and gives it back. */
public class BackupServerTest {
    private BackupServer mServer;
    private String mBase;

    @Before
    public void setUp() throws IOException {
        mServer = new BackupServer();
        mBase = mServer.start();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void storesOneBackupPerEmailAndReturnsIt() throws IOException {
        assertEquals(404, status("a@example.com"));

        assertEquals("1", post(backup("A@Example.com", "[1]", "Monday"), 200));
        assertEquals("2", post(backup("a@example.com", "[2]", "Tuesday"), 200));
        post(backup("b@example.com", "[3]", "Wednesday"), 200);

        JsonObject a = JsonParser.parseString(get(" a@example.com ")).getAsJsonObject();
        assertEquals("[2]", a.get("DataBackUp").getAsString());
        assertEquals("Tuesday", a.get("LastBackUp").getAsString());
        JsonObject b = JsonParser.parseString(get("b@example.com")).getAsJsonObject();
        assertEquals("[3]", b.get("DataBackUp").getAsString());
    }

    @Test
    public void refusesAMissingOrMalformedEmail() throws IOException {
        post(backup("", "[1]", "now"), 400);
        post(backup("not-an-email", "[1]", "now"), 400);
        post("{\"DataBackUp\":\"[1]\"}", 400);
        post("not json", 400);
    }

    @Test
    public void checksTheKeyWhenGivenOne() throws IOException {
        BackupServer keyed = new BackupServer("secret");
        String base = keyed.start();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(base + "/api/userdata?email=a%40example.com").openConnection();
            connection.setRequestProperty("key", "wrong");
            assertEquals(401, connection.getResponseCode());
            connection = (HttpURLConnection) new URL(base + "/api/userdata?email=a%40example.com").openConnection();
            connection.setRequestProperty("key", "secret");
            assertEquals(404, connection.getResponseCode());
        } finally {
            keyed.stop();
        }
        assertTrue(mBase.startsWith("http://127.0.0.1:"));
    }

    private static String backup(String email, String data, String time) {
        JsonObject body = new JsonObject();
        body.addProperty("Email", email);
        body.addProperty("DeviceBackUp", "Test device");
        body.addProperty("DataBackUp", data);
        body.addProperty("LastBackUp", time);
        return body.toString();
    }

    private HttpURLConnection open(String email) throws IOException {
        return (HttpURLConnection) new URL(mBase + "/api/userdata?email="
                + URLEncoder.encode(email, "UTF-8")).openConnection();
    }

    private int status(String email) throws IOException {
        return open(email).getResponseCode();
    }

    private String get(String email) throws IOException {
        HttpURLConnection connection = open(email);
        assertEquals(200, connection.getResponseCode());
        return read(connection.getInputStream());
    }

    private String post(String json, int expectedStatus) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(mBase + "/api/userdata").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(expectedStatus, connection.getResponseCode());
        return expectedStatus == 200 ? read(connection.getInputStream()) : "";
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
