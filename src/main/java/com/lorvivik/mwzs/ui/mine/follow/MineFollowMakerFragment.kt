/*
 * Shows the user's followed makers as a lazily loaded, paged list whose rows can toggle follow
 * state and open a detail screen. Pages come from requestPage, and setData and appendData mark
 * every loaded entity as followed before passing it to the base list. Tapping the follow button
 * calls the follow API and, only on success, flips that row's flag and redraws the row. Event-bus
 * messages close the screen on logout and reload the list on a maker-follow event.
 */
package com.lorvivik.mwzs.ui.mine.follow

import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.MakerEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setRoundedImage
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.ui.game.maker.MakerDetailActivity
import com.lorvivik.mwzs.utils.SpanUtils
import java.io.Serializable

class MineFollowMakerFragment : BaseLazyLoadListFragment<MakerEntity>() {

    /**
     * Turns on event delivery so onEventBus receives logout and follow events.
     */
    override val eventBusEnabled: Boolean = true

    /**
     * Later pages are forced to followed too, matching setData, so every fresh row starts with the
     * unfollow action.
     */
    override fun appendData(moreListData: List<MakerEntity>) {
        for (entity in moreListData) {
            entity.setFollow(true)
        }
        super.appendData(moreListData)
    }

    override fun createAdapter(): BaseQuickAdapter<MakerEntity, BaseViewHolder> =
        object : BaseSingleItemAdapter<MakerEntity>(R.layout.item_follow_maker) {
            init {
                // Only taps on tv_follow act, and the row's current isFollow flag picks unfollow
                // or follow for that row's id.
                setOnItemChildClickListener { adapter, view, position ->
                    if (view.id == R.id.tv_follow) {
                        val item = data[position]
                        if (item.isFollow) {
                            unfollow(item.id, position)
                        } else {
                            follow(item.id, position)
                        }
                    }

                }
                setOnItemClickListener { adapter, view, position ->
                    val params = arrayOf<Pair<String, Any?>>("id" to data[position].id)
                    val intent = Intent(activity, MakerDetailActivity::class.java)
                    // Each value is type-checked, so a value of any other type, null included, is
                    // dropped and never reaches the intent.
                    for ((key, value) in params) {
                        when (value) {
                            is String -> intent.putExtra(key, value)
                            is Boolean -> intent.putExtra(key, value)
                            is Serializable -> intent.putExtra(key, value)
                        }
                    }
                    startActivity(intent)
                }
            }

            override fun convert(helper: BaseViewHolder, item: MakerEntity) {
                // The tv_follow child click is registered here, which is what lets the listener in
                // init fire.
                helper.setRoundedImage(
                    R.id.iv_icon,
                    item.head_icon,
                    R.drawable.placeholder_maker,
                    12f
                )
                    .setText(R.id.tv_name, item.short_name)
                    .setText(
                        R.id.tv_info,
                        SpanUtils.with("共")
                            .append(item.game_num.toString())
                            .setForegroundColor(getColorRes(R.color.common_blue))
                            .append("款游戏")
                            .create()
                    )
                    .addOnClickListener(R.id.tv_follow)

                // A followed row gets light text and border, an unfollowed one blue, and both keep
                // a transparent background.
                val follow = helper.getView<RTextView>(R.id.tv_follow)
                follow.text = if (item.isFollow) "已关注" else "+关注"
                follow.setTextColor(
                    if (item.isFollow) getColorRes(R.color.text_color_light) else getColorRes(
                        R.color.common_blue
                    )
                )
                follow.helper.setBorderColorNormal(
                    if (item.isFollow) getColorRes(R.color.text_color_light) else getColorRes(R.color.common_blue)
                )
                follow.helper.setBackgroundColorNormal(getColorRes(R.color.transparent))
            }

            /**
             * 关注
             */
            private fun follow(id: String, position: Int) {
                // The flag and row change only inside onSuccess, so a failed request leaves the
                // button as it was.
                launch<Any> {
                    onSuccess {
                        "关注成功".showToast()
                        data[position].setFollow(true)
                        adapter2.notifyItemChanged(position)
                    }

                    api {
                        // The second argument is 1 here and 0 in unfollow.
                        ApiManager.getInstance().userService.followMaker(id, 1)
                    }
                }
            }

            /**
             * 取消关注
             */
            private fun unfollow(id: String, position: Int) {
                // On success the row stays in the list with isFollow false and shows "+关注" until
                // the next refresh.
                launch<Any> {
                    onSuccess {
                        "已取消关注".showToast()
                        data[position].setFollow(false)
                        adapter2.notifyItemChanged(position)
                    }

                    api {
                        ApiManager.getInstance().userService.followMaker(id, 0)
                    }
                }

            }

        }

    /**
     * The first page gets the same forced followed flag as appended pages.
     */
    override fun setData(firstPageData: List<MakerEntity>) {
        for (entity in firstPageData) {
            entity.setFollow(true)
        }
        super.setData(firstPageData)
    }

    /**
     * The page number is passed to the follow-list request unchanged.
     */
    override fun requestPage(page: Int) = ApiManager.getInstance().userService.getFollowMakerList(page)

    /**
     * Logout finishes the hosting activity, while a maker-follow event reloads the list so rows
     * changed elsewhere appear or disappear.
     */
    override fun onEventBus(event: Event<Any>) {
        if (event.isLogout()) {
            finishActivity()
        } else if (event.isFollowGameMaker()) {
            refresh()
        }
    }

}
