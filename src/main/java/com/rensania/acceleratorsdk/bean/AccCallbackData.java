/*
 * Read-only holder for a callback payload: remaining totals, a type code, a title with its URL,
 * and a list of allowed packages. It has no setters, so the fields can only be filled
 * reflectively, and their snake_case names are the keys such a mapper matches.
 */
package com.rensania.acceleratorsdk.bean;

import java.io.Serializable;
import java.util.List;

public class AccCallbackData implements Serializable {
    private long total_remain;
    private long vip_remain;
    private int type;
    private String title;
    private String title_url;

    /**
     * Stays null unless it is filled, so callers of getAllowList must null-check before iterating.
     */
    private List<AllowPack> game_info;

    public class AllowPack {
        private String activity;
        private String packname;

        public String getPackname() {
            return packname;
        }
    }

    /**
     * Returns game_info itself under a different name, not a copy.
     */
    public List<AllowPack> getAllowList() {
        return this.game_info;
    }


    public long getTotalRemain() {
        return this.total_remain;
    }

    public long getVip_remain() {
        return this.vip_remain;
    }

    public int getType() {
        return this.type;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTitle_url() {
        return this.title_url;
    }
}
