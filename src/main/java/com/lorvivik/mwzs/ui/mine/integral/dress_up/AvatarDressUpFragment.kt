/*
 * Shows an avatar dress-up screen with two linked lists: a paged two-column grid of avatar goods
 * (adapter2, filled through the base list fragment) and a horizontal header strip of the user's
 * owned items (myAdapter), which has its own request. The content view appears only after both the
 * owned-items request and the grid's first page have arrived, tracked by two flags that onRetry
 * clears. Exchange and wear actions call the API first and change local state only on success. On
 * success, the old worn mark is cleared and the chosen item is marked in both lists, refreshing
 * only the changed rows. Event bus messages close the screen on logout, reload the strip after an
 * exchange, and resync worn marks when an avatar is worn elsewhere.
 */
package com.lorvivik.mwzs.ui.mine.integral.dress_up

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.MoreDressUpEntity
import com.lorvivik.mwzs.entity.MyDressUpEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.DressUpEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.setImageSource
import com.lorvivik.mwzs.ext.setImageUrl
import com.lorvivik.mwzs.ext.showExchangeSuccessToast
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ui.base.adapter.notifyItemPartChanged
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListFragment
import com.lorvivik.mwzs.ui.mine.integral.IntegralDialogs
import com.lorvivik.mwzs.ui.mine.integral.shop.IntegralGoodsDetailActivity
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.ViewUtils
import com.lorvivik.mwzs.utils.postEvent
import io.reactivex.Observable

/**
 * 功能描述：头像装扮
 */
class AvatarDressUpFragment : BaseListFragment<MoreDressUpEntity>() {

    /**
     * Adapter for the owned-items header strip; it is attached to the header RecyclerView in
     * createHeaderView, and its data is replaced by loadFirstPage2.
     */
    private val myAdapter =
        object : BaseSingleItemAdapter<MyDressUpEntity>(R.layout.item_my_avatar_dress_up) {
            override fun convert(helper: BaseViewHolder, item: MyDressUpEntity) {
                // Default entries hide the overlay image and never load img_url into it; only
                // non-default entries reach the load at the end of convert.
                helper.setVisible(R.id.iv_avatar_dress_up, !item.isDefault)
                    .setImageUrl(R.id.iv_avatar, item.default_url)
                    .setText(R.id.tv_name, item.goods_name)
                    .setText(R.id.tv_date, item.expireTime)
                    .addOnClickListener(R.id.tv_dress_up)
                val tvDressUp = helper.getView<RTextView>(R.id.tv_dress_up)
                // The worn entry's button is disabled, so tapping it cannot wear the same item
                // again.
                tvDressUp.isEnabled = !item.isUsed
                tvDressUp.text = if (item.isUsed) "已装扮" else "装扮"

                if (!item.isDefault) {
                    helper.setImageSource(R.id.iv_avatar_dress_up, item.img_url)
                }
            }
        }

    /** 首屏数据是否已经请求接收到 */
    private var firstPageReceived: Boolean = false
    /** adapter数据是否已经初始化 */
    private var dataLoaded: Boolean = false

    override fun setData(firstPageData: List<MoreDressUpEntity>) {
        super.setData(firstPageData)
        // Set after the parent stores the first page; together with dataLoaded this gates
        // showContentView.
        firstPageReceived = true
    }

    /**
     * Subscribes this fragment so onEventBus receives logout, exchange and dress-up events.
     */
    override val eventBusEnabled: Boolean = true

    override fun onRetry() {
        // Both flags are cleared before reloading, so the content view stays hidden until both
        // requests succeed again.
        dataLoaded = false
        firstPageReceived = false
        refresh()
    }

    override fun refresh() {
        // Reloads the owned strip along with the grid; the flags are not reset here, so content
        // that is already visible stays visible.
        loadFirstPage2()
        super.refresh()
    }

    // 我的装扮和首屏数据都加载完成后才显示内容
    override fun showContentView() {
        // Either request can finish first, so the parent's content view is shown only when the
        // other one has already set its flag.
        if (dataLoaded && firstPageReceived) {
            super.showContentView()
        }
    }

    /**
     * 首屏数据加载
     */
    override fun initData() {
        // The owned-items request starts before the parent's first-page load.
        loadFirstPage2()
        super.initData()
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            addItemDecoration(SpacesItemDecoration(14, 14))
        }

