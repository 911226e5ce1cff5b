/*
 * Holds a server notification that AuthService parses from onLoginServerNotifyInfo text. Its type
 * selects the branch there: 1002 clears the stored login, and 1001 refreshes the stored time
 * balances from Info.
 */
package com.rensania.acceleratorsdk.bean;

import java.io.Serializable;

public class ErrorData implements Serializable {
    private Info info;
    private String msg;
    private int status;
    private int type;

    public class Info {
        private long total_remain;
        private long vip_remain;
        private String userid;

        /**
         * Passed as the second argument of refreshVipTime, after getVip_remain.
         */
        public long getTotal_remain() {
            return total_remain;
        }

        public String getUserid() {
            return userid;
        }

        public long getVip_remain() {
            return vip_remain;
        }
    }

    public Info getInfo() {
        return info;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

}
