/*
 * Shows a paged game ranking for a single RankTabEntity kept in the fragment arguments, with an
 * optional header. Every item, from the first page and later pages alike, is tagged with an
 * UmEmitEntity before it reaches the adapter. Row taps report the tab's detail key with the
 * clicked position and then open the game detail screen. requestPage sends Google ranks to their
 * own endpoint with a fixed type and all others with the tab's type.
 */
package com.lorvivik.mwzs.ui.rank.game

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.RankTabEntity
import com.lorvivik.mwzs.entity.UmEmitEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.argumentNullable
import com.lorvivik.mwzs.ext.trackFragmentEventData
import com.lorvivik.mwzs.ui.game.GameListFragment
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.rank.GameRankVerAdapter
import com.lorvivik.mwzs.utils.DateUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.image.load.ImageLoader
import io.reactivex.Observable

open class GameRankListFragment2 : GameListFragment() {
	companion object {
		fun newInstance(rankTab: RankTabEntity): GameRankListFragment2 {
			return GameRankListFragment2().apply {
				// The argumentNullable delegate stores the tab in the fragment arguments under "mRankTab".
				mRankTab = rankTab
			}
		}
	}

	/**
	 * This is backed by the arguments through argumentNullable and is null when newInstance was
	 * not used.
	 */
	private var mRankTab: RankTabEntity? by argumentNullable()

	private val headerView by lazy {
		View.inflate(activity2, R.layout.header_rank_new, null)
	}

	override fun refresh() {
		super.refresh()
		EventBusUtils.postEvent(Event<Any>(Event.EVENT_UPDATE_SEARCH_CONTENT_WHEN_REFRESH))
	}

	/**
	 * Tagging happens before super.appendData, so the items are already tagged when they are
	 * handed on. A null tab or key makes paramKey the string "null".
	 */
	override fun appendData(moreListData: List<GameItemEntity>) {
		moreListData.forEach {
			it.umEmitEntity = UmEmitEntity(eventID = "rank_feature_usage", paramKey = mRankTab?.umDownloadKey.toString(), paramValue = "")
		}

		super.appendData(moreListData)
	}

	override fun createAdapter(): GameRankVerAdapter = GameRankVerAdapter()

	/**
	 * This repeats the appendData tagging so first-page items carry the same UmEmitEntity as later
	 * pages.
	 */
	override fun setData(firstPageData: List<GameItemEntity>) {
		firstPageData.forEach {
			it.umEmitEntity = UmEmitEntity(eventID = "rank_feature_usage", paramKey = mRankTab?.umDownloadKey.toString(), paramValue = "")
		}

		super.setData(firstPageData)
	}

	override fun initView() {
		super.initView()
		adapter2.setOnItemClickListener { _, _, pos ->
			trackFragmentEventData(
				"rank_feature_usage",
				hashMapOf(
					mRankTab?.umDetailKey.toString() to (adapter2.headerLayoutCount + pos).toString()
				),
			)

			GameDetailActivity.Launcher.start2(activity2, adapter2.data[pos].id)
		}

		if (isHeaderEnabled()) {
			headerView.findViewById<TextView>(R.id.tv_content).text = mRankTab?.desc
			// The loader is bound to this fragment and puts the tab's iconUrl into iv_logo.
			ImageLoader.with(this).load(mRankTab?.iconUrl).into(headerView.findViewById<ImageView>(R.id.iv_logo))

			adapter2.addHeaderView(headerView)
		}
	}

	open fun isHeaderEnabled(): Boolean = true

	@SuppressLint("SetTextI18n")
	override fun onElapsed(time: Long) {
		// This gives the formatted "MM月dd日" date followed by the fixed suffix, for example a value
		// starting with "03月15日".
		if (isHeaderEnabled()) headerView.findViewById<TextView>(R.id.tv_update_time).text =
			"${DateUtils.FORMATTER.formatTimestamp(time, "MM月dd日")}更新"
	}

	override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameItemEntity>>> {
		// Google ranks always send type "1" whatever the tab holds. Other ranks send
		// type.toString(), which becomes "null" when the tab or its type is missing.
		return if (mRankTab?.isGoogleRank() == true) {
			ApiClient.getInstance().gameApi.getGoogleRankList(page, "1")
		} else {
			ApiClient.getInstance().gameApi.getRankList(page, mRankTab?.type.toString())
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}
}
