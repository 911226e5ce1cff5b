/*
 * Binds topic rows that each carry a follow button, and handles taps on them. Tapping a row opens
 * the topic's page by id. Tapping the follow button, which convert registers for child clicks,
 * calls toggleCollect when EventTracker allows it. toggleCollect sends the follow request and, on
 * success, flips moTanCollect on the item and redraws the row, so convert then shows the matching
 * label and colors.
 */
package com.lorvivik.mwzs.ui.home.dynamic

import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.ColorUtils
import com.lorvivik.mwzs.common.EventTracker
import com.lorvivik.mwzs.common.ImageLoader
import com.lorvivik.mwzs.utils.toast.ToastUtil
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.GameTopicEntity
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.detail.topic.GameTopicActivity

class GameTopicAdapter : BaseSingleItemAdapter<GameTopicEntity>(R.layout.item_motan_more_topic) {

    init {
        setOnItemClickListener { _, _, position ->
            GameTopicActivity.start(mContext, (data[position] as GameTopicEntity).id)
        }
        setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_follow -> {
                    if (EventTracker.isAllowed()) toggleCollect(position)
                }
            }
        }
    }

    /**
     * 切换关注
     */
    private fun toggleCollect(position: Int) {
        val item = data[position] as GameTopicEntity
        (mContext as BaseActivity).launchRequest {
            onSuccess {
                item.moTanCollect = !item.moTanCollect
                if (item.moTanCollect) {
                    ToastUtil.show("关注成功")
                } else {
                    ToastUtil.show("已取消关注")
                }
                notifyItemPartChanged(position)
            }

            // status comes from the flag as it stands when the request is built. False sends 1,
            // and success then sets the flag to true and shows the follow toast. True sends 0.
            api { ApiClient.getInstance().getApi().collectTopic(item.id, status = if (item.moTanCollect) 0 else 1) }
        }
    }

    override fun convert(helper: BaseViewHolder, item: GameTopicEntity) {
        helper.setText(R.id.tv_name, item.name)
                .let {
                    ImageLoader.loadImage(it, R.id.iv_icon, item.img_url)
                            .addOnClickListener(R.id.tv_follow)
                            .setText(R.id.tv_subtitle, item.introduction)
                    (it.getView(R.id.tv_follow) as RTextView).apply {
                        // Followed topics show 已关注 with light text and border, others show 关注 in
                        // blue, so after a redraw the button always matches moTanCollect.
                        text = if (item.moTanCollect) "已关注" else "关注"
                        setTextColor(if (item.moTanCollect) ColorUtils.getColor(R.color.text_color_light) else ColorUtils.getColor(R.color.common_blue))
                        this.helper
                                .setBorderColorNormal(if (item.moTanCollect) ColorUtils.getColor(R.color.text_color_light) else ColorUtils.getColor(R.color.common_blue))
                    }
                }
    }

}
