package com.lorvivik.mwzs.common.constant

import android.content.res.Configuration
import com.lorvivik.mwzs.SLApp

/**
 * Settings of the running app that the server's config and the screens set: ads, the mini-game
 * entry, the official QQ contacts, and the customer service address.
 */
class AppConstants private constructor() {

    companion object {

        private var cmGameVisible = false
        private var recommendShown = false
        private var officialQqGroup: String? = null
        private var officialQqGroupKey: String? = null
        private var officialQq: String? = null

        /** Whether ads are shown: the server's ad switch (gromore_switch) is on. */
        @JvmStatic
        fun isShowAd(): Boolean = AppConfig.initConfig?.gromore_switch == 1

        /** Marks that the recommend page has been shown once. */
        @JvmStatic
        fun setRecommendShown(shown: Boolean) {
            recommendShown = shown
        }

        @JvmStatic
        fun getCmGameVisible(): Boolean = cmGameVisible

        @JvmStatic
        fun setCmGameVisible(visible: Boolean) {
            cmGameVisible = visible
        }

        @JvmStatic
        fun setOfficialQqGroup(group: String?) {
            officialQqGroup = group
        }

        @JvmStatic
        fun setOfficialQqGroupKey(key: String?) {
            officialQqGroupKey = key
        }

        @JvmStatic
        fun setOfficialQq(qq: String?) {
            officialQq = qq
        }

        /** The customer service page of the server's config; "" before the config arrives. */
        @JvmStatic
        fun getCustomerServiceUrl(): String = AppConfig.initConfig?.weixin?.url.orEmpty()

        @JvmStatic
        fun isSpeedUpEnabled(): Boolean = GameConstants.isSpeedUpEnabled()

        /** Whether the system shows the dark theme. */
        @JvmStatic
        fun isDarkTheme(): Boolean =
            SLApp.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
                Configuration.UI_MODE_NIGHT_YES
    }
}
