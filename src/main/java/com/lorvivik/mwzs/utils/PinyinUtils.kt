package com.lorvivik.mwzs.utils

import android.icu.text.Transliterator
import android.os.Build

/**
 * Pinyin keys of app and file names, for sorting lists alphabetically and for their A-Z index.
 */
object PinyinUtils {

    /** Chinese characters to toneless pinyin (ICU, Android 10 and later). */
    private val hanToLatin: Transliterator? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                Transliterator.getInstance("Han-Latin; Latin-ASCII")
            } catch (e: IllegalArgumentException) {
                null
            }
        } else {
            null
        }
    }

    /**
     * The index keys of [name]: entry 0 is its spelling in pinyin (lower case, no spaces), entry 1
     * the upper-case initial letter A-Z. A name that does not start with a letter (after
     * conversion) gives only entry 0; an empty name gives no entries.
     */
    @JvmStatic
    fun getPinyinIndex(name: String?): List<String> {
        if (name.isNullOrBlank()) return emptyList()
        val latin = hanToLatin?.transliterate(name) ?: name
        val spelling = latin.lowercase().replace(" ", "")
        val initial = spelling.firstOrNull()
        return if (initial != null && initial in 'a'..'z') {
            listOf(spelling, initial.uppercaseChar().toString())
        } else {
            listOf(spelling)
        }
    }
}
