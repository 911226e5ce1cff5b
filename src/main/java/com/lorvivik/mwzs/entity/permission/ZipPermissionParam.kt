/*
 * Bundles a download's id, zip file path and game details for a permission step.
 */
package com.lorvivik.mwzs.entity.permission

import com.lorvivik.mwzs.entity.BaseEntity

data class ZipPermissionParam(
    val downloadId: Int,
    val zipFilePath: String,
    val gameId: String,
    val gameName: String,
    val packageName: String?
) : BaseEntity()
