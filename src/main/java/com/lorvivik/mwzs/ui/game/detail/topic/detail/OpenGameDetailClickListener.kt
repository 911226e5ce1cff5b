/*
 * Click listener that opens the game detail screen for entity.topic.target_game_id, using the
 * activity's context.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.view.View
import com.lorvivik.mwzs.entity.GameTopicPostItemEntity
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity

class OpenGameDetailClickListener(private val entity: GameTopicPostItemEntity, private val activity: PostDetailActivity2,
                private val entity1: GameTopicPostItemEntity) :  View.OnClickListener {
                    /**
                     * The clicked view is not read.
                     */
                    override fun onClick(v: View?) { GameDetailActivity.start(activity.getContext(), entity.topic.target_game_id) }
            }
