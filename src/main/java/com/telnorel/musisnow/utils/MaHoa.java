/*
 * Thin string wrappers over AESCipher for encrypting and decrypting with a key. When AESCipher
 * reports an error, the result is an empty string rather than null or an exception.
 */
package com.telnorel.musisnow.utils;

public class MaHoa {
    public static String encrypt(final String value, final String key) {
        String s = new String();
        AESCipher aes = AESCipher.encrypt(key, value);
        if (!aes.hasError()) {
            s = aes.getData();
        }
        return s;
    }

    public static String decrypt(final String encryptedBase64EncodedData, final String key) {
        String s = new String();
        AESCipher aes = AESCipher.decrypt(key, encryptedBase64EncodedData);
        if (!aes.hasError()) {
            s = aes.getData();
        }
        return s;
    }
}
