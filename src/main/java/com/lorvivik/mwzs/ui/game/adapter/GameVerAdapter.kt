/*
 * Binds one game entry into a vertical list row, adding title, size, score, discount, corner
 * label, feature tags and list tags on top of the DLGameAdapter binding. convert sets the views in
 * a fixed order and ends with bindTagViews. That last step's show and hide calls replace the size
 * visibility chosen earlier, so the order must be kept. Branches set views both on and off because
 * rows are recycled, and a view left untouched keeps the previous entry's state. Subclasses may
 * override maxEms to change the title width when no discount is shown.
 */
package com.lorvivik.mwzs.ui.game.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.isUserLogin
import com.lorvivik.mwzs.common.inflateLayout as inflate
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.utils.ViewUtils
import com.lorvivik.mwzs.ext.setImageSource
import com.lorvivik.mwzs.ui.download.game.DLGameAdapter
import com.lorvivik.mwzs.ui.witget.TagLayout
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

open class GameVerAdapter(
        layoutId : Int = R.layout.item_game_vertical,
        umEventId : String? = null
) : DLGameAdapter(layoutId, umEventId) {

    /**
     * Title width in ems when no discount tag shares the row. The discounted case uses a fixed 9
     * instead.
     */
    open val maxEms : Int = 12

    override fun convert(helper: BaseViewHolder, entity: GameItemEntity) {
        super.convert(helper, entity)
        // In BRVAH, setVisible switches between VISIBLE and INVISIBLE and setGone between VISIBLE
        // and GONE, and a true flag shows the view. The score shows only for non-BT entries that
        // have one. The tv_size and discount-tag visibility set here are replaced later in this
        // method.
        helper.setText(R.id.tv_size, entity.filesize.toString())
                .setVisible(R.id.tv_size, entity.isShowListFileSize)
                .setVisible(R.id.tv_game_discount_tag, entity.isDiscount)
                .setText(R.id.tv_score, entity.game_score)
                .setGone(R.id.tv_score, !entity.isBT && entity.hasScore)
                .setGone(R.id.iv_gift, entity.hasGift)
                .setImageSource(R.id.iv_icon, entity.thumb)
        val tvTitle = helper.getView<TextView>(R.id.tv_name)
        tvTitle.text = entity.title
        val tvDiscount = helper.getView<TextView>(R.id.tv_game_discount_tag)
        // The discount text is the raw apk_discount followed by 折; a value of 5 shows "5折". The
        // title shrinks to 9 ems to leave room for it.
        if (entity.isDiscount) {
            tvDiscount.visibility = View.VISIBLE
            tvDiscount.text = "${entity.apk_discount}折"
            tvTitle.maxEms = 9
        } else {
            tvTitle.maxEms = maxEms
            tvDiscount.visibility = View.GONE
        }

        val ivTag = helper.getView<ImageView>(R.id.iv_tag)
        val islogin = isUserLogin()
        // Visibility and drawable are decided separately. For a logged-in user only BT entries
        // show the label; otherwise mod, BT or mopan-with-mod-label entries do. The drawable step
        // below prefers the mod image, so a logged-in entry that is both mod and BT shows the mod
        // drawable.
        ivTag.visibility = when {
            islogin -> if (entity.isBT) View.VISIBLE else View.INVISIBLE
            entity.isMod || entity.isBT || (entity.isMopan && entity.mopanShowModLabel) -> View.VISIBLE
            else -> View.INVISIBLE
        }
        when {
            entity.isMod || (entity.isMopan && entity.mopanShowModLabel) -> {
                ivTag.setImageResource(R.drawable.ic_label_mod)
            }
            entity.isBT -> {
                ivTag.setImageResource(R.drawable.ic_label_bt)
            }
        }


        // Mod entries hide the feature tag layout and show a description: change_attr when it is
        // non-empty, otherwise onedesc.
        if (entity.isMod) {
            helper.setGone(R.id.tl_bt_feature, false)
                    .setVisible(R.id.tv_description, true)
                    .setText(R.id.tv_description, if (!TextUtils.isEmpty(entity.change_attr)) entity.change_attr else entity
                            .onedesc)
        } else {
            bindFeatureTags(entity, helper)
        }

        bindTagViews(entity, helper)
    }

    /**
     * Shows at most one list tag, the first of tag_list: in tv_bt_tag for BT entries and in
     * tv_other_tag for others. When a tag shows and isShowListFileSize is set, the size is folded
     * into the tag, so tag "X" and size "Y" give "X · Y", and tv_size is hidden. Without tags,
     * tv_size carries the size alone.
     */
    private fun bindTagViews(entity: GameItemEntity, helper: BaseViewHolder) {
        val tvBtTag = helper.getView<TextView>(R.id.tv_bt_tag)
        val tvOtherTag = helper.getView<TextView>(R.id.tv_other_tag)
        val tvFileSize = helper.getView<TextView>(R.id.tv_size)
        if (entity.isBT) {
            if(!entity.tag_list.isNullOrEmpty()){
                ViewUtils.show(tvBtTag)
                if (entity.isShowListFileSize) {
                    tvBtTag.text = entity.tag_list[0].tag_name + " · " + entity.filesize
                    ViewUtils.hide(tvFileSize)
                } else {
                    tvBtTag.text = entity.tag_list[0].tag_name.toString()
                    ViewUtils.hide(tvFileSize)
                }
            }else{
                ViewUtils.hide(tvBtTag) //not show when null or empty
                if (entity.isShowListFileSize) {
                    tvFileSize.text = entity.filesize
                    ViewUtils.show(tvFileSize)
                } else {
                    ViewUtils.hide(tvFileSize)
                }
            }

            ViewUtils.hide(tvOtherTag)

        } else {
            //非BT游戏
            if(!entity.tag_list.isNullOrEmpty()){
                ViewUtils.hide(tvBtTag)
                ViewUtils.show(tvOtherTag)
                ViewUtils.hide(tvFileSize)
                if (entity.isShowListFileSize) {
                    tvOtherTag.text = entity.tag_list[0].tag_name + " · " + entity.filesize
                } else {
                    tvOtherTag.text = entity.tag_list[0].tag_name.toString()
                }
            }else{
                ViewUtils.hide(tvBtTag)
                ViewUtils.hide(tvOtherTag)
                tvFileSize.visibility = if (entity.isShowListFileSize) View.VISIBLE else View.GONE
                tvFileSize.text = entity.filesize
            }
        }

    }

    /**
     * Splits bt_game_feature on commas and drops blank pieces, so "a,,b" gives [a, b] and an empty
     * string gives no tags. With no tags, the description shows and falls back to onedesc when
     * bt_game_feature is empty. With tags, the description is gone and the TagLayout shows at most
     * three.
     */
    private fun bindFeatureTags(entity: GameItemEntity, helper: BaseViewHolder) {
        var tags = entity.bt_game_feature.split(",").filter { it.isNotBlank() }
        helper.setGone(R.id.tv_description, tags.isEmpty())
                .setText(R.id.tv_description, entity
                        .bt_game_feature
                        .ifEmpty { entity
                                .onedesc })
        if (tags.isEmpty()) {
            helper.setVisible(R.id.tl_bt_feature, false)
        } else {
            helper.setVisible(R.id.tl_bt_feature, true)
            val tfl = helper.getView<TagLayout>(R.id.tl_bt_feature)

            if (tags.size > 3) {
                tags = tags.subList(0, 3)
            }
            tfl.adapter = object : TagAdapter<String>(tags) {
                override fun getView(parent : FlowLayout, position : Int, tag : String) : View {
                    val tv = parent.inflate(R.layout.item_tag) as TextView
                    tv.text = tag
                    // Colours follow position: 0 is yellow, 1 green and 2 blue. So "a,b,c,d" shows
                    // a, b and c in those colours.
                    tv.background = when (position) {
                        1 -> ContextCompat.getDrawable(mContext, R.drawable.bg_tag_green)
                        2 -> ContextCompat.getDrawable(mContext, R.drawable.bg_tag_blue)
                        else -> ContextCompat.getDrawable(mContext, R.drawable.bg_tag_yellow)
                    }
                    return tv
                }
            }
        }
    }


}
