/*
 * Endless horizontal banner adapter that wraps any position onto datas and binds the icon, title,
 * description and a coloured bottom strip. The strip uses the entity's theme_color when present.
 * Otherwise the image is loaded a second time as a bitmap into PaletteTarget, which sets the
 * colour later, once the palette is ready. Taps first notify listener, then hand off to
 * BannerClickListener.
 */
package com.lorvivik.mwzs.ui.home.recommend.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.entity.HomeBannerEntity
import com.lorvivik.mwzs.ui.home.bt.BannerClickListener
import com.lorvivik.mwzs.ui.home.recommend.HomeRecommendBanner
import com.lorvivik.mwzs.utils.image.load.ImageLoader

class Template24InfiniteAdapter(
    val mContext: Context,
    val datas: MutableList<HomeBannerEntity>,
    val listener: HomeRecommendBanner.BannerPageListener? = null
) : RecyclerView.Adapter<Template24InfiniteAdapter.Template24NewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Template24NewHolder {
        val icon = LayoutInflater.from(parent.context).inflate(
            R.layout.item_main_home_recommend_template24_banner,
            parent,
            false
        )
        return Template24NewHolder(icon)
    }

    override fun onBindViewHolder(holder: Template24NewHolder, position: Int) {
        // Maps the endless position back onto the real list, e.g. with 5 banners position 12 shows
        // datas[2]. An empty datas has no positions, so this never divides by zero.
        val realPosition = position % datas.size
        val bean = datas[realPosition]
        //如果theme_color有值就用theme_color作为背景色
        if (bean.theme_color.isNullOrEmpty()) {
            // Without a theme colour the strip stays untinted until PaletteTarget's palette
            // finishes, and the icon below is loaded independently from the same URL.
            ImageLoader.with(mContext).asBitmap().load(bean.imageurl)
                .into(PaletteTarget(holder))
        } else {
            // theme_color must be in a form Color.parseColor accepts, such as #RRGGBB; other text
            // makes it throw.
            holder.spaceBottom.setBackgroundColor(Color.parseColor(bean.theme_color))
        }
        holder.icon.loadImage(bean.imageurl)
        holder.title.text = bean.name
        holder.info.text = bean.alt
        holder.card.setOnClickListener {
            listener?.onPageTapped()
            // The click handler gets the endless position, e.g. 12, rather than realPosition, and
            // mContext must be an Activity or this cast throws.
            BannerClickListener(position, mContext as Activity, bean).onClick(it)
        }
    }

    override fun getItemCount(): Int {
        // Reporting Int.MAX_VALUE items lets the banner scroll practically without end, while an
        // empty list reports none.
        return if (datas.isEmpty()) 0 else Int.MAX_VALUE
    }

    /**
     * Holds the item's views; both the theme colour path and PaletteTarget write only spaceBottom
     * for the strip.
     */
    class Template24NewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.ivIcon)
        val title: TextView = itemView.findViewById(R.id.tvTitle)
        val info: TextView = itemView.findViewById(R.id.tvInfo)
        val spaceBottom: View = itemView.findViewById(R.id.spaceBottom)
        val card: CardView = itemView.findViewById(R.id.view_create_post)

    }
}
