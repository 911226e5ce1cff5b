package com.lorvivik.mwzs.utils

import android.view.View

// Click action that does nothing
val NOOP_VIEW_ACTION: (View) -> Unit = {}
