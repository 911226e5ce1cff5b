/*
 * Builds one marquee row per notice for MarqueeFactory. It inflates the banner layout, fills in
 * the title and abstract, and then shows exactly one leading element. That element is the image
 * when an image URL is present, otherwise the tag name, and otherwise a fixed default tag. A new
 * view is inflated for each item.
 */
package com.lorvivik.mwzs.ui.witget.marquee

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadImageWithOverride
import com.lorvivik.mwzs.entity.MainHomeEntity
import com.lorvivik.mwzs.ext.setVisible

class HomeNoticeMF(context: Context) : MarqueeFactory<ConstraintLayout, MainHomeEntity.NoticeEntity>(context) {

    private val inflater = LayoutInflater.from(context)

    override fun generateMarqueeItemView(data: MainHomeEntity.NoticeEntity): ConstraintLayout {

        // Inflating with a null parent means the root's XML layout params are not applied until
        // the marquee attaches the view.
        val marqueeView = inflater.inflate(R.layout.item_main_home_text_banner, null) as ConstraintLayout
        val icon = marqueeView.findViewById<ImageView>(R.id.iv_icon)
        val tag = marqueeView.findViewById<TextView>(R.id.tv_tag)
        val title = marqueeView.findViewById<TextView>(R.id.tv_title)
        title.text = data.title
        val abstract: TextView = marqueeView.findViewById(R.id.tv_abstract)
        abstract.text = data.abstract

        // The image has priority; the tag view is made visible only when there is no non-empty
        // image URL, and this code never makes both visible.
        if(data.img_url != null && data.img_url.isNotEmpty()){
            icon.setVisible()
            icon.loadImageWithOverride(data.img_url, 8f)
        }else if(data.tag_name != null && data.tag_name.isNotEmpty()){
            tag.setVisible()
            tag.text = data.tag_name
        }else{
            // When there is neither an image nor a tag name, a fixed label fills the tag slot so
            // the row always has a leading marker.
            tag.setVisible()
            tag.text = "播爆"
        }

        return marqueeView

    }
}
