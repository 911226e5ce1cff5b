/*
 * Shows one points-shop item: it loads the item's detail by the id in the launching intent, fills
 * the views, and sets the exchange button's action by item type. Avatar and home-background items
 * are exchanged first and then optionally dressed up. QB-type items ask for a number, which is
 * sent as the exchange token. All other items are exchanged after a confirm dialog. Each
 * successful exchange posts an exchange event, and each successful dress-up posts a dress-up event
 * and disables the button. bindGoods must run before dressUp, because dressUp reads the lateinit
 * entity that bindGoods sets.
 */
package com.lorvivik.mwzs.ui.mine.integral.shop

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.loadImage as load
import com.lorvivik.mwzs.entity.IntegralShopEntity
import com.lorvivik.mwzs.entity.event.DressUpEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.intentExtra
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.textFromHtmlString
import com.lorvivik.mwzs.ext.showToast as toastSuccess
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.mine.integral.IntegralDialogs
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.SpanUtils

/**
 * @describe 商品兑换页
 */
class IntegralGoodsDetailActivity : BaseActivity() {
    /**
     * The goods id that start puts into the intent under "id".
     */
    private val id: String by intentExtra()

    /**
     * The first detail fetch happens here; onRetry repeats the same fetch after an error.
     */
    override fun loadData() {
        loadDetail()
    }

    override val contentLayoutEnabled: Boolean = true

    override fun initView() {
        setToolbarTitle("商品详情")
        findViewById<View>(R.id.div_title).setVisible()
        // Setting layoutParams again applies the new 0.8dp height, converted to pixels, to the
        // divider under the title.
        findViewById<View>(R.id.div_title).layoutParams = findViewById<View>(R.id.div_title).layoutParams.apply {
            height = 0.8f.dp2pxWithoutContext
        }
        findViewById<View>(R.id.div_title).setBackgroundColor(getColorRes(R.color.divider))
    }

    /**
     * Set only in bindGoods, after the detail loads; dressUp reads it, and the click listener that
     * leads to dressUp only exists once bindGoods has run.
     */
    private lateinit var mIntegralShopEntity: IntegralShopEntity
    private fun bindGoods(entity: IntegralShopEntity) {
        showContent()
        this.mIntegralShopEntity=entity
        val imageView = findViewById<ImageView>(R.id.iv_content)
        imageView.load(entity.banner_url)

        findViewById<TextView>(R.id.tv_name).text=entity.goods_name

        // Builds a line such as "需消耗：100魔豆" for amounts = 100, styling the appended amount part
        // with common_blue.
        findViewById<TextView>(R.id.tv_integral).text = SpanUtils.with("需消耗：")
                .append("${entity.amounts}魔豆")
                .setForegroundColor(getColorRes(R.color.common_blue))
                .create()

        // When reserve_nums is null, only the exchange count is shown, with no stock figure.
        findViewById<TextView>(R.id.tv_num_reserve).text= if (entity.reserve_nums != null)
            "已兑换${entity.exchange_nums}人·库存剩余${entity.reserve_nums}件"
        else
            "已兑换${entity.exchange_nums}人"

        findViewById<TextView>(R.id.tv_rule).textFromHtmlString(entity.distribution_rules)
        findViewById<TextView>(R.id.tv_desc).textFromHtmlString(entity.content)
        // The label is set only for dress-up types: isExchanged is checked before isDressUp. Other
        // types keep the label from the layout.
        if (entity.isAvatarDressUpType() || entity.isHomeBgType()) {
             findViewById<RTextView>(R.id.tv_exchange).text = if (entity.isExchanged()) "装扮"
                     else if (entity.isDressUp()) "已装扮"
                     else "兑换"
            // An item that is already dressed up gets a grey background and a disabled button, so
            // its click listener never fires.
            if (entity.isDressUp()) {
                findViewById<RTextView>(R.id.tv_exchange).helper.setBackgroundColorNormal(getColorRes(R.color.color_D9D9D9))
                findViewById<RTextView>(R.id.tv_exchange).helper.setTextColorNormal(getColorRes(R.color.white))
                findViewById<RTextView>(R.id.tv_exchange).isEnabled = false
            }
        }
        findViewById<RTextView>(R.id.tv_exchange).setOnClickListener {
            when {
                // A dress-up item that is neither normal nor exchanged falls through both
                // branches, so a tap does nothing.
                entity.isAvatarDressUpType() || entity.isHomeBgType() -> {
                    if (entity.isNormal()) {
                        // The dialog returns whether the user also wants to dress up. That flag
                        // and urlChecking let exchangeGoods go straight into the dress-up flow
                        // after the exchange succeeds.
                        IntegralDialogs.showExchangeAvatarDialog(mActivity, entity) { dressUp ->
                            exchangeGoods(entity.goods_id, dressUp = dressUp, urlChecking = entity.urlChecking)
                        }
                    } else if (entity.isExchanged()) {
                        // When urlChecking is true, a replace-background confirmation comes before
                        // the dress-up request.
                        if (entity.urlChecking) {
                            IntegralDialogs.showReplaceBackgroundDialog(mActivity) {
                                dressUp()
                            }
                        } else {
                            dressUp()
                        }

                    }
                }
                entity.isQBType() -> {
                    // The number entered in the dialog becomes the exchange token.
                    IntegralDialogs.showExchangeQbDialog(mActivity, entity) { qqNum ->
                        exchangeGoods(entity.goods_id, qqNum)
                    }
                }
                else -> {
                    IntegralDialogs.showCustomExchangeDialog(mActivity, entity) {
                        exchangeGoods(entity.goods_id)
                    }
                }
            }
        }
    }

