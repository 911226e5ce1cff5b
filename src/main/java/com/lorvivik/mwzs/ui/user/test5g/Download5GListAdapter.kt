/*
 * Binds each TestSpeedEntity row with its titles, file size, thumbnail and checkbox icon, and
 * records which adapter position shows which download. The speed, action and progress views show
 * only when editMode is on and the row's position is in selectedPositions. Other code can look up
 * downloadPositions to find the row for a download and update it.
 */
package com.lorvivik.mwzs.ui.user.test5g

import android.util.SparseArray
import android.widget.ImageView
import android.widget.ProgressBar

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadImage as loadImageWithOptions
import com.lorvivik.mwzs.entity.TestSpeedEntity
import com.lorvivik.mwzs.ext.setTitleAndSubtitle as setTitleTexts
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

class Download5GListAdapter : BaseSingleItemAdapter<TestSpeedEntity>(R.layout.item_game_download_test) {
    
    /**
     * Adapter positions of checked rows. convert reads it both for the checkbox icon and to decide
     * whether the speed, action and progress views show.
     */
    val selectedPositions: HashSet<Int> by lazy {
        HashSet<Int>()
    }
    
    val downloadPositions = SparseArray<Int>()
    
    var editMode = false
    
    override fun convert(helper: BaseViewHolder, item: TestSpeedEntity) {
        System.out.println("Download5GListAdapter:" + item.title + "::" + item.getDownloadId() + "--->" + helper.adapterPosition)
        // Each bind overwrites the entry for this download id, so the map always holds the
        // position where that id was last bound.
        downloadPositions.put(item.getDownloadId(), helper.adapterPosition)
        helper.setTitleTexts(R.id.tv_title, item.title_one.toString(), item.title_two.toString())
            .setText(R.id.tv_file_size, item.filesize)
            .addOnClickListener(R.id.tv_action)
            .setVisible(R.id.tv_speed, editMode && selectedPositions.contains(helper.adapterPosition))
            .setVisible(R.id.tv_action, editMode && selectedPositions.contains(helper.adapterPosition))
            .setVisible(R.id.pg_progress, editMode && selectedPositions.contains(helper.adapterPosition))
        // Holders are recycled, so this clears any progress left over from a previously bound row.
        helper.getView<ProgressBar>(R.id.pg_progress).progress = 0
        helper.getView<ImageView>(R.id.iv_upload_logo).loadImageWithOptions(item.thumb, placeholder = R.drawable.placeholder_game_icon)
        val ivCb = helper.getView<ImageView>(R.id.iv_cb)
        ivCb.setImageResource(if (selectedPositions.contains(helper.adapterPosition)) R.drawable.ic_cb_test_checked else R.drawable.ic_cb_test_nor)
    }
}
