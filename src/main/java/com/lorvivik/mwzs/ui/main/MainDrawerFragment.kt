/*
 * Drives a side-drawer fragment that shows the signed-in user's avatar, nickname and nickname
 * review status, plus menu rows that open other screens. initData starts two network requests: a
 * latest-version check and, only when logged in, a nickname review check. Both subscriptions are
 * added to disposables, which is disposed in onDestroyView. initView sets the login-dependent
 * visibility and the click listeners; most rows defer navigation by 300 ms through one shared
 * handler, and login-gated rows pass through checkLogin first. Login, logout and profile-change
 * events reaching onEventBus re-render the header, so it follows UserInfoManager state without
 * rebuilding the fragment.
 */
package com.lorvivik.mwzs.ui.main

import android.os.Handler
import android.view.View
import com.github.florent37.viewanimator.ViewAnimator
import com.lorvivik.libumeng.ShareHelper as UmengEventTracker
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.common.UserManager as UserInfoManager
import com.lorvivik.mwzs.common.loadAvatar as loadHeader
import com.lorvivik.mwzs.entity.AppLatestInfo
import com.lorvivik.mwzs.entity.UserInfoCheckEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.http.RxSchedulers
import com.lorvivik.mwzs.http.observer.DataObserver as ApiObserver
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.base.dialog.DialogBuilder
import com.lorvivik.mwzs.ui.mine.setting.AboutActivity
import com.lorvivik.mwzs.ui.mine.setting.SettingActivity
import com.lorvivik.mwzs.ui.mine.home.MyHomeActivity
import com.lorvivik.mwzs.ui.user.feedback.QuestionFeedbackActivity
import com.lorvivik.mwzs.ui.user.InviteCodeActivity
import com.lorvivik.mwzs.ui.user.login.username.LoginByUsernameActivity
import com.lorvivik.mwzs.ui.user.qu.MineReleaseQuActivity
import com.lorvivik.mwzs.ui.user.reply.MineReplyActivity
import com.lorvivik.mwzs.ui.user.test5g.Download5GTestActivity
import com.lorvivik.mwzs.ui.user.yy.MyYYGameListActivity as YYGameListActivity
import kotlinx.android.synthetic.main.fragment_main_drawer.*

class MainDrawerFragment : BaseFragment() {

    // Created lazily on first use, which is inside a click listener, so it binds to the looper of
    // the thread running that listener; every deferred menu action goes through this one instance
    // so onDestroy can cancel them all together.
    private val mHandler: Handler by lazy { Handler() }

    // Returning true opts this fragment into event delivery through onEventBus.
    override val eventBusEnabled: Boolean
        get() = true

    override fun initData() {
        super.initData()
        // Passing false makes the startup check silent: a newer build only lights the red point,
        // and an up-to-date result shows nothing.
        checkAppUpdate(false)
        requestUserInfoCheck()
    }

