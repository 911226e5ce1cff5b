/*
 * Shows a paged list of shop goods and lets the user exchange them for the amount shown on each
 * row. Avatar and home-background goods can also be applied as decoration. requestPage loads pages
 * from getShopList using the argument id. The adapter draws each row and sends action-button taps,
 * by item type, to a dialog and then to launchExchange. launchExchange may go on to exchangeGoods,
 * whose dress-up event onEventBus uses to update rows in place; login and logout events reload the
 * list.
 */
package com.lorvivik.mwzs.ui.mine.integral.shop

import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.IntegralShopEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.DressUpEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.RequiredFragmentArgument
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setRoundedImage
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.adapter.notifyItemPartChanged
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.ui.mine.integral.IntegralDialogs
import com.lorvivik.mwzs.utils.postEvent
import io.reactivex.Observable

/**
 * 商品列表
 */
class IntegralShopListFragment : BaseLazyLoadListFragment<IntegralShopEntity>(){

    /**
     * Read from the fragment arguments. newInstance sets it, and requestPage sends it to
     * getShopList with the page number.
     */
    private var mId by RequiredFragmentArgument<String>()

    companion object {
        fun newInstance(id: String) = IntegralShopListFragment().apply {
            mId = id
        }
    }

    /**
     * Turns on event delivery, so onEventBus receives the login, logout and dress-up events it
     * handles.
     */
    override val eventBusEnabled: Boolean get() {
        return true
    }

    override fun createAdapter(): BaseQuickAdapter<IntegralShopEntity, BaseViewHolder> =
        object : BaseSingleItemAdapter<IntegralShopEntity>(R.layout.item_integral_shop) {
            init {
                // Only taps on tv_action are handled. Ordinary goods open a QQ-number dialog for
                // QB type, or a generic confirm dialog otherwise. Decoration goods open the
                // exchange dialog only while normal. Once exchanged, they are dressed up directly,
                // after a replace-background confirmation when urlChecking is set. Dressed-up
                // items do nothing.
                setOnItemChildClickListener { _, view, position ->
                    if (view.id == R.id.tv_action) {
                        val item = data[position]
                        if (!item.isAvatarDressUpType() && !item.isHomeBgType()) {
                            if (item.isQBType()) {
                                IntegralDialogs.showExchangeQbDialog(mActivity, item) { qqNum ->
                                    launchExchange(item.goods_id, item.amounts, qqNum)
                                }
                            } else {
                                IntegralDialogs.showCustomExchangeDialog(mActivity, item) {
                                    launchExchange(item.goods_id, item.amounts)
                                }
                            }
                        } else if (item.isNormal()) {
                            IntegralDialogs.showExchangeAvatarDialog(mActivity, item) {
                                // The boolean from the dialog callback decides whether dressing up
                                // follows right after a successful exchange.
                                launchExchange(item.goods_id, position, null, it, item.urlChecking)
                            }
                        } else if (item.isExchanged()) {
                            if (item.urlChecking) {
                                IntegralDialogs.showReplaceBackgroundDialog(mActivity) {
                                    exchangeGoods(item.goods_id, position)
                                }
                            } else {
                                exchangeGoods(item.goods_id, position)
                            }
                        }
                    }
                }

                // A tap anywhere else on the row opens the detail screen for its goods_id.
                setOnItemClickListener { _, _, position ->
                    val item = data[position]
                    IntegralGoodsDetailActivity.start(mActivity, item.goods_id)
                }
            }

