package com.lorvivik.mwzs.ext

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.common.loadImageArgb
import com.lorvivik.mwzs.common.loadRoundedImageWithPlaceholder
import com.lorvivik.mwzs.entity.DownloadEntity
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.DensityUtils
import com.lorvivik.mwzs.utils.KeyboardUtils
import com.lorvivik.mwzs.utils.toast.ToastUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import okhttp3.RequestBody

/*
 * Small helpers of the screens: resources by id, screen size, installed packages, text and image
 * binding of list rows, and the forms some callers reach them by.
 */

// ---------------------------------------------------------------- resources

/** A colour resource as a colour value. */
fun colorOf(@ColorRes id: Int): Int = id.getColorRes()

fun resColor(@ColorRes id: Int): Int = id.getColorRes()

/** This colour resource id as a colour value. */
val Int.colorRes: Int
    get() = getColorRes()

val Int.resColor: Int
    get() = getColorRes()

fun getResString(@StringRes id: Int): String = id.getStringRes()

fun getDrawableByContext(@DrawableRes id: Int, context: Context): Drawable? = id.getDrawableRes(context)

/** Colour resources as colour values, for the callers that reach them through an object. */
object ColorUtils {
    @JvmStatic
    fun getColor(@ColorRes id: Int): Int = id.getColorRes()

    @JvmStatic
    fun colorOf(@ColorRes id: Int): Int = id.getColorRes()
}

fun getScreenWidth(): Int = DensityUtils.getScreenWidth()

fun getScreenHeight(): Int = DensityUtils.getScreenHeight()

/** [value] as a plain-text part of a multipart request. */
fun createTextBody(value: String): RequestBody = value.toTextRequestBody()

@JvmName("isAppInstalledOf")
fun isAppInstalled(packageName: String?): Boolean = packageName.isAppInstalled()

fun String?.isPackageInstalled(): Boolean = isAppInstalled()

@JvmName("isPackageInstalledOf")
fun isPackageInstalled(packageName: String?): Boolean = packageName.isAppInstalled()

fun packageExists(packageName: String?): Boolean = packageName.isAppInstalled()

object PackageExt {
    @JvmStatic
    fun isInstalled(packageName: String?): Boolean = packageName.isAppInstalled()
}

/** Starts the app of [packageName]. */
fun launchApp(packageName: String?) = AppUtils2.launchApp(SLApp.context, packageName)

/** Entries of [current] that [cached] lacks: apps installed since the list was saved. */
fun <E> findAddedApps(current: List<E>, cached: List<E>): List<E> = current.listSubtract(cached)

/** Entries of [cached] that [current] lacks: apps removed since the list was saved. */
fun <E> findRemovedApps(current: List<E>, cached: List<E>): List<E> = current.listSubtractOther(cached)

/** The two directions of a list difference, for the callers that reach them through an object. */
object ListDiffUtils {
    fun <E> leftOnly(left: List<E>, right: List<E>): List<E> = left.listSubtract(right)

    fun <E> rightOnly(left: List<E>, right: List<E>): List<E> = left.listSubtractOther(right)
}

/** Whether the user lets this app post notifications. */
fun Context.isNotificationEnabled(): Boolean = NotificationManagerCompat.from(this).areNotificationsEnabled()

/** Builds a notification with [block] (title, content, id, intent) and posts it. */
fun Context.showNotification(block: NotificationSender2.() -> Unit) {
    val sender = NotificationSender2(this)
    sender.block()
    sender.show2()
}

// ---------------------------------------------------------------- views and text

/** Shown or gone; only written by its callers, reading gives whether the view is visible. */
var View.isVisibleOrGone: Boolean
    get() = visibility == View.VISIBLE
    set(value) = setVisibleOrGone(value)

/** Sets [res] as the drawable on the left of the text. */
fun TextView.setTextDrawable(@DrawableRes res: Int) {
    setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0)
}

/** Shows [html] (the server's rich text) as styled text; null shows nothing. */
fun TextView.textFromHtmlString(html: String?) {
    text = html.orEmpty().toSpanned()
}

