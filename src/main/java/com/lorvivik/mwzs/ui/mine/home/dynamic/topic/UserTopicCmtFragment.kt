/*
 * Supplies the paged list of a member's topic comments, fetched by member id through gameApi. Each
 * page is bound by UserTopicCmtAdapter, which reads this fragment's commentCount for dividers and
 * decrements it on delete.
 */
package com.lorvivik.mwzs.ui.mine.home.dynamic.topic

import android.os.Bundle
import androidx.core.os.bundleOf
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.UserTopicDynamicCmtEntity
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListFragment
import com.lorvivik.mwzs.ui.base.mvp.list.DefaultLoadMoreView
import io.reactivex.Observable

/**
 * 评论列表
 */
class UserTopicCmtFragment : BaseListFragment<UserTopicDynamicCmtEntity>() {

  // 评论总数，删除时递减
  internal var commentCount = 0

  override val emptyText: CharSequence get() {
    return "暂无评论"
  }

  /**
   * commentCount is seeded from the total passed here, which the adapter then uses to spot the
   * last row.
   */
  override fun onErrorCode(total: Int) {
    commentCount = total
  }

  override fun createAdapter(): BaseQuickAdapter<UserTopicDynamicCmtEntity, BaseViewHolder> {
    return UserTopicCmtAdapter(this)
  }

  override val loadMoreView: LoadMoreView get() {
    return DefaultLoadMoreView()
  }

  override fun requestPage(page: Int): Observable<DataResp<PageEntity<UserTopicDynamicCmtEntity>>> {
    // The member id comes from the bundle built by createArguments. It falls back to an empty
    // string when arguments or the key are missing.
    val memberId = arguments?.getString("member_id") ?: ""
    return ApiManager.getInstance().gameApi.getUserTopicComments(page, memberId)
  }

  override val isTopGravity: Boolean get() {
    return true
  }

  companion object {

    /**
     * Uses the same "member_id" key that requestPage reads, so the two must stay in sync.
     */
    fun createArguments(memberId: String): Bundle {
      return bundleOf("member_id" to memberId)
    }
  }
}
