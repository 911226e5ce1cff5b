// Stand-in for the SAI split-APK installer library (com.aefyr.sai), which no registry serves: tells a
// MIUI system (Xiaomi) from the system properties.
package com.aefyr.sai.utils;

import android.os.Build;

public final class MiuiUtils {

    private MiuiUtils() {
    }

    /** True on MIUI, which sets ro.miui.ui.version.name. */
    public static boolean isMiui() {
        String version = systemProperty("ro.miui.ui.version.name");
        return version != null && !version.isEmpty();
    }

    /** The system build's version, which on MIUI is the full MIUI version (for example V12.0.3.0.QFAMIXM). */
    public static String getActualMiuiVersion() {
        return Build.VERSION.INCREMENTAL;
    }

    private static String systemProperty(String key) {
        try {
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