/** The rules of the screen, sent as html by the server. */
fun TextView.applyRuleText(rules: String) = textFromHtmlString(rules)

/** Shows the keyboard for this field once it has the focus. */
fun EditText.showKeyboardOnFocus() {
    KeyboardUtils.showSoftInput(context, this)
}

/** The avatar frame over an avatar: a transparent image, so it is decoded with its alpha. */
fun ImageView.loadAvatarFrame(url: String?) = loadImageArgb(url)

/** The main title and the second title in one TextView ([setTitleAndSubtitle]). */
fun BaseViewHolder.setDualText(resId: Int, title: String?, subtitle: String?): BaseViewHolder =
    setTitleAndSubtitle(resId, title, subtitle)

fun BaseViewHolder.setTitles(resId: Int, title: String?, subtitle: String?): BaseViewHolder =
    setTitleAndSubtitle(resId, title, subtitle)

// ---------------------------------------------------------------- game rows

/** The title, description, icon and tags of a game row. */
fun GameItemEntity.bindGameItem(helper: BaseViewHolder) {
    helper.setTitleAndSubtitle(R.id.tv_title, title_one, title_two)
        .setText(R.id.tv_desc, onedesc)
    helper.getView<ImageView>(R.id.iv_icon).loadRoundedImageWithPlaceholder(thumb)
    setupGameTags(helper, helper.getView(R.id.rv_label))
}

/** The tags of a game row of the played-game list. */
fun GameItemEntity.bindGameRowTags(helper: BaseViewHolder) {
    setupGameTags(helper, helper.getView(R.id.tv_single_line_tag_layout))
}

fun DownloadEntity.bindDownloadRowTags(helper: BaseViewHolder) {
    setupGameTags(helper, helper.getView(R.id.tv_single_line_tag_layout))
}

/** The tags of a game of a game list's detail. */
fun DownloadEntity.bindDetailGameTags(helper: BaseViewHolder) {
    setupGameTags(helper, helper.getView(R.id.tag_flow_layout))
}

// ---------------------------------------------------------------- facades

/** Image and toast helpers, for the callers that reach them through an object. */
object ImageLoader {
    fun load(helper: BaseViewHolder, id: Int, url: String?, placeholder: Int): BaseViewHolder {
        helper.getView<ImageView>(id).loadImage(url, placeholder)
        return helper
    }

    /** A game's thumbnail (icon) with rounded corners. */
    fun loadThumb(helper: BaseViewHolder, id: Int, url: String?): BaseViewHolder {
        helper.getView<ImageView>(id).loadRoundedImageWithPlaceholder(url)
        return helper
    }

    fun showToast(context: Context, msg: String) {
        ToastUtil.show(msg)
    }
}

/** Coroutines bound to a lifecycle, for the callers that reach them through an object. */
object CoroutineLaunchers {
    fun launch(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job = owner.launchBlock(block)
}

/** Counts [seconds] down to 1, once a second, while [owner] is alive. */
fun countDown(
    owner: LifecycleOwner,
    seconds: Int,
    onStart: () -> Unit = {},
    onFinish: () -> Unit = {},
    onCountdown: (Int) -> Unit = {},
): Job = owner.launchRepeating(count = seconds, onStart = onStart, onComplete = onFinish, schedule = onCountdown)

/** Reports an analytics event with its data from a fragment. */
fun BaseFragment.trackEventData(event: String, data: Map<String, String>) =
    trackFragmentEventData(event, HashMap(data))

/** The text watcher that dialog blocks set their listeners on. */
typealias DialogScope = TextWatcherAdapter

/** Adds [listener] as the after-change listener of the watcher. */
fun TextWatcherAdapter.addAfterTextChanged(listener: (Editable?) -> Unit) = afterTextChanged(listener)

/** The centred "exchange succeeded" toast of the points shop (R.layout.toast_goods_exchange_success). */
fun showExchangeSuccessToast(context: Context) {
    val toast = android.widget.Toast(context)
    toast.view = View.inflate(context, R.layout.toast_goods_exchange_success, null)
    toast.setGravity(android.view.Gravity.CENTER, 0, 0)
    toast.show()
}
