/*
 * Bottom sheet that lets the user pick an avatar from two tabbed lists and save it. Each list page
 * posts a selection event on tap, and this dialog handles it on the main thread by storing the url
 * and enabling the confirm button. Confirming sends the url as avatar_url to modifyUserInfo. On
 * success the cached user is updated, an event is posted, a toast is shown and the dialog closes.
 * Event registration and the request's disposables both end in onDestroy.
 */
package com.lorvivik.mwzs.ui.mine.info

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.ProgressSubscriber
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.entity.ModifyUserInfoEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ext.toPlainRequestBody
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.ui.witget.BaseDialogFragment
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.TabLayoutUtils as MagicIndicatorHelper
import kotlinx.android.synthetic.main.dialog_avatar_select.*
import io.reactivex.disposables.CompositeDisposable
import okhttp3.RequestBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AvatarSelectDialog : BaseDialogFragment() {
    private var selectedUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
        // Disposing stops a pending modifyUserInfo subscription, so its success callback cannot
        // update the user cache or dismiss a destroyed dialog.
        request?.dispose()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(event: Event<Any>) {
        if (event.isMyInfoSelectAvatarEvent()) {
            // Each later pick overwrites selectedUrl, and the button stays enabled.
            tv_ok.isEnabled = true
            selectedUrl = event.eventData as String
        }
    }

    override fun onStart() {
        super.onStart()
        // Together with the 1f width factor in setDefaultWidth, this makes the dialog span the
        // screen width and sit at the bottom.
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun setDefaultWidth() {
        setDialogWidthByScreen(1f)
    }

    override fun getLayoutId() = R.layout.dialog_avatar_select

    override fun getStyleResId() = R.style.dialog_in_bottom

    override fun initView() {

        // Page order fixes the tab order: page 0 lists TYPE_OFFICIAL and page 1 lists
        // TYPE_RECOMMEND, matching the two titles below.
        view_pager.adapter = CommonPagerAdapter(childFragmentManager, listOf(
                AvatarListFragment.newInstance(AvatarListFragment.TYPE_OFFICIAL),
                AvatarListFragment.newInstance(AvatarListFragment.TYPE_RECOMMEND)
        ))

        MagicIndicatorHelper.setupCharSeqDefault(
                activity,
                indicator,
                view_pager,
                listOf("官方头像", "推荐头像")
        )

        tv_ok.setOnClickListener { onConfirmClick(it) }
    }

    private var request: CompositeDisposable? = null
    private fun uploadAvatar(map: HashMap<String, RequestBody>) {
        // Created lazily and then reused, so every upload started here is disposed together in
        // onDestroy.
        if (request == null) request = CompositeDisposable()
        request?.add(
                ApiManager.getInstance().authService.modifyUserInfo(map)
                        .compose(RxTransformers.errorTransformer())
                        .compose(RxTransformers.ioTransformer())
                        .subscribeWith(object : ProgressSubscriber<ModifyUserInfoEntity>() {
                            override fun onSuccess(t: ModifyUserInfoEntity) {
                                // The cached user is updated from selectedUrl, then
                                // MODIFY_USER_INFO_EVENT lets other screens refresh.
                                val info = UserManager.getInstance().getUser()
                                info.head_portrait = selectedUrl
                                UserManager.getInstance().setUser(info)
                                // 22: user info changed
                                EventBusUtils.postEvent(Event<Any>(Event.MODIFY_USER_INFO_EVENT))
                                "修改成功".showToast()
                                // dismissAllowingStateLoss avoids a state-loss exception if the
                                // request finishes after the host has saved its state.
                                dismissAllowingStateLoss()
                            }
                        })
        )
    }

    private fun onConfirmClick(view: View) {
        val map = HashMap<String, RequestBody>()
        // selectedUrl is sent as a plain-text part named avatar_url, the only entry in the map.
        map["avatar_url"] = selectedUrl.toPlainRequestBody()
        uploadAvatar(map)
    }
}
