/*
 * Integer message codes, request ids, broadcast action strings and a few string keys. MsgUtis
 * sends the codes as the int "key" extra on one of the broadcast actions.
 */
package com.rensania.acceleratorsdk.utils;

public class Constants {
    /**
     * Request ids, which must stay distinct from each other.
     */
    public static final int TLOGIN_REQUEST_ID = 20;
    public static final int MOBILE_LOGIN_REQUEST_ID = 21;
    public static final int START_VPN_REQUEST_ID = 22;

    /**
     * A receiver tells MSG_ codes apart by value alone. The values do not follow name order, for
     * example MSG_AUTH_CANCEL 65 comes after MSG_AUTH_COMFIRM 57, so check the whole list before
     * adding a value.
     */
    public static final int MSG_REGISTER_CLIENT = 1;
    public static final int MSG_UNREGISTER_CLIENT = 2;
    public static final int MSG_STATE_START = 3;
    public static final int MSG_STATE_STOP = 4;
    public static final int MSG_STATE_RESTART = 5;
    public static final int MSG_CREATE_TUNNEL = 6;
    public static final int MSG_TOKEN_USELESS = 7;
    public static final int MSG_STATE_SWITCH = 8;
    public static final int MSG_STATE_RUNNING = 10;
    public static final int MSG_UPDATE_TITLE = 13;
    public static final int MSG_STATE_STOP_SUCCESS = 33;
    public static final int MSG_TO_ACC_PAGE = 30;
    public static final int MSG_STATE_START_SUCCESS = 31;
    public static final int MSG_STATE_START_FAILURE = 32;
    public static final int MSG_CREATE_TUNNEL_PROGRESS = 42;
    public static final int MSG_ACC_PAGE_FINISH = 43;
    public static final int MSG_DATABASE_CHANGE = 51;
    public static final int MSG_DIOLOG_GAME_DATA = 50;
    public static final int MSG_DIOLOG_USER_DATA = 52;
    public static final int MSG_RELOAD = 53;
    public static final int MSG_FINISH_LOGIN = 54;
    public static final int MSG_ONLINEDATA_CHANGE = 55;
    public static final int MSG_DIOLOG_TIMEOUT = 56;
    public static final int MSG_AUTH_CANCEL = 65;
    public static final int MSG_AUTH_COMFIRM = 57;
    public static final int MSG_FINISH_ACC_ACTIVITY = 58;
    public static final int MSG_ERROR = 59;
    public static final int MSG_PRIVACY_DISMISS = 60;
    public static final int MSG_NETWORK_AVAILABLE = 61;
    public static final int MSG_AUTO_INSTALL = 62;
    public static final int MSG_COUPON_TIP = 63;
    public static final int MSG_MNO_RESULT = 64;
    public static final int MSG_DOWNLOAD_COUNT_CHANGE = 70;
    public static final int MSG_BUTTON_STATE_CHANGE = 71;
    public static final int MSG_GAME_INSTALLED = 72;


    public static final int MSG_STATE_NOT_RUNNING = 12;

    /**
     * INVALID_NETWORK has the same value as MSG_STATE_RUNNING, so the two can be told apart only
     * by where they are read.
     */
    public static final int INVALID_ACOUNT_CODE = 9;
    public static final int INVALID_NETWORK = 10;
    /**
     * sendMsg2Service uses this action, sendMsg2UI the next one and sendMsg2UI1 the one after.
     */
    public static final String BROADCAST_ACTION_SERVICE = "com.rensania.action.service";
    public static final String BROADCAST_ACTION_ACTIVITY = "com.rensania.action.activity";
    public static final String BROADCAST_ACTION_ACTIVITY1 = "com.rensania.action.activity1";
    /**
     * The reason string that handleTimeout1 sends with its stop message.
     */
    public static final String VIP_TIMEOUT = "vip_timeout";
    public static final String SP_MULTIPATH_ENABLE = "sp_multipath_enable";
    public static final String BROADCAST_ACTION_WIDGET_CLICK = "com.rensania.action.widget.click";
    public static final String PACKAGE = "com.rensania.accelerator";

}
