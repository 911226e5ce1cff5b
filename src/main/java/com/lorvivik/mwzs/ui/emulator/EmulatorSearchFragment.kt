/*
 * Searches emulator games by keyword. The user submits the search with the action text or the
 * keyboard's search key, which hides the keyboard, stores the typed text as searchKeyword and
 * refreshes the list. requestPage then asks the search service for each page with that stored
 * keyword and turns the search result into the PageEntity shape the GameListFragment base pages
 * through. onLazyLoad is empty, so no request happens until the first submit. The clear button's
 * visibility follows the edit text through a collected text-change flow.
 */
package com.lorvivik.mwzs.ui.emulator

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.databinding.FragmentToolboxSearchBinding
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.SearchResultEntity
import com.lorvivik.mwzs.ext.focusAndShowInput
import com.lorvivik.mwzs.ext.getStringRes
import com.lorvivik.mwzs.ext.launchBlock
import com.lorvivik.mwzs.ext.setVisibleOrInvisible
import com.lorvivik.mwzs.ext.textChangesFlow
import com.lorvivik.mwzs.ext.showToast as toast
import com.lorvivik.mwzs.ui.game.GameListFragment
import com.lorvivik.mwzs.utils.KeyboardUtils
import kotlinx.coroutines.delay
import io.reactivex.Observable
import kotlinx.coroutines.flow.collect

class EmulatorSearchFragment : GameListFragment() {




    private var dataLoaded = false
    /**
     * This is the text as it was at the last submit, not the live text, so later pages keep the
     * same search even if the field has since been edited.
     */
    private var searchKeyword = ""
    private val binding: FragmentToolboxSearchBinding by FragmentViewBinding(FragmentToolboxSearchBinding::class.java, this)

    private fun onSearchClick(v: View) {
        val text = binding.searchEdit.text
        // Empty input only shows a toast, so the previous searchKeyword and results stay
        // unchanged.
        if (text.isNullOrEmpty()) {
            "请输入模拟器游戏关键词".toast()
            return
        }
        hideKeyboardAndSearch()
    }

    /**
     *  返回键点击事件处理
     */
    private fun onBackClick(v: View) {
        finishActivity()
    }


    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the search action is handled. Returning true marks it consumed, even when the input
        // is empty, while other actions return false and keep their default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val text = binding.searchEdit.text
            if (text.isNullOrEmpty()) {
                "请输入模拟器游戏关键词".toast()
                return true
            }
            hideKeyboardAndSearch()
            return true
        }
        return false
    }

    private fun toPageResp(it: DataResp<SearchResultEntity>): DataResp<PageEntity<GameItemEntity>> {
        // Message and status are copied unchanged, and the search data's list and has_more become
        // the page.
        return DataResp(it.msg, it.status, PageEntity<GameItemEntity>(
                list = it.data.list,
                has_more = it.data.has_more
        ))
    }


    private fun onClearClick(v: View) {

        // Clearing the text makes the text-change collector hide the clear button. The hint is
        // then set again.
        binding.searchEdit.setText(null)

        binding.searchEdit.hint = R.string.search_emulator_hint.getStringRes()
    }

    override val customView: View? get() = binding.root

    override val refreshEnabled: Boolean get() = dataLoaded

    override fun getLayoutId(): Int {
        return R.layout.fragment_toolbox_search
    }

    override fun initView() {
        super.initView()

        // The content view is shown at once because nothing is requested until a search is
        // submitted.
        showContentView()
        binding.backButton.setOnClickListener(::onBackClick)
        binding.searchEdit.hint = R.string.search_emulator_hint.getStringRes()
        binding.clearButton.setOnClickListener(::onClearClick)
        binding.actionText.setOnClickListener(::onSearchClick)

        val editText = binding.searchEdit
        launchBlock {
            editText.textChangesFlow().collect {
                // Empty text makes the button invisible, so it keeps its space in the layout.
                binding.clearButton.setVisibleOrInvisible(it.isNotEmpty())
            }
        }

        editText.setOnEditorActionListener(::onEditorAction)

        with(editText) {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }

        launchBlock {
            // Focus is requested right away, but the soft keyboard is shown only after a 500 ms
            // wait.
            delay(500)
            binding.searchEdit.focusAndShowInput(mActivity)
        }
    }

    override fun onLazyLoad() {

    }

    override fun requestPage(pageIndex: Int): Observable<DataResp<PageEntity<GameItemEntity>>> {

        // The keyword is the one captured when the search was last submitted, so later pages stay
        // on the same search; is_mg is fixed at "12" and pages hold up to 100 items.
        return ApiManager.instance.userService.searchGame(
                page= pageIndex,
                keyword = searchKeyword, is_mg = "12",limit=100
        ).map {

            toPageResp(it)
        }
    }

    override val emptyText: CharSequence = "暂无内容"

    fun hideKeyboardAndSearch() {

        KeyboardUtils.hideKeyboard(requireContext(), binding.searchEdit)

        hideProgress()

        // The keyword must be stored before refresh, because the page requests that refresh starts
        // read searchKeyword.
        searchKeyword = binding.searchEdit.text.toString()
        refresh()
    }

}
