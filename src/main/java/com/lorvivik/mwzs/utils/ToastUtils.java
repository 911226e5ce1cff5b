/*
 * Shows short toasts through SLApp's application context, so a toast does not hold on to the
 * calling Activity. The caller's context is used only to resolve the string resource in the int
 * overload.
 */
package com.lorvivik.mwzs.utils;

import android.content.Context;
import android.widget.Toast;

import com.lorvivik.mwzs.SLApp;

public class ToastUtils {
    public static void showToast(Context paramContext, int paramInt) {
        showToast(SLApp.context.getApplicationContext(), paramContext.getString(paramInt));
    }

    public static void showToast(Context paramContext, String paramString) {

        Toast.makeText(SLApp.context.getApplicationContext(), paramString, Toast.LENGTH_SHORT).show();

    }

    public static void eshowToast(Context context, CharSequence text, int duration) {

    }
}
