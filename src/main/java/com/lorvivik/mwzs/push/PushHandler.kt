/*
 * Contract for each push type: act on a context and raw body.
 */
package com.lorvivik.mwzs.push

import android.content.Context

interface PushHandler {
    fun handle(context: Context, body: String?)
}
