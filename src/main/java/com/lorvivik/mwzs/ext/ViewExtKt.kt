/*
 * Extension and helper functions for Android views. They cover rich-text rendering, compound
 * drawables, visibility, touch feedback, password toggling, RecyclerView layouts, video
 * auto-pause, WebView settings, grayscale rendering, image loading, visibility tracking, click
 * throttling, keyboard display and debounced text streams. Most functions act only on their
 * receiver and keep no state. The one exception is lastClickTime, which every listener built by
 * setThrottledListener reads and writes.
 */
package com.lorvivik.mwzs.ext

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.Jzvd

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.entity.ImagePreviewInfo
import com.lorvivik.mwzs.ui.game.detail.info.ImagePreviewActivity
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.ui.witget.video.BaseJzvdStd
import com.lorvivik.mwzs.utils.DensityUtils
import com.lorvivik.mwzs.utils.KeyboardUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.image.load.ImageLoader
import com.lorvivik.mwzs.utils.image.load.RoundedCornersTransform as RoundedCornerTransform
import com.lorvivik.mwzs.utils.video.AutoPlayScrollListener
import com.zzhoujay.richtext.ImageHolder
import com.zzhoujay.richtext.RichText
import com.zzhoujay.richtext.callback.SimpleImageFixCallback

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce

/**
 * RichText 渲染
 * rich 富文本
 * urlClick 链接点击
 */
fun TextView.setRichContent(
    rich: String,
    urlClick: (String) -> Unit = { url ->
        WebViewActivity.start(context, url = url)
    }
) {
    // Paragraph tags become line breaks before rendering, e.g. "<p>a</p><p>b</p>" turns into
    // "<br>a<br>b", and the leading "<br>" is then cut to leave "a<br>b".
    var innerRich = rich.replace("<p>", "<br>")
        .replace("</p>", "")
        .replace("<br><br/>", "")
    if (innerRich.startsWith("<p>") || innerRich.startsWith("<br>")) {
        // Four characters is the length of the "<br>" prefix, so only that one tag is dropped.
        innerRich = innerRich.substring(4)
    }
    // Logs the cleaned markup, so the logged value is what RichText actually receives.
    LogUtils.info("handleRichContent", innerRich)
    RichText.from(innerRich)
        .size(Int.MAX_VALUE, Int.MIN_VALUE)
        .showBorder(false)
        .fix(object : SimpleImageFixCallback() {
            // Every image is set to the full screen width, whatever its own width is.
            override fun onImageReady(holder: ImageHolder, imageWidth: Int, textSize: Int) {
                // DensityUtils measures the width from this view's context.
                holder.setWidth(
                    DensityUtils.getScreenWidth(context)
                )
            }
        })
        .imageClick { list, index ->
            val activity = context as Activity
            val previewInfoList = java.util.ArrayList<ImagePreviewInfo>()
            // A null image list yields an empty preview list, and the tapped index is passed
            // through unchanged.
            list?.forEach { url ->
                previewInfoList.add(ImagePreviewInfo(url))
            }
            ImagePreviewActivity.start(activity, index, previewInfoList)
        }
        .placeHolder { holder, un, _ ->
            holder.setPlaceHolder(ContextCompat.getDrawable(context, R.drawable.placeholder_common_big_image))
            // The same placeholder is both set on the holder and returned to RichText.
            ContextCompat.getDrawable(context, R.drawable.placeholder_common_big_image)
        }
        .urlClick { url ->
            urlClick(url)
            // Returning true tells RichText the link click was handled by the supplied callback.
            true
        }
        .bind(context)
        .into(this)
}

fun EditText.setTextAtEnd(text: String) {
    setText(text)
    // Placing the selection at text.length puts the cursor after the last character.
    setSelection(text.length)
}

fun setOnClickListener(vararg views: View?, onClick: (View) -> Unit) {
    views.forEach {
        // Null entries are skipped, and each listed view gets the same callback with itself as
        // argument.
        it?.setOnClickListener { vv -> onClick(vv) }
    }
}

fun TextView.setDrawableLeft(drawable: Drawable?) {
    setDrawables(left = drawable)
}

fun TextView.setDrawableRight(drawable: Drawable?) {
    setDrawables(right = drawable)
}

fun TextView.setDrawableTop(drawable: Drawable?) {
    setDrawables(top = drawable)
}

fun TextView.setDrawableBottom(drawable: Drawable?) {
    setDrawables(bottom = drawable)
}

/**
 * Any side left null has no drawable, so calling this with one side clears the other three.
 */
fun TextView.setDrawables(
    left: Drawable? = null,
    top: Drawable? = null,
    right: Drawable? = null,
    bottom: Drawable? = null,
) {
    // Intrinsic bounds means each drawable is drawn at its own natural size.
    this.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
}

