// Part of the stand-in for the app's own web API (see StubServer): reading a game id as sent.
package com.lorvivik.mwzs.stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Some screens send a game id passed through the app's own encoding helper
 * (utils.crypto.AesUtils.encode, not written yet at the time of writing). The server accepts the
 * plain id, and an id sent Base64-encoded (standard or URL alphabet); any other form is answered
 * as an unknown game.
 */
final class GameIds {
    private GameIds() {
    }

    static String decode(String sent) {
        for (Base64.Decoder d : new Base64.Decoder[]{Base64.getDecoder(), Base64.getUrlDecoder()}) {
            try {
                String s = new String(d.decode(sent.trim()), StandardCharsets.UTF_8).trim();
                if (s.matches("\\d+")) {
                    return s;
                }
            } catch (IllegalArgumentException e) {
                // not Base64 in this alphabet
            }
        }
        return "";
    }
}
