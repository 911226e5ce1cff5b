/*
 * Fills an ad-image dialog from a DialogShowEntity; the dialog calls the instance with its
 * DialogInterface and root view, and bindContent loads the image and gives it and the close button
 * their click handlers. Tapping the image opens entity.jump_url in WebViewActivity for a result
 * after a login check, while close dismisses and then runs the optional onConfirm.
 */
package com.lorvivik.mwzs.utils

import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadImageWithColorPlaceholder
import com.lorvivik.mwzs.entity.DialogShowEntity
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity

/**
 * 图片弹窗内容加载器
 */
class AdImageDialogInflater(
    private val entity: DialogShowEntity,
    private val fragment: BaseFragment,
    private val index: Int,
    private val onConfirm: (() -> Unit)?
) : (DialogInterface, View) -> Unit {
    
    override fun invoke(dialog: DialogInterface, view: View) {
        bindContent(dialog, view)
    }
    
    private fun bindContent(dialog: DialogInterface, view: View) {
        val ivContent = view.findViewById<ImageView>(R.id.iv_content)
        val closeView = view.findViewById<ImageView>(R.id.iv_close)
        
        ivContent.loadImageWithColorPlaceholder(entity.image)
        ivContent.setOnClickListener { openJumpUrl(fragment, entity, index, dialog, it) }
        closeView.setOnClickListener { dismissAndInvoke(dialog, onConfirm, it) }
    }
    
    /**
     * index is passed on as the request code, so a result can be tied to this dialog; when
     * checkLogin() is false nothing launches and the dialog stays open.
     */
    private fun openJumpUrl(fragment: BaseFragment, entity: DialogShowEntity, index: Int, dialog: DialogInterface, view: View) {
        if (fragment.checkLogin()) {
            WebViewActivity.LAUNCHER.startForResult(
                context = fragment,
                url = entity.jump_url,
                showShare = false,
                requestCode = index
            )
            dialog.dismiss()
        }
    }
    
    private fun dismissAndInvoke(dialog: DialogInterface, onConfirm: (() -> Unit)?, view: View) {
        dialog.dismiss()
        // onConfirm runs only from the close button, never after the image tap.
        onConfirm?.invoke()
    }
}
