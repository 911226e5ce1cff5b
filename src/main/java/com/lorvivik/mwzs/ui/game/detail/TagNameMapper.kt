/*
 * Maps a TagEntity to its tag_name, returned as a CharSequence.
 */
package com.lorvivik.mwzs.ui.game.detail

import com.lorvivik.mwzs.entity.TagEntity

internal object TagNameMapper : Function1<TagEntity, CharSequence> {
    override fun invoke(it: TagEntity): CharSequence {
        return it.tag_name
    }
}
