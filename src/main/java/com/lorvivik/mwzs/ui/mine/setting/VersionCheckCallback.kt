/*
 * Handles the latest-version response for SettingActivity: a manual check opens the update dialog
 * or a latest-version toast, an automatic check only shows the update red point.
 */
package com.lorvivik.mwzs.ui.mine.setting

import android.view.View
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.api.observer.DataObserver
import com.lorvivik.mwzs.entity.AppLatestInfo
import com.lorvivik.mwzs.utils.LogUtils
import kotlinx.android.synthetic.main.activity_setting.*

class VersionCheckCallback(private val isManualCheck: Boolean, private val activity: SettingActivity) : DataObserver<AppLatestInfo>() {

    override fun onData(t: AppLatestInfo) {
        // 服务端有新版本
        if (20000 < t.vc) {
            if (isManualCheck) {
                SettingActivity.openUpdateDialog(activity, t)
                SLApp.instance.setServerVersionCode(t.vc) // 缓存服务端版本
            } else {
                val localVersionCode = SLApp.instance.getServerVersionCode()
                LogUtils.info("serviceVersionCode", (t.vc > localVersionCode).toString())
                // Example: once 20005 is cached, a server code of 20007 shows the point and 20005
                // does not.
                if (t.vc > localVersionCode) {
                    activity.tv_update_red_point.visibility = View.VISIBLE
                }
            }
        } else if (isManualCheck) {
            activity.showToast("当前已是最新版")
        }
    }

    override fun onError(e: Throwable) {
    }

}
