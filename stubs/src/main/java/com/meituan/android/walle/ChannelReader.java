// Stand-in for Walle (com.meituan.android.walle), the APK channel library, which no package registry
// serves: reads the channel JSON kept in the APK Signing Block.
package com.meituan.android.walle;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ChannelReader {

    private ChannelReader() {
    }

    /** The APK's channel data, or null when it has none (or cannot be read). */
    public static ChannelInfo get(File apk) {
        try {
            byte[] value = ApkSigningBlock.read(apk).get(ApkSigningBlock.CHANNEL_ID);
            if (value == null) {
                return null;
            }
            JSONObject json = new JSONObject(new String(value, StandardCharsets.UTF_8));
            Map<String, String> extras = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!ApkSigningBlock.CHANNEL_KEY.equals(key)) {
                    extras.put(key, json.getString(key));
                }
            }
            return new ChannelInfo(extras);
        } catch (IOException | SignatureNotFoundException | JSONException e) {
            return null;
        }
    }
}
