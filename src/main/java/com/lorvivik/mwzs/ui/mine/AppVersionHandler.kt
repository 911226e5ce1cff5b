/*
 * Shows the fragment's version red point when a received AppLatestInfo passes the check below;
 * nothing here hides it.
 */
package com.lorvivik.mwzs.ui.mine

import android.view.View
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.entity.AppLatestInfo

class AppVersionHandler(private val fragment: MainMyFragment) : (AppLatestInfo) -> Unit {
    override fun invoke(it: AppLatestInfo) = checkAppVersion(it)

    private fun checkAppVersion(it: AppLatestInfo) {
        // Both tests must pass, so a vc of 20000 or lower never shows the dot.
        if (it.vc > 20000 && it.vc > SLApp.instance.initAppUtils()) {
            fragment.binding.versionRedPoint.visibility = View.VISIBLE
        }
    }
}
