/*
 * Opens this app's own details page in an app market through a market: URI, and shows a toast
 * instead when no activity can handle that intent.
 */
package com.lorvivik.mwzs.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ApkUtils {

    public static void toMarket(Context context) {
        Uri uri = Uri.parse("market://details?id="+context.getPackageName());
        Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(gotoMarket);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showToast(context,"本机没安装应用市场");
        }
    }
}
