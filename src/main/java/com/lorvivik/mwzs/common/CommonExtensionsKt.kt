/*
 * Gathers top-level extension helpers used across the app: loading images into an ImageView,
 * comparing timestamps, checking URLs and the network, showing toasts, starting activities with
 * extras, and giving a View its own coroutine scope. Most image helpers build a Glide
 * RequestOptions for placeholder, error and transform, then run
 * ImageLoader.with(view).load(url).apply(options).into(view); the others hand the whole request to
 * the ImageLoader2 singleton. The user helpers read the current user from UserManager, and the URL
 * checks call isNetworkAvailable before a download may go on. Java callers reach all of these as
 * static methods of the class named CommonExtensionsKt.
 */
@file:JvmName("CommonExtensionsKt")

package com.lorvivik.mwzs.common

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder

import androidx.core.content.ContextCompat

import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.http.RxUtils
import com.lorvivik.mwzs.entity.UserInfo
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ui.mine.home.MyHomeActivity
import com.lorvivik.mwzs.ui.mine.home.other.OtherHomeActivity
import com.lorvivik.mwzs.utils.DensityUtils
import com.lorvivik.mwzs.utils.FileUtils2
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.TimeUtils
import com.lorvivik.mwzs.utils.image.load.ImageLoader
import com.lorvivik.mwzs.utils.image.load.ImageLoader2
import com.lorvivik.mwzs.utils.image.load.ImageLoaderApi as ImageLoaderDynamic
import com.lorvivik.mwzs.utils.image.load.ImageLoadListener
import com.lorvivik.mwzs.utils.image.load.RoundedCornersTransform
import com.lorvivik.mwzs.utils.toast.ToastUtil

import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

import io.reactivex.Observable

/**
 * Loads url into this view, using one resource as both the placeholder and the error image;
 * useInstance picks the ImageLoader2 singleton path instead of a RequestOptions built here.
 */
fun ImageView.loadImage(url: Any?, placeholder: Int = R.color.image_placeholder,
                        useInstance: Boolean = false) {
    if (useInstance) {
        ImageLoader2.instance.load2(this, url, placeholder)
    } else {
        val options = RequestOptions().placeholder(placeholder).error(placeholder)
        ImageLoader.with(this).load(url)
                .apply(options)
                .into(this)
    }
}

/**
 * 加载普通图片
 */
fun ImageView.loadImageSimple(url: Any?) {
    ImageLoader2.instance.loadPlain(this, url)
}

/**
 * 加载带渐变动画的图片
 */
fun ImageView.loadImageWithFade(url: Any?, animate: Boolean = false) {
    // The fade is optional; without animate the request uses whatever transition the loader sets
    // by default.
    val builder = ImageLoader.with(this)
            .load(url)

    if (animate) {
        // The return value of transition is not reassigned, so the fade only takes effect if the
        // builder returned by load changes in place.
        builder.transition(DrawableTransitionOptions.withCrossFade(300))
    }

    builder.into(this)
}

/**
 * 加载圆角图片
 */
@SuppressLint("CheckResult")
fun ImageView.loadRoundedImage(url: Any?,
                               placeholder: Int,
                               radius: Float = 12f,
                               borderWidth: Float = 0.8f,
                               borderColor: Int = R.color.divider,
                               animate: Boolean = false,
                               cornerType: RoundedCornersTransform.CornerType = RoundedCornersTransform.CornerType.TOP) {
    // The border and corner options go to RoundedCornersTransform; by default only the TOP corners
    // are rounded, with a 12f radius and a 0.8f border in the divider color.
    val options = RequestOptions()
            .placeholder(placeholder)
            .error(placeholder)
            .transform(RoundedCornersTransform(radius, cornerType, borderWidth, borderColor))

    val builder = ImageLoader.with(this)
            .load(url)
            .apply(options)

    if (animate) {
        builder.transition(DrawableTransitionOptions.withCrossFade(500))
    }

    builder.into(this)
}

/**
 * 加载圆角图片（圆角半径为像素值）
 */
