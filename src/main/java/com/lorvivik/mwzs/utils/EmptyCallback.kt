/*
 * Shared no-op () -> Unit singleton; invoking it has no effect.
 */
package com.lorvivik.mwzs.utils

object EmptyCallback : Function0<Unit> {
  override fun invoke() {}
}
