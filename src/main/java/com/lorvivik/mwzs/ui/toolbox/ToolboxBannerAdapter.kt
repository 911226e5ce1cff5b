/*
 * Binds banner entries into a banner carousel for the toolbox screen, inflating one image page per
 * entry. Each bind loads the entry's image with rounded corners and sets a click handler that
 * records an ad-click event and then passes navigation to HomeBannerClickListener.
 */
package com.lorvivik.mwzs.ui.toolbox

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadTransformedImage
import com.lorvivik.mwzs.entity.HomeBannerEntity
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.trackContextEvent
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.home.recommend.HomeBannerClickListener
import com.youth.banner.adapter.BannerAdapter

class ToolboxBannerAdapter(val activity: Activity) : BannerAdapter<HomeBannerEntity, ToolboxBannerAdapter.BannerViewHolder>(null) {

    /**
     * The activity passed to the constructor must be a BaseActivity, because the click listener is
     * built from that cast.
     */
    private fun onBannerClick(data: HomeBannerEntity, view: View) {
        activity.trackContextEvent("All_Ads_Space",hashMapOf("advertisement_clicks" to "工具箱-banner"))
        HomeBannerClickListener(activity as BaseActivity,data).onClick(view)
    }

    override fun onBindView(holder: BannerViewHolder, data: HomeBannerEntity, position: Int, pageSize: Int) {
        with(holder.view) {
            findViewById<ImageView>(R.id.ivBannerPic).loadTransformedImage(data.imageurl,dp2pxWithoutContext(10f), R.color.image_placeholder)
            // Set on every bind so a recycled page always opens the entry it currently shows.
            setOnClickListener { onBannerClick(data, it) }
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_banner_toolbox, parent, false)
        return BannerViewHolder(view)
    }

    inner class BannerViewHolder(var view: View) : RecyclerView.ViewHolder(view)
}
