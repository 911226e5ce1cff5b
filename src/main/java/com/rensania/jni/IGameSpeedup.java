/*
 * Declares the operations of the native speedup engine, as implemented by GameSpeedupImpl. It also
 * covers registering event, remaining-time and VPN context handlers. In that implementation, int
 * methods return the native result directly and String methods return null on any exception. Some
 * parameter names here differ from the implementation's; for example, nListenTimeout feeds a
 * parameter the implementation calls nItnNodeLevel.
 */
package com.rensania.jni;

import android.content.Context;

public interface IGameSpeedup {
	int     accDoScan(int nScanFlag, int nSetLocalPolicy, int nTcpPingNum);
    int     accDoSpeedupGame(int nItnNodeId, int nNodeId, int nItnNodeLevel, String sBuff, int nTimeout);
	int     accDoSpeedupGameMW(int nItnNodeId, String sAddr, int nPort, String sBuff, int nListenTimeout);
	int     accDoStopGame();
	int     accDoSwitchRadiusServer(String sIPv4, int nPort);
	void    accEnableStatictics(boolean enable, String channelID, String version);
    int     accGetConnectionStatus();
    String  accGetCurrentCN2Info();
    String  accGetCurrentProxyInfo();
    String  accGetLastError();
    String  accGetProxyEchoTime();
    String  accGetSpeedInfo();
    void    accLog(int nLevel, String sMessage);
    void    accSetConfigContent(String config);
    /**
     * Passing null for either callback keeps the one already set in GameSpeedupImpl.
     */
    void    accSetEventHandle(IAccEventCallback obj, IAuthEventCallback obj2);
    void    accSetEventHandle(IAccEventCb obj);
    int     accSetNetworkInfomation(String mobile_id, String wifi_ssid, String ap_mac, String local_ip, String apn);
    void	accSetRadiusAddrArray(String sJson);
    void    accSetTunFd(int fd);
    /**
     * nSlotTime is in seconds, and a null listener stops the periodic reports.
     */
    void    accSetUserLeftTimeHandle(IUserLeftTime obj, long nSlotTime);
    int     accUpdateGameList(String sGameJson);
    String  base64_dec(String sData);
    String  base64_enc(String sData);
    String  base64_url_dec(String sData);
    String  base64_url_enc(String sData);
    void    destoryLooper();
    void    enableMultiPathReadWrite(boolean bResult);
    String  encOrDecPostData(String sData, boolean bEncrypt);
    int     initLooper();
    void    setUserInfo(int nUserId, int nToken);
    void    setUserInfoMW(String sFanUserId, int nToken);
	void	setVpnProtectContext(Context vpnService);
}
