/*
 * Sealed upload states, so an exhaustive when covers Start, Failed, Progress(Int) and
 * Success(uploadId); the first two are singletons.
 */
package com.lorvivik.mwzs.entity.event

import com.lorvivik.mwzs.entity.BaseEntity

/**
 * @desc    : 上传状态
 */
sealed class UploadStatus : BaseEntity() {
    object Start : UploadStatus()
    object Failed : UploadStatus()
    data class Progress(val progress: Int) : UploadStatus()
    data class Success(val uploadId: String) : UploadStatus()
}
