/*
 * Callback contract for the storage permission request flow.
 */
package com.lorvivik.mwzs.utils.saf

interface PermissionListener {
    /** 请求成功 */
    fun onSuccess()

    /** 请求失败 */
    fun onFailed()

    /** 显示了用户帮助页 */
    fun onGuideShown() {}
}
