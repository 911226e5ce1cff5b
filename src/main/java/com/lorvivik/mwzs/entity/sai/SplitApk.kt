/*
 * Names one split APK file and its id, with defaults for the base split.
 */
package com.lorvivik.mwzs.entity.sai

data class SplitApk(
        val file: String = "com.ksno.mballs.apk",
        val id: String = "base"
)
