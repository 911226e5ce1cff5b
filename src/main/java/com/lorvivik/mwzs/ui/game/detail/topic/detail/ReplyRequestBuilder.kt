/*
 * Builds a request that replies to a comment, or to a reply when replyId is set. On success it
 * finishes the write, shows a fixed toast and clears the stored input.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.ui.base.BaseActivity

internal class ReplyRequestBuilder(
    private val activity: PostDetailActivity2,
    private val commentId: String,
    private val replyId: String?,
    private val targetId: String
) : Function1<BaseActivity.RequestBuilder<Any>, Unit> {
    override fun invoke(r: BaseActivity.RequestBuilder<Any>) {
        r.onSuccess {
            activity.completeWrite()
            "评论成功，审核通过后即可查看".showToast()
            activity.inputMap.remove(commentId)
            // When a replyId is given, the entry stored under it is removed as well.
            replyId?.also { activity.inputMap.remove(it) }
        }
        r.request {
            // A null replyId is sent as "0", and authorOnThisDay is sent as 1 or 0.
            ApiClient.getInstance().getApiService().replyComment(commentId, targetId, replyId ?: "0", if (activity.authorOnThisDay) 1 else 0)
        }
    }
}
