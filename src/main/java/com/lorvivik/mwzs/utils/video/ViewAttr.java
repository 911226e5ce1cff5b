/*
 * Carries a view's position and size as four ints so they can be passed in a Parcel, for example
 * between screens, and used as animation bounds.
 */
package com.lorvivik.mwzs.utils.video;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 视频全屏布局属性
 */
public class ViewAttr implements android.os.Parcelable{
    private int x;
    private int y;
    private int width;
    private int height;
    public ViewAttr(){

    }
    public int getY() {
        return y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
    public static final Creator<ViewAttr> CREATOR = new Creator<ViewAttr>() {
        @Override
        public ViewAttr createFromParcel(Parcel in) {
            return new ViewAttr(in);
        }

        @Override
        public ViewAttr[] newArray(int size) {
            return new ViewAttr[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * The write order x, y, width, height must match the read order in the Parcel constructor, or
     * the values arrive swapped.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.x);
        dest.writeInt(this.y);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }
    protected ViewAttr(Parcel in) {
        this.x = in.readInt();
        this.y = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
    }
}
