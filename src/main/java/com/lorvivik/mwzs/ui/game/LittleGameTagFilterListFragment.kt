/*
 * Shows a paged list of BtGameMultiItemEntity items for a tag filter. Fixed settings come from the
 * fragment arguments, and the current filter choices come from the host GameTagFilterActivity each
 * time a page is requested. Every page is fetched from getBtGameList. refreshFilterResult reloads
 * from the first page and scrolls to the top, but only between initData and onDestroyView, which
 * set and clear initialized3.
 */
package com.lorvivik.mwzs.ui.game

import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.BtGameMultiItemEntity
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ui.base.GameTagFilterActivity
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.ui.game.adapter.BtGameMultiAdapter
import com.lorvivik.mwzs.utils.SpanUtils
import kotlinx.android.synthetic.main.fragment_game_tag_filter_list.*
import io.reactivex.Observable

class LittleGameTagFilterListFragment : BaseLazyLoadListFragment<BtGameMultiItemEntity>(),FilterRefreshListener{

    private val emptyHint: SpannableStringBuilder =
        SpanUtils
            .with("没有筛选结果")
            .foregroundColor(ContextCompat.getColor(SLApp.context, R.color.text_color_main))
            .append("\n建议调整筛选条件试试")
            .create()


    private val gameType: String by lazy {
        arguments?.getString("key_game_type") ?: ""
    }
    private val positionType: String by lazy {
        arguments?.getString("key_position_type") ?: ""
    }
    /**
     * Arguments are read once on first use and cached; a missing key gives an empty string.
     */
    private val tagId: String by lazy {
        arguments?.getString("key_tag_id") ?: ""
    }

    private val isDiscount: String by lazy {
        arguments?.getString(KEY_IS_DISCOUNT) ?: "0"
    }
    override fun getLayoutId(): Int = R.layout.fragment_game_tag_filter_list

    //已经初始化数据 在显示筛选结果时候用到
    var initialized3: Boolean = false
    //游戏类型是否为"1"
    var typeOneFlag: Boolean = false

    fun updateTypeOneFlag() {
        typeOneFlag = gameType == "1"
    }

    override fun refreshFilterResult() {
        if(!initialized3){          //已经初始化过才 加载筛选结果
            return
        }
        hideProgress()
        // Reloads, then jumps to the first item so the new filter results are not shown at the
        // previous scroll offset.
        refresh()
        recyclerView.scrollToPosition(0)
    }

    override val emptyText: SpannableStringBuilder get() = emptyHint

    override fun createAdapter(): BaseQuickAdapter<BtGameMultiItemEntity, BaseViewHolder> {
        //pageType取自activity的positionType
        val pageType=positionType // handed down by GameTagFilterActivity in the arguments
        // The adapter always gets gameType "2", whatever the argument holds, and uses positionType
        // as its sort type.
        return BtGameMultiAdapter(gameType = "2" ,sortType= pageType)
    }

    override fun initData() {
        super.initData()
        initialized3 = true
    }

    override fun initView() {
        super.initView()
        updateTypeOneFlag()
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<BtGameMultiItemEntity>>> {

        // Read on every request so a refresh uses the latest filter values; under a different host
        // these fall back to 0, and activityPositionType becomes "2".
        val versionType = (activity as? GameTagFilterActivity)?.versionType ?: 0
        val activityPositionType = if (activity is GameTagFilterActivity) positionType else "2" // the activity hands its positionType down in the arguments
        val filterMode = (activity as? GameTagFilterActivity)?.filterMode ?: 0
        val sizeType = (activity as? GameTagFilterActivity)?.sizeType ?: 0
        val netType = (activity as? GameTagFilterActivity)?.netType ?: 0
        val stateType = (activity as? GameTagFilterActivity)?.stateType ?: 0

        // Unlike the other filter list, every position type goes to this one endpoint.
        return ApiManager.getInstance().userService.getBtGameList(page, tagId,gameType,activityPositionType,versionType,filterMode,netType,sizeType,stateType = stateType)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        initialized3 = false
    }

    companion object{
        private const val TAG = "BaseTagFilterListFragment"
        /**
         * Public so that callers can build the arguments with the same key that isDiscount reads.
         */
        const val KEY_IS_DISCOUNT = "key_is_discount"
    }
}
