/*
 * Receives the network id when the cellular or Wi-Fi network changes; GameSpeedupImpl forwards
 * each id to native code.
 */
package com.rensania.jni;

public interface INetworkNetIdChange {
	void OnCellularNetIdChange(int nNetId);
	void OnWifiNetIdChange(int nNetId);
}
