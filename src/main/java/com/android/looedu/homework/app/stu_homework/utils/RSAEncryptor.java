/*
 * Encrypts strings with an RSA public key read from PEM text and returns the ciphertext as Base64.
 * The constructor parses the key streams once, and encryptWithBase64 creates a fresh Cipher on
 * each call; the optional private key is parsed but not used by encryption.
 */
package com.android.looedu.homework.app.stu_homework.utils;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA加密，密钥从PEM文本读取（公钥X.509，私钥PKCS#8，可无）
 */
public class RSAEncryptor {

    private RSAPublicKey publicKey;
    private RSAPrivateKey privateKey;

    /**
     * The public-key stream is required. privateKeyIs may be null, which leaves privateKey null.
     */
    public RSAEncryptor(InputStream publicKeyIs, InputStream privateKeyIs) throws Exception {
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        // The content must be X.509 SubjectPublicKeyInfo DER; a PKCS#1-only RSA key fails to parse
        // here.
        publicKey = (RSAPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(readPemKey(publicKeyIs)));
        if (privateKeyIs != null) {
            privateKey = (RSAPrivateKey) keyFactory.generatePrivate(new PKCS8EncodedKeySpec(readPemKey(privateKeyIs)));
        }
    }

    /**
     * 用公钥加密，结果用Base64编码（不换行）
     */
    public String encryptWithBase64(String plainText) throws Exception {
        // With PKCS#1 v1.5 padding, the plaintext may be at most the key size in bytes minus 11,
        // for example 245 UTF-8 bytes for a 2048-bit key. Longer input makes doFinal throw.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] encrypted = cipher.doFinal(plainText.getBytes("UTF-8"));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /**
     * 读取PEM文本中"-----"行之间的Base64内容
     */
    private byte[] readPemKey(InputStream in) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        StringBuilder sb = new StringBuilder();
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line starting with dashes is dropped, so both the BEGIN and END marker
                // lines are dropped, whatever their label.
                if (line.startsWith("-----")) {
                    continue;
                }
                sb.append(line.trim());
            }
        } finally {
            // Closing the reader also closes the caller's stream.
            reader.close();
        }
        return Base64.decode(sb.toString(), Base64.DEFAULT);
    }
}
