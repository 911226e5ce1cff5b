/*
 * Singleton () -> Unit that forwards each call to PermissionUtils.requestPermissions().
 */
package com.lorvivik.mwzs.utils

/**
 * 权限请求处理器
 */
object PermissionRequestAction : () -> Unit {
    
    override fun invoke() {
        PermissionUtils.requestPermissions()
    }
}
