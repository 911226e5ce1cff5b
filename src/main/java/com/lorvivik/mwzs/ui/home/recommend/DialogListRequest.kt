/*
 * Lambda that builds the dialog list request, passing the fixed argument 1.
 */
package com.lorvivik.mwzs.ui.home.recommend

import com.lorvivik.mwzs.api.ApiManager

internal val DialogListRequest = {
    ApiManager.instance.configService.getDialogList(1)
}
