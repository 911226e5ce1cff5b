/*
 * Holds one package file's metadata in mutable fields with defaults. Sorting puts entries whose
 * firstLetter is "#" before all others, then orders them by firstPinYin ignoring case. The type
 * flags are recomputed from fileName on each read, and iconId combines them with icon to choose
 * what to display.
 */
package com.lorvivik.mwzs.entity

import android.graphics.drawable.Drawable
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.isApkFile
import com.lorvivik.mwzs.ext.isApksFile
import com.lorvivik.mwzs.ext.isPpkFile
import com.lorvivik.mwzs.ext.isXapkFile
import com.lorvivik.mwzs.ext.isZipFile

data class AppFileEntity(
    var fileName: String = "",
    var packageName: String = "",
    var versionName: String = "",
    var path: String = "",
    var vc: Int = 0,
    var time: Long = 0,
    var firstLetter: String = "",
    var firstPinYin: String = "",
    var from: String? = "",
    var icon: Drawable? = null,
    var showFirst: Boolean = false,

    var fileReadableSize: String? = "",
    var fileSize: Long = 0,
    var isChecked: Boolean = false

) : BaseEntity(), Comparable<AppFileEntity> {

    override fun compareTo(other: AppFileEntity): Int {
        // A "#" entry sorts before any other, so "#" against "B" gives -1; two "#" entries fall
        // through to the pinyin compare.
        return if (this.firstLetter == "#" && other.firstLetter != "#") {
            -1
        } else if (this.firstLetter != "#" && other.firstLetter == "#") {
            1
        } else {
            // Case is ignored, so "abc" and "ABC" compare as 0.
            this.firstPinYin.compareTo(other.firstPinYin, true)
        }
    }

    val isApkFile: Boolean
        get() = fileName.isApkFile()

    val isApksFile: Boolean
        get() = fileName.isApksFile()

    val isPpkFile: Boolean
        get() = fileName.isPpkFile()

    val isXApkFile: Boolean
        get() = fileName.isXapkFile()

    val isZipFile: Boolean
        get() = fileName.isZipFile()

    val iconId: Any?
        get() {
            var iconId: Any = R.drawable.ic_package_apk
            // An APK with a loaded icon returns that Drawable; otherwise the Int resource stays,
            // which is why the type is Any. The APK check runs first, so it wins over the later
            // checks.
            if (isApkFile) icon?.let { iconId = it }
            else if (isZipFile || isPpkFile) iconId = R.drawable.ic_package_zip
            else if (isXApkFile) iconId = R.drawable.ic_package_xapk
            else if (isApksFile) iconId = R.drawable.ic_package_apks
            return iconId
        }
}
