/*
 * Builds fragments with string arguments, shows centered custom-layout toasts, sends configured
 * notifications, and reads notification and ADB state.
 */
package com.lorvivik.mwzs.ext

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.lorvivik.mwzs.R
import androidx.core.app.NotificationManagerCompat

inline fun <reified F : Fragment> Context.createFragment(vararg args: Pair<String, String>): F {
    val bundle = Bundle()
    // Each pair becomes a string argument; a repeated key keeps its last value.
    args.forEach {
        bundle.putString(it.first, it.second)
    }
    // Instantiates F by class name with the bundle as its arguments, so F needs a public no-arg
    // constructor.
    return Fragment.instantiate(this, F::class.java.name, bundle) as F
}

val Context.areNotificationsEnabled
    get() = NotificationManagerCompat.from(this).areNotificationsEnabled()

fun Activity.showEasyModeToast() {
    val toast = Toast(this)
    toast.view = View.inflate(this, R.layout.toast_into_easy_mode, null)
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}

fun Activity.showExchangeSuccessToast() {
    val toast = Toast(this)
    toast.view = View.inflate(this, R.layout.toast_goods_exchange_success, null)
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}

fun Context.sendNotification(block: NotificationSender2.() -> Unit) {
    val sender = NotificationSender2(this)
    // The block runs first so its settings are in place when show2 is called.
    sender.block()
    sender.show2()
}

val Context.isAdbEnabled: Boolean
    get() =
        Settings.Secure.getInt(contentResolver, Settings.Global.ADB_ENABLED, 0) > 0
