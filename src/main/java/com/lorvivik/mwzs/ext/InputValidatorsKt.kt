/*
 * Checks password, username and phone input, returning false and usually showing a toast on the
 * first failed rule. Only validatePassword can suppress the toast.
 */
package com.lorvivik.mwzs.ext

import com.lorvivik.mwzs.common.showToast

fun CharSequence.validatePassword(showMessage: Boolean = true): Boolean {
    return when {
        isNullOrEmpty() -> {
            if (showMessage) showToast("请输入密码~")
            false
        }
        // The length rule is reached only for non-empty input, so a 5-character password such as
        // "abc12" fails here, while 6 or more characters pass with no other checks.
        length < 6 -> {
            if (showMessage) showToast("密码长度不能小于6位~")
            false
        }
        else -> {
            true
        }
    }
}

fun CharSequence.validateUsername(): Boolean {
    return when {
        isNullOrEmpty() -> {
            showToast("请输入账号")
            false
        }
        length < 6 -> {
            showToast("用户名长度不能小于6位~")
            false
        }
        else -> {
            true
        }
    }
}

fun CharSequence.validatePhone(): Boolean {
    return when {
        // The only check is a minimum of 11 characters, so any 11-or-longer string passes whatever
        // its characters are.
        isNullOrEmpty() || length < 11 -> {
            showToast("请输入正确的手机号~")
            false
        }
        else -> {
            true
        }
    }
}
