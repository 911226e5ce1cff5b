/*
 * Maps a tag to its tag_id, in the shape of a joining transform.
 */
package com.lorvivik.mwzs.ui.home.inventory

import com.lorvivik.mwzs.entity.TagEntity

internal object TagIdMapper : (TagEntity) -> CharSequence {
    override fun invoke(entity: TagEntity): CharSequence = entity.tag_id
}