fun TextView.setDrawablesRelative(
    start: Int? = null,
    top: Int? = null,
    end: Int? = null,
    bottom: Int? = null,
) {
    // Resource ids are resolved through the application context, and start and end follow the
    // view's layout direction.
    val left = if (start != null) ContextCompat.getDrawable(SLApp.context, start) else null
    val up = if (top != null) ContextCompat.getDrawable(SLApp.context, top) else null
    val right = if (end != null) ContextCompat.getDrawable(SLApp.context, end) else null
    val bottom = if (bottom != null) ContextCompat.getDrawable(SLApp.context, bottom) else null
    this.setCompoundDrawablesRelativeWithIntrinsicBounds(left, up, right, bottom)
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

/**
 * GONE removes the view from layout, while setVisibleOrInvisible keeps its space.
 */
fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

fun View.setVisibleOrInvisible(visible: Boolean) {
    visibility = if (visible) {
        View.VISIBLE
    } else {
        View.INVISIBLE
    }
}

@SuppressLint("ClickableViewAccessibility")
@JvmOverloads
fun View.setTouchAlpha(alpha: Float = 0.2f) {
    setOnTouchListener { v, event ->
        when (event.action) {
            // Dims the view while pressed; returning false lets the touch continue to click
            // handling.
            MotionEvent.ACTION_DOWN -> {
                v.alpha = alpha
                false
            }
            // Cancel also restores full opacity, so a drag off the view does not leave it dimmed.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                v.alpha = 1f
                false
            }
            else -> false
        }
    }
}

fun EditText.setPasswordVisible(visible: Boolean) {
    if (visible) {
        // HideReturnsTransformationMethod shows the text as typed, and
        // PasswordTransformationMethod masks it.
        transformationMethod = HideReturnsTransformationMethod.getInstance()
    } else {
        transformationMethod = PasswordTransformationMethod.getInstance()
    }
}

fun RecyclerView.setVerticalLayoutManager() {
    layoutManager = LinearLayoutManager(context)
}

fun RecyclerView.setHorizontalLayoutManager() {
    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
}

// 列表子项移出窗口时暂停正在播放的视频，并在滚动时自动播放
fun RecyclerView.addVideoAutoPlay(context: Context) {
    // Only detachment matters; the attach callback below does nothing.
    addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewDetachedFromWindow(view: View) {
            // The player is looked up by a fixed resource id inside each item view.
            val std = view.findViewById<BaseJzvdStd>(2131297219)
            if (std != null && std.visibility == View.VISIBLE) {
                val current = Jzvd.CURRENT_JZVD
                // Acts only when the detached item holds the URL the global current player is
                // playing.
                if (current != null && std.jzDataSource.containsTheUrl(current.jzDataSource.getCurrentUrl())) {
                    val playing = Jzvd.CURRENT_JZVD
                    // A player whose screen value is 1 is left running; any other is paused
                    // through Jzvd.goOnPlayOnPause.
                    if (playing != null && playing.screen != 1) {
                        Jzvd.goOnPlayOnPause()
                    }
                }
            }
        }

        override fun onChildViewAttachedToWindow(view: View) {
        }
    })
    // Starting playback while scrolling is delegated to AutoPlayScrollListener.
    addOnScrollListener(AutoPlayScrollListener(context))
}

fun WebView.configureWebSettings() {
    with(settings) {
        javaScriptEnabled = true
        javaScriptCanOpenWindowsAutomatically = true
        allowFileAccess = false
        allowFileAccessFromFileURLs = false
        savePassword = false
        setSupportZoom(true)
        builtInZoomControls = true
        useWideViewPort = false
        displayZoomControls = false
        defaultTextEncodingName = "utf-8"
        domStorageEnabled = true
        setGeolocationEnabled(true)
        setAppCacheMaxSize(Long.MAX_VALUE)
        layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        loadWithOverviewMode = true
        pluginState = WebSettings.PluginState.ON_DEMAND
        setAppCacheEnabled(true)
        blockNetworkImage = false

        // Mixed-content compatibility mode is applied only above LOLLIPOP, so from API 22 on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
    }
}

//设置灰色
fun View.setGrayscale() {
    val paint = Paint()
    val cm = ColorMatrix()
    // A saturation of 0 strips all colour, leaving only luminance.
    cm.setSaturation(0f)
    paint.colorFilter = ColorMatrixColorFilter(cm)
    // The paint's filter is applied to the hardware layer, so the view and all its children are
    // drawn in gray.
    setLayerType(View.LAYER_TYPE_HARDWARE, paint)
}

fun ImageView.loadImage(imageUrl: Any?) {
    // DiskCacheStrategy.ALL caches both the source and the decoded result, and ARGB_8888 keeps
    // full colour depth.
    Glide.with(this)
        .load(imageUrl)
        .apply(
            RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_ARGB_8888)
        )
        .into(this)
}

