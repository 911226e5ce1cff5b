/*
 * Searches games by the typed keyword, lets the user add games to or remove them from an inventory
 * selection, and sends feedback when a game can't be found. A search starts from the search button
 * or the keyboard's search key: performSearch hides the keyboard and calls the base class's
 * loadFirstPage, which reaches requestPage. setData and appendData mark rows whose ids appear in
 * the "ids" argument. Tapping a row's button flips its selection, updates selectedIds and
 * selectedSet, refreshes the count badge and posts an event with the new state.
 */
package com.lorvivik.mwzs.ui.home.inventory.search

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager as RetrofitHelper
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.DataObserver
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.inventory.SelectedGameEntity
import com.lorvivik.mwzs.ext.applyDownloadLabel
import com.lorvivik.mwzs.ext.bindGameRowTags
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.launchBlock as lifecycleLaunch
import com.lorvivik.mwzs.ext.setImageUrl
import com.lorvivik.mwzs.ext.setTitleAndSubtitle
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.ext.textChangesFlow
import com.lorvivik.mwzs.ui.game.GameListFragment
import com.lorvivik.mwzs.ui.game.search.SearchFeedbackDialog
import com.lorvivik.mwzs.utils.KeyboardUtils
import com.lorvivik.mwzs.utils.SpanUtils
import com.lorvivik.mwzs.utils.postEvent
import io.reactivex.Observable
import kotlinx.android.synthetic.main.fragment_inventory_search_game_result.*
import kotlinx.coroutines.flow.collect

class InventorySearchFragment : GameListFragment() {

    companion object {
        private const val keywordArgKey = "key_keyword"
        private const val originalKeywordArgKey = "key_original_keyword"

        /**
         * Stores only the two keyword arguments; the "ids" and "thisTimeCount" arguments are not
         * set here, so selectedIds stays null and thisTimeCount stays 0 unless arguments are
         * supplied elsewhere.
         */
        fun newInstance(originalKeyword: String, keyword: String): InventorySearchFragment {
            return InventorySearchFragment().apply {
                arguments = Bundle().apply { putString(keywordArgKey, keyword);putString(originalKeywordArgKey, originalKeyword) }
            }
        }
    }

    // Search results come as one page.
    override val loadMoreEnabled = false

    // 反馈过的游戏关键字（如果不为空，则表示用户已对当前关键字反馈过一次）
    private var lastFeedbackKeyword: String? = null

    /**
     * Holds the delayed keyboard task; onDestroyView clears it so the task cannot reach views
     * after they are gone.
     */
    private val focusHandler = Handler()

    /**
     * Comma-split ids from the "ids" argument, for example "a,b" gives [a, b]; with no argument it
     * is null, and every ?. call on it then does nothing.
     */
    private val selectedIds: MutableList<String>? by lazy {
        arguments?.getString("ids")
            ?.split(",")?.toMutableList()
    }

    //记录一次 库存页搜索页的id
    private val selectedSet: MutableSet<String> by lazy {
        // Ids selected during this visit only; their count is added to thisTimeCount for the
        // badge.
        mutableSetOf<String>()
    }

    //当前页进来 这次所选游戏的数量
    private val thisTimeCount: Int by lazy { arguments?.getInt("thisTimeCount") ?: 0 }

    /**
     * 更新已选游戏数量
     */
    private fun updateGameCount() {
        // The badge shows once anything is counted, and caps its text: 98 earlier plus 3 now gives
        // 101, which is shown as "99+".
        tv_game_count.setVisibleOrGone(thisTimeCount != 0 || selectedSet.isNotEmpty())
        if (selectedSet.size + thisTimeCount > 99) {
            tv_game_count.text = "99+"
        } else {
            tv_game_count.text = "${selectedSet.size + thisTimeCount}"
        }
    }

    /**
     * Marks rows already chosen before the list is shown, then scrolls to the top so a new search
     * does not open in the middle of the list.
     */
    override fun setData(firstPageData: List<GameItemEntity>) {
        firstPageData.forEach { item ->
            if (selectedIds?.contains(item.id) == true) {
                item.selected = true
            }
        }
        adapter.setNewData(firstPageData)
        recyclerView.scrollToPosition(0)
    }

