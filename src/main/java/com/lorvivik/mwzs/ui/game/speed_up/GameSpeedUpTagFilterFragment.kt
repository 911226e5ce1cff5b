/*
 * Shows a row of speed-up tags above a child list fragment that lists games for the selected tag.
 * loadTags runs on first load and on retry. It selects the first tag and puts a
 * GameSpeedUpTagFilterListFragment for it into container_tag. Later clicks move the highlight and
 * pass the new tag id to that same fragment through updateTagId instead of replacing it. An empty
 * result or a failed request shows the empty view.
 */
package com.lorvivik.mwzs.ui.game.speed_up

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.SpeedUpTagEntity
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.utils.ViewUtils
import kotlinx.android.synthetic.main.fragment_game_speed_up_tag_filter.*

class GameSpeedUpTagFilterFragment : BaseFragment() {
    // The adapter holds the selected id itself, and convert highlights the row whose tag_id
    // matches it. A selection change therefore only needs a new id and row refreshes.
    private val mTagAdapter = object : BaseSingleItemAdapter<SpeedUpTagEntity>(R.layout.item_speed_up_tag) {
        var selectedTagId = ""
        override fun convert(helper: BaseViewHolder, item: SpeedUpTagEntity) {
            helper.getView<RTextView>(R.id.tv_filter_tag).run {
                text = item.tag_name
                isSelected = selectedTagId == item.tag_id
            }
        }
    }
    private var listFragment: GameSpeedUpTagFilterListFragment? = null

    override fun onRetry() {
        loadTags()
    }

    override fun initData() {
        loadTags()
    }

    override fun initView() {
        rv_tag.layoutManager = LinearLayoutManager(activity2)
        rv_tag.adapter = mTagAdapter
        ViewUtils.disableChangeAnimations(rv_tag)
        mTagAdapter.setOnItemClickListener { _, _, position ->
            val filterEntity = mTagAdapter.data[position]
            // Re-clicking the selected tag does nothing, so the list is not reloaded for the same
            // id.
            if (mTagAdapter.selectedTagId == filterEntity.tag_id) return@setOnItemClickListener
            // Move the selection from the previously selected tag to the clicked one
            mTagAdapter.data.forEachIndexed { index, item ->
                if (item.tag_id == mTagAdapter.selectedTagId) {
                    // Example: tags A, B, C with A selected; clicking C sets the id to C here and
                    // refreshes row 0, and the refresh below redraws row 2.
                    mTagAdapter.selectedTagId = filterEntity.tag_id
                    mTagAdapter.notifyItemPartChanged(index)
                }
            }
            mTagAdapter.notifyItemPartChanged(position)
            listFragment?.updateTagId(filterEntity.tag_id)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_game_speed_up_tag_filter

    private fun loadTags() {
        launch<List<SpeedUpTagEntity>> {
            setUseCodeObserver(false)
            onSuccess {
                if (it.isNotEmpty()) {
                    showContentView()
                    // Set before setNewData below, so the first row is drawn highlighted.
                    mTagAdapter.selectedTagId = it[0].tag_id
                    listFragment = GameSpeedUpTagFilterListFragment.newInstance(it[0].tag_id)
                    childFragmentManager.beginTransaction().run {
                        replace(R.id.container_tag, listFragment!!)
                        // Avoids the exception a plain commit throws if the response arrives after
                        // state is saved.
                        commitAllowingStateLoss()
                    }
                } else {
                    dismissLoadingDialog()
                    showEmptyView()
                }
                mTagAdapter.setNewData(it)
            }
            onError {
                showEmptyView()
            }
            request {
                ApiManager.getInstance().userService.getSpeedUpTags()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
