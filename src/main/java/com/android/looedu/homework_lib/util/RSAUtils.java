/*
 * Encrypts a string's UTF-8 bytes with an RSA public key using PKCS#1 v1.5 padding. It returns the
 * ciphertext as Base64 on one line.
 */
package com.android.looedu.homework_lib.util;

import android.util.Base64;

import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;

/**
 * RSA加密
 */
public class RSAUtils {

    /**
     * 用公钥加密，结果用Base64编码（不换行）
     */
    public static String encryptByPublicKey(String data, RSAPublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // A single doFinal call handles one block. With PKCS#1 padding the input can be at most
        // the key size in bytes minus 11, which is 117 bytes for a 1024-bit key. Longer input
        // throws.
        byte[] encrypted = cipher.doFinal(data.getBytes("UTF-8"));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
