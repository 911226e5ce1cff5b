/*
 * Adapter that renders each ModGameItemEntity with one of three row layouts, chosen by its item
 * type. The init block registers each type with its layout, and convert dispatches on the holder's
 * view type to the bind method for that layout. The click listener opens the game detail screen
 * for the two image row types only. It passes the row's 1-based position as a tag and logs a
 * tracking event with the same number.
 */
package com.lorvivik.mwzs.ui.home.mod

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.libumeng.ShareHelper as UmengEventTracker
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadRoundedImageWithPlaceholder as loadIcon
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.entity.ModGameItemEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseMultiItemAdapter
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity

class ModGameAdapter : BaseMultiItemAdapter<ModGameItemEntity>() {

    init {
        // TYPE_ONE_IMG: single cover image, TYPE_THREE_IMG: up to three screenshots, TYPE_LIST:
        // vertical item
        addItemType(ModGameItemEntity.TYPE_ONE_IMG, R.layout.item_mod_one_img)
        addItemType(ModGameItemEntity.TYPE_THREE_IMG, R.layout.item_mod_three_img)
        addItemType(ModGameItemEntity.TYPE_LIST, R.layout.item_game_vertical)

        // Only TYPE_ONE_IMG and TYPE_THREE_IMG rows open the detail screen; taps on TYPE_LIST rows
        // do nothing.
        setOnItemClickListener { _, _, position ->
            val item = data[position]
            // Positions are zero-based, so both tags add one: a tap on the third row (position 2)
            // opens detail with "mod_3_d" and then logs "mod_3".
            if (item.itemType == ModGameItemEntity.TYPE_ONE_IMG || item.itemType == ModGameItemEntity.TYPE_THREE_IMG) {
                // The event is logged inside also, after start has been called.
                GameDetailActivity.start(mContext, item.id, item.catid, "mod_${position + 1}_d").also {
                    UmengEventTracker.onEvent(mContext, "mod_${position + 1}")
                }
            }
        }
    }

    /**
     * Fills the shared text fields and the rounded icon, then puts one content picture into
     * iv_content.
     */
    private fun bindOneImage(item: ModGameItemEntity, holder: BaseViewHolder) {
        holder.setText(R.id.tv_name, item.title)
            .setText(R.id.tv_lang, item.language)
            .setText(R.id.tv_size, item.filesize)
            .setText(R.id.tv_desc, item.description)
        val ivIcon: ImageView = holder.getView(R.id.iv_logo)
        ivIcon.loadIcon(item.thumb, R.drawable.placeholder_game_icon)
        // Fallback order for the content picture: cover_pic if it is non-empty, otherwise the
        // first screenshot, otherwise the placeholder drawable.
        if (item.cover_pic.isNotEmpty()) {
            val ivContent: ImageView = holder.getView(R.id.iv_content)
            ivContent.loadImage(item.cover_pic, placeholder = R.drawable.placeholder_item_mod)
        } else if (item.jietu_list.isNotEmpty()) {
            val ivContent: ImageView = holder.getView(R.id.iv_content)
            ivContent.loadImage(item.jietu_list[0].url, placeholder = R.drawable.placeholder_item_mod)

        } else {
            val ivContent: ImageView = holder.getView(R.id.iv_content)
            // The placeholder is loaded explicitly so a recycled row does not keep the picture of
            // the item it showed before.
            ivContent.loadImage(R.drawable.placeholder_item_mod)
        }
    }

    private fun bindThreeImages(item: ModGameItemEntity, holder: BaseViewHolder) {
        // Each screenshot slot is visible only when that many screenshots exist: with two
        // screenshots, iv_content0 and iv_content1 are shown and iv_content2 is hidden.
        holder.setText(R.id.tv_name, item.title)
            .setText(R.id.tv_lang, item.language)
            .setText(R.id.tv_size, item.filesize)
            .setText(R.id.tv_desc, item.description)
            .setVisible(R.id.iv_content0, !item.jietu_list.isNullOrEmpty())
            .setVisible(R.id.iv_content1, !item.jietu_list.isNullOrEmpty() && item.jietu_list.size > 1)
            .setVisible(R.id.iv_content2, !item.jietu_list.isNullOrEmpty() && item.jietu_list.size > 2)
        val ivIcon: ImageView = holder.getView(R.id.iv_logo)
        ivIcon.loadIcon(item.thumb, R.drawable.placeholder_game_icon)

        // Loading matches the visibility rules. With zero screenshots nothing loads and all slots
        // are hidden. With more than three, only the first three are used.
        if (item.jietu_list.size > 2) {
            val thumb0: ImageView = holder.getView(R.id.iv_content0)
            loadThumb(thumb0, item.jietu_list[0].url)

            val thumb1: ImageView = holder.getView(R.id.iv_content1)
            loadThumb(thumb1, item.jietu_list[1].url)

            val thumb2: ImageView = holder.getView(R.id.iv_content2)
            loadThumb(thumb2, item.jietu_list[2].url)
        } else if (item.jietu_list.size == 1) {
            val thumb0: ImageView = holder.getView(R.id.iv_content0)
            loadThumb(thumb0, item.jietu_list[0].url)
        } else if (item.jietu_list.size == 2) {
            val thumb0: ImageView = holder.getView(R.id.iv_content0)
            loadThumb(thumb0, item.jietu_list[0].url)
            val thumb1: ImageView = holder.getView(R.id.iv_content1)
            loadThumb(thumb1, item.jietu_list[1].url)
        }
    }

    /**
     * Vertical rows bind only the title. The other views in item_game_vertical keep whatever the
     * layout or a recycled binding left in them.
     */
    private fun bindVertical(item: ModGameItemEntity, holder: BaseViewHolder) {
        holder.setText(R.id.tv_name, item.title)

    }

    /**
     * Dispatches on the view type registered in init; a view type outside the three cases binds
     * nothing.
     */
    override fun convert(helper: BaseViewHolder, item: ModGameItemEntity) {
        when (helper.itemViewType) {
            ModGameItemEntity.TYPE_ONE_IMG -> {
                bindOneImage(item, helper)
            }
            ModGameItemEntity.TYPE_THREE_IMG -> {
                bindThreeImages(item, helper)
            }
            ModGameItemEntity.TYPE_LIST -> {
                bindVertical(item, helper)
            }
        }
    }

    /**
     * Screenshot slots use their own placeholder, which differs from the one used by the
     * single-image row.
     */
    private fun loadThumb(thumb: ImageView, url: String) {
        thumb.loadImage(url, placeholder = R.drawable.placeholder_item_mode_vertical)
    }

}
