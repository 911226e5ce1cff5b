/*
 * Holds integer result codes as constants in two schemes. One scheme runs from 1000 upward and
 * carries Chinese notes on module, authentication-server and proxy failures. The other uses the
 * 400 range plus -1. Both no_error and ERROR_NONE are 0, so zero means success in either scheme.
 * Nothing here maps a code back to its name, so callers compare against the constants directly.
 */
package com.rensania.jni;

public class EnumAccError {
	public static final int no_error = 0;

	public final static int error_module_no_running = 1000; //模块未运行，没有初始化

	public final static int error_connect_auth_server_fail = 1001; //连接认证服务器失败
	public final static int error_auth_server_disconnect = 1002; //认证服务器已断开
	public final static int error_auth_server_data_wrong = 1003; //认证服务器发生数据错误
	public final static int error_auth_server_sus_no_wrong = 1004;

	public final static int error_create_tunnel_proxy_timeout = 1005; //创建管道超时到代理
	public final static int error_connect_to_proxy = 1006; //连接到代理服务器失败
	public final static int error_connect_to_proxy_timeout = 1007; //连接到代理服务器超时
	public final static int error_auth_proxy_fail = 1008; //认证到代理服务器失败
	public final static int error_auth_proxy_timeout = 1009; //认证到代理服务器超时
	public final static int error_proxy_sub_disconnect = 1010; //代理子连接断开
	public final static int error_proxy_kick = 1011; //代理主动踢掉用户
	public final static int error_proxy_luodi_die = 1012; //落地点导致连接失败
	public final static int error_proxy_kick_by_remote_manager = 1013; //被远程管理踢下线
	public final static int error_proxy_kick_by_radius_server = 1014; //认证服务器主动踢下线
	
	public static final int ERROR_NONE = 0;

	/**
	 * The only negative code in the class.
	 */
	public static final int ERROR_UNKNOWN = -1;

	/**
	 * The 400-range codes run without gaps from 401 to 418.
	 */
	public static final int ERROR_PARAM_ERROR = 401;

	public static final int ERROR_SQL  = 402;

	public static final int ERROR_GAME_NOT_FOUND  = 403;

	public static final int ERROR_GAME_SVR_NOT_FOUND  = 404;

	public static final int ERROR_GAME_SVR_OFFLINE  = 405;

	public static final int ERROR_NOT_MATCHED_SPEEDUP_NODE  = 406;

	public static final int ERROR_USER_NO_LOGIN  = 407;

	public static final int ERROR_LOGIN_TOKEN_INVALID  = 408;

	public static final int ERROR_GAME_NOT_SUPPORT_MODE  = 409;

	public static final int ERROR_SPEEDUP_NODE_OFFLINE  = 410;

	public static final int ERROR_SPEEDUP_NODE_NOT_SUPPORT_MODE  = 411;

	public static final int ERROR_USER_NOT_VIP  = 412;

	public static final int ERROR_VIP_EXPIRED  = 413;

	public static final int ERROR_SPEEDUP_NODE_NOT_FOUND  = 414;

	public static final int ERROR_SPEEDUP_AUTH_TOKEN_NOT_MATCHED  = 415;

	public static final int ERROR_SPEEDUP_AUTH_MODE_NOT_MATCHED  = 416;

	public static final int ERROR_SPEEDUP_AUTH_TIMEOUT  = 417;

	public static final int ERROR_SPEEDUP_AUTH_REPEAT  = 418;
}
