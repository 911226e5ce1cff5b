/*
 * Static helpers over the preference-stored session: token, user id, phone, client key, chosen
 * game, config and time balances. It also holds a broadcast-based service stop, a timeout check
 * against the native connection status, a running-service lookup and a toast usable from any
 * thread. getEndDate depends on "date" and "date_current" being written together, which
 * saveUserdata and refreshVipTime both do.
 */
package com.rensania.acceleratorsdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.rensania.jni.ProxyCreator;

import java.util.List;
import java.util.UUID;

public class AppUtils {

    /**
     * Stops the service by broadcasting MSG_STATE_STOP to the service action rather than by
     * calling the service directly. The overload below carries a reason such as VIP_TIMEOUT.
     */
    public static void stopVService(Context context) {
        MsgUtis.sendMsg2Service(context, Constants.MSG_STATE_STOP, "");
    }

    public static void stopVService(Context context, String message) {
        MsgUtis.sendMsg2Service(context, Constants.MSG_STATE_STOP, message);
    }


    public static String getToken(Context context) {
        return PreferenceUtil.getString(context, "login_token");
    }

    public static String getUserId(Context context) {
        return PreferenceUtil.getString(context, "uid");
    }

    /**
     * Reads "client_key", which createRamdon writes and AuthService passes to the native proxy.
     */
    public static String getRamdon(Context context) {
        return PreferenceUtil.getString(context, "client_key");
    }

    public static String getPhone(Context context) {
        return PreferenceUtil.getString(context, "phone");
    }

    public static void setIp(Context context, String value) {
        PreferenceUtil.save(context, "user_ip", value);
    }

    public static String getIp(Context context) {
        return PreferenceUtil.getString(context, "user_ip");
    }

    public static void setUserId(Context context, String value) {
        PreferenceUtil.save(context, "uid", value);
    }

    public static void setToken(Context context, String value) {
        PreferenceUtil.save(context, "login_token", value);
    }

    public static void setPhone(Context context, String value) {
        PreferenceUtil.save(context, "phone", value);
    }

    public static void setAccGameId(Context context, long id) {
        PreferenceUtil.save(context, "acc_gameid", id);
    }

    public static void setAccGameType(Context context, int type) {
        PreferenceUtil.save(context, "acc_gametype", type);
    }

    public static void setGameFree(Context context, boolean type) {
        PreferenceUtil.save(context, "acc_gamefree", type);
    }

    public static void setLastAccId(Context context, int id) {
        PreferenceUtil.save(context, "acc_lastAccId", id);
    }

    public static long getAccGameId(Context context) {
        return PreferenceUtil.getLong(context, "acc_gameid", 0);
    }

    public static int getAccGameType(Context context) {
        return PreferenceUtil.getInt(context, "acc_gametype", 0);
    }

    public static boolean getGameFree(Context context) {
        return PreferenceUtil.getBoolean(context, "acc_gamefree");
    }

    public static int getLastAccId(Context context) {
        return PreferenceUtil.getInt(context, "acc_lastAccId", 0);
    }

    public static void setConfig(Context context, String value) {
        PreferenceUtil.save(context, "user_config", value);
    }

    public static String getConfigData(Context context) {
        return PreferenceUtil.getString(context, "user_config");
    }

    /**
     * Writes through the application context. date_current stamps the write time in milliseconds
     * so getEndDate can subtract the time elapsed since then; date is treated there as remaining
     * seconds.
     */
    public static void saveUserdata(Context context, String token, String uid, boolean isVIp, long date, long date_vip) {
        Context applictionContext = context.getApplicationContext();
        PreferenceUtil.save(applictionContext, "login_token", token);
        PreferenceUtil.save(applictionContext, "uid", uid);
        PreferenceUtil.save(applictionContext, "isvip", isVIp);
        PreferenceUtil.save(applictionContext, "date", date);
        PreferenceUtil.save(applictionContext, "vip_date", date_vip);
        PreferenceUtil.save(applictionContext, "date_current", System.currentTimeMillis());
        LogUtis.e("saveUserdata", PreferenceUtil.getString(applictionContext, "login_token") + "==============");
    }

    /**
     * Takes its arguments as (date_vip, date), the reverse of saveUserdata's (date, date_vip).
     * isvip is derived from them, so date_vip 0 stores false.
     */
    public static void refreshVipTime(Context context, long date_vip, long date) {
        LogUtis.e("refreshVipTime", date + "");
        Context applictionContext = context.getApplicationContext();
        PreferenceUtil.save(applictionContext, "date", date);
        PreferenceUtil.save(applictionContext, "vip_date", date_vip);
        PreferenceUtil.save(applictionContext, "isvip", date_vip>0);
        PreferenceUtil.save(applictionContext, "date_current", System.currentTimeMillis());
    }

    /**
     * Leaves date, vip_date, client_key and the config untouched, and writes through the given
     * context rather than the application context.
     */
    public static void clearUserdata(Context context) {
        PreferenceUtil.save(context, "login_token", "");
        PreferenceUtil.save(context, "uid", "");
        PreferenceUtil.save(context, "phone", "");
        PreferenceUtil.save(context, "isvip", false);
    }

    public static int getUserType(Context context) {
        return PreferenceUtil.getInt(context, "type", 0);
    }

    /**
     * Subtracts whole seconds since the last save from the stored balance. For example, date 3600
     * saved 90,500 ms ago gives 90,500 / 1000 = 90, so the result is 3510. If nothing was ever
     * saved, both values are 0 and the result is a large negative number.
     */
    public static long getEndDate(Context context) {
        long date = PreferenceUtil.getLong(context, "date", 0);
        long current = PreferenceUtil.getLong(context, "date_current", 0);
        long currentTime = System.currentTimeMillis();
        long date_has_down = (currentTime - current) / 1000;
        return date - date_has_down;
    }

    public static void handleTimeout1(Context context) {
        LogUtis.e("handleTimeout", ProxyCreator.getProxyInterface().accGetConnectionStatus() + "");
        // Stops the service only when all three hold: connection status 2, the game is not free,
        // and no time is left. The native status is read twice, once for the log.
        if (ProxyCreator.getProxyInterface().accGetConnectionStatus() == 2 && !getGameFree(context)&&  getEndDate(context) <= 0) {
                stopVService(context, Constants.VIP_TIMEOUT);
        }
    }

    /**
     * Produces 32 hex characters, a UUID without its dashes, and overwrites any previous key on
     * each call.
     */
    public static String createRamdon(Context context) {
        String random = UUID.randomUUID().toString().replace("-", "");
        PreferenceUtil.save(context, "client_key", random);
        return random;
    }

    /**
     * Compares the full class name against up to 999 running services. On Android 8 and later
     * getRunningServices reports only the caller's own services.
     */
    public static boolean isServiceRun(Context context, String serviceName) {
        boolean isRun = false;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = manager.getRunningServices(999);
        if (serviceList == null || serviceList.size() == 0) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceName.equals(serviceList.get(i).service.getClassName())) {
                isRun = true;
                break;
            }
        }
        return isRun;
    }

    /**
     * Ignores null or empty messages. Off the main thread the toast is posted to the main looper,
     * because creating a Toast needs a looper thread; AuthService calls this from its worker
     * thread.
     */
    public static void toast(final Context cx, final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            Toast.makeText(cx, message, Toast.LENGTH_SHORT).show();
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(cx, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

}
