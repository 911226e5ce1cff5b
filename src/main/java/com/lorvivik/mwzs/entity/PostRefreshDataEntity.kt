/*
 * Bundles the recommended-post and all-post paged responses into one value.
 */
package com.lorvivik.mwzs.entity

data class PostRefreshDataEntity(val recommendPostDataResp: DataResp<PageEntity<GameTopicPostItemEntity>>,
                                 val allPostDataResp: DataResp<PageEntity<GameTopicPostItemEntity>>)
