/*
 * Ignores the clicked view and navigates from ActivityStack's current top activity.
 */
package com.lorvivik.mwzs.utils

import android.view.View
import com.lorvivik.mwzs.common.ActivityStack

object LogoutClick : Function1<View, Unit> {
  override fun invoke(view: View ) = Navigator.navigate(ActivityStack.getInstance().topActivity)
}
