/*
 * Feeds banner entities into the carousel: each page inflates item_banner, loads the entity's
 * image into it and attaches a BannerClickListener. fragType and fragId are passed to that
 * listener by position, as its first and second extras.
 */
package com.lorvivik.mwzs.ui.home.bt

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.makeramen.roundedimageview.RoundedImageView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.HomeBannerEntity
import com.lorvivik.mwzs.utils.image.load.ImageLoader
import com.youth.banner.adapter.BannerAdapter

class HomeBTBannerAdapter(
    val activity: Activity,
    private val fragType: String,
    private val fragId: String
) : BannerAdapter<HomeBannerEntity, HomeBTBannerAdapter.BannerViewHolder>(null) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        // parent!! throws NullPointerException if the carousel passes a null parent.
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.item_banner, parent, false)
        return BannerViewHolder(view)
    }

    override fun onBindView(
        holder: BannerViewHolder,
        data: HomeBannerEntity,
        position: Int,
        size: Int
    ) {
        // The same drawable serves as placeholder and as error image, so a failed load looks the
        // same as one still in progress.
        ImageLoader.with(holder.rootView.findViewById<RoundedImageView>(R.id.image))
            .load(data.imageurl)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.placeholder_common_big_image)
                    .error(R.drawable.placeholder_common_big_image)
            )
            .into(holder.rootView.findViewById<RoundedImageView>(R.id.image))
        // Each bind sets a new listener that replaces the old one, so a recycled view always opens
        // the entity now bound to it.
        holder.rootView.setOnClickListener(
            BannerClickListener(
                position,
                activity,
                data,
                fragType,
                fragId
            )
        )
    }

    inner class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var rootView = view
    }


}
