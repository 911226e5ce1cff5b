/*
 * Applies a fetched UserAttrEntity to the "mine" screen in one pass. It shows the asset counts,
 * records current_integral in IntegralStateHolder, and replaces the stored user with the
 * response's member. It then redraws the avatar frame and real-name status and caches the assets
 * through CacheStore. Because the member is stored as-is, the token copy must happen before
 * setUser.
 */
package com.lorvivik.mwzs.ui.mine

import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.entity.MainMyCacheEntity
import com.lorvivik.mwzs.entity.UserAttrEntity
import com.lorvivik.mwzs.ext.launchTry as launchTryDefaults
import com.lorvivik.mwzs.ext.loadImage
import com.lorvivik.mwzs.ext.setInvisible
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ui.mine.integral.state.IntegralStateHolder
import com.lorvivik.mwzs.utils.cache.CacheStore

class UserAttrHandler(private val fragment: MainMyFragment) : (UserAttrEntity) -> Unit {
    override fun invoke(it: UserAttrEntity) = applyUserAttr(it)

    private fun applyUserAttr(it: UserAttrEntity) {
        fragment.setUserAssets(it.platform_money, it.coupon_num, it.current_integral, it.packs_num)
        // IntegralStateHolder is a shared object, so other code that reads currentIntegral sees
        // the latest value from here.
        IntegralStateHolder.currentIntegral = it.current_integral
        // 用户信息更新，保留当前的 access_token
        val accessToken = UserManager.getInstance().user.access_token
        // Without this copy, setUser would store whatever access_token the response's member
        // carried.
        it.member.access_token = accessToken
        it.member.head_portrait_frame = it.member.head_portrait_frame
        UserManager.getInstance().setUser(it.member)
        // 用户头像框更新
        if (!it.member.head_portrait_frame.isNullOrEmpty()) {
            // The frame only becomes visible for a non-null, non-empty value. A null or empty
            // value leaves it invisible rather than loading anything.
            fragment.binding.ivAvatarFrame.setVisible()
            fragment.binding.ivAvatarFrame.loadImage(it.member.head_portrait_frame)
        } else {
            fragment.binding.ivAvatarFrame.setInvisible()
        }
        // 实名信息更新
        fragment.updateRealNameStatus(it.sdk_realname_status)
        // 用户数据缓存
        fragment.launchTryDefaults({
            // The cached entity also keeps cancel_status, which setUserAssets never receives. The
            // save runs inside the fragment's launchTry block.
            CacheStore.saveMainMy(
                MainMyCacheEntity(it.platform_money, it.coupon_num, it.current_integral, it.packs_num, it.cancel_status)
            )
        })
    }
}
