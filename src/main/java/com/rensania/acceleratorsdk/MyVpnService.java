/*
 * Runs a VPN service that drives a native acceleration engine and builds the tun interface the
 * engine reads from. Each start command runs init, which fetches the engine handle, registers an
 * event callback, applies multipath settings and asks the engine to speed up a game. The engine
 * answers through onResultAccDoSpeedupGame; on success that callback refreshes the stored time,
 * starts the multipath selectors when enabled and calls createTunnel, which hands the tunnel
 * descriptor to the engine. Progress and results reach the UI as numeric MsgUtis codes. onDestroy,
 * onRevoke and broadcasts with key 4 or 8 all end in stopServerTask, which stops the engine and
 * clears the handle.
 */
package com.rensania.acceleratorsdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.VpnService;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.system.OsConstants;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.rensania.acceleratorsdk.bean.AccCallbackData;
import com.rensania.acceleratorsdk.bean.BaseEntity;
import com.rensania.acceleratorsdk.service.AuthService;
import com.rensania.acceleratorsdk.utils.AppUtils;
import com.rensania.acceleratorsdk.utils.GsonTool;
import com.rensania.acceleratorsdk.utils.LogUtis;
import com.rensania.acceleratorsdk.utils.MsgUtis;
import com.rensania.acceleratorsdk.utils.PreferenceUtil;
import com.rensania.jni.IAccEventCallback;
import com.rensania.jni.IGameSpeedup;
import com.rensania.jni.NetworkSelector;
import com.rensania.jni.ProxyCreator;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Properties;

public class MyVpnService extends VpnService {


    /**
     * Filled on first use by getNotificationManager.
     */
    private NotificationManager mNotificationManager;
    public static int NOTIFICATION_PENDING_INTENT_CONTENT;
    public static int NOTIFICATION_PENDING_INTENT_STOP_V2RAY = 1;
    public static int NOTIFICATION_ID = 1;
    private Context applicationContext;

    private RemoteViews mRemoteViews;
    private NotificationCompat.Builder mBuilder;

    /**
     * Engine handle: fetched from ProxyCreator in init when null and set back to null by
     * stopServerTask, so a restart after a stop gets a fresh handle.
     */
    private IGameSpeedup proxyInterface = null;

    /**
     * Created in the constructor; registered in init and unregistered in onDestroy.
     */
    private ReceiveMessageHandler mMsgReceive;
    /**
     * Being non-null also marks the receiver as registered, so a repeated init never registers it
     * twice.
     */
    private IntentFilter mFilter;
    private GsonTool mGsonTool;


    /**
     * Set only through multiPathConfig; when true, init passes _multiPathMethod to the engine,
     * otherwise it passes -1.
     */
    private boolean _multiPathEnable = false;
    /**
     * Holds 4 or 5, the only values multiPathConfig accepts.
     */
    private int _multiPathMethod = 4;

    public MyVpnService() {
        // 广播接收者的初始化
        mMsgReceive = new ReceiveMessageHandler(this);
        // 解析框架初始化
        mGsonTool = new GsonTool();
    }

    /**
     * 取消前台通知
     */
    private void cancelNotification() {
        // The true argument removes the notification as well as leaving the foreground state.
        stopForeground(true);
        mBuilder = null;
    }

    /**
     * 创建通道
     *
     * @return
     */
    @RequiresApi(26)
    private String createNotificationChannel() {
        String id = "XIAOPI_CH_ID";
        String name = "VPN Background Service";
        // The channel is built at high importance and lowered to none before it is registered, so
        // it is registered at importance none.
        NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
        mChannel.setLightColor(Color.DKGRAY);

        mChannel.setImportance(NotificationManager.IMPORTANCE_NONE);
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        getNotificationManager().createNotificationChannel(mChannel);
        return id;
    }

