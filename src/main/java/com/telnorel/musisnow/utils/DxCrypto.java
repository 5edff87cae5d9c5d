package com.telnorel.musisnow.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DxCrypto {
    static String algo = "ARCFOUR";
    static String kp = "kBR0aKzbboyNHeai";

    public static String decode(String cipher) {
        try {
            Cipher decryptCipher = Cipher.getInstance(algo);
            decryptCipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(kp.getBytes(), algo));
            byte[] bb = decryptCipher.doFinal(Base64.decode("ej/4bejSRvffK2tVfBvrjw==",0));
            decryptCipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(bb, algo));
            byte[] plain = decryptCipher.doFinal(Base64.decode(cipher,0));
            return new String(plain);
        } catch (Exception e) {
            return "";
        }
    }
}
