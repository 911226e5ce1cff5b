/*
 * Links a storage permission request back to one UnzipTask. A granted request starts
 * UnzipIntentService with that task. A refusal or a shown guide posts an ERROR unzip event for the
 * task's game and download, with the error dialog turned off.
 */
package com.lorvivik.mwzs.ui.game.service

import android.content.Context
import com.lorvivik.mwzs.entity.event.UnzipEventData
import com.lorvivik.mwzs.ext.postEvent
import com.lorvivik.mwzs.utils.saf.PermissionListener

class UnzipPermissionCallback(
    private val context: Context,
    private val action: UnzipTask
) : PermissionListener {

    override fun onSuccess() {
        UnzipIntentService.start(
            context,
            action
        )
    }

    /** A refused grant posts the same ERROR event as onGuideShown; the unzip does not resume. */
    override fun onFailed() = onGuideShown()

    override fun onGuideShown() {
        postEvent(
            35, UnzipEventData(
                gameId = action.gameId,
                downloadId = action.downloadId,
                unzipState = UnzipEventData.UnzipState.ERROR,
                showUnzipErrorDialog = false,
            )
        )
    }
}
