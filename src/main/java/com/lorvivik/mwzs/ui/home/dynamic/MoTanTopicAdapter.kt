/*
 * Binds topic entities to rows that show a name, a logo and a follow button. Tapping a row opens
 * that topic's detail screen. Tapping the follow button while logged in sends a collect request,
 * and only on success flips the entity's local follow flag, shows a toast and refreshes that row.
 * convert reads the same flag, so the refreshed row shows the new button text and colors.
 */
package com.lorvivik.mwzs.ui.home.dynamic

import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.ColorUtils
import com.lorvivik.mwzs.common.LoginHelper
import com.lorvivik.mwzs.utils.toast.ToastUtil
import com.lorvivik.mwzs.ext.setImageSource as loadImage
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.GameTopicEntity
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.detail.topic.GameTopicActivity

class MoTanTopicAdapter : BaseSingleItemAdapter<GameTopicEntity>(R.layout.item_motan_topic) {

    init {
        setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_focus -> {
                    if (LoginHelper.isLoggedIn()) {
                        // When the user is not logged in, this listener does nothing with the tap.
                        requestCollect(position)
                    }
                }
            }
        }
        setOnItemClickListener { _, _, position ->
            GameTopicActivity.start(mContext, data[position].id)
        }
    }

    private fun requestCollect(position: Int) {
        // The entity is read at tap time, and the same position is used again in the success
        // callback to refresh the row.
        val entity = data[position]
        (mContext as BaseActivity).sendRequest {
            onSuccess {
                // The flag flips only after the server reports success, so a failed request leaves
                // the button as it was.
                entity.isMoTanCollect = !entity.isMoTanCollect
                if (entity.isMoTanCollect) {
                    ToastUtil.show("关注成功")
                } else {
                    ToastUtil.show("已取消关注")
                }
                // This refreshes only this row, so convert redraws its button from the flipped
                // flag.
                notifyItemPartChanged(position)
            }
            request {
                // The status comes from the flag before the toggle: an unfollowed topic (false)
                // sends 1, and a followed one sends 0.
                ApiClient.getInstance().service.collect(
                    entity.id,
                    status = if (!entity.isMoTanCollect) 1 else 0
                )
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: GameTopicEntity) {
        helper
            .setText(R.id.tv_name, item.name)
            .loadImage(R.id.iv_logo, item.img_url)
            .addOnClickListener(R.id.tv_focus)
        helper.getView<RTextView>(R.id.tv_focus)
            .apply {
                // Text, text color and border all follow one flag. Followed shows the light color,
                // and unfollowed shows blue.
                text = if (item.isMoTanCollect) "已关注" else "关注"
                setTextColor(if (item.isMoTanCollect) ColorUtils.getColor(R.color.text_color_light) else ColorUtils.getColor(R.color.common_blue))
                this.helper.setBorderColorNormal(if (item.isMoTanCollect) ColorUtils.getColor(R.color.text_color_light) else ColorUtils.getColor(R.color.common_blue))
            }
    }
}
