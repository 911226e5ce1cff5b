package com.lorvivik.mwzs.ui.witget.download.task

import android.content.Context
import android.util.AttributeSet
import com.lorvivik.mwzs.ui.witget.download.DownloadTextView

/**
 * The download button of a "download a game" points task: the game download button's states,
 * progress and clicks, placed in the task rows' layouts.
 */
class TaskDownloadTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    DownloadTextView(context, attrs, defStyleAttr)
