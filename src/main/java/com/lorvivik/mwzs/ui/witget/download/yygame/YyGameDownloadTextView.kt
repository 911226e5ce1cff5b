package com.lorvivik.mwzs.ui.witget.download.yygame

import android.content.Context
import android.util.AttributeSet
import com.lorvivik.mwzs.ui.witget.download.DownloadTextView

/**
 * The download button inside the reservation dialog of a game that can already be downloaded:
 * the game download button's states, progress and clicks, placed in that dialog's layout.
 */
class YyGameDownloadTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    DownloadTextView(context, attrs, defStyleAttr)
