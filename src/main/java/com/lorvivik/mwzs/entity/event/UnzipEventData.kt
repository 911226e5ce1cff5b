/*
 * Carries one game's unzip event: unzipState marks start, progress, completion or error, alongside
 * progress and a dialog flag.
 */
package com.lorvivik.mwzs.entity.event

/**
 * @desc    : 解压事件
 */
data class UnzipEventData(val gameId: String, val downloadId: Int = 0, val progress: Int = 0, val unzipState: UnzipState, val showUnzipErrorDialog: Boolean = true, val gameName: String = "") {
    enum class UnzipState {
        START,
        PROGRESS,
        COMPLETE,
        ERROR
    }
}
