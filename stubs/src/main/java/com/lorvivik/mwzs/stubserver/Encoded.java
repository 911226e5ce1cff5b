// Part of the stand-in for the app's own web API (see StubServer): values the app passes through
// its own encoding helper before sending.
package com.lorvivik.mwzs.stubserver;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.function.Predicate;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * A few requests carry a value passed through the app's utils.crypto.AesUtils.encode (a game id on
 * the detail page, the games of a new game list): AES/ECB/PKCS5 with the app's request key, as
 * Base64. The server reads such a value when it is sent so, as is or Base64-encoded (standard or URL
 * alphabet), and answers any other form as bad input.
 */
final class Encoded {
    /** The key of AesUtils.encode (utils/crypto/AesUtils.kt). */
    private static final String REQUEST_KEY = "YOUR_AES_KEY_16B";

    private Encoded() {
    }

    /** The text behind a sent value: the value itself when accept says so, else its Base64 decoding. */
    static String text(String sent, Predicate<String> accept) {
        String v = sent.trim();
        if (accept.test(v)) {
            return v;
        }
        for (Base64.Decoder d : new Base64.Decoder[]{Base64.getDecoder(), Base64.getUrlDecoder()}) {
            try {
                String s = new String(d.decode(v), StandardCharsets.UTF_8).trim();
                if (accept.test(s)) {
                    return s;
                }
            } catch (IllegalArgumentException e) {
                // not Base64 in this alphabet
            }
        }
        try {
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(REQUEST_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            String s = new String(aes.doFinal(Base64.getDecoder().decode(v)), StandardCharsets.UTF_8).trim();
            if (accept.test(s)) {
                return s;
            }
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // not encrypted with the request key
        }
        return null;
    }

    /** A numeric id, sent plain or Base64-encoded; "" when it is neither. */
    static String id(String sent) {
        String s = text(sent, v -> v.matches("\\d+"));
        return s == null ? "" : s;
    }

    /** A JSON array, sent plain or Base64-encoded; null when it is neither. */
    static String jsonArray(String sent) {
        return text(sent, v -> v.startsWith("[") && v.endsWith("]"));
    }
}
