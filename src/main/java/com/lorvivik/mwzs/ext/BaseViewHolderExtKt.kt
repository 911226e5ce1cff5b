package com.lorvivik.mwzs.ext

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadDefaultAvatar
import com.lorvivik.mwzs.utils.DensityUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.image.load.ImageLoader
import com.lorvivik.mwzs.utils.image.load.ImageLoader2
import com.lorvivik.mwzs.utils.image.load.RoundedCornersTransform.CornerType

/**
 * Null parts count as empty, so fullTitle's length is the title length plus the subtitle length.
 */
fun setEllipsizedText(title: String?, subtitle: String?, textView: TextView) {
    // 构建完整文本内容
    val fullTitle = (title ?: "") + (subtitle ?: "")

    // 使用post确保在布局完成后执行
    textView.post {
        // post defers the check until the view has been laid out. Called earlier, layout would be
        // null and nothing would happen.
        trimTitleForEllipsis(textView, fullTitle, title, subtitle)
    }
}

// 根据省略位置决定是否只显示主标题
private fun trimTitleForEllipsis(
    textView: TextView,
    fullTitle: String,
    title: String?,
    subtitle: String?
) {
    // With no layout the text is left as it was set.
    textView.layout?.let { layout ->
        val lastLine = textView.lineCount - 1
        val lastLineEllipsisStart = layout.getEllipsisStart(lastLine)
        if (lastLineEllipsisStart > 0) {
            val lineCount = layout.getLineStart(lastLine) + lastLineEllipsisStart
            // Example: fullTitle has 20 characters and the ellipsis starts at 15, so mLength is 5.
            val mLength = fullTitle.length - lineCount
            LogUtils.logWarning(
                "titleSpan",
                "主标题长度:${title?.length},副标题长度：${subtitle?.length}，缩略下表：$lineCount,缩略长度:$mLength"
            )
            // 副标题可见部分不足2个字符时，直接用title
            if (subtitle.orEmpty().length - mLength < 2) {
                textView.text = title
            }
        }
    }
}

/**
 * 通过 URL 加载图片到指定的 [ImageView] 中。
 *
 * @param resId 目标 [ImageView] 的 ID。
 * @param url 图片的 URL。
 * @return 返回 [BaseViewHolder]，用于链式调用。
 */
fun BaseViewHolder.setImageUrl(resId: Int, url: String): BaseViewHolder {
    this.getView<ImageView>(resId).loadDefaultAvatar(url)
    return this
}

/**
 * 加载图片到指定的 ImageView，并返回 BaseViewHolder。
 *
 * @param resId 图片视图的资源 ID。
 * @param url 图片的 URL。
 * @return 返回 BaseViewHolder 实例，方便链式调用。
 */
fun BaseViewHolder.setImageSource(resId: Int, url: String?): BaseViewHolder {
    this.getView<ImageView>(resId).loadImage(url)
    return this
}

/**
 * 加载圆角图片到指定的 ImageView，并返回 BaseViewHolder。
 *
 * @param imageViewResId 图片视图的资源 ID。
 * @param model 要加载的图片数据源。
 * @param animSrc 占位图资源 ID，用于加载过程中显示。
 * @param cornerRadius 圆角半径，为 0 时不做圆角处理。
 * @param crossFade 是否启用交叉淡入效果。
 * @param cornerType 圆角类型。
 * @return 返回 BaseViewHolder 实例，方便链式调用。
 */
fun BaseViewHolder.setRoundedImage(
    imageViewResId: Int, model: Any?,
    animSrc: Int = R.color.image_placeholder,
    cornerRadius: Float = 0f,
    crossFade: Boolean = false,
    cornerType: CornerType = CornerType.ALL
): BaseViewHolder {
    // Only exactly 0 skips rounding; any other radius, including a negative one, takes the rounded
    // path.
    if (cornerRadius == 0f) {
        ImageLoader2.instance.load2(getView(imageViewResId), model, animSrc, crossFade)
    } else {
        ImageLoader2.instance.loadRounded(getView(imageViewResId), model, cornerRadius, animSrc, crossFade, cornerType)
    }
    return this
}

/**
 * 加载圆角图片到指定的 ImageView，并返回 BaseViewHolder。
 *
 * @param id 图片视图的资源 ID。
 * @param url 图片的 URL。
 * @param crossFade 是否启用交叉淡入效果。
 * @param placeHolderRes 占位图资源 ID，加载中和加载失败时显示。
 * @param cornerRadius 圆角半径。
 * @return 返回 BaseViewHolder 实例，方便链式调用。
 */
@SuppressLint("CheckResult")
fun BaseViewHolder.loadRoundedImage(
    id: Int,
    url: String?,
    crossFade: Boolean = false,
    placeHolderRes: Int = R.drawable.placeholder_game_icon,
    cornerRadius: Float = 12F
): BaseViewHolder {
    val imageView = getView<ImageView>(id)
    // The radius is given in dp and converted to px. The same resource serves as both placeholder
    // and error image.
    val options = RequestOptions.bitmapTransform(RoundedCorners(DensityUtils.dp2px(cornerRadius)))
        .error(placeHolderRes).placeholder(placeHolderRes)
    val requestBuilder = ImageLoader.with(imageView).load(url).apply(options)
    if (crossFade) {
        // The returned value is dropped, which relies on transition updating requestBuilder
        // itself; this is why CheckResult is suppressed. The cross-fade lasts 500 ms.
        requestBuilder.transition(DrawableTransitionOptions().crossFade(500))
    }
    requestBuilder.into(imageView)
    return this
}

/**
 * 设置带有特定样式的标题和子标题，并返回 BaseViewHolder。
 *
 * @param resId 目标 TextView 的资源 ID。
 * @param title 主标题文本。
 * @param subTitle 副标题文本。
 * @param defSize 默认文字大小。
 * @param defColor 副标题样式的颜色。
 * @param defBgColor 默认背景颜色。
 * @return 返回 BaseViewHolder 实例，方便链式调用。
 */
fun BaseViewHolder.setTitleAndSubtitle(
    resId: Int, title: String?, subTitle: String?, defSize: Float = 11f,
    defColor: Int = getColorRes(R.color.color_EB6D31), defBgColor: Int = getColorRes(R.color.transparent)
): BaseViewHolder {
    setText(resId, buildTitleSpan(title, subTitle, defSize, defColor, defBgColor))
    // 检查副标题的长度，并根据情况设置文本的省略信息
    if (subTitle.orEmpty().isNotEmpty()) {
        val textView = getView<TextView>(resId)
        setEllipsizedText(title, subTitle, textView)
    }
    return this
}

/**
 * 加载带缩略图和占位图的图片，并返回 BaseViewHolder。
 *
 * @param id 图片视图的资源 ID。
 * @param model 要加载的图片数据源。
 * @param defImage 缩略图大小的乘数(0-1)。
 * @return 返回 BaseViewHolder 实例，方便链式调用。
 */
fun BaseViewHolder.setPlaceholderImage(id: Int, model: Any?, defImage: Float = 0.1f): BaseViewHolder {
    val target = getView<ImageView>(id)
    // 构造需要加载的请求
    ImageLoader.with(target).load(model)
        // 加载作为该请求开始时的缩略图，参数是一个
        // 表示缩略图大小的乘数(0-1)
        .thumbnail(defImage)
        .apply(
            RequestOptions().error(R.color.image_placeholder)
                .placeholder(R.color.image_placeholder)).into(target) // 加载中
    return this
}
