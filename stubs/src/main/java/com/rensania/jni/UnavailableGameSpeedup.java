// Stand-in for the accelerator's native library (libnative-lib.so behind com.rensania.jni.GameSpeedupImpl),
// which is not shipped with the app: ProxyCreator hands this out when the library can't be loaded. No tunnel
// is ever set up; every speed-up answers "module not running" (EnumAccError.error_module_no_running), through
// the registered acceleration callback as the native side reports its results, so the app takes its
// "speed-up failed" path.
package com.rensania.jni;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class UnavailableGameSpeedup implements IGameSpeedup, INetworkNetIdChange {

    private static final String TAG = "GameSpeedup";

    private static final String UNAVAILABLE = "加速组件不可用";

    private IAccEventCb allCallback;
    private IAccEventCallback accCallback;

    /** The result of a speed-up as the native side reports it: {"status": code, "msg": text}. */
    private void reportSpeedupUnavailable() {
        String json;
        try {
            json = new JSONObject()
                    .put("status", String.valueOf(EnumAccError.error_module_no_running))
                    .put("msg", UNAVAILABLE)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (allCallback != null)
            allCallback.onResultAccDoSpeedupGame(json);
        if (accCallback != null)
            accCallback.onResultAccDoSpeedupGame(json);
    }

    @Override
    public int accDoScan(int nScanFlag, int nSetLocalPolicy, int nTcpPingNum) {
        return EnumAccError.error_module_no_running;
    }

    @Override
    public int accDoSpeedupGame(int nItnNodeId, int nNodeId, int nItnNodeLevel, String sBuff, int nTimeout) {
        reportSpeedupUnavailable();
        return EnumAccError.error_module_no_running;
    }

    @Override
    public int accDoSpeedupGameMW(int nItnNodeId, String sAddr, int nPort, String sBuff, int nListenTimeout) {
        reportSpeedupUnavailable();
        return EnumAccError.error_module_no_running;
    }

    @Override
    public int accDoStopGame() {
        return EnumAccError.error_module_no_running;
    }

    @Override
    public int accDoSwitchRadiusServer(String sIPv4, int nPort) {
        return EnumAccError.error_module_no_running;
    }

    /** Nothing is sent: there is no native side to collect statistics. */
    @Override
    public void accEnableStatictics(boolean enable, String channelID, String version) {
    }

    /** 0: not connected. */
    @Override
    public int accGetConnectionStatus() {
        return 0;
    }

    @Override
    public String accGetCurrentCN2Info() {
        return null;
    }

    @Override
    public String accGetCurrentProxyInfo() {
        return null;
    }

    @Override
    public String accGetLastError() {
        return UNAVAILABLE;
    }

    @Override
    public String accGetProxyEchoTime() {
        return null;
    }

    @Override
    public String accGetSpeedInfo() {
        return null;
    }

    @Override
    public void accLog(int nLevel, String sMessage) {
        Log.println(Math.max(Log.VERBOSE, Math.min(Log.ASSERT, nLevel)), TAG, sMessage);
    }

    /** Kept by no one: no tunnel reads a configuration. */
    @Override
    public void accSetConfigContent(String config) {
    }

    /** As the native side: null callbacks keep the ones set before. */
    @Override
    public void accSetEventHandle(IAccEventCallback obj, IAuthEventCallback obj2) {
        if (obj != null)
            accCallback = obj;
    }

    @Override
    public void accSetEventHandle(IAccEventCb obj) {
        allCallback = obj;
    }

    @Override
    public int accSetNetworkInfomation(String mobile_id, String wifi_ssid, String ap_mac, String local_ip, String apn) {
        return EnumAccError.error_module_no_running;
    }

    /** No login server is ever connected, so the addresses are not used. */
    @Override
    public void accSetRadiusAddrArray(String sJson) {
    }

    /** No tunnel reads the descriptor. */
    @Override
    public void accSetTunFd(int fd) {
    }

    /** Never connected, so no remaining time is ever reported to the handler. */
    @Override
    public void accSetUserLeftTimeHandle(IUserLeftTime obj, long nSlotTime) {
    }

    @Override
    public int accUpdateGameList(String sGameJson) {
        return EnumAccError.error_module_no_running;
    }

    /** The coding helpers live in the native library; like its failures, they answer null. */
    @Override
    public String base64_dec(String sData) {
        return null;
    }

    @Override
    public String base64_enc(String sData) {
        return null;
    }

    @Override
    public String base64_url_dec(String sData) {
        return null;
    }

    @Override
    public String base64_url_enc(String sData) {
        return null;
    }

    /** No looper was started. */
    @Override
    public void destoryLooper() {
    }

    /** No tunnel reads or writes. */
    @Override
    public void enableMultiPathReadWrite(boolean bResult) {
    }

    @Override
    public String encOrDecPostData(String sData, boolean bEncrypt) {
        return null;
    }

    @Override
    public int initLooper() {
        return EnumAccError.error_module_no_running;
    }

    /** No login server to tell the user to. */
    @Override
    public void setUserInfo(int nUserId, int nToken) {
    }

    @Override
    public void setUserInfoMW(String sFanUserId, int nToken) {
    }

    /** No socket of a tunnel to protect. */
    @Override
    public void setVpnProtectContext(Context vpnService) {
    }

    /** No tunnel follows the networks. */
    @Override
    public void OnCellularNetIdChange(int nNetId) {
    }

    @Override
    public void OnWifiNetIdChange(int nNetId) {
    }
}
