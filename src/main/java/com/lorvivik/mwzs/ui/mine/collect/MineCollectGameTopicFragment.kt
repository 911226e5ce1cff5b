/*
 * Shows the user's followed game topics as a paged, lazily loaded list, where each row's follow
 * button toggles the follow on the server. The follow state shown on a row comes from the
 * collectedIds set, not from the item. Each bind recomputes isCollect from that set, so click
 * handlers only change the set and rebind the row. Follow events from other screens update the
 * same set and reload the list, and a logout event closes the hosting activity.
 */
package com.lorvivik.mwzs.ui.mine.collect

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameTopicEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.CollectGameTopicData
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setImageUrl
import com.lorvivik.mwzs.ext.showToast as toast
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.ui.game.detail.topic.GameTopicActivity
import io.reactivex.Observable

/**
 * @description 我的关注游戏专题Fragment
 */
class MineCollectGameTopicFragment : BaseLazyLoadListFragment<GameTopicEntity>() {

    // 已取消关注的专题id
    private val collectedIds = hashSetOf<String>()

    override fun createAdapter(): BaseQuickAdapter<GameTopicEntity, BaseViewHolder> {

        return object : BaseSingleItemAdapter<GameTopicEntity>(R.layout.item_collect_game_topic) {
            init {
                setOnItemChildClickListener { _, view, position ->
                    if (view.id == R.id.tv_collect) {
                        val item = data[position]
                        // isCollect was set by the last convert call, so it matches the label the
                        // user sees: followed rows send type 0 and the others send type 1.
                        if (item.isCollect) {
                            launch<Any> {
                                onSuccess {
                                    "已取消关注".toast()
                                    // Adding the id makes the rebind on the next line compute
                                    // isCollect as false, so a row showing 已关注 turns into a blue
                                    // +关注.
                                    collectedIds.add(item.id)
                                    mAdapter.notifyItemChanged(position) }
                                request { ApiClient.getInstance().getGameApi().collectGameTopic(item.id, type = 0) }
                            }
                        } else {
                            launch<Any> {
                                onSuccess {
                                    "关注成功".toast()
                                    // Removing the id brings back the followed look on rebind.
                                    collectedIds.remove(item.id)
                                    mAdapter.notifyItemChanged(position) }
                                request { ApiClient.getInstance().getGameApi().collectGameTopic(item.id, type = 1) }
                            }
                        }
                    }
                }
                setOnItemClickListener { _, _, position -> GameTopicActivity.startActivity(mContext, data[position].id) }
            }

            override fun convert(helper: BaseViewHolder, item: GameTopicEntity) {
                helper.setImageUrl(R.id.iv_img, item.img_url)
                    .setText(R.id.tv_title, item.name)
                    .setText(R.id.tv_info, item.introduction)
                    .addOnClickListener(R.id.tv_collect)
                val tvCollect = helper.getView<RTextView>(R.id.tv_collect)
                // This overrides whatever flag the server sent: a row counts as followed unless
                // its id was unfollowed locally, and this holds across refreshes and recycled
                // rows.
                item.isCollect = !collectedIds.contains(item.id)
                tvCollect.text = if (item.isCollect) "已关注" else "+关注"
                // Followed rows use the light colour for text and border, and unfollowed rows use
                // the blue accent.
                tvCollect.setTextColor(if (item.isCollect) getColorRes(R.color.text_color_light) else getColorRes(R.color.common_blue))
                tvCollect.helper.setBorderColorNormal(if (item.isCollect) getColorRes(R.color.text_color_light) else getColorRes(R.color.common_blue))
                tvCollect.helper.setBackgroundColorNormal(getColorRes(R.color.transparent))
            }
        }

    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameTopicEntity>>> =
        ApiClient.getInstance().userService.getMyCollectGameTopicList(page)

    override fun onEventBus(event: Event<Any>) {
        if (event.isLogout()) {
          finishActivity()
        } else if (event.isCollectGameTopic()) {
            val data = event.eventData as CollectGameTopicData
            // This mirrors the click handlers: a follow event clears the id and an unfollow event
            // adds it.
            if (data.isCollect) {
                collectedIds.remove(data.id)
            } else {
                collectedIds.add(data.id)
            }
            // The reload rebinds rows against the updated set, and the set itself survives the
            // refresh.
            refresh()
        }
    }

    // 是否支持懒加载
    override val eventBusEnabled: Boolean get() = true

}
