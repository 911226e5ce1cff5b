/*
 * Runs a native tunnel on a dedicated thread and configures it from Java. The constructor calls
 * start, which creates and starts one CAccWorkThread and gives it a fresh random 32-letter token
 * plus a fixed proxy and transport setup through a chain of setters, then starts the tunnel. Each
 * setter forwards to a native method and returns the thread so calls can be chained. The
 * cppCallback methods turn tunnel events into messages: steps and errors go to MsgUtis.sendMsg2UI
 * with codes 42 and 32, which AcceleratorManager's receiver maps to listener calls.
 */
package com.rensania.acceleratorsdk;

import android.content.Context;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import com.rensania.acceleratorsdk.utils.LogUtis;
import com.rensania.acceleratorsdk.utils.MsgUtis;

import java.security.SecureRandom;

public class JNIUitls {

    /**
     * Created once by start and kept for the life of this object.
     */
    private CAccWorkThread mThread;

    public JNIUitls(VpnService mService, Context context) {
        start(mService, context);
    }

    public CAccWorkThread getThread() {
        return mThread;
    }

    /**
     * A repeat call keeps the existing thread but runs the setup chain again with a new token.
     */
    public void start(VpnService mService, Context context) {
        if (mThread == null) {
            mThread = new CAccWorkThread(mService, context);
            mThread.start();
            LogUtis.e("JNIUitls", "---------------------------1-----------------------");
        }

        if (mThread != null) {
            String userId = "";

            // Each of the 32 characters is 'a' plus nextInt(26), so a letter from a to z: 0 gives
            // a and 25 gives z.
            SecureRandom random = new SecureRandom();
            for (int i = 0; i < 32; i++) {
                userId += ((char) ('a' + random.nextInt(26)));
            }

            if (mThread != null) {
                LogUtis.e("JNIUitls", "---------------------------4-----------------------");
                // setPropResetProp comes first, before the auth info, proxy address, UDP,
                // encryption and heartbeat settings, and startAccTunnel comes last; the random
                // value goes in as the token argument with appId 1234.
                mThread.setPropResetProp().setTunnelAuthInfo("user_name", userId, 1234, "province_gd", "dxx")
                        .setPropProxyAddr("203.0.113.10", 3005)
                        .setPropUseUdpTrans(true)
                        .setPropUseEncrypt(true)
                        .setPropHeatbeatSlotTime(15)
                        .startAccTunnel();
            }
        }

    }

    //acc work thread
    public class CAccWorkThread extends Thread {

        private final String TAG = "CAccWorkThread";

        /**
         * Used only to protect sockets in cppCallbackVpnService_Protect.
         */
        protected VpnService _vpn_service;
        ParcelFileDescriptor _tunFd;

        /**
         * Context for the messages the callbacks send through MsgUtis.
         */
        private Context context;

        public CAccWorkThread(VpnService vpn_service, Context context) {
            this.context = context;
            _vpn_service = vpn_service;
            _tunFd = null;
        }

        public void NetworkStageChange(boolean bNetworkStage) {
            CppNetworkStageChange(bNetworkStage);
        }

        public void cppCallbackTunnelCompleteStep(int nStep) {
            // The step number is sent as text, and AcceleratorManager parses it back with
            // Integer.parseInt for tunnelProgress.
            MsgUtis.sendMsg2UI(context, 42, nStep + "");
            LogUtis.e(TAG, "nStep=" + nStep);
        }

        public void cppCallbackTunnelDelayTime(int nProxyDelay, int nLuodiDelay) {
            LogUtis.e(TAG, "proxy=" + nProxyDelay + " luodi=" + nLuodiDelay);
        }

        public void cppCallbackTunnelErrorOccur(int nErr, String info) {
            // Reported with empty content, so startFailure gets no reason text; the error code and
            // info reach only the log.
            MsgUtis.sendMsg2UI(context, 32, "");
            LogUtis.e(TAG, "error=" + nErr + " reason=" + info);
        }

        public void cppCallbackTunnelFail(int nErr, String info) {
            // Unlike cppCallbackTunnelErrorOccur, this only logs and sends no message.
            LogUtis.e(TAG, "error=" + nErr + " reason=" + info);
        }

