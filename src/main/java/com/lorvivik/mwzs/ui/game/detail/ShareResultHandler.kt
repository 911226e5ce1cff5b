/*
 * Stores the fetched ShareEntity on the activity before calling loadCoupons, so the share data is
 * set first.
 */
package com.lorvivik.mwzs.ui.game.detail

import com.lorvivik.mwzs.entity.ShareEntity

internal class ShareResultHandler(private val activity: GameDetailActivity) : Function1<ShareEntity, Unit> {
    override fun invoke(shareEntity: ShareEntity) {
        activity.shareEntity = shareEntity
        activity.loadCoupons()
    }
}
