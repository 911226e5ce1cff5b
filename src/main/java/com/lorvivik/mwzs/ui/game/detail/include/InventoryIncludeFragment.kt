/*
 * Lists the inventory games that include a given game or resource, fetched page by page from the
 * user service by game id and type. createAdapter puts a bold header line above the list. When
 * mIncludeInSpecial is set, the header gains an icon and opens SpecialIncludeFragment in a titled
 * container activity. All four arguments come from the Bundle built by newInstance, so they must
 * be present before the adapter is built or a page is requested.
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
import com.lorvivik.mwzs.entity.inventory.InventoryGameEntity
import com.lorvivik.mwzs.ext.RequiredFragmentArgument
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListFragment
import com.lorvivik.mwzs.ui.home.inventory.MyInventoryAdapter
import com.lorvivik.mwzs.utils.SpanUtils
import io.reactivex.Observable

class InventoryIncludeFragment : BaseListFragment<InventoryGameEntity>() {

    /**
     * The header reads "游戏" when mType is "0" and "资源" for any other value, with "游戏单" tinted
     * blue. The two appended spaces come before the optional drawable, so the icon, when present,
     * follows them.
     */
    override fun createAdapter(): BaseQuickAdapter<InventoryGameEntity, BaseViewHolder> {
        val adapter = MyInventoryAdapter()
        val header = LinearLayout(activity2)
        val textView = TextView(activity2)
        textView.textSize = 15f
        textView.setTextColor(getColorRes(R.color.text_color_main))
        textView.setTypeface(Typeface.DEFAULT_BOLD)
        val spanBuilder = SpanUtils.with("此${if (mType == "0") "游戏" else "资源"}收录在以下")
            .append("游戏单")
            .foregroundColor(getColorRes(R.color.common_blue))
            .append(" ")
            .append(" ")
        if (mIncludeInSpecial) {
            spanBuilder.drawableRes(R.drawable.ic_include_exchange)
        }
        textView.text = spanBuilder.build()
        val param = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        param.topMargin = dp2pxWithoutContext(4f)
        param.bottomMargin = dp2pxWithoutContext(4f)
        header.addView(textView, param)
        // The click handler is attached only when the icon is shown. It opens the same game id,
        // type and title, with includeInSpecial set to true.
        if (mIncludeInSpecial) {
            header.setOnClickListener {
                FrgContainerTitleActivity.launcher.startWithIconAndBundle(
                    activity2, SpecialIncludeFragment::class.java.name, mTitle,
                    R.drawable.ic_topic_black, SpecialIncludeFragment.newInstance(
                        mGameId,
                        mType,
                        mTitle,
                        true
                    )
                )
            }
        }
        adapter.addHeaderView(header)


        return adapter
    }


    // 属性名即参数 Bundle 的 key
    private val mGameId: String by RequiredFragmentArgument()
    private val mType: String by RequiredFragmentArgument()
    private val mTitle: String by RequiredFragmentArgument()
    private val mIncludeInSpecial by RequiredFragmentArgument<Boolean>()

    override fun initView() {
        super.initView()
        // requireView throws if the view does not exist yet. The base layout must also contain a
        // RecyclerView with id recyclerView, or the next call fails.
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.setBackgroundColor(getColorRes(R.color.common_bg))
        recyclerView.addItemDecoration(
            com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration(
                13,
                10
            )
        )
    }

    /**
     * Arguments are passed by name, so their order in the service method does not change which
     * value goes where.
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<InventoryGameEntity>>> {
        return ApiClient.getInstance().userService.getInventoryGames(
            page = page, gameId = mGameId, type = mType
        )
    }


    companion object {

        /**
         * title defaults to an empty string and includeInSpecial to false. The keys must equal the
         * property names above, since those names are the Bundle keys.
         */
        fun newInstance(
            id: String,
            type: String,
            title: String = "",
            includeInSpecial: Boolean = false
        ): Bundle {
            return bundleOf(
                "mGameId" to id,
                "mType" to type,
                "mTitle" to title,
                "mIncludeInSpecial" to includeInSpecial
            )
        }
    }

}
