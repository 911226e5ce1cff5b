/*
 * Builds the cover-list call for the page number the activity holds when it is invoked, so the
 * call follows whatever CoverListHandler last set.
 */
package com.lorvivik.mwzs.ui.home.inventory

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.inventory.CoverEntity
import io.reactivex.Observable

internal class CoverListRequest(
    private val activity: CreateInventoryActivity,
) : () -> Observable<DataResp<PageEntity<CoverEntity>>> {

    override fun invoke(): Observable<DataResp<PageEntity<CoverEntity>>> =
        ApiManager.getInstance().getUserService().getCoverList(activity.page)
}