fun ImageView.loadTransformedImage(url: Any?, radius: Int = dp2pxWithoutContext(10f), placeholder: Int = R.color.image_placeholder) {
    val options = RequestOptions()
            .transform(RoundedCorners(radius))
            .error(placeholder)
            .placeholder(placeholder)
    // This second transform call replaces the single RoundedCorners set above, so the final image
    // is center-cropped first and then rounded with the same pixel radius.
    options.transform(CenterCrop(), RoundedCorners(radius))

    ImageLoader.with(this)
            .load(url)
            .apply(options)
            .into(this)
}

/**
 * 加载带监听器的图片
 */
fun ImageView.loadImageWithListener(url: String?, listener: ImageLoadListener) {
    ImageLoader2.instance.loadWithListener(this, url, listener)
}

/**
 * 检查是否绑定手机号
 */
fun hasBoundMobile(): Boolean {
    // Treats any non-empty mobile string as bound, so an empty string gives false.
    return UserManager.getInstance().userInfo.mobile.length > 0
}

@SuppressLint("SimpleDateFormat")
fun Long.isToday(): Boolean {
    // Zero is treated as "no timestamp" and is never today.
    if (this == 0L) {
        return false
    }
    val now = Date()
    // Both times are formatted with the same pattern in the default time zone, so equal strings
    // mean the same calendar day; the receiver is read as epoch milliseconds.
    val sdf = SimpleDateFormat("yyyMMdd")
    val nowDate = sdf.format(now)
    val date = sdf.format(Date(this))
    return date == nowDate
}

/**
 * T::class.java erases type arguments, so for a generic T such as List<Foo> Gson builds a raw List
 * and not Foo objects.
 */
inline fun <reified T> Gson.parseJson(json: String): T {
    return this.fromJson(json, T::class.java)
}

/**
 * 加载图片
 */
fun ImageView.loadCircleCropImage(url: Any?) {
    // circleCrop crops the image to a circle; no placeholder or error image is set here.
    val options = RequestOptions().circleCrop()

    ImageLoader.with(this)
            .load(url)
            .apply(options)
            .into(this)
}

/**
 * 加载带占位图的图片
 */
fun ImageView.loadImageWithColorPlaceholder(url: Any?, animate: Boolean = false) {
    // Passes null as the radius and the image_placeholder color as the placeholder.
    ImageLoader2.instance.loadRounded(this, url, null, R.color.image_placeholder, animate)
}

/** Loads the avatar at [url] into the list row's ImageView [id]; returns the holder for chaining. */
fun BaseViewHolder.loadAvatar(id: Int, url: Any?): BaseViewHolder {
    getView<ImageView>(id).loadAvatar(url)
    return this
}

/**
 * 加载用户头像
 */
fun ImageView.loadAvatar(url: Any?) {
    // The same default avatar drawable serves as placeholder and as error image.
    val placeholder = R.drawable.ic_default_avatar

    val options = RequestOptions().apply {
        placeholder(placeholder)
        error(placeholder)
    }

    ImageLoader.with(this)
            .load(url)
            .apply(options)
            .into(this)
}

/**
 * 加载带圆角的图片
 */
fun ImageView.loadCornerImage(url: Any?, placeholder: Int = R.color.divider) {
    val options = RequestOptions().apply {
        placeholder(placeholder)
        error(placeholder)
        // RoundedCorners takes a radius in pixels, so 15 is not scaled by screen density.
        transform(RoundedCorners(15))
    }

    ImageLoader.with(this)
            .load(url)
            .apply(options)
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(this)
}

/**
 * 判断时间是否大于3天
 */
fun Long.isOverThreeDays(): Boolean {
    // The receiver is in seconds, compared with the current time in seconds; 3 * 24 * 60 * 60 =
    // 259200, so a time 259201 seconds ago gives true and one exactly 259200 seconds ago gives
    // false.
    val isOverThreeDay = System.currentTimeMillis() / 1000 - this > 3 * 24 * 60 * 60
    LogUtils.warning("isOver3Day 时间差大于3天", isOverThreeDay.toString())
    return isOverThreeDay
}

/**
 * 判断时间是否是同一年
 */
fun Long.isSameYear(): Boolean {
    val calendar = Calendar.getInstance()
    // The receiver is in seconds and is multiplied by 1000 before being put into the Calendar; the
    // one Calendar is then reused for the current year.
    calendar.timeInMillis = this * 1000
    val time1 = calendar.get(Calendar.YEAR)
    calendar.timeInMillis = System.currentTimeMillis()
    val time2 = calendar.get(Calendar.YEAR)
    return time1 == time2
}

