/*
 * Renders toolbox sections, each a titled card with a two-column grid of tool entries that shows
 * at most four entries until the user expands it. Expansion flags are kept in a map keyed by
 * absolute adapter position. The child-click listener flips a flag and rebinds that row, and
 * convert reads the flag to choose the label, the arrow and how much of the list to show. Tapping
 * an entry reports the click to the server and opens the entry's web page.
 */
package com.lorvivik.mwzs.ui.toolbox

import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.BoxItemEntity
import com.lorvivik.mwzs.entity.ToolboxEntity
import com.lorvivik.mwzs.ext.getDrawableRes as getDrawableResWithDefaults
import com.lorvivik.mwzs.ext.loadRoundedImage
import com.lorvivik.mwzs.ext.setDrawableRight as setRightDrawable
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.ViewUtils

class ToolboxAdapter : BaseSingleItemAdapter<ToolboxEntity>(R.layout.item_toolbox) {

    // Expanded state per absolute adapter position
    private val expandStates by lazy { hashMapOf<Int,Boolean>() }

    init {
        setOnItemChildClickListener { adapter, view, i ->
            when(view.id) {
                R.id.tv_expand -> {
                    // Seeds a missing key with false so the toggle below never dereferences null;
                    // with one header and i = 2, the key is 3.
                    expandStates[headerLayoutCount + i] = expandStates[headerLayoutCount + i] ?: false
                    expandStates[headerLayoutCount + i] = !expandStates[headerLayoutCount + i]!!
                    notifyItemChanged(i+headerLayoutCount)
                }
            }
        }
    }


    /**
     * Reports an entry click in the background with no loading indicator, no error toast and an
     * empty completion handler; the host context must be a BaseActivity or the cast throws.
     */
    private fun runRequest(id:String){
        (mContext as BaseActivity).launch<Any> {
            noLoading()
            noErrorToast()
            onComplete{}
            request {
                ApiManager.getInstance().getApiService().toolboxItemClick(id)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: ToolboxEntity) {
        val isShowBtn = expandStates[helper.absoluteAdapterPosition]
        val mIsShowBtn = isShowBtn == true


        val tvExpand =  helper.getView<TextView>(R.id.tv_expand)
        tvExpand.text = if(mIsShowBtn) "收起 " else "展开全部"
        tvExpand.setRightDrawable(getDrawableResWithDefaults(if(mIsShowBtn)R.drawable.ic_arrow_coupon_gray_up else R.drawable.ic_arrow_coupon_gray_down))

        helper.setText(R.id.tv_title,item.name)
                .setGone(R.id.tv_expand,item.list.size > 4)
                .addOnClickListener(R.id.tv_expand)

        val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
        ViewUtils.disableRecyclerChangeAnimations(recyclerView)
        // Holders are recycled, so the spacing decoration is added only once; adding it on every
        // bind would stack the spacing.
        if (recyclerView.itemDecorationCount <= 0){
            recyclerView.addItemDecoration(
                SpacesItemDecoration(14, 8, false)
            )
        }
        recyclerView.layoutManager = GridLayoutManager(mContext,2)
        val itemAdapter = object : BaseSingleItemAdapter<BoxItemEntity>(R.layout.item_toolbox_item){
            override fun convert(helper: BaseViewHolder, item: BoxItemEntity) {
                helper.setText(R.id.tv_name,item.title)
                      .setText(R.id.tv_desc,item.explain)
                      .loadRoundedImage(R.id.ivBoxIcon,item.game_thumb)
            }
        }

        val list = item.list
        // A section of 7 entries shows 4 entries in two grid rows when collapsed and all 7 in four
        // rows when expanded.
        itemAdapter.setNewData(when (mIsShowBtn) {
            true -> {
                list
            }
            else -> {
                list.take(4)
            }
        })

        itemAdapter.setOnItemClickListener { adapter, view, i ->
            runRequest(itemAdapter.data[i].id)
            WebViewActivity
                .LAUNCHER
                .start(mContext,itemAdapter.data[i].title,itemAdapter.data[i].h5_url)
        }

        recyclerView.adapter = itemAdapter

    }
}
