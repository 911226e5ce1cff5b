/*
 * Hooks a ViewBinding into stub inflation, or inflates once and hands root to a block.
 */
package com.lorvivik.mwzs.ext

import android.view.View
import android.view.ViewStub
import androidx.databinding.ViewStubProxy
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.bindMethod

inline fun <reified T: ViewBinding> ViewStubProxy.inflateWithBinding(crossinline block: (T)-> Unit) {
    // Nothing inflates here; block runs on a later inflate.
    setOnInflateListener { _, view ->
        block(T::class.java.bindMethod().invoke(null, view) as T)
    }
}

fun ViewStubProxy.inflateView(block: (View) -> Unit) {
    // Already inflated skips block.
    if (!isInflated) {
        viewStub?.inflate()
        block(root)
    }
}
