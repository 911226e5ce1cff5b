// Stand-in for Walle (com.meituan.android.walle), the APK channel library, which no package registry
// serves: the channel data read from an APK.
package com.meituan.android.walle;

import java.util.Map;

public class ChannelInfo {

    private final Map<String, String> extraInfo;

    ChannelInfo(Map<String, String> extraInfo) {
        this.extraInfo = extraInfo;
    }

    /** The key/value pairs stored beside the channel (the channel itself left out). */
    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }
}
