/*
 * Do-nothing no-argument callback, usable wherever a () -> Unit is required.
 */
package com.lorvivik.mwzs.utils

object EmptyAction : Function0<Unit> {
  override fun invoke() = Unit
}
