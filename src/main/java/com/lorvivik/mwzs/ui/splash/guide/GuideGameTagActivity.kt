/*
 * Lets a new user pick one to five favourite game tags, saves them and ends the guide. loadData
 * calls loadTags, which fetches the interest tags, fills tagAdapter and switches the state view to
 * content or error. selectedTagIds is shared: the click listener toggles ids in it, and convert
 * colours each cell from it, so every change is followed by a redraw of the clicked item. On
 * confirm, the chosen tags are saved to the cache, the show-guide preference is set to false, and
 * the main screen opens.
 */
package com.lorvivik.mwzs.ui.splash.guide

import android.content.Context
import android.content.Intent
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.DataObserver
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.GameNavigator
import com.lorvivik.mwzs.utils.ViewUtils
import com.lorvivik.mwzs.utils.cache.CacheStore
import kotlinx.android.synthetic.main.activity_guide_game_tag.*

/**
 * @Description:    喜欢的游戏类型
 */
class GuideGameTagActivity : BaseActivity(){
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, GuideGameTagActivity::class.java))
        }
    }

    // Ids of the selected tags; as a set, each id counts once, and its size feeds the "n/5"
    // counter.
    private val selectedTagIds = HashSet<String>()

    private val tagAdapter = object : BaseSingleItemAdapter<TagEntity>(R.layout.item_guide_tag) {
        override fun convert(helper: BaseViewHolder, item: TagEntity) {
            val textView = helper.getView<TextView>(R.id.textView)

            // The tag whose id is "158" is shown with a fixed label instead of its tag_name.
            textView.text = if (item.tag_id == "158") "MOD版(破解)" else item.tag_name
            // Colours are chosen from selectedTagIds at bind time: selected cells get white text
            // on the blue background, the rest title-coloured text on grey.
            textView.setTextColor(
                ContextCompat.getColor(
                activityContext, if (selectedTagIds.contains(item.tag_id)) R.color.white else R.color.text_color_title))
            textView.background = ContextCompat.getDrawable(
                activityContext, if (selectedTagIds.contains(item.tag_id)) R.drawable.bg_tag_blue else R.drawable.bg_tag_gray)
        }

    }

    private fun loadTags() {
        disposables.add(
            ApiClient.getInstance().userService.getInterestTags()
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribeWith(object : DataObserver<PageEntity<TagEntity>>() {
                    override fun onData(t: PageEntity<TagEntity>) {
                        // Replaces the adapter's whole list with the page's list; selectedTagIds
                        // is not touched here.
                        tagAdapter.setNewData(t.list)
                    }

                    override fun onCodeSuccess() {
                        super.onCodeSuccess()
                        // The content view is shown only after the superclass handling succeeds;
                        // onError shows the error state instead.
                        showContent()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        showErrorState()
                    }


                })
        )
    }

    override fun loadData() {
        loadTags()
    }

    override fun initView() {
        ViewUtils.disableRecyclerChangeAnimations(recyclerView)
        recyclerView.isNestedScrollingEnabled = false
        // Tags are laid out three per row.
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        recyclerView.adapter = tagAdapter.apply {
            setOnItemClickListener { _, _, position ->
                val item = data[position] ?: return@setOnItemClickListener
                // At most 5 tags can be selected
                if (selectedTagIds.contains(item.tag_id)) {
                    selectedTagIds.remove(item.tag_id)
                } else {
                    // When five are already selected, tapping a new tag is ignored rather than
                    // replacing one; the count stays at 5/5.
                    if (selectedTagIds.size < 5) {
                        selectedTagIds.add(item.tag_id)
                    }
                }

                if (selectedTagIds.size <= 5) {
                    tv_select_num.text = "已选择(${selectedTagIds.size}/5)"
                    // Only the clicked cell is refreshed, so convert recolours it from the updated
                    // set.
                    notifyItemPartChanged(position)
                }
            }
        }

        tv_go.setOnClickListener {
            // With nothing selected, the toast is shown and the user stays on this page.
            if (selectedTagIds.isEmpty()){
                showToast("至少选择一个喜欢的标签！")
                return@setOnClickListener
            }

            val interestList = ArrayList<TagEntity>()
            // Walks the adapter data rather than the set, so the saved list keeps the on-screen
            // order and holds full TagEntity objects.
            tagAdapter.data.forEach {
                if (selectedTagIds.contains(it.tag_id)){
                    interestList.add(it)
                }
            }

            CacheStore.saveTagInterest(interestList)
            // Set to false only after a non-empty selection has been saved.
            SLApp.preferences().setShouldShowGuide(false)

            GameNavigator.openMainActivity(this)
            finish()
        }
    }

    override fun getStateView(): SimpleMultiStateView? = stateView

    override fun getLayoutId(): Int = R.layout.activity_guide_game_tag
}
