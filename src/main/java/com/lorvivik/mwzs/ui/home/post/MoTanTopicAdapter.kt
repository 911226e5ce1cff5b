/*
 * Binds game topic entities to list rows that show a name, a rounded image and a collect button
 * whose text and colours follow isMoTanCollect. Tapping a row opens the topic screen by its id.
 * Tapping the collect button, once ensureLoggedIn passes, sends a collect request through the
 * hosting BaseActivity. Only when that request succeeds does the entity's flag flip and that row
 * refresh, so convert redraws the button from the new state. The showFollow constructor flag is
 * passed to setGone and decides the collect button's visibility in every row.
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
import com.lorvivik.mwzs.common.showToast as toast
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.detail.topic.GameTopicActivity

class MoTanTopicAdapter @JvmOverloads constructor(private val showFollow: Boolean=true) : BaseSingleItemAdapter<GameTopicEntity>(R.layout.item_motan_topic) {

    init {
        setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_collect -> {
                    if (ensureLoggedIn()) toggleCollect(position)
                }
            }
        }
        setOnItemClickListener { adapter, view, position ->
            GameTopicActivity.start(mContext, data[position].id)
        }
    }

    private fun toggleCollect(position: Int) {
        // The entity is taken before the request starts, and the cast below requires the adapter's
        // context to be a BaseActivity.
        val entity = data[position]
        (mContext as BaseActivity).launch<Any> {
            // the local state is only flipped once the server call succeeds
            onSuccess {
                entity.isMoTanCollect = !entity.isMoTanCollect
                toast(if (entity.isMoTanCollect) "" else "")
                notifyItemPartChanged(position)
            }
            // The flag is read here before onSuccess flips it, so an uncollected topic sends
            // collect = 1 and a collected one sends 0.
            request { ApiManager.instance().gameApi().setCollect(entity.id, collect = if (!entity.isMoTanCollect) 1 else 0) }
        }
    }

    override fun convert(helper: BaseViewHolder, item: GameTopicEntity) {
        helper.setText(R.id.tv_name, item.name)
                .loadRoundedImage(R.id.iv_game, item.img_url)
                .setGone(R.id.tv_collect, showFollow)
                .addOnClickListener(R.id.tv_collect)
                .getView<RTextView>(R.id.tv_collect).let {
                    it.text = if (item.isMoTanCollect) "" else ""
                    it.setTextColor(if (item.isMoTanCollect) getColorRes(R.color.text_color_light) else getColorRes(R.color.common_blue))
                    it.helper.setBorderColorNormal(if (item.isMoTanCollect) getColorRes(R.color.text_color_light) else getColorRes(R.color.common_blue))
                }

    }
}
