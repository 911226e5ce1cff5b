/*
 * Shows a search screen that lists toolbox items matching a typed keyword, on top of a lazy-load
 * list base class. The clear button appears only while the field has text. A search starts from
 * either the action text or the keyboard's search key, and both paths first reject an empty field.
 * performSearch hides the keyboard and calls refresh(). requestPage reads the field's current text
 * on every page request, so each page uses whatever keyword is in the field at that moment.
 */
package com.lorvivik.mwzs.ui.toolbox

import android.view.inputmethod.EditorInfo

import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.databinding.FragmentToolboxSearchBinding
import com.lorvivik.mwzs.entity.BoxItemEntity
import com.lorvivik.mwzs.ext.focusAndShowInput
import com.lorvivik.mwzs.ext.getStringRes
import com.lorvivik.mwzs.ext.launchBlock
import com.lorvivik.mwzs.ext.setVisibleOrInvisible
import com.lorvivik.mwzs.ext.textChangesFlow as textChanges
import com.lorvivik.mwzs.ext.showToast as toastShort
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.utils.KeyboardUtils

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect

/**
 * 搜索工具界面
 */
class ToolboxSearchFragment : BaseLazyLoadListFragment<BoxItemEntity>() {
    
    private var lazyLoaded: Boolean = false
    
    private val binding by FragmentViewBinding(FragmentToolboxSearchBinding::class.java, this)

    override val customView get() = binding.root

    override fun createAdapter() = ToolboxSearchAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_toolbox_search

    override fun initView() {
        super.initView()
        showContentView()
        binding.backButton.setOnClickListener {
            finishActivity()
        }
        /*搜索栏*/
        binding.clearButton.setOnClickListener {
            // Clearing the text and then setting the hint again leaves the field showing the
            // search hint.
            binding.searchEdit.setText(null)
            binding.searchEdit.setHint(R.string.search_tool_hint.getStringRes())
        }

        binding.actionText.setOnClickListener {
            // isNullOrEmpty treats both a null and a "" Editable as empty, so a toast shows and no
            // search starts.
            if (binding.searchEdit.text.isNullOrEmpty()) {
                "请输入关键词".toastShort()
                return@setOnClickListener
            }
            performSearch()
        }

        // 输入改变
        launchBlock {
            // Each text change sets the clear button's visibility, so it shows only while the
            // field has at least one character.
            binding.searchEdit.textChanges().collect {
                // 显示清除按钮
                binding.clearButton.setVisibleOrInvisible(it.isNotEmpty())
            }
        }
        // 添加键盘监听输入
        binding.searchEdit.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                // Only the search action is consumed and returns true, even when the field is
                // empty; any other action returns false.
                EditorInfo.IME_ACTION_SEARCH -> {
                    if (binding.searchEdit.text.isNullOrEmpty()) {
                        "请输入关键词".toastShort()
                        return@setOnEditorActionListener true
                    }
                    performSearch()
                    return@setOnEditorActionListener true
                }
            }
            false
        }
        binding.searchEdit.isFocusable = true
        binding.searchEdit.isFocusableInTouchMode = true
        binding.searchEdit.requestFocus()
        // 显示键盘
        launchBlock {
            // The keyboard opens 500 ms after initView, once focus has already been requested on
            // the field.
            delay(500)
            binding.searchEdit.focusAndShowInput(hostActivity)
        }
    }

    fun performSearch() {
        // The keyboard is hidden and progress cleared before refresh() reloads the list.
        KeyboardUtils.hideKeyboard(requireContext(), binding.searchEdit)
        hideProgress()
        refresh()
    }

    override val refreshEnabled: Boolean get() = lazyLoaded

    override fun onLazyLoad() {
    }

    /**
     * The page number is passed through unchanged, and the keyword is read from the field at the
     * moment of each call.
     */
    override fun requestPage(page: Int) = ApiManager.getInstance().userService.searchToolbox(page, binding.searchEdit.text.toString())

    /**
     * 列表为空时显示的描述文字
     */
    override val emptyText: CharSequence = "暂无内容"
}
