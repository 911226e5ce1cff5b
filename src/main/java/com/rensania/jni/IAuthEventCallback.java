/*
 * Receives login-server connect, disconnect and notify events; notify text also updates
 * remaining-time tracking before reaching this listener.
 */
package com.rensania.jni;

public interface IAuthEventCallback {
	void onLoginServerConnected(String ip, int port);
    void onLoginServerDisConnected(String ip, int port);
    void onLoginServerNotifyInfo(String text);
}
