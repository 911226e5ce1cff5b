/*
 * Builds a request that posts a top-level comment on the current post, using the post's topic_id
 * and id. On success it finishes the write, shows a fixed toast and clears the stored input.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.ui.base.BaseActivity

internal class CommentRequestBuilder(
    private val activity: PostDetailActivity2,
    private val content: String
) : Function1<BaseActivity.RequestBuilder<Any>, Unit> {
    override fun invoke(r: BaseActivity.RequestBuilder<Any>) {
        r.onSuccess {
            activity.completeWrite()
            "评论成功，审核通过后即可查看".showToast()
            // inputMap entries here are keyed by the string form of clickListenerFlag.
            activity.inputMap.remove("" + activity.clickListenerFlag)
        }
        // authorOnThisDay is sent as 1 or 0.
        r.request {
            ApiClient.getInstance().getApiService()
                .commentPost(activity.postBaseInfo.topic_id, activity.postBaseInfo.id, content, if (activity.authorOnThisDay) 1 else 0)
        }
    }
}
