/*
 * Serializable value object describing one share: an id, title, content, target link, image URL
 * and an in-memory bitmap. formatText joins title, content and link into one line of text. The
 * bitmap field is transient, so Java serialization drops it and it reads back as null.
 */
package com.lorvivik.libumeng;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.Serializable;

public class ShareInfo implements Serializable {

    //自定义分享id
    private String shareId = "";
    /**
     * The String fields start as "" rather than null, so each getter returns "" until a setter is
     * called.
     */
    private String imageUrl = "";
    //内容
    private String content = "";
    //标题
    private String title = "";
    //分享链接
    private String targetUrl = "";

    //图片
    private transient Bitmap image;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public String getShareId() {
        return shareId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Example: title "Hi", content "Read", targetUrl "u" gives "[Hi] Read 详情: u". An empty or null
     * targetUrl drops the link part. Because title defaults to "", the bracket prefix is always
     * present unless setTitle(null) was called; an unset title gives "[] Read".
     */
    public String formatText() {
        String text = "";
        if (getTitle() != null) {
            text = "[" + getTitle() + "] ";
        }
        if (!TextUtils.isEmpty(getTargetUrl())) {
            text += getContent() + " 详情: " + getTargetUrl();
        } else {
            text += getContent();
        }
        return text;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getTitle() {
        return title;
    }

    public Bitmap getImage() {
        return image;
    }

    /**
     * The bitmap is left out of this text.
     */
    @Override
    public String toString() {
        return "ShareInfo{" +
                "id='" + shareId + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", content='" + content + '\'' +
                ", title='" + title + '\'' +
                ", targetUrl='" + targetUrl + '\'' +
                '}';
    }
}