        setupListeners()
    }

    override fun createAdapter(): BaseQuickAdapter<MoreDressUpEntity, BaseViewHolder> = AvatarDressUpAdapter()

    override val layoutManager: LinearLayoutManager get() {
        // Returns a two-column GridLayoutManager, which is a LinearLayoutManager subclass; each
        // read creates a new instance.
        return GridLayoutManager(activity2, 2)
    }

    override fun requestPage(i: Int): Observable<DataResp<PageEntity<MoreDressUpEntity>>> {
        // Requests grid page i with a page size of 5.
        return ApiManager.instance.getCALService().getMoreDressUps(i, 5)
    }

    /**
     * 头视图
     */
    private fun createHeaderView(): View {
        val view = layoutInflater.inflate(R.layout.header_dress_up, null)
        view.findViewById<RecyclerView>(R.id.rv_my).apply {
            layoutManager = LinearLayoutManager(activity2, RecyclerView.HORIZONTAL, false)
            adapter = myAdapter
            ViewUtils.disableChangeAnimations(this)
            addItemDecoration(SpacesItemDecoration(14, 0))
        }

        myAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_dress_up -> {
                    // Wears the owned item at this strip position.
                    wearDressUp(position)
                }
            }
        }
        myAdapter.setOnItemClickListener { _, _, position ->
            val entity = myAdapter.data[position]
            // Default entries open no goods detail page.
            if (!entity.isDefault) IntegralGoodsDetailActivity.start(activity2, entity.goods_id)
        }

        return view
    }

    /** 设置监听事件 */
    private fun setupListeners() {
        // The header is attached before the click listeners, and it hosts the owned-items strip.
        adapter2.addHeaderView(createHeaderView())//添加头部view
        adapter2.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_option -> {
                    val entity = adapter2.data[position]
                    when {
                        // Unexchanged goods open the exchange dialog; its callback reports whether
                        // to wear the item right after exchanging.
                        entity.isNormal -> {
                            //未兑换
                            IntegralDialogs.showExchangeAvatarDialog(activity2, entity1 = entity) { wearAfterExchange ->
                                requestExchange(entity, position, wearAfterExchange)
                            }
                        }
                        // Goods that are already exchanged are worn directly; items in any other
                        // state, such as already worn, ignore the tap.
                        entity.isExchanged -> {
                            //已兑换
                            exchangeDressUp(position)
                        }
                    }
                }
            }
        }
        adapter2.setOnItemClickListener { _, _, position ->
            IntegralGoodsDetailActivity.start(activity2, adapter2.data[position].goods_id)
        }
    }

    /**
     * 请求兑换商品
     * @param entity MoreDressUpEntity 兑换商品
     * @param position Int 商品列表中的位置
     * @param wearAfterExchange Boolean true 立即装扮; false 不装扮
     */
    private fun requestExchange(entity: MoreDressUpEntity, position: Int, wearAfterExchange: Boolean) {
        launch<Any> {
            onSuccessNoData {
                // 通知兑换成功
                postEvent(Event<Any>(Event.EXCHANGE_GOODS_EVENT))
                if (wearAfterExchange) {
                    // Wearing right away sends a second request through exchangeDressUp, and the
                    // row goes straight to the worn state.
                    exchangeDressUp(position)
                } else {
                    // Without wearing, the row only moves to the exchanged state.
                    adapter2.data[position].setExchanged()
                    adapter2.notifyItemPartChanged(position)
                    showExchangeSuccessToast(activity2)
                }
            }
            request {
                ApiManager.instance.getCALVideoService().exchangeGoods(entity.goods_id)
            }
        }
    }

    /**
     * 装扮商品
     * @param position Int 位置
     */
    private fun exchangeDressUp(position: Int) {
        // The entity is read before the request, while the success handler indexes adapter2.data
        // by position again.
        val entity = adapter2.data[position]
        launch<Any> {
            onSuccessNoData {
                "装扮成功".showToast()
                // 清空之前装扮的全部装扮
                adapter2.data.forEachIndexed { index, moreItem ->
                    if (moreItem.isDressUp) {
                        // A previously worn grid item falls back to exchanged.
                        moreItem.setExchanged()
                        adapter2.notifyItemPartChanged(index)
                    }
                }
                // 装扮点击的这个
                adapter2.data[position].setDressUp()
                adapter2.notifyItemPartChanged(position)
                // The goods id links the grid to the strip: if goods 7 is worn, the strip entry
                // with goods_id 7 becomes used and every other used entry is cleared.
                val goodsId = adapter2.data[position].goods_id

                myAdapter.data.forEachIndexed { i, item ->
                    if (item.isUsed) {
                        item.setUsed(false)
                        myAdapter.notifyItemPartChanged(i)
                    }

                    if (goodsId == item.goods_id) {
                        item.setUsed(true)
                        myAdapter.notifyItemPartChanged(i)
                    }
                }
            }
            request {
                ApiManager.instance.getCALService().useDressUp(1, entity.goods_id)
            }
        }
    }

    /**
     * 装扮我的装扮中的商品
     * @param position Int 我的装扮列表中的位置
     */
    private fun wearDressUp(position: Int) {
        val entity = myAdapter.data[position]

        launch<Any> {
            onSuccessNoData {
                "装扮成功".showToast()
                // Only the tapped index stays used, and the whole strip is rebound instead of
                // single rows.
                myAdapter.data.forEachIndexed { i, item -> item.setUsed(i == position) }
                myAdapter.notifyDataSetChanged()

                val goodsId = entity.goods_id
                // Mirrors the change in the grid: the row with the same goods_id becomes worn. If
                // that goods is not on a loaded page, only the old mark is cleared.
                adapter2.data.forEachIndexed { i, item ->
                    if (item.isDressUp) {
                        item.setExchanged()
                        adapter2.notifyItemPartChanged(i)
                    }

                    if (goodsId == item.goods_id) {
                        item.setDressUp()
                        adapter2.notifyItemPartChanged(i)
                    }
                }
            }
            request {
                ApiManager.instance.getCALService().useDressUp(1, entity.goods_id)
            }
        }
    }

    /**
     * 加载我的装扮
     */
    private fun loadFirstPage2() {
        launch<PageEntity<MyDressUpEntity>> {
            // A quiet request: server codes and errors produce no toast.
            useCodeObserver = false
            showErrorToast = false
            onSuccess {
                dataLoaded = true
                // The flag is set before showContentView so the gate can open if the first page is
                // already in.
                showContentView()
                myAdapter.setNewData(it.list)
            }

            onError {
                // The empty view appears only if the strip has never loaded; later failures keep
                // the old strip data.
                if (!dataLoaded) showEmptyView()
            }
            request {
                // Fetches the owned list with argument 5.
                ApiManager.instance.authService.getMyDressUpList(5)
            }
        }
    }

    override fun onEventBus(event: Event<Any>) {
        when {
            event.isLogout -> {
                // 注销时关闭页面
                finishActivity()
            }
            event.isExchangeGoodsEvent -> {
                // 兑换商品时更新数据
                loadFirstPage2()
            }
            event.isDressUpEvent -> {
                // 装扮更新时需要清除之前的选中状态
                val eventData: DressUpEntity = event.eventData as DressUpEntity
                // 不是装扮头像不关注
                if (!eventData.isDressUpAvatar) return

                // Clears the old worn mark and marks the grid row whose goods_id matches the
                // event.
                adapter2.data.forEachIndexed { index, dataEntity ->
                    if (dataEntity.isDressUp) {
                        dataEntity.setExchanged()
                        adapter2.notifyItemPartChanged(index)
                    }
                    if (dataEntity.goods_id == eventData.goodsId) {
                        dataEntity.setDressUp()
                        adapter2.notifyItemPartChanged(index)
                    }
                }

                // Does the same for the strip, so both lists agree with the avatar worn elsewhere.
                myAdapter.data.forEachIndexed { index, myDressUpEntity ->
                    if (myDressUpEntity.isUsed) {
                        myDressUpEntity.setUsed(false)
                        myAdapter.notifyItemPartChanged(index)
                    }
                    if (eventData.goodsId == myDressUpEntity.goods_id) {
                        myDressUpEntity.setUsed(true)
                        myAdapter.notifyItemPartChanged(index)
                    }
                }
            }
        }
    }
}
