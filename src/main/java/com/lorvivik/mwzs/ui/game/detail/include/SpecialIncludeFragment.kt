/*
 * Shows the special topics that contain one game or resource, fetched page by page through
 * requestPage using the id and type from the arguments. Four arguments are read by property
 * delegates whose names double as Bundle keys, and newInstance writes exactly those keys.
 * createAdapter builds a bold one-line header whose wording follows mType; only when
 * mIncludeInInventory is true does it add an icon and a click that opens InventoryIncludeFragment
 * in a titled container activity. initView just adds the list background after the base setup.
 */
package com.lorvivik.mwzs.ui.game.detail.include

import android.graphics.Typeface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.SpecialTopicEntity
import com.lorvivik.mwzs.ext.RequiredFragmentArgument
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListFragment
import com.lorvivik.mwzs.ui.home.good.adapter.SpecialTopicListAdapter
import com.lorvivik.mwzs.utils.SpanUtils
import io.reactivex.Observable

/**
 * Paged list of the special topics that include one game or resource. Its header links to the
 * game-list page only when mIncludeInInventory is true; the game-list page links back here.
 */
class SpecialIncludeFragment : BaseListFragment<SpecialTopicEntity>() {

    // 属性名即参数 Bundle 的 key
    private val mGameId: String by RequiredFragmentArgument()
    private val mType: String by RequiredFragmentArgument()
    private val mTitle: String by RequiredFragmentArgument()
    private val mIncludeInInventory by RequiredFragmentArgument<Boolean>()

    override fun createAdapter(): BaseQuickAdapter<SpecialTopicEntity, BaseViewHolder> {
        val adapter = SpecialTopicListAdapter("2")
        // A LinearLayout wraps the text so that the whole header row, not just the text, is the
        // click target.
        val header = LinearLayout(activity2)
        val textView = TextView(activity2)
        textView.textSize = 15f
        textView.setTextColor(R.color.text_color_main.getColorRes())
        textView.setTypeface(Typeface.DEFAULT_BOLD)
        // Only mType "0" reads as game. Any other value reads as resource.
        val spanBuilder = SpanUtils.with("此${if (mType == "0") "游戏" else "资源"}收录在以下")
            .append("专题")
            .setForegroundColor(R.color.common_blue.getColorRes())
            .append(" ")
            .append(" ")
        if (mIncludeInInventory) {
            // The exchange icon appears only when the header will also be clickable, so the icon
            // marks a tappable header.
            spanBuilder.setImageDrawableRes(R.drawable.ic_include_exchange)
        }
        textView.text = spanBuilder.create()
        val param = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        param.topMargin = dp2pxWithoutContext(4f)
        param.bottomMargin = dp2pxWithoutContext(4f)
        header.addView(textView, param)
        if (mIncludeInInventory) {
            header.setOnClickListener {
                // The inventory page gets the same id, type and title, so it describes the same
                // game or resource under the same title.
                FrgContainerTitleActivity.launcher.startWithIconAndBundle(
                    activity2, InventoryIncludeFragment::class.java.name, mTitle,
                    R.drawable.ic_inventory_square_black, InventoryIncludeFragment.newInstance(
                        mGameId,
                        mType,
                        mTitle,
                        true
                    )
                )
            }
        }
        // The header sits above every page of topics and stays in place when the list refreshes.
        adapter.addHeaderView(header)
        return adapter
    }

    override fun initView() {
        super.initView()
        // If the inherited layout has no R.id.recyclerView, the next line throws.
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.setBackgroundColor(R.color.common_bg.getColorRes())
    }

    /**
     * Called by the base list with the page it wants. For example, mType "0" with id "123" and
     * page 2 asks for the second page of topics that include game 123.
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<SpecialTopicEntity>>> {
        return ApiClient.getInstance().userService.getRecommendSpecialTopicList(
            targetId = mGameId, sourceType = mType, page = page
        )
    }

    companion object {

        /**
         * Keys must equal the delegated property names. includeInInventory defaults to false,
         * which gives a plain, non-clickable header.
         */
        fun newInstance(
            id: String,
            type: String,
            title: String = "",
            includeInInventory: Boolean = false
        ): Bundle {
            // Only arguments come back, not a fragment; callers hand this Bundle to a container
            // activity, as createAdapter does with InventoryIncludeFragment's Bundle.
            return bundleOf(
                "mGameId" to id,
                "mType" to type,
                "mTitle" to title,
                "mIncludeInInventory" to includeInInventory
            )
        }
    }
}
