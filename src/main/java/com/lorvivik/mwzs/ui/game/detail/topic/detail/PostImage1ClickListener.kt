/*
 * Opens the image preview for the post's imgs_list, starting at the second image.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.view.View
import com.lorvivik.mwzs.entity.GameTopicPostItemEntity

internal class PostImage1ClickListener(private val item: GameTopicPostItemEntity, private val activity: GameTopicPostDetailActivity,
        private val extraItem: GameTopicPostItemEntity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val images = item.imgs_list
        // Index 1 selects the second image, so imgs_list needs at least two entries.
        GameTopicPostDetailActivity.previewPostImagesFor(activity, images, 1, view)
    }
}
