/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, passing ciphertext around
 * as Base64 text. Each call to encrypt or decrypt first rebuilds the shared static key and IV
 * through initKey, then builds a fresh Cipher from them. Any failure is printed and reported as a
 * null return rather than thrown.
 */
package com.lorvivik.libumeng;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Des加密算法工具类
 */

public class DesCipher {
    // placeholder, 8-byte DES key
    private final static byte[] KEY = {0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * IvParameterSpec for DES in CBC mode must hold exactly 8 bytes, the DES block size.
     */
    private final static byte[] IV = {15,72,107,106,98,32,82,80};
    static AlgorithmParameterSpec ivSpec = null;
    private static Key secretKey = null;

    /**
     * 将字符串加密成Base64字符串
     *
     * @param data 要加密的字符串
     * @return 加密后的字符串
     */
    public static String encrypt(String data) {
        try {
            initKey(KEY, IV);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
            // PKCS5 pads to the next multiple of 8 bytes, so a 5-byte input gives 8 cipher bytes
            // (12 Base64 characters) and an 8-byte input gives 16 (24 characters); NO_WRAP keeps
            // the result on one line.
            return Base64.encodeToString(cipher.doFinal(data.getBytes("utf-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }
    }

    /**
     * Exceptions here are only printed. On failure secretKey keeps its earlier value, which is
     * null before any success, and the following cipher.init then throws into the caller's catch,
     * which returns null.
     */
    private static void initKey(byte[] key, byte iv[]) {
        DESKeySpec dks;
        try {
            dks = new DESKeySpec(key);
            ivSpec = new IvParameterSpec(iv);
            SecretKeyFactory keyFactory = SecretKeyFactory
                    .getInstance("DES");
            secretKey = keyFactory.generateSecret(dks);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将字符串数据解密，还原成原始数据
     */
    public static String decrypt(String data) {
        String decode;
        try {
            initKey(KEY, IV);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");

            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);

            // Base64.DEFAULT also accepts the NO_WRAP output of encrypt; corrupted or foreign
            // input generally fails the padding check in doFinal and ends in a null return.
            byte[] pasByte = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
            decode = new String(pasByte, "UTF-8");
            return decode;
        } catch (Exception e) {
            decode = "decode Exception:" + e.getMessage();
            e.printStackTrace();
            return null;

        }
    }

}
