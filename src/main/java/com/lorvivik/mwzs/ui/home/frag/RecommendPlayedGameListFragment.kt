/*
 * Shows a paged list of games the user has played, each with a button that opens the
 * comment-release screen preset as a recommendation. `initData` starts loading at once, and
 * `requestPage` supplies the service call for each page number. The adapter built in
 * `createAdapter` draws each row and handles the recommend-button click. Row clicks, wired in
 * `initView`, open the game's detail screen.
 */
package com.lorvivik.mwzs.ui.home.frag

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ext.applyDownloadLabel
import com.lorvivik.mwzs.ext.bindGameItem
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setImageUrl
import com.lorvivik.mwzs.ext.trackFragmentEventData
import com.lorvivik.mwzs.ui.game.GameListFragment
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.detail.cmt.release.GameCmtReleaseActivity

import io.reactivex.Observable

/**
 * 安利-玩过
 */
open class RecommendPlayedGameListFragment : GameListFragment() {

    companion object {
        fun newInstance() = RecommendPlayedGameListFragment()
    }

    /**
     * Used both as the tracking event name and as the `eventId` passed to the release screen. It
     * stays empty unless a caller sets it before the button is tapped.
     */
    var sourceName: String = ""

    override fun initData() {
        super.initData()
        // Loading starts here rather than on lazy load, because `onLazyLoad` below does nothing.
        loadFirstPage()
    }


    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameItemEntity>>> {
        // The page number is passed unchanged to the played-games request.
        return ApiManager.getInstance().authService.getPlayedGameList(page = page)
    }


    override fun initView() {
        super.initView()
        // The game is looked up by position in the adapter's current data, so the position must
        // match the list as shown.
        adapter.setOnItemClickListener { _, _, position ->
            GameDetailActivity.start2(activity2, adapter.data[position].id)
        }
    }

    override fun createAdapter(): BaseQuickAdapter<GameItemEntity, BaseViewHolder> {
        return object :
            BaseQuickAdapter<GameItemEntity, BaseViewHolder>(R.layout.item_recommend_played_game) {
            init {
                // This fires only for child views registered with `addOnClickListener`; `convert`
                // registers just `fl_recommend`.
                setOnItemChildClickListener { adapter, view, position ->
                    if (view.id == R.id.fl_recommend) {
                        this@RecommendPlayedGameListFragment.trackFragmentEventData(
                            event = sourceName,
                            data = mapOf("publishNomination" to "安利_玩过")
                        )
                        val item = data[position]
                        // The release screen opens with a rating of 5 and the `rb_anli` option
                        // already checked.
                        GameCmtReleaseActivity.start(
                            context = activity2,
                            gameId = item.id,
                            thumb = item.thumb,
                            gamePackageName = item.package_name,
                            rating = 5,
                            checkedId = R.id.rb_anli,
                            eventId = sourceName
                        )
                    }
                }
            }

            override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
                item.bindGameItem(helper)
                // For an off-the-shelf game, the half-transparent overlay is shown, the title and
                // description use the light colour, and the gift icon is gone. An on-shelf game
                // with a gift keeps its gift icon visible.
                helper.addOnClickListener(R.id.fl_recommend)
                    .setVisible(R.id.iv_half_tran, item.getOffTheShelf())
                    .setTextColor(
                        R.id.tv_title,
                        if (item.getOffTheShelf()) getColorRes(R.color.text_color_light) else getColorRes(R.color.text_color_main)
                    )
                    .setTextColor(
                        R.id.tv_desc,
                        if (item.getOffTheShelf()) getColorRes(R.color.text_color_light) else getColorRes(R.color.color_7E7E7E)
                    )
                    .setText(R.id.tv_title, item.title)
                    .setGone(R.id.iv_gift, item.hasGift && !item.getOffTheShelf())
                    .setImageUrl(R.id.iv_icon, item.thumb)
                val label = helper.getView<ImageView>(R.id.v_status)
                item.applyDownloadLabel(label)
                helper.setText(R.id.tv_desc, item.onedesc)
            }

        }
    }

    /**
     * This override is empty, so lazy loading never triggers a fetch.
     */
    override fun onLazyLoad() {

    }


}
