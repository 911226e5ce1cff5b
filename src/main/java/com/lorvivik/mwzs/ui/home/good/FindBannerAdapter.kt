/*
 * Supplies pages to a banner carousel, one image per HomeBannerEntity. Each page loads its image
 * with a fade and, when tapped, optionally logs an ad-click event before handing the tap to
 * HomeBannerClickListener. The `from` value decides whether the event is logged and which label it
 * carries.
 */
package com.lorvivik.mwzs.ui.home.good

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadImageWithFade as loadBannerImage
import com.lorvivik.mwzs.entity.HomeBannerEntity
import com.lorvivik.mwzs.ext.trackContextEvent
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.home.recommend.HomeBannerClickListener
import com.youth.banner.adapter.BannerAdapter

/**
 * activity must be a BaseActivity, because the click handler casts it to one, and a different type
 * fails on the first tap.
 */
class FindBannerAdapter(val activity: Activity, val from: String = "") : BannerAdapter<HomeBannerEntity, FindBannerAdapter.BannerViewHolder>(null) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        return BannerViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_banner_find, parent, false))
    }

    override fun onBindView(holder: BannerViewHolder, data: HomeBannerEntity, position: Int, size: Int) {
        holder.view.findViewById<ImageView>(R.id.image).loadBannerImage(data.imageurl, true)
        holder.view.setOnClickListener {
            if (from.isNotEmpty()) {
                // Any non-empty value other than "find" gets the second label. An empty value
                // skips tracking altogether.
                val banner = if (from == "find") "发现页-banner" else "我的页-中部横幅"
                activity.trackContextEvent("All_Ads_Space", mapOf("advertisement_clicks" to banner))
            }
            // Tracking runs before this, so the event is recorded even if the banner action opens
            // a new screen.
            HomeBannerClickListener(activity as BaseActivity, data).onClick(it)
        }
    }

    /**
     * The holder keeps the inflated root only; the image is looked up by id on each bind.
     */
    inner class BannerViewHolder(var view: View) : RecyclerView.ViewHolder(view)
}
