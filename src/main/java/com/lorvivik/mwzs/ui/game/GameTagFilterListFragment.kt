/*
 * Shows a paged game list filtered by tag. Fixed settings come from the fragment arguments, and
 * the current filter choices come from the host GameTagFilterActivity each time a page is
 * requested. The position type decides which of four service endpoints answers requestPage.
 * initData marks the fragment ready and onDestroyView clears that mark, so refreshFilterResult
 * reloads only between those two calls. When it does reload, it starts from the first page and
 * scrolls to the top.
 */
package com.lorvivik.mwzs.ui.game

import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameMultiItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ui.base.GameTagFilterActivity
import com.lorvivik.mwzs.utils.SpanUtils
import kotlinx.android.synthetic.main.fragment_game_tag_filter_list.*
import io.reactivex.Observable

class GameTagFilterListFragment : GameMultiListFragment(),FilterRefreshListener {

    /**
     * Built once when the fragment is constructed, using the application context rather than an
     * attached activity; emptyText returns this same instance every time.
     */
    private val emptyHint: SpannableStringBuilder =
        SpanUtils
            .with("没有筛选结果")
            .foregroundColor(ContextCompat.getColor(SLApp.context, R.color.text_color_main))
            .append("\n建议调整筛选条件试试")
            .create()


    /**
     * Each argument is read on first access and then cached; a missing key or missing arguments
     * bundle gives an empty string.
     */
    private val gameType: String by lazy {
        arguments?.getString("key_game_type") ?: ""
    }
    private val positionType: String by lazy {
        arguments?.getString("key_position_type") ?: ""
    }
    private val tagId: String by lazy {
        arguments?.getString("key_tag_id") ?: ""
    }

    /**
     * Unlike the other arguments, a missing discount flag defaults to "0".
     */
    private val isDiscount: String by lazy {
        arguments?.getString("key_is_discount") ?: "0"
    }
    override fun getLayoutId(): Int = R.layout.fragment_game_tag_filter_list

    //已经初始化数据 在显示筛选结果时候用到
    var initialized2: Boolean = false
    //游戏类型是否为"1"
    var typeOneFlag: Boolean = false

    private fun updateTypeOneFlag() {
        typeOneFlag = gameType == "1"
    }

    override fun refreshFilterResult(){
        if(!initialized2){          //已经初始化过才 加载筛选结果
            return
        }
        // Reloads through refresh, then moves the list back to its first item so the new results
        // are not shown at the old scroll offset.
        hideProgress()
        refresh()
        recyclerView.scrollToPosition(0)
    }

    override val emptyText: SpannableStringBuilder get() = emptyHint



    override fun initData() {
        super.initData()
        initialized2 = true
    }



    override fun initView() {
        super.initView()
        updateTypeOneFlag()

    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameMultiItemEntity>>> {

        // Filter values are read on every request, so a refresh picks up the latest choices; with
        // any other host they fall back to 0 or an empty id.
        val versionType = (activity as? GameTagFilterActivity)?.versionType?:0
        val activityPositionType = if (activity is GameTagFilterActivity) positionType else "2" // the activity hands its positionType down in the arguments
        val filterMode = (activity as? GameTagFilterActivity)?.filterMode?:0
        val sizeType = (activity as? GameTagFilterActivity)?.sizeType?:0
        val netType = (activity as? GameTagFilterActivity)?.netType?:0
        val stateType = (activity as? GameTagFilterActivity)?.stateType?:0
        val targetId = (activity as? GameTagFilterActivity)?.targetIdArg?:""


        //根据位置类型请求不同的筛选结果接口
        return when(positionType){
            "2" -> {
                // The switch uses the argument positionType even when activityPositionType was
                // forced to "2". For example, positionType "9" under another host calls
                // getTagGames with "2".
                ApiManager.getInstance().userService.getGameList(page,activityPositionType,tagId,filterMode,sizeType,stateType)
            }
            "6" -> {
                ApiManager.getInstance().userService.getTagGameList(page,tagId,versionType,activityPositionType,netType,sizeType,filterMode = filterMode,targetId = targetId)
            }
            "9" -> {
                ApiManager.getInstance().userService.getTagGames(page,activityPositionType,tagId,filterMode,sizeType,stateType, 1)
            }

            else -> {
                // Any other position type, including an empty one, ends up here, and this is the
                // only call that sends gameType and isDiscount.
                ApiManager.getInstance().userService.getGameListByFilter(page, tagId,versionType,activityPositionType,filterMode,netType,gameType,sizeType,isDiscount,stateType)
            }
        }




    }

    override fun onDestroyView() {
        super.onDestroyView()
        initialized2 = false
    }

}
