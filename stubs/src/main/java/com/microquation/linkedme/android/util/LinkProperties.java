// Stand-in for the LinkedME deep-link SDK (com.microquation.linkedme), which no package registry serves:
// no deep link is ever resolved, so no link properties ever reach the app.
package com.microquation.linkedme.android.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/** What a resolved deep link carries; the SDK hands it over in an intent extra. */
public class LinkProperties implements Parcelable {
    private final String channel;
    private final HashMap<String, String> controlParams;
    private final String lmLink;
    private final boolean lmNewUser;

    public LinkProperties(String channel, HashMap<String, String> controlParams, String lmLink, boolean lmNewUser) {
        this.channel = channel;
        this.controlParams = controlParams;
        this.lmLink = lmLink;
        this.lmNewUser = lmNewUser;
    }

    protected LinkProperties(Parcel in) {
        channel = in.readString();
        controlParams = new HashMap<>();
        in.readMap(controlParams, String.class.getClassLoader());
        lmLink = in.readString();
        lmNewUser = in.readByte() != 0;
    }

    public String getChannel() {
        return channel;
    }

    public HashMap<String, String> getControlParams() {
        return controlParams;
    }

    public String getLMLink() {
        return lmLink;
    }

    public boolean isLMNewUser() {
        return lmNewUser;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channel);
        dest.writeMap(controlParams);
        dest.writeString(lmLink);
        dest.writeByte((byte) (lmNewUser ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LinkProperties> CREATOR = new Creator<LinkProperties>() {
        @Override
        public LinkProperties createFromParcel(Parcel in) {
            return new LinkProperties(in);
        }

        @Override
        public LinkProperties[] newArray(int size) {
            return new LinkProperties[size];
        }
    };
}