/**
 * 验证并处理下载URL
 * @return true表示URL有效，false表示URL无效
 */
fun String.validateDownloadUrl(context: Context): Boolean {
    // The empty check runs first, so a missing link shows its own message even when offline; each
    // failure shows a toast before returning false.
    if (TextUtils.isEmpty(this)) {
        showToast("下载链接丢失了，请在游戏详情中反馈给我们哦~")
        return false
    }

    if (!context.isNetworkAvailable()) {
        showToast("网络连接不可用，请稍候再试")
        return false
    }

    return true
}
/**
 * 验证并处理下载URL
 * @return true表示URL有效，false表示URL无效
 */
fun String.validateResourceUrl(context: Context): Boolean {
    // Same checks as validateDownloadUrl; only the toast text for a missing link differs.
    if (TextUtils.isEmpty(this)) {
        showToast("下载链接丢失了，请在资源详情中反馈给我们哦~")
        return false
    }

    if (!context.isNetworkAvailable()) {
        showToast("网络连接不可用，请稍候再试")
        return false
    }

    return true
}

/**
 * 判断时间是否是同一天
 */
fun Long.isSameDay(oldTime: Long): Boolean {
    // An oldTime of 0 means there is no earlier time, so the result is false without calling
    // TimeUtils.
    return if (oldTime == 0L) {
        false
    } else {
        TimeUtils.isSameDay(this, oldTime)
    }
}

/**
 * 显示Toast提示
 */
fun showToast(msg: String) {
    ToastUtil.show(msg)
}

/** Shows this text as a Toast. */
@JvmName("showToastOf")
fun String.showToast() {
    ToastUtil.show(this)
}

/**
 * 加载带圆角的图片
 * @param url 图片URL
 * @param radius 圆角半径（dp值）
 */
fun ImageView.loadRoundedThumbnail(url: Any?, radius: Float = 12f, animate: Boolean = false) {
    // bitmapTransform starts the options from the rounding transform alone; the radius is
    // converted from dp to pixels before use.
    val options = RequestOptions.bitmapTransform(RoundedCorners(DensityUtils.dpToPx(radius)))
            .placeholder(R.drawable.placeholder_game_icon)
            .error(R.drawable.placeholder_game_icon)

    val builder = ImageLoader.with(this)
            .load(url)
            .apply(options)

    if (animate) {
        // 添加渐变过渡动画
        builder.transition(DrawableTransitionOptions.withCrossFade(500))
    }

    builder.into(this)
}

/**
 * 计算中文字数的扩展函数
 */
fun String.countChineseChars(): Int {
    val regex = "[\u4e00-\u9fa5]".toRegex()
    var count = 0
    
    for (i in 0 until this.length) {
        val c = this.substring(i, i + 1)
        if (regex.matches(c)) {
            count++
        }
    }
    
    return count
}

/**
 * Copies each pair into the intent under the first matching type; the branch order matters, since
 * Bundle must match before Parcelable and String before CharSequence to pick the narrower putExtra
 * overload.
 */
inline fun <reified T : Activity> Context.startActivityWithExtras(vararg pair: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java)

    for ((key, value) in pair) {
        when (value) {
            is Int -> intent.putExtra(key, value)
            is Byte -> intent.putExtra(key, value)
            is Char -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is Float -> intent.putExtra(key, value)
            is Short -> intent.putExtra(key, value)
            is Double -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is Bundle -> intent.putExtra(key, value)
            is String -> intent.putExtra(key, value)
            is IntArray -> intent.putExtra(key, value)
            is ByteArray -> intent.putExtra(key, value)
            is CharArray -> intent.putExtra(key, value)
            is LongArray -> intent.putExtra(key, value)
            is FloatArray -> intent.putExtra(key, value)
            is Parcelable -> intent.putExtra(key, value)
            is ShortArray -> intent.putExtra(key, value)
            is DoubleArray -> intent.putExtra(key, value)
            is BooleanArray -> intent.putExtra(key, value)
            is CharSequence -> intent.putExtra(key, value)
            is Array<*> -> {
                // Object arrays are checked by element type; String is tested before CharSequence
                // for the same reason as above, and any other array goes in as Serializable.
                when {
                    value.isArrayOf<String>() -> intent.putExtra(key, value as Array<String>)
                    value.isArrayOf<Parcelable>() -> intent.putExtra(key, value as Array<Parcelable>)
                    value.isArrayOf<CharSequence>() -> intent.putExtra(key, value as Array<CharSequence>)
                    else -> intent.putExtra(key, value as Serializable)
                }
            }
            is Serializable -> intent.putExtra(key, value)
        }
    }

    // A null value, or a value of any type not listed above, matches no branch and is skipped
    // without an error.
    startActivity(intent)
}

