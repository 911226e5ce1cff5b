/*
 * Binds one selected game per row and writes edits back into that row's entity: rating changes set
 * star and text edits set reason, so the list the activity posts carries both. The draggable base
 * class provides the drag support that the activity turns on.
 */
package com.lorvivik.mwzs.ui.home.inventory.select

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadRoundedImageWithPlaceholder
import com.lorvivik.mwzs.entity.inventory.SelectedGameEntity
import com.xuexiang.xui.widget.progress.ratingbar.ScaleRatingBar

class SelectedGameListAdapter(dataSet :List<SelectedGameEntity>) :BaseItemDraggableAdapter<SelectedGameEntity, BaseViewHolder>(R.layout.item_inventory_selected_game, dataSet)  {

    override fun convert(helper: BaseViewHolder, item: SelectedGameEntity) {
        // These two icons are registered so that taps on them reach the activity's item-child
        // click listener, which receives the row position.
        helper.addOnClickListener(R.id.iv_set_top, R.id.iv_delete)
        helper.setText(R.id.tv_title, item.name)
        helper.getView<ScaleRatingBar>(R.id.ratingbar).run {
            rating = item.star
            // The listener is set again on every bind, so on a recycled row rating changes go to
            // the game now shown.
            setOnRatingChangeListener { _, rating -> item.star = rating }
        }
        helper.getView<ImageView>(R.id.iv_logo)
            .loadRoundedImageWithPlaceholder(item.logo, R.drawable.placeholder_game_icon)

        helper.getView<EditText>(R.id.et_cmt).run {
            // The watcher of the game this recycled row showed before is removed and the text set
            // before the new one is added, so showing the stored reason writes into no game.
            removeTextChangedListener(tag as? TextWatcher)
            setText(item.reason)
            tag = ReasonTextWatcher(item).also { addTextChangedListener(it) }
        }
    }

    /**
     * Holds the entity the edit text was bound with, so edits reach only that game. It is kept in
     * the view's tag so that the next bind can remove it.
     */
    class ReasonTextWatcher (val entity : SelectedGameEntity) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            entity.reason = s.toString()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
}
