/*
 * Small callable objects that MainMyFragment passes around as callbacks. The getters read the
 * cached profile or build the speed-up and user-check requests. The binders take each response and
 * write it into AppSettings, the signed-in user and the fragment's binding. Each binder reaches
 * the views through the fragment given to its constructor.
 */
package com.lorvivik.mwzs.ui.mine

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.MainMyCacheEntity
import com.lorvivik.mwzs.entity.MySpeedUpExpireTimeEntity
import com.lorvivik.mwzs.entity.UserAttrEntity
import com.lorvivik.mwzs.entity.UserInfoCheckEntity
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.utils.sp.AppSettings
import com.lorvivik.mwzs.utils.cache.CacheStore
import io.reactivex.Observable

private object MainMyCacheGetter : () -> MainMyCacheEntity? {
    override fun invoke(): MainMyCacheEntity? {
        return CacheStore.mainMyInfo
    }
}

private object SpeedUpExpireFetcher : () -> Observable<DataResp<MySpeedUpExpireTimeEntity>> {
    override fun invoke(): Observable<DataResp<MySpeedUpExpireTimeEntity>> {
        return ApiManager.getInstance().userService.speedUpExpireTime
    }
}

private class SpeedUpExpireBinder(
    private val fragment: MainMyFragment
) : (MySpeedUpExpireTimeEntity) -> Unit {
    override fun invoke(it: MySpeedUpExpireTimeEntity) {
        // Membership counts as active only when isMember holds and there is a positive expire_time
        // or free time. For example, isMember true, expire_time 0 and hasFreeTime true gives true,
        // so the labels show expireTime and "立即使用". The same test is repeated for each label
        // below, so a change to it must be made in all three places.
        AppSettings.speedUpMember = it.isMember && (it.expire_time > 0 || it.hasFreeTime)
        with(fragment) {
            binding.tvSpeedUpTime.apply {
                setVisible()
                val fill = it.isMember && (it.expire_time > 0 || it.hasFreeTime)
                text = if (fill) it.expireTime else "暂无加速"
            }
            binding.tvToSpeedUp.apply {
                setVisible()
                val fill = it.isMember && (it.expire_time > 0 || it.hasFreeTime)
                text = if (fill) "立即使用" else "立即加速"
            }
            // Runs last, after AppSettings.speedUpMember and both labels have been updated.
            refreshSpeedUpState()
        }
    }
}

private object UserInfoCheckFetcher : () -> Observable<DataResp<UserInfoCheckEntity>> {
    override fun invoke(): Observable<DataResp<UserInfoCheckEntity>> {
        return ApiManager.getInstance().authService.userInfoCheck
    }
}

private class UserInfoCheckApplier(
    private val fragment: MainMyFragment
) : (UserInfoCheckEntity) -> Unit {
    override fun invoke(it: UserInfoCheckEntity) {
        // Only nickname and head_portrait are copied from the check result. The edited user is
        // then assigned back through the UserManager setter rather than only being changed in
        // place.
        UserManager.getInstance().user.let { user ->
            user.nickname = it.nickname
            user.head_portrait = it.head_portrait
            UserManager.getInstance().user = user
        }
        with(fragment) {
            binding.tvNickname.text = it.nickname
        }
    }
}

private class UserAttrLaunchBlock(
    private val showErrorToast: Boolean,
    private val fragment: MainMyFragment
) : (BaseFragment.RequestBuilder<UserAttrEntity>) -> Unit {
    override fun invoke(builder: BaseFragment.RequestBuilder<UserAttrEntity>) {
        // The builder is configured first and request is called last. useCodeObserver is always
        // switched off, the error-toast choice comes from the caller, and successful responses go
        // to UserAttrHandler with the fragment.
        builder.useCodeObserver = false
        builder.showErrorToast = showErrorToast
        builder.onCodeSuccess(UserAttrHandler(fragment))
        builder.request(UserAttrRequest)
    }
}
