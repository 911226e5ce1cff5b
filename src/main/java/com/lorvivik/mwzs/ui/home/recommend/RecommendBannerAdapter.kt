/*
 * Binds home banner entries to recommend-banner pages: onCreateHolder inflates one page layout per
 * holder, and onBindView fills it from a HomeBannerEntity. Binding loads the poster image, toggles
 * the title, label, info text and game score block from the entity's fields, and installs a click
 * handler. The click handler first records an analytics event and then passes the click to
 * HomeBannerClickListener.
 */
package com.lorvivik.mwzs.ui.home.recommend

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.aefyr.sai.utils.TextUtils
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadTransformedImage
import com.lorvivik.mwzs.entity.HomeBannerEntity
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ext.setVisibleOrInvisible
import com.lorvivik.mwzs.ext.trackContextEvent
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.youth.banner.adapter.BannerAdapter

/**
 * The base BannerAdapter is given null as its starting data, so the entries have to be supplied
 * later through the banner.
 */
class RecommendBannerAdapter(val activity: Activity) : BannerAdapter<HomeBannerEntity, RecommendBannerAdapter.BannerViewHolder>(null) {
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        // Inflated against the parent for layout params but not attached, since the banner
        // attaches the returned holder's view itself.
        val root = LayoutInflater.from(activity).inflate(R.layout.item_banner_recommend, parent, false)
        return BannerViewHolder(root)
    }

    override fun onBindView(holder: BannerViewHolder, data: HomeBannerEntity, position: Int, size: Int) {
        // The corner size is given as 10dp converted to pixels, with a colour resource as the
        // placeholder until the image loads.
        holder.view.findViewById<ImageView>(R.id.ivBannerPic).loadTransformedImage(data.imageurl, dp2pxWithoutContext(10f), R.color.image_placeholder)
        holder.view.setOnClickListener {

            // The event is sent before the click is handled, under a fixed ad-space key and a
            // fixed escaped label value.
            activity.trackContextEvent("All_Ads_Space", mapOf(
                "advertisement_clicks" to "\u9996\u9875-\u63a8\u8350-banner"
            ))

            // The activity is cast to BaseActivity here, so a host that is not a BaseActivity
            // throws ClassCastException on the first click.
            HomeBannerClickListener(activity as BaseActivity, data,  "recommend_banner_clicks","Home_Fix_Module").onClick(it)
        }

        holder.view.findViewById<TextView>(R.id.tvBannerTitle).run {
            // The title is shown only when is_show_name is exactly the string "1"; any other
            // value, including null, hides it.
            setVisibleOrGone(data.is_show_name == "1")
            text = data.poster_title
        }
        holder.view.findViewById<RTextView>(R.id.tvBannerLabel).run {
            // The label is hidden through the invisible variant whenever label_name is null or
            // empty, unlike the title and info text, which use the gone variant.
            setVisibleOrInvisible(!TextUtils.isEmpty(data.label_name))
            text = data.label_name
        }
        holder.view.findViewById<TextView>(R.id.tvBannerInfo).run {
            setVisibleOrGone(!TextUtils.isEmpty(data.alt))
            text = data.alt
        }
        // The score row appears only for entries that carry a game; otherwise the whole row is
        // hidden, so a recycled page never keeps an earlier game's values.
        if (data.game != null) {
            holder.view.findViewById<LinearLayout>(R.id.llBannerPoint).setVisible()
            holder.view.findViewById<TextView>(R.id.tvBannerPoint).text = data.game.game_score
            // Only the first game label is shown; a null or empty label list, or a missing name,
            // gives an empty string.
            holder.view.findViewById<TextView>(R.id.tvBannerType).text = data.game.gameLabels?.getOrNull(0)?.name?.toString() ?: ""
        } else {
            holder.view.findViewById<LinearLayout>(R.id.llBannerPoint).setGone()
        }
    }
    inner class BannerViewHolder(var view: View) : RecyclerView.ViewHolder(view)
}
