/*
 * Receives speedup results, step progress and proxy disconnection events, which GameSpeedupImpl's
 * wrapper dispatches from parsed native event messages.
 */
package com.rensania.jni;

public interface IAccEventCallback {
	void onResultAccDoSpeedupGame(String sJson);
	void onAccSpeedupStep(int nStep);
	void onAccProxyDisconnectd();
}