            override fun convert(helper: BaseViewHolder, item: IntegralShopEntity) {
                helper.setText(R.id.tv_title, item.goods_name)
                    .setText(R.id.tv_sub_desc, item.description)
                    .setText(R.id.tv_type, "${item.amounts}魔豆")
                    .setRoundedImage(R.id.image, item.thumbnail).addOnClickListener(R.id.tv_action)

                // Button colours follow item state. Dressed-up items get a grey border and fill.
                // Exchanged decoration items get a white fill with blue text. All others get a
                // blue fill with white text.
                helper.getView<RTextView>(R.id.tv_action).run {
                    this.helper.setBorderColorNormal(
                        getColorRes(
                            if (item.isDressUp()) R.color.color_D9D9D9 else R.color.common_blue
                        )
                    )
                    this.helper.setTextColorNormal(
                        getColorRes(
                            if (item.isExchanged() && (item.isAvatarDressUpType() || item.isHomeBgType())) {
                                R.color.common_blue
                            } else {
                                R.color.white
                            }
                        )
                    )
                    this.helper.setBackgroundColorNormal(
                        getColorRes(
                            if (item.isDressUp()) R.color.color_D9D9D9 else
                                if (item.isExchanged() && (item.isAvatarDressUpType() || item.isHomeBgType())) {
                                    R.color.white
                                } else {
                                    if (item.isNormal()) R.color.common_blue else R.color.common_blue
                                }
                        )
                    )
                    // Decoration goods show one of three labels by state; other goods always show
                    // the exchange label.
                    text = if (item.isAvatarDressUpType() || item.isHomeBgType()) {
                        if (item.isExchanged()) "装扮" else if (item.isDressUp()) "已装扮" else "兑换"
                    } else {
                        "兑换"
                    }

                }
            }
        }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<IntegralShopEntity>>> {
        return ApiManager.getInstance().videoService.getShopList(page,mId)
    }


    override fun onEventBus(event: Event<Any>) {
        if(event.isLogout()||event.isLoginSuccess()){
            refresh()
        }else if(event.isDressUpEvent()){
            val dressUpEntity=event.eventData  as DressUpEntity
            // Every row's url check flag is reset first. Among rows whose grant flag matches the
            // event, the dressed-up row becomes exchanged and the row with the matching goods_id
            // becomes dressed up. For example, with A dressed up and an event for B, A becomes
            // exchanged and B dressed up. If the event names A itself, A is set to exchanged and
            // then back to dressed up in the same pass, so the order of the two checks matters.
            mAdapter.data.forEachIndexed { index, entity ->
                entity.resetUrlCheck()
                if(entity.is_grant()==dressUpEntity.is_grant&&entity.isDressUp()){
                    entity.setExchanged()
                    mAdapter.notifyItemPartChanged(index)

                }
                if(entity.is_grant()==dressUpEntity.is_grant&&entity.goods_id==dressUpEntity.goodsId){
                    entity.setDressUp()
                    mAdapter.notifyItemPartChanged(index)

                }

            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Applies an owned decoration, sending type 1 for avatar items and 2 otherwise. The row is
     * read by adapter position, so position must still point to the same item. On success it posts
     * a dress-up event with the goods id and grant flag, which onEventBus uses to restyle the
     * rows.
     */
    private fun exchangeGoods(id:String,position: Int){
        val item=mAdapter.data[position]
        launch<Any> {
            onSuccess {
                showToast("装扮成功")
                postEvent(Event(Event.DRESS_UP_EVENT, DressUpEntity(item.goods_id,item.is_grant())))
            }
            request {
                ApiManager.getInstance().userService.useDressUp(if(item.isAvatarDressUpType()) 1 else 2,id)
            }
        }
    }

    /**
     * Sends an empty string when no QQ number is given.
     */
    private fun launchExchange(id:String,position: Int, qq:String?=null,needDressUp:Boolean=false,needUrlCheck: Boolean=false){
        launch<Any> {
            // When needDressUp is set, the item is applied at once, behind the replace-background
            // confirmation if needUrlCheck is set. Otherwise the custom success toast appears. The
            // exchange event is posted in both cases.
            onSuccess {
                if(needDressUp){
                    if(needUrlCheck){
                        IntegralDialogs.showReplaceBackgroundDialog(mActivity){
                            exchangeGoods(id,position)
                        }
                    }else{
                        exchangeGoods(id,position)
                    }
                }else{
                    showExchangeSuccessToast()
                }
                postEvent(Event<Any>(Event.EXCHANGE_GOODS_EVENT))
            }
            request {
                ApiManager.getInstance().videoService.exchangeGoods(id,qq ?: "")
            }
        }

    }

    /**
     * Shows a centred toast built from a custom layout rather than a text message.
     */
    private fun showExchangeSuccessToast(){
        val toast =Toast(mActivity)
        toast.view=View.inflate(mActivity, R.layout.toast_goods_exchange_success, null)
        toast.setGravity(Gravity.CENTER,0,0)
        toast.show()
    }
}
