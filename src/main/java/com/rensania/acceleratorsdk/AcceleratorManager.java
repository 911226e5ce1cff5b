/*
 * Gives an app one shared entry point for starting and stopping a VpnService-based accelerator and
 * for hearing about its progress. init starts AuthService. startAccelerate saves the user and game
 * settings, then either starts MyVpnService directly or first asks for VPN consent, with onResult
 * finishing that path. onAccePageCreate registers a receiver for the activity action that turns
 * numbered messages into calls on the listener given to startAccelerate, and onAccePageDestroy
 * removes it. Status, echo time and the left-time handler go straight to the interface from
 * ProxyCreator.
 */
package com.rensania.acceleratorsdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.VpnService;
import android.os.Build;
import android.text.TextUtils;

import com.rensania.acceleratorsdk.bean.AccCallbackData;
import com.rensania.acceleratorsdk.bean.BaseEntity;
import com.rensania.acceleratorsdk.service.AuthService;
import com.rensania.acceleratorsdk.utils.AppUtils;
import com.rensania.acceleratorsdk.utils.GsonTool;
import com.rensania.acceleratorsdk.utils.LogUtis;
import com.rensania.acceleratorsdk.utils.PreferenceUtil;
import com.rensania.jni.IUserLeftTime;
import com.rensania.jni.ProxyCreator;

/**
 * 加速器控制帮助类
 */
public class AcceleratorManager {
    /**
     * Set by startAccelerate and read by the receiver; messages that arrive before it is set reach
     * no listener.
     */
    private OnAccelerateListener mOnAccelerateListener;
    /**
     * Created in onAccePageCreate; a second create call replaces it, and only the newest receiver
     * can then be unregistered through this class.
     */
    private ReceiveMessageHandler mMsgReceive;

    private AcceleratorManager() {
    }

    private static AcceleratorManager mInstance = null;

