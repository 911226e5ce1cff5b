/*
 * Runs one background sequence per started intent. It prepares the native proxy, fetches an
 * encrypted server list over HTTPS and hands the decrypted info text to the proxy through auth,
 * which also registers a callback for server notifications. Notifications rewrite the stored
 * session and time balances in AppUtils and are answered with broadcasts through MsgUtis. The
 * mGsonTool instance is shared by the HTTP reply parsing and the notification callback. On Android
 * 8 and later the service also runs in the foreground with a minimal-importance notification.
 */
package com.rensania.acceleratorsdk.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.rensania.acceleratorsdk.bean.BaseEntity;
import com.rensania.acceleratorsdk.bean.ErrorData;
import com.rensania.acceleratorsdk.utils.AppUtils;
import com.rensania.acceleratorsdk.utils.Constants;
import com.rensania.acceleratorsdk.utils.GsonTool;
import com.rensania.acceleratorsdk.utils.LogUtis;
import com.rensania.acceleratorsdk.utils.MsgUtis;
import com.rensania.jni.IAuthEventCallback;
import com.rensania.jni.IGameSpeedup;
import com.rensania.jni.ProxyCreator;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthService extends IntentService {

    /**
     * Shared by getServer and by the notification callback registered in auth.
     */
    private GsonTool mGsonTool = new GsonTool();

    public AuthService() {
        super("AuthService");
    }

    /**
     * serverList is the raw JSON text of the reply's info element, and empty or null input returns
     * before the proxy is touched. The steps run in this order: looper, network info, event
     * handler, then server addresses, so the handler is registered before the addresses are passed
     * in.
     */
    private void auth(String serverList) {
        if (TextUtils.isEmpty(serverList)) {
            return;
        }
        IGameSpeedup proxy = ProxyCreator.getProxyInterface();
        proxy.initLooper();
        getUrlConnect();
        proxy.accSetEventHandle(null, new IAuthEventCallback() {
            @Override
            public void onLoginServerNotifyInfo(String text) {
                LogUtis.e("onLoginServerNotifyInfo", text);
                // A malformed text makes the parser return null instead of throwing, and the check
                // below then skips the whole notification.
                ErrorData entity = mGsonTool.parseResultJson(text, ErrorData.class);
                if (entity != null) {
                    // Type 1002 clears the stored login, asks the service to stop, and 1.5 s later
                    // tells the second activity action that the token is no longer valid. Each
                    // such notification creates its own Timer.
                    if (entity.getType() == 1002) {
                        AppUtils.clearUserdata(getApplicationContext());
                        AppUtils.stopVService(getApplicationContext());
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                MsgUtis.sendMsg2UI1(getApplicationContext(), Constants.MSG_TOKEN_USELESS, "");
                            }
                        }, 1500);
                    } else if (entity.getType() == 1001) {
                        ErrorData.Info date = entity.getInfo();
                        if (date != null) {
                            AppUtils.refreshVipTime(getApplicationContext(), date.getVip_remain(), date.getTotal_remain());
                            LogUtis.e("onLoginServerNotifyInfo", date.getVip_remain() + "");
                            AppUtils.handleTimeout1(getApplicationContext());
                        }
                    }
                    // Sent for every notification that parses, whatever its type, including types
                    // other than 1001 and 1002.
                    MsgUtis.sendMsg2UI(getApplicationContext(), Constants.MSG_DIOLOG_USER_DATA, "");
                }
            }

            @Override
            public void onLoginServerConnected(String serverIP, int serverPwd) {
            }

            @Override
            public void onLoginServerDisConnected(String serverIP, int serverPwd) {
            }
        });
        LogUtis.e("mServerList", serverList);
        proxy.accSetRadiusAddrArray(serverList);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // On API 26 and later a notification needs an existing channel, so the channel is created
        // first under the same id the builder uses before startForeground is called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setChannelId("notification_id");
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("notification_id", "notification_name", NotificationManager.IMPORTANCE_MIN);
            notificationManager.createNotificationChannel(channel);
            Notification notification = builder.build();
            startForeground(10086, notification);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtis.e("onDestroy", "=========AuthService============");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so work arrives only through started intents.
        return null;
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Runs on the IntentService worker thread, one intent at a time. The stored config is
        // pushed only for user type 2, and an unset type reads as 0.
        ProxyCreator.getProxyInterface().initLooper();
        if (AppUtils.getUserType(getApplicationContext()) == 2) {
            ProxyCreator.getProxyInterface().accSetConfigContent(AppUtils.getConfigData(getApplicationContext()));
        }
        // Begins at attempt 1; getServer counts attempts up to 3.
        getServer(1);
    }

    /**
     * Posts info=<URL-encoded encrypted {"authsvr_ver":2}> and decrypts the reply before parsing
     * it. Only HTTP 200 with status "200" and a non-null info starts auth; another reply body is
     * fetched again, up to 3 fetches in all.
     */
    private void getServer(int tries) {
        HttpURLConnection urlConnection = null;
        try {
            String url = "https://api.accelerator.example/index.php?m=api&c=common&a=newconnect";
            // The endpoint already has a query string, so this appends "&from=4&". The next step
            // then turns "...a=newconnect" into "...a=newconnect&from=4&/".
            String addParams = addCommonExtraParams(url);
            if (!addParams.endsWith("/"))
                addParams = addParams + "/";
            URL realURL = new URL(addParams);
            urlConnection = (HttpURLConnection) realURL.openConnection();
            JSONObject jData = new JSONObject();
            try {
                jData.put("authsvr_ver", 2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String param = "info=";
            // true encrypts here; the reply is decrypted with false below.
            String enc_info = ProxyCreator.getProxyInterface().encOrDecPostData(jData.toString(), true);
            // The encrypted text is URL-encoded because a form body reserves characters such as
            // "+", "=" and "&".
            String info = param + URLEncoder.encode(enc_info, "UTF-8");
            // The connect and read timeouts are both set, at 10 s.
            urlConnection.setConnectTimeout(10 * 1000);
            urlConnection.setReadTimeout(10 * 1000);
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("accept", "*/*");
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            urlConnection.setRequestProperty("Charset", "UTF-8");
            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
            urlConnection.connect();
            // After URL encoding the body is plain ASCII, so the writer's default charset does not
            // change the bytes.
            PrintWriter printWriter = new PrintWriter(urlConnection.getOutputStream());
            printWriter.print(info);
            printWriter.flush();
            printWriter.close();
            // Any HTTP status other than 200 only shows a toast and is not retried.
            if (urlConnection.getResponseCode() == 200) {
                InputStream is = urlConnection.getInputStream();
                String postData = streamToStr(is, "utf-8");
                is.close();
                String postData_decode = ProxyCreator.getProxyInterface().encOrDecPostData(postData, false);
                // Parsed as a raw BaseEntity, so only the status string and the raw info element
                // are used.
                BaseEntity entity = mGsonTool.parseResultJson(postData_decode, BaseEntity.class);
                if (entity != null) {
                    if (TextUtils.equals("200", entity.getCode()) && entity.getRawData() != null) {
                        auth(entity.getRawData().toString());
                    } else {
                        // The retry runs recursively before this toast, so toasts appear innermost
                        // first. The outer connection stays open until the nested calls return.
                        if (tries < 3) getServer(tries + 1);
                        // Shows the info text itself when it is present, otherwise a fixed
                        // message.
                        AppUtils.toast(this, entity.getRawData() != null ? entity.getRawData().toString() : "服务器数据异常");
                    }
                } else {
                    if (tries < 3) getServer(tries + 1);
                    AppUtils.toast(this, "服务器数据异常");
                }
            } else {
                AppUtils.toast(this, "网络请求失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.toast(this, "网络请求失败");
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

    }

    /**
     * Joins each entry as key=value& and prefixes "&", so with the single entry the result is
     * original + "&from=4&". The original must already contain "?", because none is added.
     */
    private String addCommonExtraParams(String orginal) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("from","4");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
            sb.append("&");
        }
        return orginal + "&" + sb.toString();
    }

    /**
     * Passes the stored client key, written by AppUtils.createRamdon, as the last argument and
     * leaves the other four empty.
     */
    private void getUrlConnect() {
        IGameSpeedup proxy = ProxyCreator.getProxyInterface();
        String ramdon = AppUtils.getRamdon(getApplication());
        proxy.accSetNetworkInfomation("", "", "", "", ramdon);
    }

    /**
     * readLine drops line terminators, so a multi-line body comes back joined without newlines.
     * Any exception returns "" and discards the partial text, and "" is then still passed to
     * decryption.
     */
    private String streamToStr(InputStream is, String charsetName) {
        BufferedReader reader;
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            reader = new BufferedReader(new InputStreamReader(is, charsetName));
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return sb.toString();
    }

}
