/*
 * Supplies carousel pages from a list of banner entries, each shown as an image or a video player.
 * getItemViewType picks the type from the entry's isVideo flag. createItemHolder inflates the
 * matching layout and holder. bindItemView casts the holder back by that same type before loading
 * content into it.
 */
package com.lorvivik.mwzs.ui.home.banner

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.ImageLoader
import com.lorvivik.mwzs.entity.MainHomeEntity
import cn.jzvd.JZDataSource as VideoDataSource
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class MultiBannerAdapter(private val list: List<MainHomeEntity.BannerEntity>) : BannerAdapter<MainHomeEntity.BannerEntity, RecyclerView.ViewHolder>(list) {

    /**
     * Type codes returned by getItemViewType and matched again in createItemHolder and
     * bindItemView.
     */
    companion object{
        private const val TYPE_IMAGE = 1
        private const val TYPE_VIDEO = 2
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemHolder(parent, viewType)
    }
    fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_VIDEO -> {
                val view = BannerUtils.getView(parent, R.layout.banner_video)
                VideoHolder(
                    view
                )
            }
            TYPE_IMAGE -> {
                val view = BannerUtils.getView(parent, R.layout.banner_image)
                ImageHolder(
                    view
                )
            }
            else -> {
                val view = BannerUtils.getView(parent, R.layout.banner_image)
                ImageHolder(
                    view
                )
            }
        }
    }

    override fun onBindView(holder: RecyclerView.ViewHolder, data: MainHomeEntity.BannerEntity, position: Int, size: Int) {
        bindItemView(holder, data, position, size)
    }
    override fun getItemViewType(position: Int): Int {
        // getRealPosition converts the adapter position into an index into list before isVideo is
        // read.
        return if (list[getRealPosition(position)].isVideo) TYPE_VIDEO else TYPE_IMAGE
    }

    fun bindItemView(holder: RecyclerView.ViewHolder, data: MainHomeEntity.BannerEntity, position: Int, size: Int) {
        when (holder.itemViewType) {
            TYPE_IMAGE -> {
                // The cast holds because itemViewType comes from getItemViewType, and
                // createItemHolder pairs TYPE_IMAGE with an ImageHolder.
                holder as ImageHolder
                val imageView = holder.imageView
                ImageLoader.load(imageView, data.imageurl)
            }
            TYPE_VIDEO -> {
                holder as VideoHolder
                val videoView = holder.videoView
                // The entry's image is loaded as the poster that the player shows before playback.
                ImageLoader.load(videoView.posterImageView,data.imageurl)
                videoView.setUp(VideoDataSource("http://media.example/gameplayvideo/qtj.mp4"),
                        0)
            }
        }
    }
}
