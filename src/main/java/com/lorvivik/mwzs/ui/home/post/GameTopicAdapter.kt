/*
 * Lists game topics and lets a logged-in user follow or unfollow each one from its row button. A
 * row click opens the topic screen. A button click sends the collect request, and only after
 * success flips the local flag, shows a toast, refreshes the row and notifies collectListener.
 */
package com.lorvivik.mwzs.ui.home.post

import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.GameTopicEntity
import com.lorvivik.mwzs.ext.ensureLoggedIn
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.loadRoundedImage
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.detail.topic.GameTopicActivity

class GameTopicAdapter(layoutId: Int = R.layout.item_motan_more_topic) : BaseSingleItemAdapter<GameTopicEntity>(layoutId) {
    /**
     * Called after each successful follow or unfollow, for example so a host can refresh related
     * data.
     */
    var collectListener:((() -> Unit)?)=null
    init {
        setOnItemClickListener { _, _, position ->
            GameTopicActivity.start(mContext, data[position].id)
        }
        setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // Nothing is sent unless ensureLoggedIn returns true.
                R.id.button->{ if (ensureLoggedIn()) toggleCollect(position) }
            }
        }
    }
    private fun toggleCollect(position: Int){
        val item = data[position]
        (mContext as BaseActivity).launch<Any> {
            onSuccess {
                // The flag changes only on success, so a failed request leaves the row as it was.
                item.isMoTanCollect=!item.isMoTanCollect
                if (item.isMoTanCollect){
                    "关注成功".showToast()
                }else{
                    "已取消关注".showToast()
                }
                notifyItemPartChanged(position)
                collectListener?.invoke()
            }
            // The status comes from the flag before the toggle: a topic not followed sends 1, a
            // followed one sends 0.
            request { ApiManager.instance.gameApi.collectTopic(item.id, status = if(!item.isMoTanCollect)1 else 0) }
        }
    }
    override fun convert(helper: BaseViewHolder, item: GameTopicEntity) {
        helper
            .setText(R.id.tv_name, item.name)
            .loadRoundedImage(R.id.iv_logo, item.img_url)
            .addOnClickListener(R.id.button)
            .setText(R.id.tv_content, item.introduction).apply {
                val button = getView<RTextView>(R.id.button)
                button.text=if(item.isMoTanCollect) "已关注" else "关注"
                button.setTextColor(if(item.isMoTanCollect) getColorRes(R.color.text_color_light) else getColorRes(R.color.common_blue))
                val stateListAnimator = button.helper
                // The border takes the same colour as the text, light when followed and blue when
                // not.
                stateListAnimator.setBorderColorNormal(if(item.isMoTanCollect) getColorRes(R.color.text_color_light) else getColorRes(R.color.common_blue))
            }
    }
}
