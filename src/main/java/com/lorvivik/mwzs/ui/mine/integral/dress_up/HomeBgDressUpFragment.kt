/*
 * Shows a paged list of home-background dress-up goods from getDressUpPage, with a horizontal
 * header strip above it listing the user's own backgrounds from getMyDressUpList. From either list
 * the user can exchange goods for points or apply a background. The content view appears only
 * after both the header request and the first list page have arrived, which two flags track.
 * Successful requests post events, and onEventBus handles them here: an exchange reloads the
 * header, and a home-background dress-up moves the dressed and used marks in both adapters to the
 * new goods id.
 */
package com.lorvivik.mwzs.ui.mine.integral.dress_up

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.MoreDressUpEntity
import com.lorvivik.mwzs.entity.MyDressUpEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.DressUpEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.showExchangeSuccessToast
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ui.base.adapter.notifyItemPartChanged as refreshItem
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.ui.mine.integral.IntegralDialogs
import com.lorvivik.mwzs.ui.mine.integral.shop.IntegralGoodsDetailActivity
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.ViewUtils
import com.lorvivik.mwzs.utils.postEvent
import kotlinx.android.synthetic.main.header_bg_dress_up.view.*
import io.reactivex.Observable

/**
 * @description 主页背景装扮
 */
class HomeBgDressUpFragment : BaseLazyLoadListFragment<MoreDressUpEntity>() {

    override val eventBusEnabled = true
    /**
     * Set when the header request succeeds; showContentView also needs firstPageReceived.
     */
    private var pageLoaded = false
    /**
     * Set once the base class has delivered the first page through setData.
     */
    private var firstPageReceived = false
    /**
     * Backs the header strip and is filled with a new list on every successful loadFirstPage3.
     */
    private val myAdapter = MyDressUpAdapter()

    override fun createAdapter(): HomeBgDressUpAdapter = HomeBgDressUpAdapter()

    private fun createHeaderView(): View {
        return layoutInflater.inflate(R.layout.header_bg_dress_up, null).apply {
            rv_my.layoutManager = LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
            rv_my.adapter = myAdapter
            ViewUtils.disableChangeAnimations(rv_my)
            rv_my.addItemDecoration(SpacesItemDecoration(14, 0))

            myAdapter.setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.tv_dress_up) {
                    // When urlChecking is set, the replace-background dialog appears first, and
                    // dressUp is sent only from its confirm callback.
                    if (myAdapter.data[position].urlChecking) {
                        IntegralDialogs.showReplaceBackgroundDialog(mActivity) {
                            dressUp(position)
                        }
                    } else {
                        dressUp(position)
                    }
                }
            }

