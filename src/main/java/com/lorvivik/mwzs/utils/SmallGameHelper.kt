package com.lorvivik.mwzs.utils

import android.app.Activity
import com.lorvivik.mwzs.utils.toast.ToastUtil

/**
 * The mini-game center. Its SDK is a stand-in here that offers no games, so the entry says so.
 */
object SmallGameHelper {

    @JvmStatic
    fun open(activity: Activity) {
        LogUtils.d("SmallGameHelper", "mini games asked from ${activity.javaClass.simpleName}")
        ToastUtil.show("暂无小游戏")
    }

    /** The mini-game SDK's update prompt: the stand-in SDK has no version to update to. */
    @JvmStatic
    fun showUpdate() {
        LogUtils.d("SmallGameHelper", "no mini-game update")
    }
}
