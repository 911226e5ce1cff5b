/*
 * Extension helpers for list rows of games and topics: one binds a game's labels into a
 * single-line tag flow, two pick a corner label image from a download entity's type flags, and one
 * sends a special topic to the detail screen for its kind. The tag and label helpers only touch
 * views passed in or found through the row holder, and each call sets the adapter or image again.
 */
package com.lorvivik.mwzs.ext

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.common.inflateLayout
import com.lorvivik.mwzs.common.loadLabelImage
import com.lorvivik.mwzs.entity.DownloadEntity
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.ListGameTag
import com.lorvivik.mwzs.entity.SpecialTopicEntity
import com.lorvivik.mwzs.ui.game.topic.TopicDetailActivity
import com.lorvivik.mwzs.ui.game.topic.UpTopicDetailActivity
import com.lorvivik.mwzs.ui.mine.mopan.topic.MPResourceTopicDetailActivity
import com.lorvivik.mwzs.ui.witget.flow.SingleLineFlowLayout
import com.lorvivik.mwzs.ui.witget.flow.SingleLineTagAdapter
import com.lorvivik.mwzs.ui.witget.flow.SingleLineTagFlowLayout

/**
 * 设置游戏标签
 * @param tagLayout 标签显示容器
 * @param textColor 标签字体颜色
 */
fun DownloadEntity.setupGameTags(
        helper: BaseViewHolder,
        tagLayout: SingleLineTagFlowLayout? = null,
        textColor: Int = getColorRes(R.color.color_999999)
) {
    // An explicit layout wins; otherwise the layout is looked up in the row by tag_layout.
    val layout = tagLayout ?: helper.getView<SingleLineTagFlowLayout>(R.id.tag_layout)
    // Each call sets a new adapter over gameLabels, which replaces the tags a recycled row showed
    // before.
    layout.adapter = object : SingleLineTagAdapter<ListGameTag>(gameLabels) {
        override fun getView(parent: SingleLineFlowLayout, position: Int, tagEntity: ListGameTag): View {
            // Each tag inflates its own item view; highlighted tags get the blue background and a
            // selected text view, others the plain background.
            return (parent.inflateLayout(R.layout.item_tag_game_list) as ConstraintLayout).apply {
                findViewById<ImageView>(R.id.iv)
                        .setImageResource(
                                if (tagEntity.isHighlight) R.drawable.ic_game_list_tag_bg_blue else R.drawable.ic_game_list_tag_bg
                        )
                // Only the normal-state text color comes from textColor, which defaults to
                // color_999999.
                findViewById<RTextView>(R.id.tv_tag).helper.setTextColorNormal(textColor)

                findViewById<RTextView>(R.id.tv_tag).text = tagEntity.name
                findViewById<RTextView>(R.id.tv_tag).isSelected = tagEntity.isHighlight

            }
        }
    }
}

/**
 * 根据下载任务类型设置标签图片
 * @param label 标签
 */
fun DownloadEntity.updateDownloadLabel(label: ImageView) {
    // Visibility follows the same checks that choose the image below.
    label.setVisibleOrGone(isEmulatorGameSupportCheat || isMod || isBTLabel)
    // The checks run in order and only the first true flag picks the image, so an entity that is
    // both mod and BT shows the mod image.
    if (isEmulatorGameSupportCheat) {
        label.setImageResource(R.drawable.ic_label_mod)
    } else if (isMod) {
        val initConfig = AppConfig.getInitConfig()
        // initConfig is nullable here, so the image source handed to loadLabelImage can be null.
        label.loadLabelImage(initConfig?.game_free_img)
    } else if (isBTLabel) {
        label.setImageResource(R.drawable.ic_label_bt)
    }
}

/**
 * 统一设置下载任务类型
 * @param label 标签
 */
fun DownloadEntity.applyDownloadLabel(label: ImageView) = with(label){
    updateDownloadLabel(label)
}

/**
 * 打开专题详情页
 * @param context 上下文
 * @param pageName 跳转界面
 */
fun SpecialTopicEntity.openSpecialTopic(context: Context, pageName:String?) = with(this){
    // Resource topics are checked before up topics; each branch passes the title, or special_id
    // when the title is null or empty.
    if (isResourceTopic()) {//资源盒专题
        MPResourceTopicDetailActivity.start(context = context, id = special_id, bgColor = background_color, from = pageName, specialName = if(title.isNullOrEmpty()) special_id else title)
    } else if (isUpTopic()) {
        UpTopicDetailActivity.start(context = context, id = special_id, bgColor = background_color, channel = pageName, specialName = if(title.isNullOrEmpty()) special_id else title)
    } else {
        // Only this page turns a null pageName into an empty string; the other two pages receive
        // it as is.
        TopicDetailActivity.start(context = context, specialId = special_id, backgroundColor = background_color, pageName = pageName.orEmpty(), title = if(title.isNullOrEmpty()) special_id else title)
    }
}
