/*
 * Binds an install-error dialog from an optional entity. With a null entity, the title, content,
 * description and left drawable are all set to null. The contact text dismisses the dialog and
 * starts WeChat login on the top activity, while the action button only dismisses.
 */
package com.lorvivik.mwzs.utils

import android.content.DialogInterface
import android.view.View
import com.lorvivik.mwzs.databinding.DialogPackageInstallErrorBinding
import com.lorvivik.mwzs.entity.ApksErrorEntity
import com.lorvivik.mwzs.ext.getDrawableRes as getDrawableResWithDefaults
import com.lorvivik.mwzs.ext.getTopActivity
import com.lorvivik.mwzs.ext.setDrawableLeft as setLeftDrawable
import com.lorvivik.mwzs.ui.user.login.WeChatHelper

class PackageInstallErrorDialog(val entity: ApksErrorEntity?) :
    (DialogInterface, View) -> Unit {
    override fun invoke(dialog: DialogInterface, v: View) {
        val dialogBinding = DialogPackageInstallErrorBinding.bind(v)
        with(dialogBinding) {
            titleText.text = entity?.title
            contentText.text = entity?.content
            // The drawable is resolved from tagResId only when the entity is present, so a null
            // entity clears the icon.
            contentText.setLeftDrawable(entity?.let { getDrawableResWithDefaults(it.tagResId) })
            descText.text = entity?.desc
            contactText.setOnClickListener {
                dialog.dismiss()
                WeChatHelper.loginWithWeChat(getTopActivity())
            }
            actionButton.setOnClickListener { dialog.dismiss() }
        }
    }
}
