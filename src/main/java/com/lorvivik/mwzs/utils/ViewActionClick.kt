/*
 * Adapts a no-argument action into a view callback, discarding the view.
 */
package com.lorvivik.mwzs.utils

import android.view.View

internal class ViewActionClick(private val action: () -> Unit) : Function1<View, Unit> {

    override fun invoke(view: View) = action()

}
