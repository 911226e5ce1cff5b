package com.lorvivik.mwzs.utils

/**
 * Regex checks used on user input (the real-name form).
 */
object RegexUtils {

    /** Han characters plus the dots and spaces of transliterated names (e.g. "阿·木"); the form later turns "." into "·" and drops spaces. */
    private val CHINESE_NAME_CHAR = Regex("[\\u4e00-\\u9fa5·. ]")

    /**
     * True when [input] holds any character other than Chinese characters and the name dot, so
     * digits, Latin letters, spaces and symbols all count.
     */
    @JvmStatic
    fun containsNonChinese(input: CharSequence?): Boolean {
        if (input.isNullOrEmpty()) return false
        return input.any { !CHINESE_NAME_CHAR.matches(it.toString()) }
    }

    /** True when the whole of [input] matches [regex]; a null input never matches. */
    @JvmStatic
    fun isMatch(regex: String, input: CharSequence?): Boolean {
        return input != null && Regex(regex).matches(input)
    }
}
