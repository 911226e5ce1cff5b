/*
 * Lets the user pick a game for a new post, either from two tabbed lists or from a search. The
 * ViewPager holds one list fragment for each type, and the indicator shows a title for each page.
 * A search hides the tabs and pager, shows content_frame, and sends the trimmed query to the
 * search fragment there. Clearing the input reverses this, so only one of the two views is visible
 * at a time. A text-change flow keeps the clear icon in step with the input.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.create.relate.game

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.databinding.ActivityCreatePostSelectGameBinding
import com.lorvivik.mwzs.ext.launchBlock
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.setVisibleOrInvisible
import com.lorvivik.mwzs.ext.textChangesFlow
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.utils.KeyboardUtils
import com.lorvivik.mwzs.utils.TabLayoutUtils as MagicIndicatorHelper
import kotlinx.coroutines.flow.collect

/**
 * 发帖选择游戏页面
 */
class PostSelectGameActivity : BaseActivity() {

    val binding: ActivityCreatePostSelectGameBinding by ActivityViewBinding(ActivityCreatePostSelectGameBinding::class.java, this)

    override fun getLayoutId(): Int = 0

    override val transparentStatusBar: Boolean = true

    override fun initView() {
        binding.firstImage.setOnClickListener(::onBackClick)
        binding.secondImage.setOnClickListener(::clearSearchInput)
        binding.titleText.setOnClickListener(::onSearchClick)
        // The clear icon is only offered while the box holds text, and it updates on every change.
        launchBlock {
            binding.searchEdit.textChangesFlow().collect {
                binding.secondImage.setVisibleOrInvisible(it.isNotEmpty())
            }
        }
        binding.searchEdit.setOnEditorActionListener(::onSearchEditorAction)
        // Focus is requested at start so the cursor is already in the search box.
        binding.searchEdit.isFocusable = true
        binding.searchEdit.isFocusableInTouchMode = true
        binding.searchEdit.requestFocus()
        // With only two pages, a limit of 2 keeps both list fragments alive when the user switches
        // tabs.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = CommonPagerAdapter(
            supportFragmentManager,
            listOf(
                PostSelectGameListFragment.newInstance(PostSelectGameListFragment.TYPE_FIRST),
                PostSelectGameListFragment.newInstance(PostSelectGameListFragment.TYPE_SECOND)
            )
        )


        // The titles are matched to pages by index, so this order must stay the same as the
        // adapter list: index 0 is TYPE_FIRST and index 1 is TYPE_SECOND.
        MagicIndicatorHelper.setupCharSeqWithOffset(
            mActivity,
            binding.magicIndicator,
            binding.viewPager,
            listOf(
                "玩过",
                "收藏"
            ),
            14f
        )
        binding.viewPager.currentItem = 0
    }

    /**
     * On first access the search fragment already restored in content_frame is taken, or else one
     * is created and added there; every later search reuses that same instance.
     */
    private val searchFragment: PostSearchGameFragment by lazy {
        (supportFragmentManager.findFragmentById(R.id.content_frame) as? PostSearchGameFragment)
            ?: PostSearchGameFragment.newInstance().also {
            // commitAllowingStateLoss does not throw if state has already been saved, but in that
            // case the add can be lost.
            supportFragmentManager.beginTransaction()
                .add(R.id.content_frame, it)
                .commitAllowingStateLoss()
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSearchClick(view: View) {
        performSearch()
    }

    /**
     * Only the IME search action is consumed. Other actions return false and fall through to the
     * default editor handling.
     */
    private fun onSearchEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                performSearch()
                true
            }
            else -> false
        }
    }

    /**
     * The search fragment stays attached. Only its container is hidden, so the same instance is
     * reused on the next search.
     */
    private fun clearSearchInput(view: View) {
        binding.searchEdit.text = null
        binding.searchEdit.hint = "搜索你想要的游戏"
        binding.contentFrame.setGone()
        binding.magicIndicator.setVisible()
        binding.viewPager.setVisible()
    }

    /**
     * The first call triggers the lazy searchFragment, which creates and adds the fragment. The
     * query is trimmed, so "  abc " is sent as "abc", and a blank box sends an empty string.
     */
    fun performSearch() {
        // 收起键盘
        KeyboardUtils.hide(this)
        binding.magicIndicator.setGone()
        binding.viewPager.setGone()
        binding.contentFrame.setVisible()
        searchFragment.search(binding.searchEdit.text.toString().trim())
    }
}
