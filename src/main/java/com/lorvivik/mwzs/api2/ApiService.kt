package com.lorvivik.mwzs.api2

import com.lorvivik.mwzs.http.api.CommonApi
import com.lorvivik.mwzs.http.api.GameApi as HomeApi

/**
 * Every endpoint of the app behind one Retrofit interface: ApiManager hands this out under the many
 * service names its callers use, so each endpoint is declared once, in the group it belongs to.
 */
interface ApiService : GameApi, UserApi, ResourceApi, IntegralApi, CardApi, TradeService, SiteService, SdkApi, CommonApi, HomeApi