    /**
     * The lock is taken only while mInstance is null, and the second check inside stops two
     * threads that both saw null from creating two instances.
     */
    public static AcceleratorManager getInstance() {
        if (mInstance == null) {
            synchronized (AcceleratorManager.class) {
                if (mInstance == null) {
                    mInstance = new AcceleratorManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 判断加速状态
     */
    public int getAccelerateStatus() {
        return ProxyCreator.getProxyInterface().accGetConnectionStatus();
    }

    /**
     * 获取隧道到代理的网络延时
     */
    public String getEchoTime() {
        return ProxyCreator.getProxyInterface().accGetProxyEchoTime();
    }

    /**
     * Returns 0 when no start_time has been stored.
     */
    public long getStartTime(Context mContext) {
        return PreferenceUtil.getLong(mContext, "start_time", 0L);
    }

    public void init(Context mContext) {
        AppUtils.createRamdon(mContext);
        Intent intent1 = new Intent(mContext, AuthService.class);
        // On API 26 and above the service is started with startForegroundService, which under
        // platform rules requires the service to call startForeground soon after it starts.
        if (Build.VERSION.SDK_INT >= 26) {
            mContext.startForegroundService(intent1);
        } else {
            mContext.startService(intent1);
        }
    }

    /**
     * Must be paired with onAccePageDestroy on the same context.
     */
    public void onAccePageCreate(Context context) {
        mMsgReceive = new ReceiveMessageHandler();
        IntentFilter intentFilter = new IntentFilter("com.rensania.action.activity");
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33, RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
            context.registerReceiver(mMsgReceive, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Before API 33 only senders holding this app's signature permission reach it.
            context.registerReceiver(mMsgReceive, intentFilter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    /**
     * Valid only after onAccePageCreate, since mMsgReceive is set there.
     */
    public void onAccePageDestroy(Context context) {
        context.unregisterReceiver(mMsgReceive);
    }

    public void onResult(Activity activity, int request, int result) {
        // 22 is the request code startAccelerate uses for the consent screen, and -1 is
        // Activity.RESULT_OK; a refusal starts nothing and notifies no listener.
        if (request == 22) {
            if (result == -1) {
                Intent intent = new Intent(activity, MyVpnService.class);
                activity.startService(intent);
                LogUtis.e("onActivityResult", "================0============");
            }
        }
    }

    public void setUserLeftTimeHandle(IUserLeftTime mUserLeftTimeHandler, long interval) {
        ProxyCreator.getProxyInterface().accSetUserLeftTimeHandle(mUserLeftTimeHandler, interval);
    }

    /**
     * 开始加速
     */
    public void startAccelerate(Activity activity, String phone, int dxip, long gameID, boolean isFree, OnAccelerateListener mListener) {
        // The four values are stored through AppUtils before any VPN step, in both branches below.
        AppUtils.setPhone(activity, phone);
        AppUtils.setLastAccId(activity, dxip);
        AppUtils.setAccGameId(activity, gameID);
        AppUtils.setGameFree(activity, isFree);
        mOnAccelerateListener = mListener;
        // VpnService.prepare returns null when consent is already granted, so the service starts
        // at once; otherwise the consent screen is shown and the activity result must be forwarded
        // to onResult.
        Intent intent = VpnService.prepare(activity);
        if (intent != null) {
            activity.startActivityForResult(intent, 22);
            LogUtis.e("startVpn", "==============0=======");
        } else {
            LogUtis.e("startVpn", "==============1=======");
            activity.startService(new Intent(activity, MyVpnService.class));
        }
    }

    /**
     * 停止运行加速
     */
    public void stopAccelerate(Context mContext) {
        AppUtils.stopVService(mContext);
    }

    private class ReceiveMessageHandler extends BroadcastReceiver {

        private GsonTool mGsonTool = new GsonTool();

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.rensania.action.activity")) {
                // key defaults to 0 when the extra is missing, which matches no case.
                int key = intent.getIntExtra("key", 0);
                switch (key) {
                    case 13:
                        LogUtis.e("MSG_UPDATE_TITLE", intent.getStringExtra("content"));
                        // Two-stage parse: content becomes a BaseEntity, whose raw data is
                        // rendered with toString and parsed again as AccCallbackData; a null
                        // entity or null raw data stops before the listener.
                        BaseEntity entity = mGsonTool.parseResultJson(intent.getStringExtra("content"), BaseEntity.class);
                        if (entity == null || entity.getRawData() == null) {
                            break;
                        }
                        AccCallbackData callbackData = mGsonTool.parseResultJson(entity.getRawData().toString(), AccCallbackData.class);
                        if (mOnAccelerateListener != null) {
                            mOnAccelerateListener.updateTitle(callbackData);
                        }
                        break;
                    // Codes 31, 32 and 33 call the listener only when one is set; 32 passes its
                    // content as the failure text, which CAccWorkThread supplies as an empty
                    // string.
                    case 31:
                        if (mOnAccelerateListener != null) {
                            mOnAccelerateListener.startSuccess();
                        }
                        break;
                    case 32:
                        if (mOnAccelerateListener != null) {
                            mOnAccelerateListener.startFailure(intent.getStringExtra("content"));
                        }
                        break;
                    case 33:
                        String content = intent.getStringExtra("content");
                        if (mOnAccelerateListener != null) {
                            // Non-empty content reports true, and null or empty content reports
                            // false.
                            mOnAccelerateListener.stopSuccess(TextUtils.isEmpty(content) ? false : true);
                        }
                        break;

                    case 42:
                        int process;
                        try {
                            // Integer.parseInt throws NumberFormatException for null or
                            // non-numeric content, so such messages are dropped; 42 is the code
                            // CAccWorkThread uses for the tunnel step.
                            process = Integer.parseInt(intent.getStringExtra("content"));
                        } catch (NumberFormatException e) {
                            break;
                        }
                        if (mOnAccelerateListener != null) {
                            mOnAccelerateListener.tunnelProgress(process);
                        }
                        break;

                }
            }
        }
    }

}
