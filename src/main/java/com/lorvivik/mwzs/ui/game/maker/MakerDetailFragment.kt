/*
 * Lists a maker's games in a paged list built on GameListFragment, loading each page through
 * getMakerGames with the id and sort order given to newInstance. Every loaded item is tagged with
 * a download tracking event before the base class shows it, and a tap logs a usage event and opens
 * the game's detail screen.
 */
package com.lorvivik.mwzs.ui.game.maker

import androidx.core.os.bundleOf
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.UmEmitEntity
import com.lorvivik.mwzs.ext.argument as fragmentArgument
import com.lorvivik.mwzs.ext.trackContextEvent
import com.lorvivik.mwzs.ui.game.GameListFragment
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import io.reactivex.Observable

/**
 * @description 厂商详情时,游戏的列表页Fragment
 */
class MakerDetailFragment : GameListFragment() {

  private var mId by fragmentArgument<String>()
  private var mSort by fragmentArgument<Int>()

  companion object Factory {
    fun newInstance(id: String, sort: Int) = MakerDetailFragment().apply {
      // The bundle keys are spelled exactly like the delegated properties mId and mSort.
      arguments = bundleOf("mId" to id, "mSort" to sort)
    }
  }

  override fun initView() {
    super.initView()
    adapter.setOnItemClickListener { _, _, position ->
      mActivity.trackContextEvent("game_detail_feature_usage", mapOf("basicFunction" to "厂商详情页_查看游戏"))
      GameDetailActivity.Launcher.start2(mActivity, adapter.data[position].id)
    }
  }

  override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameItemEntity>>> {
    return ApiManager.getInstance().userService.getMakerGames(mId, page, mSort)
  }

  override fun setData(firstPageData: List<GameItemEntity>) {
    // Tags are set before super.setData so the items already carry the event when the base list
    // handles them; appendData does the same for later pages.
    firstPageData.forEach { it.umEmitEntity = UmEmitEntity("game_detail_feature_usage", "basicFunction", "厂商详情页_下载游戏") }
    super.setData(firstPageData)
  }

  override fun appendData(moreListData: List<GameItemEntity>) {
    moreListData.forEach { it.umEmitEntity = UmEmitEntity("game_detail_feature_usage", "basicFunction", "厂商详情页_下载游戏") }
    super.appendData(moreListData)
  }

  /**
   * Besides the base handling, hands the code to the host's setGameCount; the cast throws
   * ClassCastException unless the fragment sits in a MakerDetailActivity.
   */
  override fun onErrorCode(code: Int) {
    super.onErrorCode(code)
    (mActivity as MakerDetailActivity).setGameCount(code)
  }

  override val isTopGravity: Boolean get() {
    return true
  }
}
