/*
 * No-op (View) -> Unit singleton; the passed view is ignored entirely.
 */
package com.lorvivik.mwzs.utils

import android.view.View

object EmptyViewAction : Function1<View, Unit> {
  override fun invoke(view: View) = Unit
}
