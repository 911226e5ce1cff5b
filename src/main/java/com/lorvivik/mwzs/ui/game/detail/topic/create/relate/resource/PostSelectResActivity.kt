/*
 * Screen for picking a resource to attach to a new post. By default a pager shows two
 * PostSelectResListFragment tabs: resources the user published and resources they follow.
 * Submitting the search box hides the pager and the tab indicator and shows a content frame that
 * holds one PostSearchResFragment. The clear button switches back to the tabs. Either list posts
 * the chosen resource as an event and finishes this activity.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.create.relate.resource

import android.view.inputmethod.EditorInfo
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

class PostSelectResActivity : BaseActivity() {

    override val transparentStatusBar: Boolean
        get() = true

    /**
     * The content view comes from the binding below, not from a layout id.
     */
    override fun getLayoutId(): Int = 0

    val binding by ActivityViewBinding(ActivityCreatePostSelectGameBinding::class.java, this)


    override fun initView() {
        binding.searchEdit.hint = "搜索你想要的资源"
        binding.firstImage.setOnClickListener { finish() }
        binding.secondImage.setOnClickListener { clearSearch() }
        binding.titleText.setOnClickListener { performSearch() }

        binding.searchEdit.apply {
            // Collects text changes in the activity's scope and shows the clear button only while
            // the box holds text.
            this@PostSelectResActivity.launchBlock {
                textChangesFlow().collect {
                    binding.secondImage.setVisibleOrInvisible(it.isNotEmpty())
                }
            }
            // The keyboard's search action runs the same search as tapping titleText. Other
            // actions return false, so default handling continues.
            setOnEditorActionListener { _, actionId, _ ->
                return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch()
                    true
                } else {
                    false
                }
            }
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }

        binding.viewPager.apply {
            // A limit of 2 keeps both tab fragments alive while switching between them.
            offscreenPageLimit = 2
            adapter = CommonPagerAdapter(supportFragmentManager, listOf(PostSelectResListFragment.newInstance(PostSelectResListFragment.TYPE_PUBLISHED),
                    PostSelectResListFragment.newInstance(PostSelectResListFragment.TYPE_FOLLOWED)))
        }
        MagicIndicatorHelper.setupCharSeqWithOffset(
                mContext, binding.magicIndicator, binding.viewPager, arrayListOf<CharSequence>("我发布的", "我关注的"), 14f
        )
        binding.viewPager.currentItem = 0
    }

    public fun performSearch() {
        KeyboardUtils.hideKeyboard(this)
        binding.magicIndicator.setGone()
        binding.viewPager.setGone()
        binding.contentFrame.setVisible()
        // The first call reads searchFragment, which creates and attaches it. Later searches reuse
        // the same instance. The query is trimmed, so surrounding spaces are ignored.
        searchFragment.search(binding.searchEdit.text.toString().trim())
    }

    private fun clearSearch() {
        // Restores the tabbed lists. The search fragment stays attached but sits inside the
        // now-gone content frame.
        binding.searchEdit.setText(null)
        binding.searchEdit.hint = "搜索你想要的资源"
        binding.contentFrame.setGone()
        binding.magicIndicator.setVisible()
        binding.viewPager.setVisible()
    }

    /**
     * Because this is lazy, the fragment is added to contentFrame only once, on first access.
     * commitAllowingStateLoss lets the add go through even after state has been saved.
     */
    private val searchFragment: PostSearchResFragment by lazy {
        PostSearchResFragment.newInstance().also {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.contentFrame, it)
            }.commitAllowingStateLoss()
        }
    }

    override fun initData() {}

}
