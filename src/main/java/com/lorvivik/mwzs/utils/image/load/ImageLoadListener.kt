/*
 * Callback for loadWithListener, told whether the image load succeeded or failed.
 */
package com.lorvivik.mwzs.utils.image.load

interface ImageLoadListener {
    fun onSuccess()

    fun onFailure()

}