    private fun dressUp() {
        // Only success matters here; no response body is read.
        launch<Any> {
            onSuccessWithoutData {
                "装扮成功".toastSuccess()
                findViewById<RTextView>(R.id.tv_exchange).helper.setBackgroundColorNormal(getColorRes(R.color.color_D9D9D9))
                findViewById<RTextView>(R.id.tv_exchange).helper.setTextColorNormal(getColorRes(R.color.white))
                findViewById<RTextView>(R.id.tv_exchange).isEnabled = false
                findViewById<RTextView>(R.id.tv_exchange).text = "已装扮"
                // Tells other listeners which goods id is now dressed up, along with its is_grant
                // value.
                EventBusUtils.postEvent(Event(Event.DRESS_UP_EVENT, DressUpEntity(mIntegralShopEntity.goods_id, mIntegralShopEntity.is_grant)))
            }

            request {
                ApiManager.getInstance()
                        .authService
                        .setDressUp(when {
                    mIntegralShopEntity.isAvatarDressUpType() -> {
                        1
                    }
                    mIntegralShopEntity.isHomeBgType() -> {
                        2
                    }
                    else -> 0
                }, mIntegralShopEntity.goods_id)
            }
        }

    }

    private fun loadDetail() {
        launch<IntegralShopEntity> {
            showLoading(false)

            onSuccess {
                bindGoods(it)
            }

            // A failed load switches to the error state, and onRetry can then reload.
            onFailure {
                showError()
            }

            request {
                ApiManager.getInstance().videoService.getShopDetail(id)
            }
        }
    }

    /**
     * A null token is sent as an empty string, so only the QB flow sends a real value.
     */
    private fun exchangeGoods(id: String, token: String? = null, dressUp: Boolean = false, urlChecking: Boolean = false) {
        launch<Any> {
            onSuccessWithoutData {
                // The exchange event is posted before the dress-up or toast branch, so it goes out
                // on every successful exchange.
                EventBusUtils.postEvent(Event<Any>(Event.EXCHANGE_GOODS_EVENT))
                if (dressUp) {
                    if (urlChecking) {
                        IntegralDialogs.showReplaceBackgroundDialog(mActivity) {
                            dressUp()
                        }
                    } else {
                        dressUp()
                    }
                } else {
                    // Without a dress-up request, success is shown by the custom toast only.
                    showExchangeToast()
                }
            }

            request {
                ApiManager.getInstance()
                        .videoService
                        .exchangeGoods(id, token ?: "")
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_integral_goods_detail
    }

    override fun getStateView(): SimpleMultiStateView? {
        return findViewById(R.id.stateView)
    }

    override fun onRetry() {
        loadDetail()
    }

    private fun showExchangeToast() {
        // The toast uses a custom success layout and is centred on screen instead of using plain
        // text.
        val mToast = Toast(mActivity)
        mToast.setView(View.inflate(mActivity, R.layout.toast_goods_exchange_success, null))
        mToast.setGravity(Gravity.CENTER, 0, 0)
        mToast.show()
    }

    companion object {
        /**
         * @describe 页面启动函数
         *
         * @param context Context
         * @param id 商城商品id
         */
        fun start(context: Context, id: String) {
            val intent = Intent(context, IntegralGoodsDetailActivity::class.java)
            // The key "id" must match the one the id property reads.
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }
}
