package com.lorvivik.mwzs.download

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

        private fun isHexDigit(c: Char): Boolean {
            // Upper bounds are exclusive: ':' follows '9', 'g' follows 'f', and 'G' follows 'F'.
            return ('0' <= c && c < ':') || ('a' <= c && c < 'g') || ('A' <= c && c < 'G')
        }
    }
}