fun ImageView.loadImageWithOverride(url: Any?, radius: Float? = null, placeholder: Int = R.color.image_placeholder, animate: Boolean = false) {
    // Typed as the ImageLoaderApi interface; a null radius and the given placeholder are passed
    // through as they are.
    val loaderDynamic: ImageLoaderDynamic = ImageLoader2.instance
    loaderDynamic.loadRounded(this, url, radius, placeholder, animate)
}

/**
 * 判断网络是否可用
 */
fun Context.isNetworkAvailable(): Boolean {
    val cm = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Uses the application context for the service lookup; no active network gives false.
    return cm.activeNetworkInfo?.isAvailable ?: false
}

/**
 * 判断当前是否为WiFi连接
 */
fun Context.isWifiConnected(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val info = cm.activeNetworkInfo
    // True only when the active network's type is WiFi; no active network gives false.
    return info != null && info.type == ConnectivityManager.TYPE_WIFI
}

/** isNetworkAvailable() as a property, for the callers that read it so. */
@get:JvmName("isNetworkAvailableValue")
val Context.isNetworkAvailable: Boolean
    get() = isNetworkAvailable()

/** isWifiConnected() as a property, for the callers that read it so. */
@get:JvmName("isWifiConnectedValue")
val Context.isWifiConnected: Boolean
    get() = isWifiConnected()

fun CharSequence?.isNotEmpty(): Boolean {
    // Null and "" both give false.
    return !TextUtils.isEmpty(this)
}

/**
 * ViewGroup的扩展方法，用于简化LayoutInflater使用
 * @param layoutRes 布局资源ID
 * @return 已展开的View
 */
fun ViewGroup.inflateLayout(layoutRes: Int): View {
    // attachToRoot is false, so the parent's layout params are applied but the caller must add the
    // returned view itself.
    return LayoutInflater.from(context).inflate(layoutRes, this, false)
}

/**
 * 加载带圆角的图片
 * @param url 图片URL
 * @param placeholder 占位图资源ID
 * @param radius 圆角半径（dp值）
 */
fun ImageView.loadRoundedImageWithPlaceholder(url: Any?, placeholder: Int = R.drawable.placeholder_game_icon, radius: Float = 12f, animate: Boolean = false) {
    // Same as loadRoundedThumbnail, except that the placeholder and error image can be chosen by
    // the caller.
    val options = RequestOptions.bitmapTransform(RoundedCorners(DensityUtils.dpToPx(radius)))
            .placeholder(placeholder)
            .error(placeholder)

    val builder = ImageLoader.with(this)
            .load(url)
            .apply(options)

    if (animate) {
        // 添加渐变过渡动画
        builder.transition(DrawableTransitionOptions.withCrossFade(500))
    }

    builder.into(this)
}

/**
 * 使用ARGB_8888格式加载图片
 */
fun ImageView.loadImageArgb(url: Any?) {
    // 使用ImageLoader加载图片
    val options = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .format(DecodeFormat.PREFER_ARGB_8888)

    // asBitmap plus DiskCacheStrategy.NONE means nothing is written to or read from the disk
    // cache, so each call loads the source again.
    ImageLoader.with(this)
            .asBitmap()
            .load(url)
            .apply(options)
            .into(this)
}

/**
 * 当前用户是否已登录
 */
fun isUserLogin(): Boolean {
    return UserManager.getInstance().isLogin()
}

/**
 * 上报实名认证行为
 * @param type 行为类型
 */
