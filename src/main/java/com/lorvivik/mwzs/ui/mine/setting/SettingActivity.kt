/*
 * Builds the settings screen: initView binds each row and switch to a handler that stores a
 * preference, opens another screen or shows a confirm dialog. loadData then starts an automatic
 * version check and sets the account red point. Results come back through VersionCheckCallback,
 * which opens the private update dialog via the companion and sets the update red point on this
 * activity's views. onResume re-reads notification permission and install type so both match after
 * the user returns, and onEventBus shows dialogs for unzip start and error events.
 */
package com.lorvivik.mwzs.ui.mine.setting

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.entity.AppLatestInfo
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.UnzipEventData
import com.lorvivik.mwzs.ext.ensureLoggedIn
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.isAndroid11OrAbove
import com.lorvivik.mwzs.ext.areNotificationsEnabled
import com.lorvivik.mwzs.ext.launchCatching as launchTask
import com.lorvivik.mwzs.ext.launchCatching as runAsync
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ext.setVisibleOrInvisible
import com.lorvivik.mwzs.ext.showToast as toast
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.main.UpdateDialog
import com.lorvivik.mwzs.ui.mine.setting.daynight.DayNightModeActivity
import com.lorvivik.mwzs.ui.mine.setting.install.InstallTypeActivity
import com.lorvivik.mwzs.ui.mine.setting.security.AccountSecurityActivity
import com.lorvivik.mwzs.ui.mine.setting.teenager.TeenagerActivity
import com.lorvivik.mwzs.ui.witget.video.BaseJzvdStd
import com.lorvivik.mwzs.utils.AccessibilityUtils
import com.lorvivik.mwzs.utils.sp.AppSettings
import com.lorvivik.mwzs.utils.DeviceInfo
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.FileUtils
import com.lorvivik.mwzs.utils.NotificationUtils
import com.lorvivik.mwzs.utils.PermissionUtils
import kotlinx.android.synthetic.main.activity_setting.*

/**
 * description: 设置页
 */
class SettingActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SettingActivity::class.java))
        }

        /**
         * Lets VersionCheckCallback, a separate class, reach startUpdateDownload, which is private
         * to this activity.
         */
        fun openUpdateDialog(activity: SettingActivity, info: AppLatestInfo) {
            activity.startUpdateDownload(info)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_setting

    override val statusBarTinted: Boolean = true

    fun isSwipeBackEnabled() = true

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        // Calls AccessibilityUtils.openAccessibilitySettings and then starts
        // AccessibilityActivity, so one tap launches both.
        tv_auto_install.setOnClickListener {
            AccessibilityUtils.openAccessibilitySettings(this)
            this.startActivity(Intent(this, AccessibilityActivity::class.java))
        }

        setTitle("设置")
        div_title.setVisible()

        tv_current_version.text = "当前版本：2.0.0.0"
        switch_wifi_download.setBackColorRes(R.drawable.selector_switch_bg_color)
        // Each switch gets its stored value before its listener is attached, so restoring the
        // saved state does not pass through the listener.
        switch_wifi_download.isChecked = SLApp.instance.isWifiDownloadOnly()
        switch_wifi_download.setOnCheckedChangeListener(WifiDownloadCheckListener())

        switch_delete_apk.setBackColorRes(R.drawable.selector_switch_bg_color)
        switch_delete_apk.isChecked = SLApp.instance.isAutoDeleteApk()
        switch_delete_apk.setOnCheckedChangeListener(DeleteApkCheckListener())

        switch_recommend.setBackColorRes(R.drawable.selector_switch_bg_color)
        switch_recommend.isChecked = AppSettings.settingRecommend
        // Consumes ACTION_UP only while the switch is on, so it does not toggle itself; it goes
        // off only when the dialog's cancelListener sets isChecked to false, which reaches
        // RecommendCheckListener and stores false. Turning it on returns false and toggles
        // normally.
        switch_recommend.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP && switch_recommend.isChecked) {
                DialogUtils.showDialog(
                    getActivity(),
                    content = "关闭后将不会使用你的个性信息提供感兴趣的游戏",
                    cancelListener = {
                        switch_recommend.isChecked = false
                    })
                true
            } else {
                false
            }
        }
        switch_recommend.setOnCheckedChangeListener(RecommendCheckListener())

        tv_clear_cache.setOnClickListener {
            showClearCacheDialog()
        }
        tv_about.setOnClickListener {
            AboutActivity.start(this)
        }
        tv_user_agreement.setOnClickListener {
            WebViewActivity.start(this, "版权申明", "file:///android_asset/agreement.html", showShare = false)
        }
        tv_copy_device.visibility = View.GONE
        tv_copy_device.setOnClickListener {
        }
        loadCacheSize()

        tv_logout.helper.setBackgroundColorNormal(getColorRes(R.color.common_blue))
        tv_logout.visibility = if (UserManager.getInstance().isLogin()) View.VISIBLE else View.GONE
        tv_logout.setOnClickListener {
            showLogoutDialog()
        }

        // Replaces the label set above, so the screen shows the version with a v prefix.
        tv_current_version.text = "当前版本：v2.0.0.0"

        tv_check_update.setOnClickListener {
            // A manual check ends in the update dialog or a latest-version toast; the event is
            // posted only when the point was visible, so repeat taps send nothing.
            checkAppVersion(true)
            if (tv_update_red_point.visibility == View.VISIBLE) {
                tv_update_red_point.visibility = View.GONE
                // 通知更新红点已隐藏
                EventBusUtils.postEvent(Event<Any>(Event.MAIN_SETTING_RED_POINT_GONE_EVENT))
            }
        }

        ll_push_switch.setOnClickListener {
            // With notifications already on, the row only shows a toast pointing to system
            // settings; otherwise it opens the notification settings page.
            if (areNotificationsEnabled) {
                "可在手机系统设置-通知权限管理中关闭".toast()
            } else {
                NotificationUtils.openNotificationSettings(getActivity())
            }
        }


        // Text only: Android 11 and above shows the app-specific external files path, older
        // versions the shared sdcard folder.
        tv_package_path.text = (if (!isAndroid11OrAbove()) "安装包位置：/sdcard/mwzs/apk"
        else "安装包位置：/sdcard/Android/data/com.lorvivik.mwzs/files/apk")

        tv_permission_setting.setOnClickListener {
            // 权限设置
            PermissionUtils.openPermissionSetting()
        }
        switch_not_wifi_video_play.isChecked = AppSettings.isAllowAutoPlay()
        // Updates both the stored preference and the static flag on BaseJzvdStd, keeping the two
        // in step.
        switch_not_wifi_video_play.setOnCheckedChangeListener { _, isAllowAutoPlay ->
            AppSettings.isAllowAutoPlay = isAllowAutoPlay // 是否允许自动播放视频
            BaseJzvdStd.isAllowAutoPlay = isAllowAutoPlay
        }
        tv_teenager_model.setOnClickListener {
            startActivity(Intent(this, TeenagerActivity::class.java))
        }
        tv_day_night.setGone()
        tv_day_night_state.setGone()
        div_day_night.setGone()
        tv_day_night.setOnClickListener {
            startActivity(Intent(this, DayNightModeActivity::class.java))
        }

        // The install-type row appears only on devices DeviceInfo.isOppoOrVivo accepts, and its
        // click handler is attached only in that case.
        rl_install_type.setVisibleOrGone(DeviceInfo.isOppoOrVivo())
        if (rl_install_type.visibility == View.VISIBLE) {
            rl_install_type.setOnClickListener {
                startActivity(Intent(this, InstallTypeActivity::class.java))
            }
        }

        tv_account_security.setOnClickListener {
            // The account red point is marked seen before the login check, so it clears even when
            // ensureLoggedIn returns false and the security screen is not opened.
            AppSettings.everShowAccountRedPoint = true
            refreshAccountRedPoint()
            if (ensureLoggedIn()) {
                startActivity(Intent(this, AccountSecurityActivity::class.java))
            }

        }

    }

    private fun showLogoutDialog() {
        // On confirm the session is cleared before finish, so the screen underneath resumes with
        // the session already gone.
        ConfirmDialog.builder(getActivity())
            .setMessage("确定退出登录？")
            .setOnConfirmClickListener {
                "已退出登录".toast()
                UserManager.getInstance().clearSession()
                finish()
            }
            .show()
    }

    private fun showClearCacheDialog() {
        ConfirmDialog.builder(this)
            .setMessage("确定要清除缓存吗？")
            .setOnConfirmClickListener {
                clearCache()
            }
            .show()
    }

    private fun clearCache() {
        // The loading indicator shown here is hidden in onSuccess, which also sets the label to
        // 0MB directly instead of measuring the cache again.
        showLoading()
        launchTask(block = {
            FileUtils.clearAllCache(this@SettingActivity)
        }, onSuccess = {
            hideLoading()
            tv_cache_size.text = "0MB"
        })
    }

    private fun loadCacheSize() {
        // Uses the same launchCatching helper as clearCache under another alias; the size string
        // from FileUtils.getTotalCacheSize goes straight into the cache label.
        runAsync({
            FileUtils.getTotalCacheSize(this)
        }, {
            tv_cache_size.text = it
        })
    }

    private fun checkAppVersion(isManualCheck: Boolean) {
        // The subscription joins the activity's composite disposable; the response passes
        // errorTransformer then ioTransformer before VersionCheckCallback gets it, with
        // isManualCheck choosing dialog and toast or red-point behaviour.
        getCompositeDisposable().add(
            ApiManager.getInstance()
                .getApi()
                .getAppLatestInfo()
                .compose(RxTransformers.errorTransformer())
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(VersionCheckCallback(isManualCheck, this)))
    }


    private fun startUpdateDownload(info: AppLatestInfo) {
        UpdateDialog.builder(getActivity()).setAppLatestInfo(info).show()
    }

    override fun loadData() {
        // The check on load passes isManualCheck false, so it can only show the update red point,
        // never a dialog or toast.
        checkAppVersion(false)
        refreshAccountRedPoint()
    }

    private fun refreshAccountRedPoint() {
        // Uses invisible rather than gone, so the point keeps its space in the layout; it shows
        // until everShowAccountRedPoint becomes true.
        tv_account_red_point.setVisibleOrInvisible(!(AppSettings.everShowAccountRedPoint))
    }

    override fun onEventBus(event: Event<Any>) {
        // Only unzip events are handled: eventData is cast to UnzipEventData, START opens the
        // unzip dialog for that game, ERROR the error dialog, and other states are ignored.
        if (event.isUnzipEvent) {
            val data = event.eventData as UnzipEventData
            when (data.unzipState) {
                UnzipEventData.UnzipState.START ->
                    DialogUtils.showUnzipDialog(this, data.gameId, data.gameName)

                UnzipEventData.UnzipState.ERROR -> {
                    DialogUtils.showUnzipErrorDialog(this)
                }

                else -> {
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume so the tips line, padding and status text follow a permission
        // change made in system settings while this screen was paused.
        tv_push_tips.setVisibleOrGone(!areNotificationsEnabled)
        updatePushSwitchPadding()
        tv_push_switch_tips.text = if (areNotificationsEnabled) "已开启" else "去开启"

        // Value 1 shows the in-app install label and any other value the browser label; reading it
        // here picks up any change made while away.
        tv_install_type.text =
            if (AppSettings.OPPOVIVOInstallType == 1) "助手内安装"
            else "浏览器安装（免密安装）"
    }

    // Vertical padding drops from dp_16 to dp_8 when areNotificationsEnabled is false, which is when
    // the push tips line is shown. Horizontal padding stays dp_16 on the left and dp_14 on the
    // right.
    private fun updatePushSwitchPadding() {
        ll_push_switch.setPadding(
            resources.getDimension(R.dimen.dp_16).toInt(),
            (if (areNotificationsEnabled) resources.getDimension(R.dimen.dp_16) else resources.getDimension(R.dimen.dp_8)).toInt(),
            resources.getDimension(R.dimen.dp_14).toInt(),
            (if (areNotificationsEnabled) resources.getDimension(R.dimen.dp_16) else resources.getDimension(R.dimen.dp_8)).toInt()
        )
    }
}
