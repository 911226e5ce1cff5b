/*
 * Makes a fresh 1024-bit RSA pair and wraps its public key as PEM for RSAUtils.parsePublicKey. It
 * then encrypts a text longer than one block and decrypts the result block by block with the
 * private key, checking that the bytes come back in order.
 */
package com.lorvivik.mwzs.utils.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.util.Base64;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;

import javax.crypto.Cipher;

/** The request sign (DecryptInterceptor): the server's PEM key parsed and a text longer than one RSA block encrypted in blocks. */
public class RSAUtilsTest {

    @Test
    public void signLongerThanOneBlockDecryptsBlockByBlock() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        KeyPair pair = gen.generateKeyPair();
        String pem = "-----BEGIN PUBLIC KEY-----\n"
                + Base64.encodeToString(pair.getPublic().getEncoded(), Base64.DEFAULT)
                + "-----END PUBLIC KEY-----\n";
        char[] chars = new char[200];
        Arrays.fill(chars, 's');
        // 200 + 16 = 216 bytes, more than the 117 bytes one PKCS#1 block of a 1024-bit key can
        // hold, so the text needs two blocks.
        byte[] text = (new String(chars) + "|1700000000|salt").getBytes(StandardCharsets.UTF_8);

        byte[] sign = RSAUtils.doPublicEncrypt(text, RSAUtils.parsePublicKey(pem));

        // Each encrypted block is as long as the 128-byte modulus, so two blocks give 256 bytes.
        assertEquals(2 * 128, sign.length);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        // Each 128-byte block is decrypted on its own and appended; their concatenation must equal
        // the original text.
        for (int off = 0; off < sign.length; off += 128) {
            plain.write(cipher.doFinal(sign, off, 128));
        }
        assertArrayEquals(text, plain.toByteArray());
    }
}