    /**
     * 创建管道
     *
     * @param uidWhiteList
     */
    private void createTunnel(List<AccCallbackData.AllowPack> uidWhiteList) {
        // Three cases: a given list routes only those packages; a null list for user type 2 routes
        // every app except this one; any other null list reports code 32 and builds nothing.
        Builder builder = new Builder();
        ParcelFileDescriptor parcelFileDescriptor;
        try {
            if (uidWhiteList != null) {
                for (AccCallbackData.AllowPack c : uidWhiteList) {
                    LogUtis.e("createTunnel", c.getPackname());
                    proxyInterface.accLog(2, "Add " + c.getPackname() + " to acc.");
                    // An uninstalled package name throws NameNotFoundException; only that entry
                    // is skipped.
                    try {
                        builder.addAllowedApplication(c.getPackname());
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            } else if (uidWhiteList == null && AppUtils.getUserType(getApplicationContext()) == 2) {
                // 除本应用外的全部应用走加速
                proxyInterface.accLog(2, "We add all app to acc.");
                // Keeping this package out of the tunnel leaves the service's own traffic on the
                // normal network.
                builder.addDisallowedApplication(getPackageName());

            } else {
                MsgUtis.sendMsg2UI(this.getApplicationContext(), 32, "list == null");
                return;
            }

            // IPv4 only, with a default route, so all IPv4 traffic of the chosen apps enters the
            // tunnel; establish() returns null when the VPN is not prepared, which leads to the
            // failure branch below.
            parcelFileDescriptor = builder.setSession("飞速手游加速器")
                    .setMtu(1400) //最大传输单元
                    .allowFamily(OsConstants.AF_INET)
                    .addDnsServer("8.8.8.8")
                    .addAddress("10.10.66.66", 16)
                    .addRoute("0.0.0.0", 0).establish();

        } catch (PackageManager.NameNotFoundException e) {
            // Thrown by addDisallowedApplication; treated the same as a failed establish().
            e.printStackTrace();
            parcelFileDescriptor = null;
        }

        if (parcelFileDescriptor != null) {
            // The engine receives the raw descriptor number.
            proxyInterface.accSetTunFd(parcelFileDescriptor.getFd());
            try {
                parcelFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            showNotification();
        } else {
            // A failed establish() is reported to the UI as a failed start; the start time and the
            // started message follow only a successful one, so they mean a tunnel exists.
            MsgUtis.sendMsg2UI(this.getApplicationContext(), 32, "establish failed");
            return;
        }
        PreferenceUtil.save(getApplicationContext(), "start_time", System.currentTimeMillis());

        // 开始计算加速时间
        MsgUtis.sendMsg2UI(getApplicationContext(), 31, "");
    }

    /**
     * disable Multipath PathRoute support
     */
    private void disableMultPathRouteSupport() {
        // Stops both selectors that enableMultPathRouteSupport starts, and only when multipath is
        // on.
        if (_multiPathEnable) {
            NetworkSelector selector = ProxyCreator.getNetIdSelector(this);
            // close net_id selector
            selector.StopDownNetwork(this, true);
            selector.StopDownNetwork(this, false);
        }
    }

    /**
     * enable Multipath PathRoute support
     */
    private void enableMultPathRouteSupport() {

        // The engine always learns the flag; the selectors start only when it is true.
        proxyInterface.enableMultiPathReadWrite(_multiPathEnable); //使用netid的读写模式

        if (_multiPathEnable) {
            NetworkSelector selector = ProxyCreator.getNetIdSelector(this);
            // open net_id selector
            selector.StartUpNetwork(this, null, true);
            selector.StartUpNetwork(this, null, false);
        }
    }

    /**
     * 获取通知管理器
     *
     * @return
     */
    private NotificationManager getNotificationManager() {
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mNotificationManager;
    }

    /**
     * 初始化操作
     */
    private void init() {
        // Kept in a field so the event callback and the receiver can reach it.
        applicationContext = this.getApplicationContext();
        if (proxyInterface == null)
            proxyInterface = ProxyCreator.getProxyInterface();
        // A non-zero connection status makes init return at once, so neither the speedup request
        // nor receiver registration repeats while a connection exists.
        if (proxyInterface.accGetConnectionStatus() != 0) {
            return;
        }


        //加载jni接口
        proxyInterface.initLooper();

        //权限问题
        proxyInterface.setVpnProtectContext(this);

        // 设置回调
        proxyInterface.accSetEventHandle(new IAccEventCallback() {
            @Override
            public void onAccProxyDisconnectd() {
                // The engine dropped the proxy; the whole VPN service is stopped.
                LogUtis.e("onAccProxyDisconnectd", "=========================");
                //提示断开连接
                AppUtils.stopVService(getApplicationContext());
            }

            @Override
            public void onAccSpeedupStep(int step) {
                LogUtis.e("onAccSpeedupStep", String.valueOf(step));
                // Each engine step goes to the UI as code 42 with the step number as text.
                MsgUtis.sendMsg2UI(applicationContext, 42, String.valueOf(step));
            }

            @Override
            public void onResultAccDoSpeedupGame(String json) {
                LogUtis.e("onResultAccDoSpeedupGame", json);
                // 转换回调数据 转换失败不需要处理 数据乱了
                BaseEntity baseEntity = mGsonTool.parseResultJson(json, BaseEntity.class);
                // Code "0": the raw JSON goes to the UI as code 13, the rawData part is parsed
                // into AccCallbackData, times are refreshed, multipath starts and then the tunnel
                // is built from the allow list.
                if ("0".equals(baseEntity.getCode())) {
                    MsgUtis.sendMsg2UI(getApplicationContext(), 13, json);
                    // 加速成功
                    AccCallbackData capsule = mGsonTool.parseResultJson(baseEntity.getRawData().toString(), AccCallbackData.class);
                    LogUtis.e("onResultAccDoSpeedupGame", capsule.getVip_remain() + "=" + capsule.getTotalRemain());
                    // 刷新时间
                    AppUtils.refreshVipTime(getApplicationContext(), capsule.getVip_remain(), capsule.getTotalRemain());
                    // 开启MP
                    enableMultPathRouteSupport();
                    // 可以放行的数据
                    createTunnel(capsule.getAllowList());
                } else {
                    // 1002 starts AuthService, 412 sets both remaining times to zero, 407 or 408
                    // clears user data; every non-zero code then reaches the UI as code 32 with
                    // the JSON.
                    if ("1002".equals(baseEntity.getCode())) {
                        // 启动验证服务 Verify authentication. Start aethentication service.
                        // Android O上使用 Android O requires this
                        Intent mIntent = new Intent(getApplicationContext(), AuthService.class);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // From Android O a background start must use startForegroundService.
                            startForegroundService(mIntent);
                        } else {
                            startService(mIntent);
                        }
                    } else if ("412".equals(baseEntity.getCode())) {
                        // 提示 没有加速时长
                        AppUtils.refreshVipTime(getApplicationContext(), 0, 0);
                    } else if ("408".equals(baseEntity.getCode()) || "407".equals(baseEntity.getCode())) {
                        AppUtils.clearUserdata(getApplicationContext());
                    }
                    // 其余提示
                    MsgUtis.sendMsg2UI(getApplicationContext(), 32, json);
                }
            }
        }, null);

        LogUtis.e("init", AppUtils.getAccGameId(applicationContext) + "==" + AppUtils.getAccGameType(applicationContext));
        // For user type 2 the stored config is read as properties, e.g. multi_path=1 with
        // multi_path_trans=5 enables multipath with method 5; any other multi_path_trans picks 4.
        // The text is then passed to the engine.
        if (AppUtils.getUserType(getApplicationContext()) == 2) {

            String conf = AppUtils.getConfigData(getApplicationContext());

            if (_multiPathEnable != true && conf != "") {
                try {
                    BufferedReader br = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(conf.getBytes())));
                    Properties pr = new Properties();
                    pr.load(br);
                    int mode = "5".equals(pr.getProperty("multi_path_trans")) ? 5 : 4;
                    if ("1".equals(pr.getProperty("multi_path"))) {
                        multiPathConfig(true, mode);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            ProxyCreator.getProxyInterface().accSetConfigContent(conf);
        }
        // Applied after the config, so the stored preference decides the final enable flag, and
        // the method becomes 5 either way.
        multiPathConfig(PreferenceUtil.getBoolean(applicationContext, "sp_multipath_enable"), 5);
        proxyInterface.setUserInfoMW(AppUtils.getPhone(applicationContext), PreferenceUtil.getInt(applicationContext, "type", 0));
        int id = AppUtils.getLastAccId(applicationContext);
        // The stored game id is parsed as a long and narrowed to int; the last method argument is
        // -1 when multipath is off.
        proxyInterface.accDoSpeedupGameMW(Long.valueOf(AppUtils.getAccGameId(applicationContext)).intValue(), AppUtils.getPhone(applicationContext),
                id, "",
                _multiPathEnable ? _multiPathMethod : -1
        );
        proxyInterface.accLog(3, "RealAccDoSpeedupGame at JavaLevel" + "\n");
        // 注册广播
        if (mFilter == null) {
            // Only broadcasts with this action reach ReceiveMessageHandler.
            mFilter = new IntentFilter("com.rensania.action.service");
            // API 33 requires an export flag on a runtime registration.
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(mMsgReceive, mFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                // Before API 33 only senders holding this app's signature permission reach it.
                registerReceiver(mMsgReceive, mFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
            }
        }
    }

    /**
     * 配置多路
     *
     * @param _enable
     * @param _method
     */
    private void multiPathConfig(boolean _enable, int _method) {
        // The enable flag is always stored; a method other than 4 or 5 keeps the previous one.
        _multiPathEnable = _enable;
        switch (_method) {
            case 4:
            case 5:
                _multiPathMethod = _method;
                break;
        }

    }

    /**
     * 停止任务
     */
    private void stopServerTask() {
        // Order: selectors stop, the engine stops and its handle is dropped, then the notification
        // goes; a second call skips the engine step because the handle is already null.
        disableMultPathRouteSupport();
        if (proxyInterface != null) {
            proxyInterface.accDoStopGame();
            proxyInterface = null;
        }
        cancelNotification();
        LogUtis.e("stopServerTask", "==================================");
    }
    @Override
    public void onDestroy() {
        LogUtis.e("onDestroy", "==================================");
        stopServerTask();
        try {
            // Throws IllegalArgumentException when the receiver was never registered, e.g. when
            // init returned early; that is ignored.
            unregisterReceiver(mMsgReceive);
        } catch (Exception ignored) {
        }
        // 发送 停止服务 的 信号
        MsgUtis.sendMsg2UI(this.getApplicationContext(), 33, "飞速加速被第三方加速器终止， 请重新加速。");
        super.onDestroy();
    }

    @Override
    public void onRevoke() {
        LogUtis.e("onRevoke", "==================================");
        // Called when the system withdraws the VPN permission, for instance when another VPN
        // starts.
        stopServerTask();
        super.onRevoke();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        init();
        // The system may recreate a killed service and call this again, which reruns init.
        return START_STICKY;
    }

    /**
     * 显示通知
     */
    private void showNotification() {
    }

    /**
     * 更新通知
     *
     * @param timer
     */
    private void updateNotification(String timer) {
    }


    /**
     * 广播接收者
     */
    private class ReceiveMessageHandler extends BroadcastReceiver {
        /**
         * Soft, so the receiver does not keep the service reachable by itself.
         */
        SoftReference<MyVpnService> mReference;

        public ReceiveMessageHandler(MyVpnService service) {
            mReference = new SoftReference<>(service);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            MyVpnService service = mReference.get();
            // Key values: 1 reports whether the service runs (10) or not (12), 4 and 8 stop the
            // task, 5 reruns init; 0 and others do nothing.
            int state = intent.getIntExtra("key", 0);
            switch (state) {
                case 1:
                    if (AppUtils.isServiceRun(getApplicationContext(), getApplicationContext().getPackageName())) {
                        MsgUtis.sendMsg2UI(service, 10, "");
                    } else {
                        MsgUtis.sendMsg2UI(service, 12, "");
                    }
                    break;
                case 8:
                    LogUtis.e("MSG_STATE_SWITCH", "===========================");
                    service.stopServerTask();
                    break;
                case 4:
                    LogUtis.e("MSG_STATE_STOP_ss", "===========================");
                    service.stopServerTask();
                    String s = intent.getStringExtra("content");
                    // A content of "vip_timeout" also sends code 56 before the general stop
                    // message.
                    if ("vip_timeout".equals(s)) {
                        // 会员时间到了
                        MsgUtis.sendMsg2UI1(applicationContext, 56, "");

                    }
                    // 其余停止
                    MsgUtis.sendMsg2UI(applicationContext, 33, intent.getStringExtra("content"));
                    break;
                case 5:
                    service.init();
                    break;
            }
        }
    }

}
