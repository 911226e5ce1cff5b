/*
 * Merges the login-server and speedup callbacks into one listener, registered through the
 * single-argument accSetEventHandle.
 */
package com.rensania.jni;

public interface IAccEventCb {
	// IAuthEventCallback
	void onLoginServerConnected(String ip, int port);
    void onLoginServerDisConnected(String ip, int port);
    void onLoginServerNotifyInfo(String text);
    // IAccEventCallback
    void onResultAccDoSpeedupGame(String sJson);
	void onAccSpeedupStep(int nStep);
	void onAccProxyDisconnectd();
}
