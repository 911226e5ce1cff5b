/*
 * Runs the block only when space fits the file's length, 0 if missing; otherwise shows a dialog.
 */
package com.lorvivik.mwzs.ext

import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.FileUtils2
import java.io.File

fun runIfEnoughSpace(path: String, block: () -> Unit) {
    val file = File(path)
    if (FileUtils2.hasEnoughSpace(file.length())) {
        block()
    } else {
        DialogUtils.showNotEnoughSpaceDialog()
    }
}
