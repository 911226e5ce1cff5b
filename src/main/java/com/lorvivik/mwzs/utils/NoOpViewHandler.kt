package com.lorvivik.mwzs.utils

import android.view.View

// Click handler that does nothing
val NOOP_VIEW_HANDLER: (View) -> Unit = {}
