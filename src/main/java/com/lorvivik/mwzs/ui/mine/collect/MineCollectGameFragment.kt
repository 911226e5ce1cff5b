/*
 * Shows the user's followed games as a paged list with a follow/unfollow button on each row. The
 * server list is treated as all followed. collectedGameIds holds the ids whose follow was
 * cancelled, and convert derives each row's isCollect from it. Button clicks call the follow or
 * unfollow API. Only on a success code do they update the set, redraw that row and broadcast a
 * COLLECT_GAME_EVENT. Incoming collect events update the same set and reload the list, so this
 * page stays in step with others.
 */
package com.lorvivik.mwzs.ui.mine.collect

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.ProgressSubscriber
import com.lorvivik.mwzs.common.loadRoundedImageWithPlaceholder
import com.lorvivik.mwzs.entity.CollectGameEntity
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.CollectGameData
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.applyDownloadLabel
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setTitleAndSubtitle
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.witget.state.MultiStateView
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.EventBusUtils
import io.reactivex.Observable

class MineCollectGameFragment : BaseLazyLoadListFragment<CollectGameEntity>() {

    /**
     * Ids that are currently not followed, keyed by download_id. Absence from the set means the
     * row shows as followed.
     */
    private val collectedGameIds: HashSet<String> = HashSet()
    override val eventBusEnabled: Boolean get() = true

    override fun createAdapter(): BaseQuickAdapter<CollectGameEntity, BaseViewHolder> = object : BaseSingleItemAdapter<CollectGameEntity>(R.layout.item_game_collect) {
        override fun convert(helper: BaseViewHolder, item: CollectGameEntity) {
            helper.addOnClickListener(R.id.tv_collect)
            // Recomputed on every bind, so whatever isCollect came from the server is overwritten.
            // For example, after cancelling id "a", the set holds "a", isCollect becomes false,
            // and the button shows "关注" in blue.
            item.isCollect = !(collectedGameIds).contains(item.download_id)

            //二行标题
            helper.setTitleAndSubtitle(
                    R.id.tv_title,
                    item.title_one.toString(),
                    item.title_two.toString()
            )
                .setText(R.id.tv_collect_time,item.collectTime())

            // The drawable is the placeholder passed to the image loader.
            helper.getView<ImageView>(R.id.iv_upload_logo).loadRoundedImageWithPlaceholder(item.thumb,
                    R.drawable.placeholder_game_icon)

            // Text, text colour and border colour all follow isCollect, so the three must change
            // together.
            helper.setText(R.id.tv_collect, if (item.isCollect) "已关注" else "关注")
            helper.setTextColor(R.id.tv_collect, (if (item.isCollect) getColorRes(R.color.text_color_light) else getColorRes(R.color.common_blue)))
            helper.getView<RTextView>(R.id.tv_collect).run {
                getHelper().setBorderColorNormal(if (item.isCollect) getColorRes(R.color.text_color_light) else getColorRes(R.color.common_blue))
                getHelper().setBackgroundColorNormal(getColorRes(R.color.transparent))

            }

            // The label image is set by applyDownloadLabel from the item's own fields.
            val label = helper.getView<ImageView>(R.id.iv_game_label)
            item.applyDownloadLabel(label)

        }
    }.apply {
        // Opens the detail page with the item's id, not its download_id, which is the key the
        // follow APIs use.
        setOnItemClickListener { _, _, position ->
            GameDetailActivity.start2(activity2, adapter2.data[position].id)
        }
        // Only tv_collect is registered as a child click view in convert, so any child click here
        // is the follow button.
        setOnItemChildClickListener { _, _, position ->
            data[position].also {
                // A followed row triggers unfollow, and an unfollowed row triggers follow again.
                // Both use download_id and the row position so the row can be redrawn.
                if (it.isCollect) {
                    cancelCollect(it.download_id, position)
                } else {
                    addCollect(it.download_id, position)
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        // Replaces the not-logged-in and empty state texts with follow-specific wording. The empty
        // state also gets a collect icon above its text.
        requireView().findViewById<SimpleMultiStateView>(R.id.stateView).setOnInflateListener { viewState, inflatedView ->
            when (viewState) {
                // 未登录
                MultiStateView.STATE_NO_LOGIN -> {
                    inflatedView.findViewById<TextView>(R.id.tv_not_login).text = "请先登录再查看关注内容"
                }
                // 无数据
                MultiStateView.STATE_EMPTY -> {
                    inflatedView.findViewById<TextView>(R.id.tv_empty).text = "暂无关注"
                    inflatedView.findViewById<TextView>(R.id.tv_empty).setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(activity2, R.drawable.ic_state_collect), null, null)
                }
            }
        }
    }

    /**
     * The page number is passed through to the authenticated collect-games request unchanged.
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<CollectGameEntity>>> = ApiManager.instance.authService.getCollectGames(page)

    override fun onEventBus(event: Event<Any>) {
        when {
            event.isLoginSuccess -> refresh()
            event.isLogout -> showProgress()

            // The cast assumes every collect-game event carries CollectGameData. isCollect true
            // removes the id from the not-followed set, false adds it, and then the list reloads
            // from the server.
            event.isCollectGame -> (event.eventData as CollectGameData).let {
                // 添加 or 移除
                if (it.isCollect) {
                    collectedGameIds.remove(it.gameId)
                } else {
                    collectedGameIds.add(it.gameId)
                }
                refresh()
            }
        }
    }

    private fun addCollect(id: String, position: Int) {
        // The subscription is kept in disposables together with the fragment's other requests.
        disposables.add(ApiManager.instance.userService
                .collectGame(id)
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribeWith(object : ProgressSubscriber<Any>() {
                    // Local state changes only here, so a failed request leaves both the set and
                    // the button unchanged.
                    override fun onCodeSuccess() {
                        showToast("关注成功")
                        collectedGameIds.remove(id)
                        // Redrawing the row re-runs convert, which reads the updated set and flips
                        // the button back to "已关注".
                        adapter2.notifyItemChanged(position)

                        //通知其他列表
                        EventBusUtils.postEvent(Event(Event.COLLECT_GAME_EVENT, CollectGameData(id, true)))

                    }
                }))
    }

    /**
     * The mirror of addCollect. On success it adds the id to the set so the row renders as not
     * followed, then posts the event with false.
     */
    private fun cancelCollect(id: String, position: Int) {
        disposables.add(ApiManager.instance.userService
                .cancelCollectGame(id)
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribeWith(object : ProgressSubscriber<Any>() {
                    override fun onCodeSuccess() {
                        showToast("已取消关注")
                        collectedGameIds.add(id)
                        // Uses the position captured at click time, so the row is assumed not to
                        // have moved in between.
                        adapter2.notifyItemChanged(position)

                        //通知其他列表
                        EventBusUtils.postEvent(Event(Event.COLLECT_GAME_EVENT, CollectGameData(id, false)))
                    }
                }))
    }

    companion object {
        /**
         * Builds the fragment with no arguments.
         */
        fun newInstance(): MineCollectGameFragment {
            return MineCollectGameFragment()
        }
    }
}
