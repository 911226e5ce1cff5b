/*
 * Builds a one-entry video source labelled 高清 from getPlayUrl(url).
 */
package com.lorvivik.mwzs.ui.video

import cn.jzvd.JZDataSource
import com.lorvivik.mwzs.SLApp

class HdVideoPlayer(url: String?) : JZDataSource(
  linkedMapOf("高清" to SLApp.instance.getPlayUrl(url))
)
