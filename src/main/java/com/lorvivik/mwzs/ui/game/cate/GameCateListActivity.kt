/*
 * Shows one game category as a tab strip over a view pager, with one GameCateListFragment per tag.
 * The tags come from the cached "my tags" list when no user is logged in and the title marks the
 * personal category; otherwise they come from the main category list request. setupTabs rebuilds
 * the tags, the pages and the tab titles every time it runs, and it resets the selected tab to the
 * first one. An event-bus update of the user's tags either rebuilds the tabs or is only stored for
 * the filter popup, whose callback moves the pager to the chosen tab.
 */
package com.lorvivik.mwzs.ui.game.cate

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.isUserLogin as isLoggedIn
import com.lorvivik.mwzs.entity.MainCateEntity
import com.lorvivik.mwzs.entity.TagCateEntity
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.RefreshDataPagerAdapter
import com.lorvivik.mwzs.ui.game.cate.popup.GameCateTagFilterPopup
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.TabLayoutUtils as MagicIndicatorHelper
import com.lorvivik.mwzs.utils.cache.CacheStore
import kotlinx.android.synthetic.main.activity_game_cate_list.*

class GameCateListActivity : BaseActivity() {


    companion object {
        private const val KEY_TITLE = "key_title"
        private const val KEY_CATE = "key_cate"
        const val KEY_SORT_TYPE = "key_sort_type"

        /**
         * The title is also what decides the personal mode, so callers that open the personal
         * category must pass exactly "我的".
         */
        fun start(context: Context, cateId: String, title: String = "玩法") {
            val intent = Intent(context, GameCateListActivity::class.java)
            intent.putExtra(KEY_CATE, cateId)
            intent.putExtra(KEY_TITLE, title)
            context.startActivity(intent)
        }
    }

    private var tags: List<TagEntity>? = null

    private var myTags: List<TagEntity>? = null

    // Falls back to "0" when the extra is missing; setupTabs matches this against each
    // TagCateEntity's type_id.
    private val cateId by lazy {
        intent.getStringExtra(KEY_CATE) ?: "0"
    }

    private val cateTitle by lazy {
        intent.getStringExtra(KEY_TITLE)
    }

    private var currentTab = 0

    override val contentLayoutEnabled: Boolean = true

    // 初始化
    override fun initView() {

        iv_filter.setOnClickListener { showFilterPopup() }

        setTitleText(cateTitle.toString())
    }

    // Personal mode depends only on the title string, not on the category id.
    private fun isMyCate(): Boolean {
        return cateTitle == "我的"
    }

    override fun loadData() {
        requestCateList()
    }

    // Set by setupTabs; with no tags it becomes the string "null", because toString is called on a
    // null id.
    private var selectedTagId: String = ""

    override fun getStateView(): SimpleMultiStateView? {
        return stateView
    }

    override fun onEventBus(event: Event<Any>) {
        when {
            // The event data is cast to a tag list without a check.
            event.isUpdateMyTagsEvent -> {
                updateMyTags(event.eventData as MutableList<TagEntity>)

            }
        }
    }

    private fun updateMyTags(list: MutableList<TagEntity>) {
        // In personal mode an empty tag list leaves nothing to show, so the screen closes.
        if (list.isEmpty() && isMyCate()) {
            finish()
            return
        }
        if (isMyCate()) {
            setupTabs(null, list)
        } else {
            // Outside personal mode the visible tabs stay as they are, and only the popup's list
            // of the user's tags changes.
            myTags = list
        }
    }

    private fun requestCateList() {
        // A logged-out user in personal mode never triggers a network request.
        if (!isLoggedIn() && isMyCate()) {
            showContentView()
            setupTabs(null, CacheStore.instance.getMyTagList())
        } else {
            launch<MainCateEntity> {
                setShowLoading(false)
                onSuccess {
                    val list = if (isMyCate()) {
                        it.my_tag
                    } else {
                        it.list
                    }
                    // The emptiness check uses the list for the current mode, but setupTabs still
                    // receives both lists so it can store my_tag as well.
                    if (list.isEmpty()) {
                        dismissLoadingDialog()
                    } else {
                        showContentView()
                        setupTabs(it.list, it.my_tag)
                    }

                }
                onError {
                    showEmptyView()
                }
                request {
                    ApiManager.getInstance().userService.getMainCateList()
                }
            }
        }
    }

    // Example: outside personal mode with cateId "3", the tags come from the entry whose type_id
    // is "3"; if there is no such entry, the tag list is empty and no pages are built.
    private fun setupTabs(list: List<TagCateEntity>?, myTagList: List<TagEntity>?) {

        tags = if (isMyCate()) {
            myTagList
        } else {
            list?.find { it.type_id == cateId }?.list ?: mutableListOf()
        }

        myTags = myTagList
        // the tag list may be empty, so the first tag is optional
        selectedTagId = tags?.getOrNull(0)?.tag_id.toString()

        // The pager is replaced, so the popup must see tab 0 as current.
        currentTab = 0

        val fragments = mutableListOf<Fragment>()
        tags?.forEach {
            fragments += GameCateListFragment.newInstance(tagId = it.tag_id)
        }
        // Titles line up with the fragments by index because both come from the same tags in the
        // same order.
        val titles = this.tags?.map { it.tag_name }
        view_pager.adapter = RefreshDataPagerAdapter(supportFragmentManager, fragments, titles)
        tab_layout.setupWithViewPager(view_pager)

        MagicIndicatorHelper.addTopicTypeTabs(this, tab_layout, titles)

    }

    private fun selectTab(position: Int) {
        // Keeping currentTab in step lets the next popup open with this tab marked.
        currentTab = position
        view_pager.currentItem = position
    }

    private fun showFilterPopup() {
        // The popup receives new mutable lists, and null or empty lists become empty ones.
        val tags = if (this.tags.isNullOrEmpty()) mutableListOf<TagEntity>() else this.tags!!.toMutableList()
        val popup =
                GameCateTagFilterPopup(this, tags, if (myTags.isNullOrEmpty()) mutableListOf() else myTags!!.toMutableList(), currentTab, isMyCate()) { tab, tag ->
                    selectTab(tab)
                }
        popup.setOnDismissListener {
        }
        popup.showAsDropDown(view)
    }


    override fun getLayoutId() = R.layout.activity_game_cate_list
}
