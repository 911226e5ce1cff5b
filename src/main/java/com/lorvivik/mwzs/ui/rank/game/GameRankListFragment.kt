/*
 * Shows one paged ranking list of games, optionally topped by a header card for the chosen
 * ranking. newInstance puts a sub-tab position and a MainRankTabEntity into the fragment
 * arguments; the lazy fields read them back and derive the rank type from the sub-tab at that
 * position. initView wires row taps to the game detail screen and builds the header, onElapsed
 * fills its update time, and requestPage chooses the Google or the general rank endpoint.
 */
package com.lorvivik.mwzs.ui.rank.game

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ruffian.library.widget.RLinearLayout
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.common.loadImageWithColorPlaceholder
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.rank.MainRankSubTabEntity
import com.lorvivik.mwzs.entity.rank.MainRankTabEntity
import com.lorvivik.mwzs.ext.getDrawableRes
import com.lorvivik.mwzs.ui.game.GameListFragment
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.rank.GameRankVerAdapter
import com.lorvivik.mwzs.utils.DateUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import io.reactivex.Observable

open class GameRankListFragment : GameListFragment() {
	companion object {
		const val KEY_POSITION = "key_position"

		/**
		 * A null rankTab is allowed: rankType then falls back to "1" and the header text and image
		 * get null.
		 */
		fun newInstance(position: Int, rankTab: MainRankTabEntity? = null): GameRankListFragment {
			return GameRankListFragment().apply {
				arguments = Bundle().apply {
					putInt(KEY_POSITION, position)
					putSerializable("key_entity", rankTab)
				}
			}
		}

		/** 按榜单类型建列表（魔玩榜的子榜单）：一个子榜单的 tab，类型即 type */
		fun createArguments(type: String, position: Int, umEventId: String): GameRankListFragment =
			newInstance(0, MainRankTabEntity(null, 1, listOf(MainRankSubTabEntity(null, null, null, type))))
	}

	/**
	 * The safe cast gives null when the arguments are missing or hold something other than a
	 * MainRankTabEntity.
	 */
	private val rankTab: MainRankTabEntity? by lazy { arguments?.getSerializable("key_entity") as? MainRankTabEntity }
	/**
	 * This is lazy, so it reads position on first use even though position is declared below. For
	 * example, son types ["3", "5"] with position 1 give "5". A null tab, a null son list or a
	 * null entry type give "1".
	 */
	private val rankType: String by lazy  {
		rankTab?.son?.let { son ->
			son[position]?.type
		} ?: "1"
	}

	/**
	 * It is inflated once, on first use. initView and onElapsed both check isHeaderEnabled first,
	 * so it is never inflated when the header is disabled.
	 */
	private val headerView by lazy {
		View.inflate(activity2, R.layout.header_rank_new, null)
	}
	
	/**
	 * This is 0 when the fragment has no arguments.
	 */
	private val position by lazy { arguments?.getInt(KEY_POSITION) ?: 0 }

	override fun refresh() {
		super.refresh()
		// Each refresh also broadcasts EVENT_UPDATE_SEARCH_CONTENT_WHEN_REFRESH to subscribers of
		// that event.
		EventBusUtils.postEvent(Event<Any>(Event.EVENT_UPDATE_SEARCH_CONTENT_WHEN_REFRESH))
	}

	override fun createAdapter(): GameRankVerAdapter = GameRankVerAdapter()

	override fun initView() {
		super.initView()
		// pos indexes adapter2.data to find the game id to open.
		adapter2.setOnItemClickListener { _, _, pos ->
			GameDetailActivity.Launcher.start2(activity2, adapter2.data[pos].id)
		}

		if (isHeaderEnabled()) {
			// The logo is the Google header for Google ranks and the "all" header for anything
			// else, including a null tab.
			headerView.findViewById<ImageView>(R.id.iv_logo).setImageResource(
				if(rankTab?.isGoogleRank() ==true) R.drawable.ic_rank_header_google else R.drawable.ic_rank_header_all
			)

			// This test differs from the logo test: only MoWan ranks get the game background, and
			// every other case, including a null tab, gets the Google background.
			headerView.findViewById<RLinearLayout>(R.id.rl).helper.setBackgroundDrawableNormal(
				if(rankTab?.isMoWanRank() == true) R.drawable.bg_rank_header_game.getDrawableRes(requireContext()) else R.drawable.bg_rank_header_google.getDrawableRes(requireContext())
			)

			headerView.findViewById<TextView>(R.id.tv_content).text = rankTab?.son?.get(position)?.desc
			// This runs after the resource set above on the same iv_logo, so the sub-tab img is
			// loaded over that drawable.
			headerView.findViewById<ImageView>(R.id.iv_logo).loadImageWithColorPlaceholder(rankTab?.son?.get(position)?.img)

			adapter2.addHeaderView(headerView)
		}
	}

	/**
	 * Subclasses return false to skip the header entirely.
	 */
	open fun isHeaderEnabled(): Boolean = true

	@SuppressLint("SetTextI18n")
	override fun onElapsed(time: Long) {
		// The timestamp is formatted with the "MM月dd日" pattern and shown after the fixed prefix.
		if (isHeaderEnabled()) headerView.findViewById<TextView>(R.id.tv_update_time).text =
			"最近更新 ${DateUtils.FORMATTER.formatTimestamp(time, "MM月dd日")}"
	}

	override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameItemEntity>>> {
		// Both endpoints receive the same page and rankType; only the Google flag on the tab
		// decides which is called.
		return if (rankTab?.isGoogleRank() == true){
			ApiClient.getInstance().gameApi.getGoogleRankList(page,rankType)
		}else{
			ApiClient.getInstance().gameApi.getRankList(page,rankType)
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}
}
