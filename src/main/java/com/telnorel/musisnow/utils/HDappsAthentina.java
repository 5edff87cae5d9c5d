package com.telnorel.musisnow.utils;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ui.activity.HDMainApplication;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.HashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs requests to the backup server (HDSecurityService). For a request URL it gives the two
 * values the server checks: "Timestamp", the current time in seconds, and "Authtoken", an
 * HMAC-SHA256 (hex) of the URL and that timestamp, keyed with the app's server key
 * (R.string.server_key), so a token is only good for one URL at one time.
 */
public class HDappsAthentina {
    private static final String KEY_AUTH_TOKEN = "Authtoken";
    private static final String KEY_TIMESTAMP = "Timestamp";

    public static HashMap<String, String> createAuthentication(String url) {
        // Integer division drops the milliseconds, e.g. 1700000000999 ms gives "1700000000".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String serverKey = HDMainApplication.getInstance().getString(R.string.server_key);

        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_TIMESTAMP, timestamp);
        // The server must rebuild exactly this string (URL, a newline, then the timestamp). Any
        // difference in the URL, even in query order, gives another token.
        params.put(KEY_AUTH_TOKEN, sign(serverKey, url + "\n" + timestamp));
        return params;
    }

    /**
     * HMAC-SHA256 of the message in lower-case hex. The secret is first hashed with SHA-256, which
     * gives the MAC a key of fixed length even when the server key is short or empty.
     */
    static String sign(String secret, String message) {
        try {
            // Both the secret and the message are encoded as UTF-8, so non-ASCII text signs the
            // same on both sides.
            byte[] key = MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8));
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            byte[] digest = mac.doFinal(message.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xff turns each byte into 0 to 255, so it prints as exactly two
                // digits (-1 gives "ff"). The 32-byte MAC gives 64 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            // SHA-256 and HmacSHA256 are always present on Android.
            throw new IllegalStateException(e);
        }
    }
}
