/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding and passes the ciphertext
 * as Base64 text. The key is the secret string's bytes in the platform default charset, so it must
 * come to 16, 24 or 32 bytes for AES to accept it. Cipher errors are caught and printed to
 * standard output.
 */
package com.telnorel.musisnow.api.api;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class ATSecurity {

    // Performs Encryption
    public static String encrypt(String plainText, String secretKey) {
        byte[] encrypted = null;
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            encrypted = cipher.doFinal(plainText.getBytes());
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        return new String(Base64.encode(encrypted, Base64.DEFAULT));
    }

    // Performs decryption
    public static String decrypt(String cryptedText, String secretKey) {
        byte[] plainText = null;
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getBytes(), "AES");
            // Instantiate the cipher
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            // Expects Base64 text as produced by encrypt with the same key; the cipher removes the
            // PKCS5 padding before the bytes become a string.
            plainText = cipher.doFinal(Base64.decode(cryptedText, Base64.DEFAULT));
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        return new String(plainText);
    }

}