fun UserInfo.reportRealNameAction(type: String) {
    // Acts only for a logged-in user whose info is marked as real-name; otherwise nothing happens.
    if (isUserLogin() && isRealName) {
        FileUtils2.canWriteDatabase(type)
    }
}

/**
 * 加载标签图片
 */
fun ImageView.loadLabelImage(url: Any?) {
    // 使用ImageLoader加载标签
    val loaderDynamic: ImageLoaderDynamic = ImageLoader2.instance
    // Passes no radius, no animation, and the label drawable as the placeholder.
    loaderDynamic.loadRounded(
        this, 
        url, 
        null, 
        R.drawable.ic_label_mod, 
        false
    )
}

/**
 * 为View自动绑定生命周期的Scope
 * 会自动添加OnAttachStateChangeListener监听View的生命周期
 * 当View从Window中移除时，会自动取消所有协程
 */
fun View.getOrCreateViewScope(): CoroutineScope {
    var scope: CoroutineScope?
    // 419369615 为保存Scope的Tag键
    val tag = getTag(419369615)
    // The scope is kept in the view tag under a fixed key, so repeated calls return the same
    // instance and the detach listener is added only once per scope, when that scope is created. A
    // scope cancelled on detach is replaced by a new one on the next call.
    scope = if (tag is CoroutineScope && tag.isActive) {
        tag
    } else {
        // 创建新的Scope
        val newScope = CoroutineScope(SupervisorJob(null) + Dispatchers.Main)

        // 使用Tag存储Scope实例，避免重复创建
        setTag(419369615, newScope)

        // 添加生命周期监听器，View从window中移除时取消协程
        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }

            override fun onViewDetachedFromWindow(v: View) {
                // View从Window中移除时取消所有协程
                newScope.cancel()
                // The listener removes itself after cancelling, so each created scope leaves no
                // listener behind on the view.
                v.removeOnAttachStateChangeListener(this)
            }
        }

        addOnAttachStateChangeListener(listener)

        newScope
    }
    return scope
}

/**
 * 加载默认头像
 * 使用统一的错误处理和占位图
 */
fun ImageView.loadDefaultAvatar(url: Any?) {
    val options = RequestOptions().apply {
        // Error and placeholder use two different drawables here, unlike loadAvatar.
        error(R.drawable.ic_default_avatar1)
        placeholder(R.drawable.placeholder_avatar)
    }

    ImageLoader.with(this)
            .load(url)
            .apply(options)
            .into(this)
}

fun Context.getColorCompat(id: Int): Int {
    return ContextCompat.getColor(this, id)
}

@SuppressLint("SimpleDateFormat")
@Throws(ParseException::class)
fun String.parseDateTime(): Long {
    // Parses text in the "yyyy-MM-dd HH:mm" pattern in the default time zone and returns epoch
    // milliseconds, not the seconds that isSameYear expects; text that does not match throws
    // ParseException.
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
    val date = simpleDateFormat.parse(this)
    return date.time
}

fun currentUserInfo(): UserInfo {
    return UserManager.getInstance().userInfo
}

/**
 * 添加RxJava Transformer的扩展函数
 */
fun <T> Observable<T>.applyRxTransformer(): Observable<T> {
    // The exception transformer is composed before the IO transformer, so the order of the two
    // compose calls sets the order in which they wrap the stream.
    return this.compose(RxUtils.exceptionTransformer<T>())
            .compose(RxUtils.ioTransformer<T>())
}

/**
 * 打开用户主页的扩展函数
 * 自动判断是跳转到个人主页还是他人主页
 */
fun Context.openHomePage(memberId: String) {
    // 判断是否是当前用户的ID，如果是则跳转到个人主页，否则跳转到他人主页
    if (UserManager.getInstance().userInfo.id == memberId) {
        // A memberId equal to the current user's id opens that user's own home page; any other id
        // opens the other-user page with the id.
        MyHomeActivity.start(this)
    } else {
        OtherHomeActivity.start(this, memberId)
    }
}

fun Context.isTopActivity(): Boolean {
    return CommonUtils.isTopActivity(this)
}

fun String.parseIntOrZero(): Int {
    // Any failure gives 0: for example "12a", "", " 5" and "2147483648", which is past Int range,
    // all return 0.
    return try {
        this.toInt()
    } catch (e: Exception) {
        0
    }
}
