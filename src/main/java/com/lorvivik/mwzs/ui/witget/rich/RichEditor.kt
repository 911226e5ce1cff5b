package com.lorvivik.mwzs.ui.witget.rich

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatEditText
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.util.regex.Pattern

/**
 * The editor of posts, comments and questions: text with pictures and links in between. Its
 * content is reported to the text change listener as html on every change: pictures as
 * `<img src="...">`, links as `<a href="...">title</a>`, line breaks as `<br>`. Pictures of a
 * resource or a game card carry `data-end` (and `data-id`), so they are not counted among the
 * user's own pictures.
 */
class RichEditor @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle) :
    AppCompatEditText(context, attrs, defStyleAttr) {

    fun interface OnTextChangeListener {
        fun onTextChange(text: String)
    }

    /** A picture in the text, remembering its source and extra html attributes. */
    private class RichImageSpan(drawable: Drawable, val src: String, val attrs: String) : ImageSpan(drawable, src)

    private var onTextChangeListener: OnTextChangeListener? = null

    init {
        gravity = Gravity.TOP or Gravity.START
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                onTextChangeListener?.onTextChange(getHtml())
            }
        })
    }

    fun setOnTextChangeListener(listener: OnTextChangeListener?) {
        onTextChangeListener = listener
    }

    /** Takes the focus with the cursor at the end of the content. */
    fun focusEditor() {
        requestFocus()
        setSelection(text?.length ?: 0)
    }

    fun scrollToBottom() {
        setSelection(text?.length ?: 0)
        post { bringPointIntoView(text?.length ?: 0) }
    }

    /** Inserts a local picture (file path) at the cursor, on a line of its own. */
    fun insertImage(path: String?) {
        if (path.isNullOrEmpty()) return
        insertPicture(path, "")
    }

    /** Inserts a link shown as title at the cursor. */
    fun insertLink(link: String, title: String) {
        val shown = if (title.isEmpty()) link else title
        val span = SpannableStringBuilder(shown)
        span.setSpan(URLSpan(link), 0, shown.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        replaceSelection(span)
    }

    /** Inserts the card picture of a resource (resId), which is not one of the user's pictures. */
    fun insertRes(url: String, resId: String) {
        insertPicture(url, " data-end=\"res\" data-id=\"${TextUtils.htmlEncode(resId)}\"")
    }

    /** Inserts the card picture of a game (gameId), which is not one of the user's pictures. */
    fun insertGame(url: String, gameId: String) {
        insertPicture(url, " data-end=\"game\" data-id=\"${TextUtils.htmlEncode(gameId)}\"")
    }

    /** Replaces the content with html made by this editor (a saved draft). */
    fun insertHtml(html: String?) {
        val builder = SpannableStringBuilder()
        val matcher = IMG_TAG.matcher(html.orEmpty())
        var last = 0
        while (matcher.find()) {
            builder.append(fromHtml(html!!.substring(last, matcher.start())))
            val tag = matcher.group()
            val src = attribute(tag, "src")
            if (src != null) {
                val extra = StringBuilder()
                attribute(tag, "data-end")?.let { extra.append(" data-end=\"").append(it).append('"') }
                attribute(tag, "data-id")?.let { extra.append(" data-id=\"").append(it).append('"') }
                builder.append(pictureText(src, extra.toString()))
            }
            last = matcher.end()
        }
        builder.append(fromHtml(html.orEmpty().substring(last)))
        setText(builder)
        setSelection(builder.length)
    }

    /** The content as html. */
    fun getHtml(): String {
        val content = text ?: return ""
        val out = StringBuilder()
        var i = 0
        while (i < content.length) {
            val image = content.getSpans(i, i + 1, RichImageSpan::class.java).firstOrNull { content.getSpanStart(it) == i }
            if (image != null) {
                out.append("<img src=\"").append(TextUtils.htmlEncode(image.src)).append('"').append(image.attrs).append('>')
                i = content.getSpanEnd(image)
                continue
            }
            val link = content.getSpans(i, i + 1, URLSpan::class.java).firstOrNull { content.getSpanStart(it) == i }
            if (link != null) {
                val end = content.getSpanEnd(link)
                out.append("<a href=\"").append(TextUtils.htmlEncode(link.url)).append("\">")
                    .append(TextUtils.htmlEncode(content.substring(i, end))).append("</a>")
                i = end
                continue
            }
            val c = content[i]
            if (c == '\n') out.append("<br>") else out.append(TextUtils.htmlEncode(c.toString()))
            i++
        }
        return out.toString()
    }

    private fun insertPicture(src: String, attrs: String) {
        val start = selectionStart.coerceAtLeast(0)
        val needsBreakBefore = start > 0 && text?.get(start - 1) != '\n'
        val piece = SpannableStringBuilder()
        if (needsBreakBefore) piece.append('\n')
        piece.append(pictureText(src, attrs)).append('\n')
        replaceSelection(piece)
    }

    /** One object-replacement character carrying the picture. */
    private fun pictureText(src: String, attrs: String): SpannableStringBuilder {
        val piece = SpannableStringBuilder(OBJECT_CHAR)
        val span = RichImageSpan(loadLocal(src) ?: placeholder(), src, attrs)
        piece.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (!src.startsWith("/")) post { loadRemote(span) }
        return piece
    }

    private fun replaceSelection(piece: CharSequence) {
        val editable = text ?: return
        val start = selectionStart.coerceAtLeast(0)
        val end = selectionEnd.coerceAtLeast(start)
        editable.replace(start, end, piece)
        setSelection((start + piece.length).coerceAtMost(editable.length))
    }

    private fun pictureWidth(): Int {
        val inner = width - paddingLeft - paddingRight
        return if (inner > 0) inner else resources.displayMetrics.widthPixels * 3 / 4
    }

    private fun loadLocal(path: String): Drawable? {
        if (!path.startsWith("/")) return null
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0) return null
        val targetWidth = pictureWidth()
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= targetWidth) sample *= 2
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample }) ?: return null
        return fitted(bitmap)
    }

    private fun fitted(bitmap: Bitmap): Drawable {
        val w = pictureWidth()
        val h = (bitmap.height.toLong() * w / bitmap.width.coerceAtLeast(1)).toInt()
        return BitmapDrawable(resources, bitmap).apply { setBounds(0, 0, w, h) }
    }

    private fun placeholder(): Drawable {
        val w = pictureWidth()
        return ColorDrawable(Color.parseColor("#F2F2F2")).apply { setBounds(0, 0, w, w * 9 / 16) }
    }

    /** Loads a remote picture and puts it in place of its placeholder once it has arrived. */
    private fun loadRemote(placeholderSpan: RichImageSpan) {
        Glide.with(this).asBitmap().load(placeholderSpan.src).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val editable = text ?: return
                val start = editable.getSpanStart(placeholderSpan)
                if (start < 0) return
                val end = editable.getSpanEnd(placeholderSpan)
                editable.removeSpan(placeholderSpan)
                editable.setSpan(RichImageSpan(fitted(resource), placeholderSpan.src, placeholderSpan.attrs), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                // The placeholder stays in the text; nothing else holds the bitmap.
            }
        })
    }

    @Suppress("DEPRECATION")
    private fun fromHtml(html: String): CharSequence {
        if (html.isEmpty()) return ""
        val spanned = Html.fromHtml(html)
        // Html.fromHtml ends a paragraph with line breaks the editor did not write.
        var end = spanned.length
        while (end > 0 && spanned[end - 1] == '\n' && !html.endsWith("<br>", ignoreCase = true)) end--
        return spanned.subSequence(0, end)
    }

    private fun attribute(tag: String, name: String): String? {
        val m = Pattern.compile("$name\\s*=\\s*['\"]([^'\"]*)['\"]").matcher(tag)
        @Suppress("DEPRECATION")
        return if (m.find()) Html.fromHtml(m.group(1)).toString() else null
    }

    companion object {
        private const val OBJECT_CHAR = "\uFFFC"
        private val IMG_TAG = Pattern.compile("<img[^>]*>", Pattern.CASE_INSENSITIVE)
    }
}