fun ImageView.loadRoundedImage(url: String?, radius: Int = 20) {
    ImageLoader.with(this)
        .load(url)
        .centerCrop()
        .placeholder(R.drawable.placeholder_game_icon)
        .error(R.color.image_placeholder)
        .transition(DrawableTransitionOptions.withCrossFade())
        .transform(RoundedCornerTransform(radius.toFloat()))
        .into(this)
}

fun ImageView.loadImageWithPlaceholder(imageUrl: Any?) {
    ImageLoader.with(this)
        .load(imageUrl)
        .apply(
            RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.color.image_placeholder)
        )
        .placeholder(R.color.image_placeholder)
        .into(this)
}

fun RecyclerView.logVisibleItemEvent(event: String, eventKey: String, viewId: Int) {
    // Returns without logging when the list is not linear or the last visible row is not laid out.
    val manager = (layoutManager as? LinearLayoutManager) ?: return
    val lastVisiblePosition = manager.findLastVisibleItemPosition()
    val targetView = manager.findViewByPosition(lastVisiblePosition) ?: return
    // Falls back to the whole row when it has no child with viewId.
    val targetChildView = targetView.findViewById<View>(viewId) ?: targetView
    val percentage = targetChildView.getVisibleRatio()
    // If the measured view is fully on screen, the last visible position counts; otherwise the
    // last fully visible one is reported.
    val value = if (percentage == 1.0f) {
        "$lastVisiblePosition"
    } else {
        val lastCompletelyVisiblePosition = manager.findLastCompletelyVisibleItemPosition()
        "$lastCompletelyVisiblePosition"
    }
    // The chosen position is sent as a string under eventKey.
    context.trackContextEvent(event, hashMapOf(eventKey to value))
}

/**
 * 获取view 的可见比例
 */
fun View.getVisibleRatio(): Float {
    // Divides the height of the locally visible rectangle by the full height; e.g. height 200 with
    // visible rows 50 to 200 gives 0.75.
    val viewHeight = height.toFloat()
    val r = Rect()
    val isVisible = getLocalVisibleRect(r)
    val visibleHeight = (r.bottom - r.top)
    return if (isVisible) {
        (visibleHeight.toFloat()) / viewHeight
    } else {
        // A view with no visible part reports 0.
        0.0f
    }
}

/**
 * The receiver itself is not wired unless it is also passed in views.
 */
fun View.setOnClickListener(
    vararg views: View,
    throttleDelay: Long = 400L,
    onClick: (View) -> Unit
) {
    views.forEach {
        it.setThrottledListener(throttleDelay) { view -> onClick(view) }
    }
}

fun EditText.focusAndShowInput(context: Context) {
    // Focusability is forced on first, so requestFocus can succeed on a field that was not
    // focusable.
    isFocusable = true
    isFocusableInTouchMode = true
    requestFocus()
    KeyboardUtils.showKeyboard(context, this)
}

fun EditText.showInputMethod() {
    // Showing the keyboard is deferred 500 ms on the view's message queue.
    postDelayed({
        KeyboardUtils.showKeyboard(context, this)
    }, 500L)
}

// 点击防抖
private const val THROTTLE_DELAY = 500L
/**
 * Shared by every throttled listener, so a click on one view also blocks clicks on any other
 * within the delay.
 */
var lastClickTime: Long = 0L

fun View.setThrottledListener(throttleDelay: Long = THROTTLE_DELAY, action: (View) -> Unit) {
    setOnClickListener { view: View ->
        val currentTimestamp = System.currentTimeMillis()
        // With a 500 ms delay, a click at t=1000 runs, t=1300 is dropped and t=1500 runs; the zero
        // check lets the very first click through.
        if (lastClickTime == 0L || currentTimestamp - lastClickTime >= throttleDelay) {
            lastClickTime = currentTimestamp
            action(view)
        }
    }
}

@ExperimentalCoroutinesApi
@FlowPreview
fun TextView.textChangesFlow(debounceTime: Long = 300L): Flow<String> = callbackFlow {
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Each edit sends the full current text; trySend does not suspend inside the watcher
            // callback.
            trySend(s.toString())
        }
    }

    addTextChangedListener(textWatcher)
    // The watcher stays attached until the collector cancels, then awaitClose removes it.
    awaitClose { removeTextChangedListener(textWatcher) }
}.buffer(Channel.CONFLATED).debounce(debounceTime)

fun TextView.addTextWatcher(init: TextWatcherAdapter.() -> Unit) {
    // The init block configures a TextWatcherAdapter, and the configured watcher is then added to
    // the view.
    val textWatcher = TextWatcherAdapter().also(init)
    this.addTextChangedListener(textWatcher)
}