    override fun initView() {
        // Picks the header layout from the login state at bind time; later changes arrive through
        // onEventBus.
        if (UserInfoManager.getInstance().isLogin) {
            showLoggedInState()
        } else {
            showLoggedOutState()
        }

        tv_version_name.text = "v2.0.0.0"

        tv_invite_code.setOnClickListener {
            postDelayed {
                if (checkLogin()) {
                    InviteCodeActivity.start(mActivity)
                }
            }
        }
        tv_setting.setOnClickListener {
            postDelayed {
                SettingActivity.start(mActivity)
            }
        }
        tv_about.setOnClickListener {
            postDelayed {
                AboutActivity.start(mActivity)
            }
        }
        tv_feed_back.setOnClickListener {
            postDelayed {
                QuestionFeedbackActivity.start(mActivity)
            }
        }
        tv_logout.setOnClickListener {
            postDelayed {
                if (checkLogin()) {
                    LoginByUsernameActivity.start(mActivity, UserInfoManager.getInstance().userInfo.mobile)
                }
            }
        }
        ctl_header.setOnClickListener {
            postDelayed {
                if (checkLogin()) {
                    // Opens the home screen with its top tab preset to index 1.
                    MyHomeActivity.start(mActivity, topDefaultIndex = 1)
                }
            }
        }
        tv_mine_reply.setOnClickListener {
            postDelayed {
                if (checkLogin()) {
                    MineReplyActivity.start(mActivity)
                }
            }
        }

        tv_yy_game.setOnClickListener {
            postDelayed {
                if (checkLogin()) {
                    YYGameListActivity.start(mActivity)
                }
            }
        }

        tv_mine_follow.setOnClickListener {
            postDelayed {
                if (checkLogin()) {
                    // Opens the same screen as the reply row but passes 2 as the second argument.
                    MineReplyActivity.start(mActivity, 2)
                }
            }
        }

        tv_mine_qu.setOnClickListener {
            postDelayed {
                if (checkLogin()) {
                    MineReleaseQuActivity.launch(mActivity)
                }
            }
        }

        tv_logout.setOnClickListener {
            // Tapping only opens a confirmation; the logout itself runs in the dialog's positive
            // callback.
            showLogoutConfirm()
        }

        // Runs immediately rather than through postDelayed, and passes true so the result is
        // always shown to the user as a dialog or a toast.
        ll_version.setOnClickListener {
            checkAppUpdate(true)
        }

        tv_5g_test.setOnClickListener {
            postDelayed {
                // The analytics event is recorded inside the delayed block, so it is sent only if
                // the action is not cancelled before 300 ms pass.
                UmengEventTracker.onEvent(mActivity, "5G_Speedtest")
                Download5GTestActivity.start(mActivity)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending delayed clicks, so no activity is started from a destroyed fragment.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels in-flight update and nickname requests so their callbacks do not touch views
        // that are gone.
        disposables.dispose()
    }

    override fun onEventBus(event: Event<Any>) {
        // The first matching flag wins, so an event marked both as login success and as logout is
        // handled only as a login.
        when {
            event.isLoginSuccess -> showLoggedInState()
            event.isLogout -> showLoggedOutState()
            event.isModifyUserInfo -> iv_avatar.loadHeader(UserInfoManager.getInstance().userInfo.head_portrait)
        }
    }

    override fun getLayoutId() = R.layout.fragment_main_drawer

    companion object {
        fun newInstance(): MainDrawerFragment = MainDrawerFragment()
    }

    private fun checkAppUpdate(isClick: Boolean) {
        disposables.add(
            ApiClient.instance
                .commonApi
                .getAppLatestInfo()
                .compose(RxSchedulers.handleResult())
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(object : ApiObserver<AppLatestInfo>() {
                    // With isClick true a newer vc opens the update dialog, otherwise it lights
                    // the red point; a vc of 20000 or less only produces the "already latest"
                    // toast, and only on a click.
                    override fun onSuccess(t: AppLatestInfo) {
                        // newer than the installed build
                        if (20000 < t.vc) {
                            if (isClick) {
                                showUpdateDialog(t)
                            } else {
                                tv_update_red_point.visibility = View.VISIBLE
                            }
                        } else {
                            if (isClick) {
                                showToast("当前已是最新版")
                            }

                        }
                    }
                })
        )
    }

    /**
     * 请求用户信息校验
     */
    private fun requestUserInfoCheck() {
        // Skips the request entirely for guests, since the check is about the signed-in user's
        // nickname.
        if (UserInfoManager.getInstance().isLogin) {
            disposables.add(
                ApiClient.instance
                    .userApi
                    .checkUserInfo()
                    .compose(RxSchedulers.handleResult())
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(object : ApiObserver<UserInfoCheckEntity>() {
                        override fun onSuccess(t: UserInfoCheckEntity) {
                            updateNicknameCheck(t)
                        }

                        // Overriding with an empty body swallows failures here, leaving the
                        // nickname hint as it was.
                        override fun onError(e: Throwable) {
                        }
                    })
            )
        }
    }

    /**
     * 绑定已登录布局
     */
    private fun showLoggedInState() {
        // Reads avatar and nickname from the stored user info, so it must run only after a login
        // has populated it.
        iv_avatar.loadHeader(UserInfoManager.getInstance().userInfo.head_portrait)
        tv_nickname.text = UserInfoManager.getInstance().userInfo.nickname
        tv_edit_info.visibility = View.VISIBLE
        tv_nickname.visibility = View.VISIBLE
        tv_to_login.visibility = View.INVISIBLE
        tv_logout.visibility = View.VISIBLE
        div_logout.visibility = View.VISIBLE
    }

    /**
     * 绑定未登录布局
     */
    private fun showLoggedOutState() {
        tv_edit_info.visibility = View.INVISIBLE
        tv_nickname.visibility = View.INVISIBLE
        tv_to_login.visibility = View.VISIBLE
        tv_logout.visibility = View.GONE
        // Hides the review hint as well, which the logged-in layout does not touch; it is shown
        // again only by a later nickname check.
        tv_nickname_check.visibility = View.INVISIBLE
        iv_avatar.setImageResource(R.drawable.ic_default_avatar1)
        div_logout.visibility = View.GONE
    }

    private fun showLogoutConfirm() {
        DialogBuilder.create(mActivity)
            .setContent("确定退出登录？")
            .setPositiveClick {
                showToast("已退出登录！")
                UserInfoManager.getInstance().logout()
            }
            .show()
    }

    // If none of the three status flags is set, the hint and nickname stay unchanged.
    private fun updateNicknameCheck(entity: UserInfoCheckEntity) {
        when {
            entity.nicknameCheckFailed -> {
                // The app-level flag is cleared right after showing, so the failure hint appears
                // once until something else sets that flag again.
                if (SLApp.instance.shouldShowNicknameFailTip()) {
                    ViewAnimator.animate(tv_nickname_check).fadeIn().duration(200).start()
                    tv_nickname_check.text = "昵称审核未通过，请重新提交"
                    tv_nickname_check.visibility = View.VISIBLE
                    SLApp.instance.setShouldShowNicknameFailTip(false)
                }
            }

            entity.nicknameCheckSuccess -> {
                // Fades out only a hint that is visible, then hides it directly so the final state
                // holds whether or not it faded.
                if (tv_nickname_check.visibility == View.VISIBLE) {
                    ViewAnimator.animate(tv_nickname_check).fadeOut().duration(200).start()
                }
                tv_nickname_check.visibility = View.INVISIBLE
                val userInfo = UserInfoManager.getInstance().userInfo
                // Writes the approved nickname into the stored user info and persists it, keeping
                // the header and the saved profile in step.
                userInfo.nickname = entity.new_nickname
                UserInfoManager.getInstance().updateUserInfo(userInfo)
                tv_nickname.text = entity.new_nickname
            }

            entity.nicknameChecking -> {
                // Fades in only from INVISIBLE, so a hint already showing during a repeat check
                // just gets its text refreshed.
                if (tv_nickname_check.visibility == View.INVISIBLE) {
                    ViewAnimator.animate(tv_nickname_check).fadeIn().duration(200).start()
                }
                tv_nickname_check.visibility = View.VISIBLE
                tv_nickname_check.text = "昵称审核中"
            }
        }
    }

    private fun showUpdateDialog(versionInfo: AppLatestInfo) {
        // Requires the host activity to be a BaseActivity; the cast throws otherwise.
        UpdateProgressDialog.create(mActivity as BaseActivity).withAppLatestInfo(versionInfo).show()
    }

    private fun postDelayed(runnable: Runnable) {
        // Every deferred action waits 300 ms on the shared handler; onDestroy removes any still
        // pending.
        mHandler.postDelayed(runnable, 300L)
    }
}
