/*
 * Routes a home dialog entity by its show_home and show_type values to a popup, a float ad or
 * neither, usually also loading the dialog list. A show_type other than 0, 1 or 2 does nothing,
 * not even loading the list.
 */
package com.lorvivik.mwzs.ui.home.recommend

import com.lorvivik.mwzs.entity.DialogShowEntity
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.utils.DialogUtils

internal class DialogShowHandler(private val fragment: MainHomeRecommendFragment) : (DialogShowEntity) -> Unit {
    override fun invoke(it: DialogShowEntity) {
        handleDialogEntity(it)
    }

    /**
     * 根据显示类型处理首页弹框
     */
    private fun handleDialogEntity(dialogEntity: DialogShowEntity) {
        // Only show_home equal to 1 counts as a home-page dialog; any other value just loads the
        // dialog list.
        if (dialogEntity.show_home == 1) {
            when (dialogEntity.show_type) {
                // Type 0 has no popup; the float view is hidden and the float ad reloaded only if
                // one is already showing.
                0 -> {
                    fragment.loadDialogList()
                    // 悬浮框显示中时隐藏并重新加载
                    if (fragment.floatShowing) {
                        fragment.binding.flFloat.setGone()
                        // Reset before reloading so the flag matches the hidden view.
                        fragment.floatShowing = false
                        fragment.loadFloatAd()
                    }
                }

                // Type 1 shows the popup with 700 as the extra argument; the list load and float
                // ad run in the callback passed to show.
                1 -> DialogUtils.instance.show(fragment, dialogEntity, 700) {
                    fragment.loadDialogList()
                    fragment.showFloatAd(dialogEntity)
                }
                // Type 2 skips the popup and goes straight to the float ad.
                2 -> {
                    fragment.loadDialogList()
                    fragment.showFloatAd(dialogEntity)
                }
            }

        } else {
            fragment.loadDialogList()
        }
    }
}