    /**
     * Applies the same pre-selection marking to rows from later pages.
     */
    override fun appendData(moreListData: List<GameItemEntity>) {
        moreListData.forEach { item ->
            if (selectedIds?.contains(item.id) == true) {
                item.selected = true
            }
        }
        super.appendData(moreListData)
    }


    override val emptyText: CharSequence
        get() = "sorry，搜不到你想要的结果"

    override fun initView() {
        super.initView()

        // The first badge reflects only the earlier count, because selectedSet is still empty at
        // this point.
        tv_game_count.setVisibleOrGone(thisTimeCount != 0)
        tv_game_count.text = if (thisTimeCount > 99) "99+" else thisTimeCount.toString()
        iv_back.setOnClickListener { mActivity.onBackPressed() }
        // Clearing also restores the hint text.
        iv_search_clear.setOnClickListener { et_search.setText(null);et_search.hint = "搜索你想要的游戏" }
        tv_search.setOnClickListener { performSearch() }
        et_search.setText(arguments?.getString(keywordArgKey))

        // While this collection runs, the clear icon follows the text: it is INVISIBLE, which
        // keeps its space in the layout, whenever the field is empty.
        lifecycleLaunch {
            et_search.textChangesFlow()
                .collect {
                    if (TextUtils.isEmpty(it)) {
                        iv_search_clear.visibility = View.INVISIBLE
                    } else {
                        iv_search_clear.visibility = View.VISIBLE
                    }
                }
        }

        // Only the IME search action is consumed; any other action returns false and is left to
        // the default handling.
        et_search.setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                performSearch()
                return@setOnEditorActionListener true
            }
            false
        }
        et_search.isFocusable = true
        et_search.isFocusableInTouchMode = true
        et_search.requestFocus()
        // The cast requires the list's layout params to be FrameLayout params; anything else
        // throws ClassCastException.
        val lp: FrameLayout.LayoutParams = recyclerView.layoutParams as FrameLayout.LayoutParams
        lp.bottomMargin = dp2pxWithoutContext(40f)

        // Builds a two-colour line: a grey question followed by a blue call to action.
        tv_search_feedback.text = SpanUtils.with("没找到想要的游戏？")
            .setForegroundColor(getColorRes(R.color.color_AAAAAA))
            .append("向我们反馈 >")
            .setForegroundColor(getColorRes(R.color.common_blue))
            .create()
        tv_search_feedback.setOnClickListener { showFeedbackDialog() }
        // Shows the keyboard and requests focus again 500 ms after setup, repeating the immediate
        // focus request above.
        focusHandler.postDelayed({
            KeyboardUtils.showKeyboard(this.requireContext(), et_search)
            et_search.isFocusable = true
            et_search.isFocusableInTouchMode = true
            et_search.requestFocus()
        }, 500)


    }

    override fun onDestroyView() {
        focusHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }


    /**
     * Hides the keyboard first, then reloads from the first page; requestPage reads the keyword at
     * that point.
     */
    fun performSearch() {
        KeyboardUtils.hideKeyboard(this.requireContext(), et_search)
        loadFirstPage()
    }

    /**
     * An empty field opens no dialog. A keyword that matches the last successful feedback gets a
     * toast instead of a second request.
     */
    private fun showFeedbackDialog() {
        val keyword = et_search.text.toString()
        if (keyword.isNotEmpty()) {
            SearchFeedbackDialog(mActivity, keyword,
                object : SearchFeedbackDialog.FeedbackListener {
                    override fun onKeywordSubmitted(keyWord: String) {

                        if (keyWord == lastFeedbackKeyword) {
                            showToast("您已反馈过该游戏！")
                        } else {
                            submitFeedback(keyWord)
                        }
                    }
                }).show()
        }
    }

    /**
     * lastFeedbackKeyword is set only in onCodeSuccess, so a failed request leaves the same
     * keyword free to be sent again. The subscription is held in compositeDisposable.
     */
    private fun submitFeedback(word: String) {
        compositeDisposable.add(
            RetrofitHelper.instance.userService.feedback(word)
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribeWith(object : DataObserver<Any>() {

                    override fun onCodeSuccess() {
                        lastFeedbackKeyword = word
                        showToast("反馈成功！")
                    }

                })
        )
    }



    override fun getLayoutId(): Int {
        return R.layout.fragment_inventory_search_game_result
    }

    override fun createAdapter(): BaseQuickAdapter<GameItemEntity, BaseViewHolder> =
        object : BaseQuickAdapter<GameItemEntity, BaseViewHolder>(R.layout.item_inventory_played_game) {

            init {

                setOnItemChildClickListener { adapter, view, position ->
                    when (view.id) {
                        R.id.btnAdd -> {
                            // Flips the selection on the row's own entity, so convert draws the
                            // new state after notifyItemChanged.
                            val entity = adapter.data[position] as GameItemEntity
                            entity.selected = !entity.selected
                            if (entity.selected) {
                                //选中
                                if (selectedIds?.contains(entity.id) == false) {
                                    selectedIds?.add(entity.id)
                                }
                                "添加成功".showMessage()
                                if (!selectedSet.contains(entity.id)) {
                                    selectedSet.add(entity.id)
                                }
                            } else {
                                selectedIds?.remove(entity.id)
                                selectedSet.remove(entity.id)
                                "移除成功".showMessage()
                            }
                            // The badge is recounted before the event is posted, for both adding
                            // and removing.
                            updateGameCount()
                            // Carries the toggled state, so listeners receive removals as well as
                            // additions; reason is always empty here.
                            val selectedGameEntity = SelectedGameEntity(
                                entity.title,
                                entity.thumb,
                                entity.selected,
                                entity.id,
                                reason = ""
                            );
                            postEvent(Event(Event.EVENT_INVENTORY_ADD_GAME, selectedGameEntity))
                            adapter.notifyItemChanged(position)
                        }
                    }


                }
            }

            // The button's text and colours follow the selected flag. Rows that are off the shelf
            // get a half-transparent overlay and lighter title and description colours.
            override fun convert(helper: BaseViewHolder, item: GameItemEntity) {

                val btnAdd = helper.getView<RTextView>(R.id.btnAdd)
                btnAdd.text = if (item.selected) "已添加" else "+添加"
                btnAdd.helper.setTextColorNormal(if (item.selected) getColorRes(R.color.color_7E7E7E) else getColorRes(R.color.common_blue))//通过代码修改 colors
                btnAdd.helper.setBorderColorNormal(if (item.selected) getColorRes(R.color.color_7E7E7E) else getColorRes(R.color.common_blue))//通过代码修改 colors

                helper.setText(R.id.p5_des_desc, item.onedesc)
                    .addOnClickListener(R.id.btnAdd)
                    .setVisible(R.id.iv_half_tran, item.getOffTheShelf())
                    .setTextColor(R.id.p4_title,if (item.getOffTheShelf()) getColorRes(R.color.text_color_light) else getColorRes(R.color.text_color_main) )
                    .setTextColor(R.id.p5_des_desc, if (item.getOffTheShelf()) getColorRes(R.color.text_color_light) else getColorRes(R.color.color_7E7E7E))
                    .setTitleAndSubtitle(R.id.p4_title, item.title_one, item.title_two)
                    .setGone(R.id.iv_gift, item.hasGift && !item.getOffTheShelf())
                    .setImageUrl(R.id.p3_urlIv, item.thumb)

                val label = helper.getView<ImageView>(R.id.iv_hot)
                item.applyDownloadLabel(label)
                item.bindGameRowTags(helper)


            }
        }

    /**
     * The keyword of the last first-page request, reused for any later page.
     */
    private var searchKeyword = ""

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameItemEntity>>> {
        // The field text is read for the first page (a search or a refresh); later pages keep that
        // keyword, so text typed but not searched does not mix into the results.
        if (page == DEFAULT_PAGE_INDEX) searchKeyword = et_search.text.toString()
        // Re-wraps the response as a DataResp that keeps msg and status and carries only the list
        // and has_more.
        return RetrofitHelper.instance.userService.searchGames(
            page,
            searchKeyword,
            type = "1"
        ).map {
            DataResp(
                it.msg,
                it.status,
                PageEntity(list = it.data.list, has_more = it.data.has_more)
            )
        }
    }


}
