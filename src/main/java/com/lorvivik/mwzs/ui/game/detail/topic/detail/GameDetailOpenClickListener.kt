/*
 * On click, starts GameDetailActivity through its launcher with the activity's host context and
 * the post's active_game_id converted to a string.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.view.View
import com.lorvivik.mwzs.entity.GameTopicPostItemEntity
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity

class GameDetailOpenClickListener(
    private val post: GameTopicPostItemEntity,
    private val activity: PostDetailActivity2,
    private val item: GameTopicPostItemEntity
) : View.OnClickListener {

    override fun onClick(view: View) {
        GameDetailActivity.launcher.start(activity.getHostContext(), post.active_game_id.toString())
    }

}
