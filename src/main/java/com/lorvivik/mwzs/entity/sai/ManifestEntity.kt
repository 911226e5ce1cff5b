/*
 * Counts as an APKs file only when more than one split is listed.
 */
package com.lorvivik.mwzs.entity.sai

data class ManifestEntity(
        val split_apks: List<SplitApk>?
) {
    /**
     * 是否是APKs文件
     */
    fun isApksFile() = (split_apks?.size ?: 0) > 1
}
