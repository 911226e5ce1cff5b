/*
 * Maps a failed post-detail load onto the page's multi-state view. A server error with code "500"
 * shows the not-exist view. Any other server error changes nothing. Any other throwable shows the
 * generic error view.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.error.ServerErrorException
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView

class LoadErrorHandler(private val activity: PostDetailActivity) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        when (throwable) {
            is ServerErrorException -> {
                // The code is compared as a string. A ServerErrorException with any other code
                // leaves the state view unchanged.
                if (throwable.code == "500") {
                    activity.findViewById<SimpleMultiStateView>(R.id.stateView_post_detail)
                            .showNotExistView()
                }
            }
            else -> {
                activity.findViewById<SimpleMultiStateView>(R.id.stateView_post_detail)
                    .showErrorView()
            }
        }
    }
}
