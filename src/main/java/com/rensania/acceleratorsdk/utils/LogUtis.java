/*
 * Every e and d method has an empty body, so logging calls do nothing, though callers still build
 * their argument strings.
 */
package com.rensania.acceleratorsdk.utils;

public class LogUtis {
    public static void e(String msg) {
    }

    public static void e(String tag, String msg) {
    }

    public static void d(String msg) {
    }

    public static void d(String tag, String msg) {
    }

    public static void logEwithPart(String tag, String text) {
        if (text == null) {
            return;
        }
        long textNum = text.length();
        if (textNum < 2000 || textNum == 2000)
        {
        } else {

            // Walks the text in 2000-character chunks; the chunks are not printed
            while (text.length() > 2000) {
                String logContent = text.substring(0, 2000);
                text = text.replace(logContent, "");
            }
        }
    }

}
