/*
 * Holds one share target: the channel it sends to, the name shown for it and a drawable resource
 * id for its icon, all changeable through setters.
 */
package com.lorvivik.libumeng;

public class SharePlatform {
    private ShareChannels.ShareChannel platform;
    private String name;
    private int iconRes;

    public String getName() {
        return name;
    }

    public ShareChannels.ShareChannel getPlatform() {
        return platform;
    }

    /**
     * Equality rests only on the channel, compared by reference. Two SharePlatform objects with
     * the same channel are equal whatever their name or icon, and one is also equal to that
     * ShareChannel value itself.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj instanceof ShareChannels.ShareChannel)
            return getPlatform() == obj;
        if(obj instanceof SharePlatform)
            return getPlatform() == ((SharePlatform) obj).getPlatform();
        return false;
    }

    public SharePlatform(ShareChannels.ShareChannel platform, String name, int iconRes) {
        this.platform = platform;
        this.name = name;
        this.iconRes = iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlatform(ShareChannels.ShareChannel platform) {
        this.platform = platform;
    }

    public int getIconRes() {
        return iconRes;
    }


}
