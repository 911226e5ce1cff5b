// Stand-in for Walle (com.meituan.android.walle), the APK channel library, which no package registry
// serves: writes the channel as JSON into the APK Signing Block, which the v2/v3 signature does not
// cover, so the signature stays valid.
package com.meituan.android.walle;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class ChannelWriter {

    private ChannelWriter() {
    }

    /** Stores the channel in the APK, replacing any channel data it had. */
    public static void put(File apk, String channel) throws IOException, SignatureNotFoundException {
        Map<Integer, byte[]> pairs = ApkSigningBlock.read(apk);
        JSONObject json = new JSONObject();
        try {
            json.put(ApkSigningBlock.CHANNEL_KEY, channel);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        pairs.put(ApkSigningBlock.CHANNEL_ID, json.toString().getBytes(StandardCharsets.UTF_8));
        ApkSigningBlock.write(apk, pairs);
    }
}
