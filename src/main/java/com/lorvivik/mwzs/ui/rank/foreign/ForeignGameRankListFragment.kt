/*
 * Shows a ranked game list on top of GameListFragment. newInstance stores the filter options in
 * the arguments bundle, lazy properties read them back with fallbacks, and requestPage turns them
 * into the game-list API call. createAdapter supplies an adapter that numbers rows from 1, styles
 * the top three as medals, reports a cap of 10 items and ends with a fixed footer message.
 */
package com.lorvivik.mwzs.ui.rank.foreign

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ui.game.GameListFragment
import com.lorvivik.mwzs.ui.game.adapter.GameVerNewAdapter
import com.lorvivik.mwzs.utils.DensityUtils
import io.reactivex.Observable

/**
 * 游戏列表
 */
class ForeignGameRankListFragment : GameListFragment() {

    companion object {
        const val KEY_TYPE: String = "key_type"
        const val KEY_SORT_TYPE: String = "key_sort_type"
        const val KEY_IS_FREE: String = "key_is_free"
        const val KEY_UM_EVENT_ID: String = "key_um_event_id"

        /**
         * Defaults give type "0" and sortType "2", while isFree has no default and must be passed.
         * A null umEventId is stored as null and later read back as an empty string.
         */
        fun newInstance(type: String = "0", sortType: String = "2",
                        isFree: Boolean, umEventId: String? = ""): ForeignGameRankListFragment {
            return ForeignGameRankListFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TYPE, type)
                    putString(KEY_SORT_TYPE, sortType)
                    putString(KEY_UM_EVENT_ID, umEventId)
                    putBoolean(KEY_IS_FREE, isFree)
                }
            }
        }
    }

    /**
     * This fallback, like those for sortType and umEventId, applies when arguments is null or the
     * key is missing, and it matches the newInstance default.
     */
    private val type: String by lazy {
        arguments?.getString(KEY_TYPE) ?: "0"
    }
    private val sortType: String by lazy {
        arguments?.getString(KEY_SORT_TYPE) ?: "2"
    }
    /**
     * getBoolean already returns false for a missing key, so the elvis fallback only covers a null
     * arguments bundle.
     */
    private val isFree: Boolean by lazy {
        arguments?.getBoolean(KEY_IS_FREE) ?: false
    }

    private val umEventId: String by lazy {
        arguments?.getString(KEY_UM_EVENT_ID) ?: ""
    }

    private var footerEnabled = false

    /**
     * Returns an anonymous GameVerNewAdapter on the rank item layout. The base convert fills the
     * common game fields before the rank badge is drawn.
     */
    override fun createAdapter(): GameVerNewAdapter {
        return object : GameVerNewAdapter(R.layout.item_game_rank_vertical) {
            override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
                super.convert(helper, item)
                // The badge number comes from the adapter position, so row 0 shows "1". Positions
                // 0 to 2 get white text on bg_rank_1, bg_rank_2 or bg_rank_3. Position 3 shows "4"
                // in the title color with its background set to null, which also clears a medal
                // left on a recycled view.
                helper.getView<TextView>(R.id.tv_rank)
                        .apply {
                            text = (helper.adapterPosition + 1).toString()
                            setTextColor(ContextCompat.getColor(mContext,
                                    if (helper.adapterPosition <= 2) R.color.white else R.color.text_color_title))
                            background = when (helper.adapterPosition) {
                                0 -> ContextCompat.getDrawable(mContext, R.drawable.bg_rank_1)
                                1 -> ContextCompat.getDrawable(mContext, R.drawable.bg_rank_2)
                                2 -> ContextCompat.getDrawable(mContext, R.drawable.bg_rank_3)
                                else -> null
                            }
                        }
            }

            /**
             * This value is exposed to GameVerNewAdapter through the maxItemCount override,
             * replacing its value with 10.
             */
            private val limitCount = 10

            override val maxItemCount: Int
                get() = limitCount

        }.also {
            // The footer is built once per adapter and added after the rows. Its 14 dp padding is
            // converted to pixels for the device density, so the spacing matches across screens.
            val footTextView = TextView(mActivity)
            footTextView.text = "没有更多内容咯 _(:з」∠)_"
            footTextView.textSize = 13f
            footTextView.gravity = Gravity.CENTER
            footTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.text_color_light))
            val padding = DensityUtils.dp2px(mActivity, 14f)
            footTextView.setPadding(padding, padding, padding, padding)
            it.addFooterView(footTextView)
        }
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameItemEntity>>> {
        // The query sends type, the free flag encoded as "1" for true and "0" for false, and
        // sortType, all taken from the lazily read arguments.
        return ApiClient.getInstance().getPostApi()
                .getEnterGameList(type, if (isFree) {
                    "1"
                } else {
                    "0"
                }, sortType)
    }


    fun isFooterEnabled(): Boolean {
        return footerEnabled
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
