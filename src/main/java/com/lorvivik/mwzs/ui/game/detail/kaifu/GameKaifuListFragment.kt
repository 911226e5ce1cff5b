/*
 * Shows a paged list of a game's server-opening times, highlighting each row whose start time
 * falls on today. The lazy-load list base fragment calls createPageRequest with each page index.
 * That request reads the game id and client key stored in the arguments by createArguments, and
 * signs them with an MD5 hash. createAdapter binds each KaiFuEntity to a row and adds a disclaimer
 * text above the rows as a header view.
 */
package com.lorvivik.mwzs.ui.game.detail.kaifu

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.KaiFuEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.network.client.RetrofitClient
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.sdk.BaseSdkLazyLoadListFragment
import com.lorvivik.mwzs.utils.DateUtils
import com.lorvivik.mwzs.utils.DensityUtils
import com.lorvivik.mwzs.utils.Md5Util
import io.reactivex.Observable

/**
 * @className : GameKaifuListFragment
 * @description : 游戏开服列表详情页
 */
class GameKaifuListFragment: BaseSdkLazyLoadListFragment<KaiFuEntity>() {

    override val isTopGravity: Boolean = true

    override fun getLayoutId() = R.layout.activity_base_list

    override fun createAdapter(): BaseQuickAdapter<KaiFuEntity, BaseViewHolder> {
        val adapter = object : BaseSingleItemAdapter<KaiFuEntity >(R.layout.item_game_kaifu){
            override fun convert(helper: BaseViewHolder, item: KaiFuEntity) {
                helper.setText(2131297477, item.ymd)
                    .setText(R.id.mw_tv_date, item.hi)
                    .setText(R.id.mw_tv_server_name, item.server_name)

                val serverNameTv = helper.getView<TextView>(R.id.mw_tv_server_name)
                val contentLayout = helper.getView<LinearLayout>(R.id.mw_ll_content)
                // Rows starting today get the blue name badge and the today background, and every
                // other row gets grey ones. Setting both branches is needed because row views are
                // recycled, so a reused today row must be reset.
                if (DateUtils.FORMATTER.isToday(item.start_time)){
                    serverNameTv.setBackgroundResource(R.drawable.mw_shape_solid_blue_4)
                    contentLayout.setBackgroundResource(R.drawable.mw_shape_bg_kaifu_today)
                } else {
                    serverNameTv.setBackgroundResource(R.drawable.mw_shape_solid_bdbdbd_4)
                    contentLayout.setBackgroundResource(R.drawable.mw_shape_f5f5f5_4)
                }
            }
        }
        // The header is built in code rather than from a layout, with 14dp padding on the left,
        // top and right and none at the bottom.
        val tipTv = TextView(mActivity).apply {
            text = "仅供参考，具体开服信息以游戏实际开服为准"
            textSize = 13f
            setTextColor(ContextCompat.getColor(mActivity, R.color.text_color_option_light))
            setPadding(DensityUtils.dp2px(mActivity, 14F), DensityUtils.dp2px(mActivity, 14F), DensityUtils.dp2px(mActivity, 14F), 0)
        }
        adapter.addHeaderView(tipTv)
        return adapter
    }

    override fun createPageRequest(pageIndex: Int): Observable<DataResp<PageEntity<KaiFuEntity>>> {
        // If an argument is missing it becomes an empty string, so the request is still sent with
        // an empty id or key.
        val appId = arguments?.getString("sdkGameId") ?: ""
        val sdkClientKey = arguments?.getString("sdkClientKey") ?: ""
        // The client key is appended straight after the page number with no separator. For
        // example, id 12, page 1 and key k are signed as md5("appid=12&page=1k").
        val sign = Md5Util.md5("appid=" + appId +"&page="+ pageIndex + sdkClientKey)

        return RetrofitClient.api.getKaiFu(pageIndex, appId, sign)
    }

    companion object{
        /**
         * This returns a new fragment, not a Bundle, with both values stored under the same keys
         * that createPageRequest reads.
         */
        fun createArguments(sdkGameId: String, sdkClientKey: String): GameKaifuListFragment{
            return GameKaifuListFragment().apply {
                arguments = bundleOf(
                    "sdkGameId" to sdkGameId,
                    "sdkClientKey" to sdkClientKey
                )
            }
        }
    }

}
