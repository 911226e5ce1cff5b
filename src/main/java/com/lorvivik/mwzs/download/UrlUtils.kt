package com.lorvivik.mwzs.download

import android.content.Context
import android.util.Patterns
import android.widget.ImageView
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.VideoUtils

/**
 * URL工具类
 */
class UrlUtils private constructor() {
    init {
        // Throws even if the private constructor is reached by reflection.
        throw IllegalStateException("you can't instantiate me!")
    }

    companion object {
        /**
         * 判断是否是Hex编码
         */
        @JvmStatic
        fun hasPercentEncoding(str: String): Boolean {
            var i = 0
            val length = str.length
            while (i < length) {
                val next = i + 1
                if (str[i] == '%') {
                    // need '%' followed by at least two chars
                    if (i + 2 < str.length) {
                        // "a%zz%41" returns false, because "zz" after the first '%' is checked
                        // before "41".
                        val c = str[next]
                        val c1: Char = str[i + 2]
                        // only the first complete '%' sequence decides the result
                        return isHexDigit(c) && isHexDigit(c1)
                    }
                }
                i = next
            }
            return false // not found
        }

        /** Whether [url] names a package to unpack (zip, ppk, xapk), as CommonUtils decides. */
        @JvmStatic
        fun isZipPackageUrl(url: String?): Boolean = url != null && CommonUtils.instance.isZipPackageUrl(url)

        /** Whether [text] is a web address (as the system's WEB_URL pattern reads it). */
        @JvmStatic
        fun isUrl(text: String?): Boolean = !text.isNullOrBlank() && Patterns.WEB_URL.matcher(text.trim()).matches()

        /** Shows the first frame of the video at [videoUrl] in [imageView] as its poster. */
        @JvmStatic
        fun loadPoster(context: Context, videoUrl: String?, imageView: ImageView) =
            VideoUtils.loadCover(context, videoUrl, imageView)

        private fun isHexDigit(c: Char): Boolean {
            // Upper bounds are exclusive: ':' follows '9', 'g' follows 'f', and 'G' follows 'F'.
            return ('0' <= c && c < ':') || ('a' <= c && c < 'g') || ('A' <= c && c < 'G')
        }
    }
}
