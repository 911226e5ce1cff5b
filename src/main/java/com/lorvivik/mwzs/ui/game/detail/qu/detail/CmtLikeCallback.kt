/*
 * On a successful like request, flips the comment's like state and redraws only that row of the
 * activity's comment adapter.
 */
package com.lorvivik.mwzs.ui.game.detail.qu.detail

import com.lorvivik.mwzs.entity.GameQuCmtEntity
import com.lorvivik.mwzs.api.observer.DataObserver as HttpObserver

/**
 * 点赞请求回调
 */
class CmtLikeCallback(
    private val entity: GameQuCmtEntity,
    private val activity: GameQuDetailActivity,
    private val position: Int
) : HttpObserver<Any>() {

  override fun onCodeSuccess() {
    entity.setLikeReverse()
    activity.mCmtAdapter.notifyItemPartChanged(position)
  }
}
