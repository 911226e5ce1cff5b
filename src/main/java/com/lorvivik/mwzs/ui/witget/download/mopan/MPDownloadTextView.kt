package com.lorvivik.mwzs.ui.witget.download.mopan

import android.content.Context
import android.util.AttributeSet
import com.lorvivik.mwzs.ui.witget.download.DownloadTextView

/**
 * The download button of a shared resource (MPEntity) in the resource lists: the game download
 * button's states, progress and clicks, placed in the resource rows' layouts.
 */
class MPDownloadTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    DownloadTextView(context, attrs, defStyleAttr)
