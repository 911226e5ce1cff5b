/*
 * On click, opens the preview of the post's imgs_list starting at index 2, passing the clicked
 * view to PostDetailActivity2.showImagePreview.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.view.View
import com.lorvivik.mwzs.entity.GameTopicPostItemEntity

class ThirdImagePreviewClickListener(
    private val post: GameTopicPostItemEntity,
    private val activity: PostDetailActivity2,
    private val item: GameTopicPostItemEntity
) : View.OnClickListener {

    override fun onClick(view: View) {
        PostDetailActivity2.showImagePreview(activity, post.imgs_list, 2, view)
    }

}
