/*
 * Bridges a Java interface to a native library that is loaded when the class is first initialised.
 * Most public methods forward to a private native method of nearly the same name. String-returning
 * calls catch any exception, print it and return null instead. A CAccEventCbWrapper instance,
 * handed to native code, parses JSON event messages and fans them out to listeners; it also
 * protects or binds sockets and feeds account-time data into UserLeftTimeCfg. That config runs a
 * Timer that periodically reports remaining seconds while a connection is active.
 */
package com.rensania.jni;

import android.content.Context;
import android.net.Network;
import android.net.VpnService;
import android.os.Build;
import android.os.Parcel;

import com.rensania.acceleratorsdk.bean.ErrorData;
import com.rensania.acceleratorsdk.utils.GsonTool;

import java.io.FileDescriptor;
import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class GameSpeedupImpl  implements IGameSpeedup, INetworkNetIdChange {
	static {
		// The library must load before any native method below is called. A failure here throws
		// UnsatisfiedLinkError during class initialisation.
		System.loadLibrary("native-lib");
	}
	
	@Override
	public void OnCellularNetIdChange(int nNetId) {
		OnCellularNetIdChanged(nNetId);
	}

	@Override
	public void OnWifiNetIdChange(int nNetId) {
		OnWifiNetIdChanged(nNetId);
	}
	
	@Override
	public int accDoScan(int nScanFlag, int nSetLocalPolicy, int nTcpPingNum) {
		return AccDoScan(nScanFlag, nSetLocalPolicy, nTcpPingNum);
	}
	
	@Override
	public int accDoSpeedupGame(int nItnNodeId, int nNodeId, int nItnNodeLevel, String sBuff, int nTimeout) {
		// The fixed values 0, 2, 0 fill nArg1 to nArg3, which callers of the interface cannot set.
		return AccDoSpeedupGame(nItnNodeId, 0, 2, 0, nNodeId, nItnNodeLevel, sBuff, nTimeout);
	}
	
	@Override
	public int accDoSpeedupGameMW(int nItnNodeId, String sAddr, int nPort, String sBuff, int nItnNodeLevel) {
		// Uses the same fixed middle arguments. The interface's last parameter (nListenTimeout
		// there) arrives here as nItnNodeLevel and goes into the native call's final slot.
		return AccDoSpeedupGameMW(nItnNodeId, 0, 2, 0, sAddr, nPort,  sBuff, nItnNodeLevel);
	}
	
	@Override
	public int accDoStopGame() {
		return AccDoStopGame();
	}
	
	@Override
	public int accDoSwitchRadiusServer(String sIpv4, int nPort) {
		return AccDoSwitchRadiusServer(sIpv4, nPort);
	}
	
	@Override
	public void accEnableStatictics(boolean bSingleNode, String sChannelID, String sVersionID) {
		AccEnableStatictics(bSingleNode, sChannelID, sVersionID);
	}
	
	@Override
	public int accGetConnectionStatus() {
		return AccGetConnectionStatus();
	}
	
	@Override
	public String accGetCurrentCN2Info() {
		// Any exception from the native call, including runtime ones, is swallowed and reported as
		// null, so callers must check for null.
		try {
			return AccGetCurrentCN2Info();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public String accGetCurrentProxyInfo() {
		try {
			return AccGetCurrentProxyInfo();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	@Override
	public String accGetLastError() {
		try {
			return AccGetLastError();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	@Override
	public String accGetProxyEchoTime() {
		try {
			return AccGetProxyEchoTime();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	@Override
	public String accGetSpeedInfo() {
		try {
			return AccGetSpeedInfo();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	@Override
	public void accLog(int nLevel, String srContent) {
		AccLog(nLevel, srContent);
	}
	
	@Override
	public void accSetConfigContent(String sContent) {
		AccSetConfigContent(sContent);
	}
	
	@Override
	public void accSetEventHandle(IAccEventCb obj) {
		// This overload builds a fresh wrapper on each call and does not store it in
		// _event_cb_wrapper. As a result, the two-callback overload cannot reuse or update it.
		AccSetEventHandle(new CAccEventCbWrapper(obj));
	}
	
	@Override
	public int accSetNetworkInfomation(String sMobileId, String sSSID, String sAPMac, String sWlanIp, String sApn) {
		return AccSetNetworkInfomation(sMobileId, sSSID, sAPMac, sWlanIp, sApn);
	}
	
	@Override
	public void accSetRadiusAddrArray(String sJson) {
		AccSetRadiusAddrArray(sJson);
	}
	
	@Override
	public void accSetTunFd(int nFd) {
		AccSetTunFd(nFd);
	}
	
	@Override
	public void accSetUserLeftTimeHandle(IUserLeftTime obj, long nSlotTime) {
		// The config is created lazily on first use and then reused, so its timer and last
		// received times persist across calls.
		if (_userLeftTimeCfg == null) {
			_userLeftTimeCfg = new UserLeftTimeCfg();
		}
		
		_userLeftTimeCfg.SetUserLeftTimeHandle(obj, nSlotTime);
	}
	
	@Override
	public int accUpdateGameList(String sJson) {
		return AccUpdateGameList(sJson);
	}
	
	@Override
	public String base64_dec(String sIn) {
		try {
			return Base64_dec(sIn);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	@Override
	public String base64_enc(String sIn) {
		try {
			return Base64_enc(sIn);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	@Override
	public String base64_url_dec(String sIn) {
		try {
			return Base64_url_dec(sIn);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	@Override
	public String base64_url_enc(String sIn) {
		try {
			return Base64_url_enc(sIn);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	@Override
	public void destoryLooper() {
		DestoryLooper();
	}
	
	@Override
	public void enableMultiPathReadWrite(boolean bReadWrite) {
		EnableMultiPathReadWrite(bReadWrite);
	}
	
	@Override
	public String encOrDecPostData(String sIn, boolean bEn) {
		try {
			return EncOrDecPostData(sIn, bEn);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	@Override
	public int initLooper() {
		return InitLooper();
	}
	
	@Override
	public void setUserInfo(int nUserId, int nToken) {
		SetUserInfo(nUserId, nToken);
	}
	
	@Override
	public void setUserInfoMW(String sUserName, int nToken) {
		SetUserInfoMW(sUserName, nToken);
	}
	
	@Override
	public void setVpnProtectContext(Context vpnService) {
		// The cast throws ClassCastException unless the Context is a VpnService. The stored
		// service is later used by ProtectSocket.
		_vpnContext = (VpnService)vpnService;
	}
	
	@Override
	public void accSetEventHandle(IAccEventCallback obj, IAuthEventCallback obj2) {
		// The wrapper is created only on the first call and is handed to native on every call.
		// Later calls set only the non-null callbacks, so passing null keeps the previous callback
		// rather than clearing it.
		if (_event_cb_wrapper == null) {
			_event_cb_wrapper = new CAccEventCbWrapper();
		}
		AccSetEventHandle(_event_cb_wrapper);
		if (obj != null)
			_event_cb_wrapper.SetAccEventCb(obj);
		if (obj2 != null)
			_event_cb_wrapper.SetAuthEventCb(obj2);
	}

	/**
	 * Each declaration must match the native library's implementation; changing a name or
	 * parameter list makes the call fail with UnsatisfiedLinkError.
	 */
	private native int AccDoScan(int nScanFlag, int nSetLocalPolicy, int nTcpPingNum);
	private native int AccDoSpeedupGame(int nItnNodeId, int nArg1, int nArg2, int nArg3, int nNodeId, int nItnNodeLevel, String sBuff, int nTimeout);
	private native int AccDoSpeedupGameMW(int nItnNodeId, int nArg1, int nArg2, int nArg3, String sAddr, int nPort, String sBuff, int nItnNodeLevel);
	private native int AccDoStopGame();
	private native int AccDoSwitchRadiusServer(String sIpv4, int nPort);
	private native void AccEnableStatictics(boolean bSingleNode, String sChannelID, String sVersionID);
	private native int AccGetConnectionStatus();
	private native String AccGetCurrentCN2Info();
	private native String AccGetCurrentProxyInfo();
	private native String AccGetLastError();
	private native String AccGetProxyEchoTime();
	private native String AccGetSpeedInfo();
	private native void AccLog(int nLevel, String srContent);
	private native void AccSetConfigContent(String sContent);
	private native void AccSetEventHandle(CAccEventCbWrapper obj);
	private native int AccSetNetworkInfomation(String sMobileId, String sSSID, String sAPMac, String sWlanIp, String sApn);
	private native void AccSetRadiusAddrArray(String sJson);
	private native void AccSetTunFd(int nFd);
	private native int AccUpdateGameList(String sJson);
	private native String Base64_dec(String sIn);
	private native String Base64_enc(String sIn);
	private native String Base64_url_dec(String sIn);
	private native String Base64_url_enc(String sIn);
	private native void DestoryLooper();
	private native void EnableMultiPathReadWrite(boolean bReadWrite);
	private native String EncOrDecPostData(String sData, boolean bEncrypt);
	private native int InitLooper();
	private native void OnCellularNetIdChanged(int nNetId);
	private native void OnWifiNetIdChanged(int nNetId);
	private native void SetUserInfo(int nUserId, int nToken);
	private native void SetUserInfoMW(String sUserName, int nToken);

	/**
	 * Set by the two-callback accSetEventHandle and reused on its later calls.
	 */
	protected CAccEventCbWrapper _event_cb_wrapper = null;
	/**
	 * Null until setVpnProtectContext runs. ProtectSocket does nothing while it is null.
	 */
	protected VpnService _vpnContext = null;
	protected UserLeftTimeCfg _userLeftTimeCfg = null;

	/**
	 * Tracks an absolute expiry moment in epoch seconds and, at a fixed period, reports the
	 * seconds remaining to the listener.
	 */
	class UserLeftTimeCfg {
		public IUserLeftTime _userLeftTime = null;
		/**
		 * Written by UserLeftTimeConfig and read on the Timer thread; volatile makes each write
		 * visible there.
		 */
		public volatile long _receive_msg_time = 0;
		public volatile long _receive_left_time = 0;
		/**
		 * Period in milliseconds. It defaults to 1, but SetUserLeftTimeHandle replaces it with the
		 * caller's seconds times 1000.
		 */
		public long _slot_time = 1;
		public Timer _running_timer = null;
		
		public void SetUserLeftTimeHandle(IUserLeftTime obj, long slot_time) {
			_userLeftTime = obj;
			// Converts seconds to milliseconds, so 5 becomes 5000. A value of 0 or less makes
			// Timer.schedule throw IllegalArgumentException when Run is called.
			_slot_time = slot_time * 1000;
			// A null listener cancels any running timer. A cancelled Timer cannot be rescheduled,
			// which is why Run always builds a new one.
			if (obj == null) {
				if (_running_timer != null)
					_running_timer.cancel();
			} else {
				Run();
			}
		}
        
        public void UserLeftTimeConfig(long vip_left_time, long total_left_time) {
			long msg_time = System.currentTimeMillis() / 1000;
			// The larger of the two remaining amounts is added to the current time. For example,
			// at 1,000,000 s with vip 300 and total 120, the expiry becomes 1,000,300 and
			// _receive_msg_time becomes 1,000,000.
			long max_left_time = vip_left_time > total_left_time ? vip_left_time : total_left_time;
			_receive_left_time = max_left_time + msg_time;
			_receive_msg_time = msg_time;
        }
        
        public void Run() {
        	// Cancelling first means only one timer reports at a time when the handle is set
        	// again.
        	if (_running_timer != null)
        		_running_timer.cancel();
        	_running_timer = new Timer();
        	// The first run comes after one period and then repeats every period. With 5000 ms it
        	// fires at 5 s, 10 s, and so on.
        	_running_timer.schedule(new TimerTask() {
				@Override
				public void run() {
					// Nothing is reported while the connection status is 0, or before any time
					// data has arrived (while _receive_msg_time is still 0).
					if (AccGetConnectionStatus() == 0) {
						return;
					}
					if (_receive_msg_time == 0)
						return;
					long cur_time = System.currentTimeMillis() / 1000;
					// This goes negative once the expiry has passed and is passed on unclamped. An
					// expiry of 1,000,300 at a current time of 1,000,310 gives -10.
					long diff_time = _receive_left_time - cur_time;
					if (_userLeftTime != null) {
						_userLeftTime.OnLeftTime(diff_time);					
					}
				}
			}, _slot_time, _slot_time);
        }
	}

	/**
	 * Passed to native code through AccSetEventHandle. It holds up to three listeners, and each is
	 * called only when non-null.
	 */
	class CAccEventCbWrapper {
		/**
		 * Set by the single-argument overload. It receives both login-server and speedup events.
		 */
		protected IAccEventCb _obj_all = null;
		protected IAccEventCallback _obj_acc = null;
		protected IAuthEventCallback _obj_auth = null;
		public CAccEventCbWrapper() {
		}
		
		public CAccEventCbWrapper(IAccEventCb all) {
			_obj_all = all;
		}
		
		public CAccEventCbWrapper(IAccEventCallback acc, IAuthEventCallback auth) {
			_obj_acc = acc;
			_obj_auth = auth;
		}
		
		/**
		 * Parses the notify JSON into ErrorData. Only messages of type 1001 with an info block
		 * update the timer config, and the update is dropped if accSetUserLeftTimeHandle has not
		 * yet created that config.
		 */
		protected void UserLeftTimeConfig(String json_str) {
			GsonTool gt = new GsonTool();
			ErrorData data = gt.parseResultJson(json_str,ErrorData.class);
			if (data == null)
				return;
			
			if (data.getType() == 1001) {
				ErrorData.Info info = data.getInfo();
				if (info == null)
					return;
				
				if (_userLeftTimeCfg != null)
					_userLeftTimeCfg.UserLeftTimeConfig(info.getVip_remain(), info.getTotal_remain());
			}
		}
		
		/**
		 * A non-zero id goes to the NetworkSelector from ProxyCreator.getNetIdSelector(null),
		 * returning false if that is null. Id 0 takes the path below, which returns true only on
		 * API 23 and above when binding does not throw.
		 */
		public boolean BindSocketToNetwork(int sock, int nNetId) {
			if (nNetId != 0) {
				NetworkSelector network = ProxyCreator.getNetIdSelector(null);
				if (network == null)
					return false;
				
				return network.BindSocketToNetwork(sock, nNetId);
			}
			
			boolean result = false;
			try {
				// Builds a Network by writing the id into a Parcel and reading it back through
				// Network.CREATOR. The parcel is recycled in finally even if creation throws.
				Parcel parcel = Parcel.obtain();
				Network net;
				try {
					parcel.writeInt(nNetId);
					parcel.setDataPosition(0);
					net = Network.CREATOR.createFromParcel(parcel);
				} finally {
					parcel.recycle();
				}
				// wrap the raw socket fd in a FileDescriptor through reflection
				FileDescriptor file = new FileDescriptor();
				// getDeclaredField throws NoSuchFieldException rather than returning null, so any
				// failure here lands in the catch and the result stays false.
				Field field = FileDescriptor.class.getDeclaredField("descriptor");
				if (field != null) {
					field.setAccessible(true);
					field.setInt(file, sock);
				}
				// Network.bindSocket(FileDescriptor) is available from API 23.
				if (net != null && Build.VERSION.SDK_INT >= 23) {
					net.bindSocket(file);
					result = true;
				}
			} catch (Exception x) {
				x.printStackTrace();
			}
			return result;
		}
		
		public void SetAccEventCb(IAccEventCallback obj) {
			_obj_acc = obj;
		}
		
		public void SetAuthEventCb(IAuthEventCallback obj) {
			_obj_auth = obj;
		}
		
		/**
		 * Exempts the socket from the VPN through VpnService.protect, whose boolean result is
		 * discarded here.
		 */
		public void ProtectSocket(int nFd) {
			if (_vpnContext != null)
				_vpnContext.protect(nFd);
		}
		
        /**
         * Expects a string "func" naming the event and an object "result" holding its arguments.
         * Missing keys or malformed text throw JSONException, which is printed and ends handling.
         * For each event the combined listener is called before the specific one.
         */
        public void OnEventHappend(String srJson) {
            try {
                JSONObject object = new JSONObject(srJson);
                String str_func = object.getString("func");
                JSONObject result = object.getJSONObject("result");
                // Login-server events go to the combined and auth listeners; speedup events go to
                // the combined and acc listeners.
                if (str_func.equals("onLoginServerConnected")) {
                    if (_obj_all != null)
                        _obj_all.onLoginServerConnected(result.getString("ip"), result.getInt("port"));
                    if (_obj_auth != null)
                        _obj_auth.onLoginServerConnected(result.getString("ip"), result.getInt("port"));
                } else if (str_func.equals("onLoginServerDisConnected")) {
                    if (_obj_all != null)
                        _obj_all.onLoginServerDisConnected(result.getString("ip"), result.getInt("port"));
                	if (_obj_auth != null)
                		_obj_auth.onLoginServerDisConnected(result.getString("ip"), result.getInt("port"));
                } else if (str_func.equals("onLoginServerNotifyInfo")) {
					String sJson = result.getString("sJson");
					// The remaining-time data is parsed before either listener is told about the
					// message.
					UserLeftTimeConfig(sJson);
					if (_obj_all != null)
						_obj_all.onLoginServerNotifyInfo(sJson);
					if (_obj_auth != null)
						_obj_auth.onLoginServerNotifyInfo(sJson);
                } else if (str_func.equals("onResultAccDoScan")) {
					// no listener handles this event
				} else if (str_func.equals("onResultAccUpdateGameList")) {
					// no listener handles this event
                } else if (str_func.equals("onAccSpeedupStep")) {
                    if (_obj_all != null)
                        _obj_all.onAccSpeedupStep(result.getInt("nStep"));
                    if (_obj_acc != null)
                        _obj_acc.onAccSpeedupStep(result.getInt("nStep"));
                } else if (str_func.equals("onAccProxyDisconnectd")) {
                    if (_obj_all != null)
                        _obj_all.onAccProxyDisconnectd();
                    if (_obj_acc != null)
                        _obj_acc.onAccProxyDisconnectd();
                } else if (str_func.equals("onResultAccDoSpeedupGame")) {
					if (_obj_all != null)
						_obj_all.onResultAccDoSpeedupGame(result.getString("sJson"));
					if (_obj_acc != null)
						_obj_acc.onResultAccDoSpeedupGame(result.getString("sJson"));
                } else {
                    String error_str = "unknown json data \n" + srJson;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
	}
}
