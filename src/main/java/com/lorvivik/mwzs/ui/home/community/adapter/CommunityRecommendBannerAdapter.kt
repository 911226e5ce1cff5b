/*
 * Builds banner pages for HomeBannerEntity items, starting from null initial data. Each page
 * inflates a banner layout and loads the image with corners rounded to 10dp and a placeholder
 * color. A label appears when poster_title has text. A tap logs an ad-click event when from is
 * non-empty, then passes the tap to HomeBannerClickListener.
 */
package com.lorvivik.mwzs.ui.home.community.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadTransformedImage
import com.lorvivik.mwzs.entity.HomeBannerEntity
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.setVisibleOrInvisible
import com.lorvivik.mwzs.ext.trackContextEvent
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.home.recommend.HomeBannerClickListener
import com.youth.banner.adapter.BannerAdapter

/**
 * activity must be a BaseActivity because the tap handler casts it. An empty from turns off
 * tracking, "homeNews" selects the home path, and any other value selects the community path.
 */
class CommunityRecommendBannerAdapter(val activity: Activity, val from: String = "") : BannerAdapter<HomeBannerEntity, CommunityRecommendBannerAdapter.BannerViewHolder>(null) {

  inner class BannerViewHolder(var view: View) : RecyclerView.ViewHolder(view)

  override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
    /**
     * Inflating with the parent but without attaching lets the layout params come from the parent,
     * while the banner's RecyclerView adds the view itself.
     */
    var view = LayoutInflater.from(activity).inflate(R.layout.item_banner_community_recommend, parent, false)
    return BannerViewHolder(view)
  }

  override fun onBindView(holder: BannerViewHolder, data: HomeBannerEntity, position: Int, size: Int) {
    val imageView: ImageView = holder.view.findViewById(R.id.ivBannerPic)
    // The 10dp corner radius is converted to pixels without a Context.
    imageView.loadTransformedImage(data.imageurl, 10f.dp2pxWithoutContext(), R.color.image_placeholder)
    holder.view.setOnClickListener {
      // Tracking runs before navigation, so the event is logged even if the click handler then
      // fails.
      if (from.isNotEmpty()) {
        val trackPath = when (from) {
          "homeNews" -> "首页-热点-banner"
          else -> "社区页-推荐-banner"
        }
        activity.trackContextEvent("All_Ads_Space", mapOf("advertisement_clicks" to trackPath))
      }
      // The cast throws ClassCastException on tap if the activity passed in is not a BaseActivity.
      HomeBannerClickListener(activity as BaseActivity, data).onClick(it)
    }
    // The label is visible only for a non-null, non-empty poster_title, and its text is assigned
    // either way.
    holder.view.findViewById<TextView>(R.id.tvBannerLabel).setVisibleOrInvisible(!data.poster_title.isNullOrEmpty())
    holder.view.findViewById<TextView>(R.id.tvBannerLabel).text = data.poster_title
  }
}
