/*
 * Requests the tags that match a keyword fixed at construction, so each search term needs a new
 * instance.
 */
package com.lorvivik.mwzs.ui.home.inventory

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.TagEntity
import io.reactivex.Observable

internal class TagListRequest(
    private val keyword: String,
) : () -> Observable<DataResp<List<TagEntity>>> {

    override fun invoke(): Observable<DataResp<List<TagEntity>>> =
        ApiManager.getInstance().getUserService().getTagList(keyword)
}
