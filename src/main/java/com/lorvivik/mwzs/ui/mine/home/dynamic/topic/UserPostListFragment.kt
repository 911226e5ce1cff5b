/*
 * Shows one member's topic posts as a paged list, with the home post adapter and videos that
 * auto-play as the list scrolls. The member id travels in the arguments bundle under a key that
 * createArgs writes and requestPage reads.
 */
package com.lorvivik.mwzs.ui.mine.home.dynamic.topic

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.GameTopicPostItemEntity
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListFragment
import com.lorvivik.mwzs.ui.home.post.HomeGamePostAdapter
import com.lorvivik.mwzs.utils.JzvdHelper

class UserPostListFragment : BaseListFragment<GameTopicPostItemEntity>() {

    companion object {
        fun createArgs(memberId: String): Bundle {
            return bundleOf(
                    "member_id" to memberId
            )
        }
    }

    /**
     * activity2 must be a BaseActivity, or this cast throws.
     */
    override fun createAdapter() = HomeGamePostAdapter(activity2 as BaseActivity)

    override fun initView() {
        super.initView()
        JzvdHelper.addRecyclerViewAutoPlayScrollListener(activity2, requireView().findViewById<RecyclerView>(R.id.recyclerView))
    }

    /**
     * Each page request reads the member id from arguments again, and if the arguments or the key
     * are missing, the request is still sent with an empty id.
     */
    override fun requestPage(pageNum: Int) =
            ApiManager.instance.userService.getTopicPosts(pageNum, memberId = arguments?.getString("member_id") ?: "")

    override val isTopGravity: Boolean get() = true
}