            myAdapter.setOnItemClickListener { _, _, position ->
                if (!myAdapter.data[position].isDefaultBg()) {
                    IntegralGoodsDetailActivity.start(mActivity, myAdapter.data[position].goods_id)
                }
            }
        }
    }

    override fun showContentView() {
        // The header request and the list request run side by side, so an earlier call is ignored
        // and the content appears when the second of the two responses arrives.
        if (pageLoaded && firstPageReceived) {
            super.showContentView()
        }
    }

    override fun onRetry() {
        // Clearing both flags makes the reload wait again for both responses before it shows
        // content.
        pageLoaded = false
        firstPageReceived = false
        refresh()
    }

    override fun refresh() {
        // Every refresh reloads the header as well as the paged list.
        loadFirstPage3()
        super.refresh()
    }

    override fun setData(firstPageData: List<MoreDressUpEntity>) {
        super.setData(firstPageData)
        firstPageReceived = true
    }

    private fun loadFirstPage3() {
        launch<PageEntity<MyDressUpEntity>> {
            // No error toast is shown. The errorHandler shows the empty view only if the header
            // has never loaded, so a failed reload keeps the earlier header visible.
            useCodeObserver = false
            showErrorToast = false
            successHandler {
                pageLoaded = true
                showContentView()
                myAdapter.setNewData(it.list)
            }
            errorHandler {
                if (!pageLoaded) {
                    showEmptyView()
                }
            }
            request { ApiManager.getInstance().authService.getMyDressUpList(3) }
        }
    }

    override fun initData() {
        loadFirstPage3()
        super.initData()
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<MoreDressUpEntity>>> {
        return ApiManager.getInstance().authService.getDressUpPage(page, 3)
    }

    override fun initView() {
        super.initView()
        setupListeners()
    }

    private fun setupListeners() {
        mAdapter.addHeaderView(createHeaderView())

        mAdapter.setOnItemChildClickListener { _, view, position ->
            // 兑换
            if (view.id == R.id.tv_option) {
                val item = mAdapter.data[position]
                // Normal goods go through the exchange dialog, whose callback says whether to
                // apply them at once. Goods already exchanged are applied directly, after the
                // replace dialog if urlChecking is set. Other states do nothing.
                if (item.isNormal()) {
                    IntegralDialogs.showExchangeAvatarDialog(mActivity, entity1 = item) {
                        exchange(item, position, it)
                    }
                } else if (item.isExchanged()){
                    if (item.urlChecking) {
                        IntegralDialogs.showReplaceBackgroundDialog(mActivity) {
                            exchange(position)
                        }
                    } else {
                        exchange(position)
                    }
                }
            }
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            IntegralGoodsDetailActivity.start(mActivity, mAdapter.data[position].goods_id)
        }
    }

    /**
     * On success it posts EXCHANGE_GOODS_EVENT, which reloads the header through onEventBus. If
     * isUse is true, the goods are applied through exchange(position), and when urlChecking is set
     * the dialog's first callback instead marks the row exchanged. Otherwise the row is marked
     * exchanged and redrawn.
     */
    private fun exchange(entity: MoreDressUpEntity, position: Int, isUse: Boolean) {
        launch<Any> {
            successAction {
                postEvent(Event<Any>(Event.EXCHANGE_GOODS_EVENT))
                if (isUse) {
                    if (entity.urlChecking) {
                        IntegralDialogs.showReplaceBackgroundDialog(mActivity, {
                            mAdapter.data[position].setExchanged()
                            mAdapter.refreshItem(position)
                            showExchangeSuccessToast(mActivity)
                        }, {
                            exchange(position)
                        })
                    } else {
                        exchange(position)
                    }
                } else {
                    mAdapter.data[position].setExchanged()
                    mAdapter.refreshItem(position)
                    showExchangeSuccessToast(mActivity)
                }
            }

            request { ApiManager.getInstance().videoService.exchangeGoods(entity.goods_id) }
        }
    }

    /**
     * Applies a row of the paged list. The row's data is read again when the request succeeds. The
     * row's new state is set later, by onEventBus handling the posted DRESS_UP_EVENT.
     */
    private fun exchange(position: Int) {
        launch<Any> {
            successAction {
                "装扮成功".showToast()
                postEvent(Event(Event.DRESS_UP_EVENT, DressUpEntity(mAdapter.data[position].goods_id, mAdapter.data[position].is_grant())))
            }
            request { ApiManager.getInstance().authService.dressUp(2, mAdapter.data[position].goods_id) }
        }
    }

    /**
     * Same flow as exchange(position), but for a header row taken from myAdapter.
     */
    private fun dressUp(position: Int) {
        launch<Any> {
            successAction {
                "装扮成功".showToast()
                postEvent(Event(Event.DRESS_UP_EVENT, DressUpEntity(myAdapter.data[position].goods_id, myAdapter.data[position].is_grant())))
            }
            request { ApiManager.getInstance().authService.dressUp(2, myAdapter.data[position].goods_id) }
        }
    }

    override fun onEventBus(event: Event<Any>) {
        if (event.isExchangeGoodsEvent()) {
            loadFirstPage3()
        } else if (event.isDressUpEvent()) {
            val entity = event.eventData as DressUpEntity
            // Dress-up events that are not for the home background leave both lists unchanged.
            if (!entity.isDressUpHomeBg()) {
                return
            }
            // Every urlCheck is cleared, the item currently dressed becomes exchanged, and the
            // item matching goodsId becomes dressed. For example, dressing goods 7 while goods 5
            // is dressed redraws two rows: 5 becomes exchanged and 7 becomes dressed.
            mAdapter.data.forEachIndexed { index, item ->
                item.resetUrlCheck()
                if (item.isDressUp()) {
                    item.setExchanged()
                    mAdapter.refreshItem(index)
                }
                if (item.goods_id == entity.goodsId) {
                    item.setDressUp()
                    mAdapter.refreshItem(index)
                }
            }

            // The header strip does the same with the used flag, so at most the matching goods id
            // stays used.
            myAdapter.data.forEachIndexed { index, item ->
                item.resetUrlCheck()
                if (item.isUsed()) {
                    item.setUsed(false)
                    myAdapter.notifyItemPartChanged(index)
                }
                if (entity.goodsId == item.goods_id) {
                    item.setUsed(true)
                    myAdapter.notifyItemPartChanged(index)
                }
            }
        }
    }
}
