package com.lorvivik.mwzs.ui.witget.download.yygame

import android.content.Context
import android.util.AttributeSet
import com.lorvivik.mwzs.entity.DownloadEntity
import com.lorvivik.mwzs.entity.UmEmitEntity
import com.lorvivik.mwzs.ui.witget.download.DownloadTextView

/**
 * The download button inside the reservation dialog of a game that can already be downloaded.
 */
class YyGameDownloadTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    DownloadTextView(context, attrs, defStyleAttr) {

    /**
     * Binds the game; a non-null umEventId is the statistics event the download tap reports,
     * with the game's title.
     */
    fun setGameDownloadEntity(downloadEntity: DownloadEntity, umEventId: String?) {
        if (umEventId != null) {
            downloadEntity.umEmitEntity = UmEmitEntity(umEventId, "download", downloadEntity.title)
        }
        setGameDownloadEntity(downloadEntity)
    }
}
