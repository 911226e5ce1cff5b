/*
 * Returns a new GameHorAdapter2 on each call, so callers never share adapter state.
 */
package com.lorvivik.game2333.ui.game.detail.info

import com.lorvivik.game2333.ui.game.adapter.GameHorAdapter2

object GameHorAdapterFactory : () -> GameHorAdapter2 {
    override fun invoke(): GameHorAdapter2 {
        return GameHorAdapter2()
    }
}