        public void cppCallbackTunnelSuccess(String ipTun, String ipDNS, String serverIP) {
            // Only the tunnel address is sent, with code 6, to the service; the DNS and server
            // values are only logged.
            MsgUtis.sendMsg2Service(context, 6, ipTun);
            LogUtis.e(TAG, "ipTun:" + ipTun + " mask:" + ipDNS + " serverIP:" + serverIP);
        }

        //JNI-back
        public void cppCallbackVpnService_Protect(int hSocket) {
            // VpnService.protect keeps this socket's traffic outside the VPN, so the tunnel's own
            // connection is not routed back into it.
            _vpn_service.protect(hSocket);
        }

        @Override
        public void run() {
            // The name is set on the running thread before the native worker runs on it.
            setName("acc_thread_jni");
            AccThreadWorker();
        }

        //Tun
        public CAccWorkThread setPropTunAddr(String sIPTun) {
            CppSetPropTunAddr(sIPTun);
            return this;
        }

        public CAccWorkThread setPropTunFd(ParcelFileDescriptor fdTun) {
            // A null descriptor makes no native call.
            if (fdTun != null) {
                CppSetPropTunFd(fdTun.getFd());
            }
            return this;
        }

        public CAccWorkThread setPropProxyAddr(String sProxyIP, int iProxyPort) {
            CppSetPropProxyAddr(sProxyIP, iProxyPort);
            return this;
        }

        public CAccWorkThread setPropCN2Addr(String sLuodiIP, int iLuodiPort, String sLuodiIP_Backup, int iLuodiPort_Backup) {
            CppSetPropCN2Addr(sLuodiIP, iLuodiPort, sLuodiIP_Backup, iLuodiPort_Backup);
            return this;
        }

        public CAccWorkThread setPropUseUdpTrans(boolean bUse) {
            CppSetPropUseUdpTrans(bUse);
            return this;
        }

        public CAccWorkThread setPropUseEncrypt(boolean bUse) {
            CppSetPropUseEncrypt(bUse);
            return this;
        }

        public CAccWorkThread setPropHeatbeatSlotTime(int nSlotTime) {
            CppSetPropHeatbeatSlotTime(nSlotTime);
            return this;
        }

        public CAccWorkThread setPropResetProp() {
            CppSetPropResetProp();
            return this;
        }

        public CAccWorkThread setTunnelAuthInfo(String userInfo, String token, int appId, String userCity, String userOperator) {
            CppSetTunnelAuthInfo(userInfo, token, appId, userCity, userOperator);
            return this;
        }

        public CAccWorkThread startAccTunnel() {
            CppStartAccTunnel();
            return this;
        }

        public CAccWorkThread stopAccTunnel() {
            CppStopAccTunnel();
            return this;
        }

        public void stopAccThread() {
            CppStopAccThread();
        }


        private native void CppNetworkStageChange(boolean bNetworkStage);

        private native void AccThreadWorker();

        private native void CppSetTunnelAuthInfo(String userInfo, String token, int appId, String userCity, String userOperator);

        private native void CppSetPropTunAddr(String sIPTun);

        private native void CppSetPropTunFd(int iFdTun);

        private native void CppSetPropProxyAddr(String sProxyIP, int iProxyPort);

        private native void CppSetPropCN2Addr(String sLuodiIP, int iLuodiPort, String sLuodiIP_Backup, int iLuodiPort_Backup);

        private native void CppSetPropUseUdpTrans(boolean bUseUdpTrans);

        private native void CppSetPropUseEncrypt(boolean bUseEncrypt);

        private native void CppSetPropHeatbeatSlotTime(int nPeriodSecond);

        private native void CppSetPropResetProp();

        private native void CppStartAccTunnel();

        private native void CppStopAccTunnel();

        private native void CppStopAccThread();

    }


    static {
        // Runs when JNIUitls is initialised; because CAccWorkThread is an inner class, a JNIUitls
        // instance exists before any of its native methods can run.
        System.loadLibrary("native-lib");
    }
}
