package com.telnorel.musisnow.utils;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESCipher {

    protected String initVector;
    protected String data;
    protected String errorMessage;

    // Key length must be 16/24/32 characters

    private AESCipher(){

    }

    private AESCipher(String initVector, String data, String errorMessage) {
        this.initVector = initVector;
        this.data = data;
        this.errorMessage = errorMessage;
    }

    public static AESCipher encrypt(String key, String value) {
        String initVector = null;
        try {

            if (!isKeyLengthValid(key)) throw new Exception("Error: Key length");

            SecureRandom random = new SecureRandom();
            byte bytes[] = new byte[8];
            random.nextBytes(bytes);
            initVector = bytesToHex(bytes); //8 bytes => 16 chars
            byte[] vectorBytes = initVector.getBytes(DxCrypto.decode(""));

            IvParameterSpec iv = new IvParameterSpec(vectorBytes);
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(DxCrypto.decode("")), DxCrypto.decode(""));

            Cipher cipher = Cipher.getInstance(DxCrypto.decode(""));
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

            byte[] encrypted = cipher.doFinal(value.getBytes(DxCrypto.decode("")));

            ByteBuffer bb = ByteBuffer.allocate(vectorBytes.length+encrypted.length);
            bb.put(vectorBytes);
            bb.put(encrypted);
            byte[] totalMessage = bb.array();

            String encodeToString = Base64.encodeToString(totalMessage, 0);
            return new AESCipher(initVector, encodeToString, null);
        } catch (Throwable e) {
            e.printStackTrace();
            return new AESCipher(initVector, null, e.getMessage());
        }
    }

    public static AESCipher decrypt(String key, String encrypted) {
        try {
            if (!isKeyLengthValid(key)) throw new Exception("Error: Key length");
            byte[] encrypteds= Base64.decode(encrypted,0);
            IvParameterSpec iv = new IvParameterSpec(encrypteds, 0, 16);
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(DxCrypto.decode("")), DxCrypto.decode(""));
            Cipher cipher = Cipher.getInstance(DxCrypto.decode(""));
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            String decryptedString = new String( cipher.doFinal(encrypteds, 16, encrypteds.length-16));
            return new AESCipher(bytesToHex(iv.getIV()), decryptedString, null);
        } catch (Throwable ex) {
            ex.printStackTrace();
            return new AESCipher(null, null, ex.getMessage());
        }
    }

    public static boolean isKeyLengthValid(String key) {
        return (key.length() == 16 || key.length() == 24 || key.length() == 32);
    }

    public static String bytesToHex(byte[] bytes) {
        char[] hexArray = DxCrypto.decode("").toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    public String getData() {
        return data;
    }

    public String getInitVector() {
        return initVector;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean hasError() {
        return errorMessage != null;
    }

    @Override
    public String toString() {
        return getData();
    }

}
