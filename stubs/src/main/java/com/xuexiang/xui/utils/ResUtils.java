// Stand-in for XUI (com.xuexiang.xui), which no package registry serves: resource look-ups against the
// running application.
package com.xuexiang.xui.utils;

import android.app.Application;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

public final class ResUtils {

    private ResUtils() {
    }

    /** The colour (or colour selector) resource as a ColorStateList. */
    public static ColorStateList getColors(int resId) {
        return ContextCompat.getColorStateList(application(), resId);
    }

    private static Application application() {
        // The app never hands XUI a context, so the running application is asked for.
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) {
                return (Application) app;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
        throw new IllegalStateException("no running application");
    }
}
