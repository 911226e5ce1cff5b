// Stand-in for XUI (com.xuexiang.xui), which no package registry serves: takes over playing a preview
// item's video.
package com.xuexiang.xui.widget.imageview.preview.loader;

public interface OnVideoClickListener {
    void onPlayerVideo(String url);
}
