// Stand-in for the SAI split-APK installer library (com.aefyr.sai), which no registry serves: its text
// helper.
package com.aefyr.sai.utils;

public final class TextUtils {

    private TextUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
