/*
 * Formats a FragEntity as id and show_name joined by an underscore; for example, id 5 and name "A"
 * give "5_A".
 */
package com.lorvivik.mwzs.ui.game.detail.info

import com.lorvivik.mwzs.entity.FragEntity

internal object FragLabelMapper : (FragEntity) -> CharSequence {

    override fun invoke(it: FragEntity): CharSequence {
        return "${it.id}_${it.show_name}"
    }
}
