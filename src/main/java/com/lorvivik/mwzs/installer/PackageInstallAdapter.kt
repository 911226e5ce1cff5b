/*
 * Binds each AppFileEntity to a list row and reads the owning activity's isManageMode on every
 * bind. In manage mode the selection marker shows and the install button is hidden; outside manage
 * mode it is the other way round. tv_open is registered as a child click target so that the
 * activity's child-click listener receives it.
 */
package com.lorvivik.mwzs.installer

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.AppFileEntity
import com.lorvivik.mwzs.ext.setRoundedImage
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

class PackageInstallAdapter(private val activity: PackageAnalyseActivity) : BaseSingleItemAdapter<AppFileEntity>(R.layout.item_package_install) {

    override fun convert(helper: BaseViewHolder, item: AppFileEntity) {
        helper.addOnClickListener(R.id.tv_open)
                .setText(R.id.tv_name, item.fileName)
                .setRoundedImage(R.id.iv_icon, item.iconId, cornerRadius = 12f)
                .setText(R.id.tv_des, item.fileReadableSize)
        helper.getView<ImageView>(R.id.iv_selected).apply {
            setImageResource(if (item.isChecked) R.drawable.ic_cb_round_checked
            else R.drawable.ic_cb_round_nor)
            // INVISIBLE keeps the space reserved, so rows keep their layout when the mode changes.
            visibility = if (activity.isManageMode) View.VISIBLE else View.INVISIBLE
        }
        helper.getView<RTextView>(R.id.tv_open).visibility = if (activity.isManageMode) View.INVISIBLE else View.VISIBLE
    }
}
