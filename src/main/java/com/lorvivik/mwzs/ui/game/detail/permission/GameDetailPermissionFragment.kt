/*
 * Shows a fixed, unpaged list of the privacy permissions detected for a game, each numbered and
 * described under a one-line header. The fixed-list base fragment takes the header from
 * createHeaderView, the adapter from createAdapter and the data from createRequest. createRequest
 * passes the game id and type from the arguments to the user service. The companion builds the
 * argument bundle and defines the two type values.
 */
package com.lorvivik.mwzs.ui.game.detail.permission

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.permission.GameDetailPermissionEntity
import com.lorvivik.mwzs.ext.argument
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ui.base.BaseFixedListFragment
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import io.reactivex.Observable

/**
 * @className : GameDetailPermissionFragment
 * @description : 游戏详情页隐私权限
 */
class GameDetailPermissionFragment : BaseFixedListFragment<GameDetailPermissionEntity>() {

    /**
     * createArguments stores this under the key "mGameId", which is the same string as this
     * property's name.
     */
    private val mGameId: String by argument()

    private val mType: String by argument()

    override fun createHeaderView(): View {
        val linearLayout = LinearLayout(mActivity)
        val tv = TextView(mActivity).apply {
            textSize = 13f
            setTextColor(getColorRes(R.color.color_666666))
            text = "检测出此应用获取以下隐私权限："
        }
        // The TextView sits inside a LinearLayout so that these LayoutParams margins take effect:
        // 13dp on each side and 23dp above.
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        lp.leftMargin = dp2pxWithoutContext(13f)
        lp.rightMargin = dp2pxWithoutContext(13f)
        lp.topMargin = dp2pxWithoutContext(23f)
        linearLayout.addView(tv, lp)
        return linearLayout
    }

    override fun createAdapter(): BaseQuickAdapter<GameDetailPermissionEntity, BaseViewHolder> {
        return object : BaseSingleItemAdapter<GameDetailPermissionEntity>(R.layout.item_game_detail_permission){
            override fun convert(helper: BaseViewHolder, item: GameDetailPermissionEntity) {
                // The number shown is the holder's adapter position, so it follows the row's place
                // in the adapter rather than an index in the data list.
                helper.setText(R.id.mw_tv_title, "${helper.adapterPosition}、${item.name}")
                    .setText(R.id.mw_tv_content, item.description)
            }
        }
    }

    override fun createRequest(): Observable<DataResp<List<GameDetailPermissionEntity>>> {
        return ApiManager.getInstance().userService.getPermissionList(mGameId, mType)
    }


    companion object{
        /**
         * These are the values for the type argument, and they are sent unchanged to
         * getPermissionList.
         */
        const val TYPE_NORMAL = "0"
        const val TYPE_SPECIAL = "1"

        fun createArguments(gameId: String, type: String) = bundleOf("mGameId" to gameId, "mType" to type)

        /**
         * Both createArgs and newInstance return the same Bundle that createArguments builds, not
         * a fragment.
         */
        fun createArgs(gameId: String, type: String) = createArguments(gameId, type)

        fun newInstance(gameId: String, type: String) = createArguments(gameId, type)
    }

}
