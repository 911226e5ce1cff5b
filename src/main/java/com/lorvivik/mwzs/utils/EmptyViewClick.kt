/*
 * Singleton click callback that ignores its view and does nothing.
 */
package com.lorvivik.mwzs.utils

import android.view.View

object EmptyViewClick : Function1<View, Unit> {
  override fun invoke(view: View ) = Unit
}
