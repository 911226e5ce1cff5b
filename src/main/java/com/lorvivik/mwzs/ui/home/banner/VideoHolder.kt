/*
 * Holds a banner item's video player view, looked up once by id so that binding can reuse it.
 */
package com.lorvivik.mwzs.ui.home.banner

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ui.witget.video.BannerJzvdStd

class VideoHolder(view: View) : RecyclerView.ViewHolder(view) {

    val videoView: BannerJzvdStd = view.findViewById(R.id.video)
}
