/*
 * Shows a paged gift list for one game and lets the user claim a gift or copy its code.
 * newInstance stores the game id, SDK game id and client key as arguments. These choose the appid
 * and key that both the page request and the claim request sign, as an MD5 of joined parameters.
 * The first page adds a bold title header, so every notifyItemChanged adds headerLayoutCount to
 * the data index. A claimed code arrives either from the getGift response or from an EventBus gift
 * event, and a login event reloads the list.
 */
package com.lorvivik.mwzs.ui.game.detail.gift

import android.graphics.Typeface
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.network.client.RetrofitClient
import com.lorvivik.mwzs.api.observer.ProgressSubscriber
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.constant.AppInfo
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GiftEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.GetGiftData
import com.lorvivik.mwzs.ext.copyToClipboard
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.showToast as toast
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.sdk.BaseSdkLazyLoadListFragment
import com.lorvivik.mwzs.ui.user.login.bind.BindMobileActivity
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.DeviceInfo
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.Md5Util
import com.lorvivik.mwzs.utils.SpanUtils
import io.reactivex.Observable

class GameGiftListFragment : BaseSdkLazyLoadListFragment<GiftEntity>() {


    /**
     * Each argument falls back to an empty string when missing. Because isSdkGame only tests
     * against "0", an empty sdkGameId still counts as an SDK game.
     */
    private val sdkGameId: String by lazy { arguments?.getString("key_sdk_game_id") ?: ""}
    private val gameId: String by lazy { arguments?.getString("key_game_id") ?: ""}
    private val sdkClientKey: String by lazy { arguments?.getString("key_client_key") ?: ""}
    /**
     * SDK games sign with sdkGameId and sdkClientKey and send flag 1. Others sign with gameId and
     * the fixed key and send flag 2.
     */
    private val isSdkGame: Boolean
        get() = sdkGameId != "0"

    /**
     * This is passed as an extra argument on every page request and is never changed here, so it
     * stays 1.
     */
    private var pageNumber : Int = 1

    /**
     * 初始化适配器
     */
    override fun createAdapter(): BaseQuickAdapter<GiftEntity, BaseViewHolder> = object : BaseSingleItemAdapter<GiftEntity>(R.layout.item_gift) {
        // A row with an empty card shows the progress group and a 领取 button. Once card is set, it
        // shows the code in orange after 礼包码： and the button becomes 复制. When pack_counts is 0 the
        // text is "0%" directly, so formatPercent never gets a zero total.
        override fun convert(helper: BaseViewHolder, item: GiftEntity) {
            helper.setText(R.id.tv_gift_name, item.pack_name)
                    .setText(R.id.tv_desc, item.pack_abstract)
                    .setText(R.id.tv_progress, if (item.pack_counts == 0) "0%" else CommonUtils.formatPercent((item.pack_counts - item.pack_used_counts)/2, item.pack_counts))
                    .setVisible(R.id.group_progress, item.card.isNullOrEmpty())
                    .setVisible(R.id.tv_gift_code, !item.card.isNullOrEmpty())
                    .setText(R.id.btn_get_gift, if (item.card.isNullOrEmpty()) "领取" else "复制")
                    .setText(R.id.tv_gift_code, SpanUtils.with("礼包码：")
                            .append(item.card.toString())
                            .setForegroundColor(ContextCompat.getColor(activity2, R.color.orange))
                            .create())
                    .addOnClickListener(R.id.btn_get_gift)
            // The bar's maximum is the gift's total count, pack_counts.
            helper.getView<ProgressBar>(R.id.pb_gift).max = item.pack_counts
            helper.getView<ProgressBar>(R.id.pb_gift).progress = (item.pack_counts - item.pack_used_counts)/2
        }
    }.apply {
        // A row tap opens GiftDetailActivity with the gift id and the same appid/key choice used
        // for the page request.
        setOnItemClickListener { _, _, position ->
            val app_key = if (isSdkGame) sdkClientKey else "YOUR_APP_KEY"
            val appid = if (isSdkGame) sdkGameId else gameId
            GiftDetailActivity.start(activity2, data[position].id,appid,app_key,isSdkGame)
        }
        // Only btn_get_gift is registered as a child click, through addOnClickListener in convert,
        // and it routes the row and its position to receiveGift.
        setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.btn_get_gift){
                val itemData = data[position]
                receiveGift(itemData, position)
            }
        }
    }

    /**
     * This turns on onEventBus, which handles gift-claim and login events.
     */
    override val eventBusEnabled: Boolean get() = true

    override val isTopGravity: Boolean get() = true


    /**
     * 将数据添加到adapter
     */
    override fun setData(firstPageData: List<GiftEntity>) {
        // Removing old headers first keeps a refresh from stacking a second title. The title is
        // added only when the first page has gifts, so an empty list shows no header.
        mAdapter.removeAllHeaderView()
        if (firstPageData.isNotEmpty()){
            mAdapter.addHeaderView(FrameLayout(requireContext()).apply {
                TextView(activity2).apply {
                    textSize = 15f
                    setTextColor(getColorRes(R.color.text_color_main))
                    typeface = Typeface.DEFAULT_BOLD
                    text = "魔玩专属礼包"
                    // -2 is WRAP_CONTENT for both sides. The title sits 10dp from the top and 14dp
                    // from the left.
                    addView(this, FrameLayout.LayoutParams(-2, -2).apply {
                        topMargin = dp2pxWithoutContext(10f)
                        leftMargin = dp2pxWithoutContext(14f)
                    })
                }

            })
        }
        super.setData(firstPageData)
    }

    /**
     * 实际开始加载数据
     */
    override fun createPageRequest(page: Int): Observable<DataResp<PageEntity<GiftEntity>>> {
        val app_key = if (isSdkGame) sdkClientKey else "YOUR_APP_KEY"
        val appid = if (isSdkGame) sdkGameId else gameId
        // The parameters are joined in a fixed order, and the key is appended with no separator.
        // For example, page 2 gives "...&page=2" followed directly by the key. Only the MD5 of
        // this string is sent.
        val sign = "appid=" + appid + "&channel=" + AppInfo.channel2 + "&uid=" + UserManager.getInstance().user.sdk_user_id + "&username=" + UserManager.getInstance().user.username + "&system=1&machine_code=" + DeviceInfo.androidId +"&page=" + page + app_key
        val giftSign = Md5Util.md5(sign)
        // removeSuffix drops the key from the logged string.
        LogUtils.info("signTag","giftSign:" + sign.removeSuffix(app_key))
        // The last argument is 1 for SDK games and 2 otherwise; getGift receives the same flag.
        return RetrofitClient.api.getGameGiftList(page, appid, giftSign, pageNumber, if (isSdkGame) 1 else 2)
    }

    override fun onEventBus(event: Event<Any>) {
        // Every row whose id matches the claimed gift gets the new card code and is redrawn. The
        // header count is added because adapter positions include the title header.
        if (event.isGetGiftEvent) {
            val getGiftData = event.eventData as GetGiftData
            mAdapter.data.forEachIndexed { index, giftEntity ->
                if (giftEntity.id == getGiftData.giftId) {
                    giftEntity.card = getGiftData.card
                    mAdapter.notifyItemChanged(index+mAdapter.headerLayoutCount)
                }
            }
        } else if (event.isLoginSuccess) {
            // Reloading re-signs the page requests with the logged-in user's uid and username.
            refreshData()
        }

    }

    /**
     * 领取礼包
     */
    private fun receiveGift(entity: GiftEntity, position: Int) {
        // Continues only when checkLogin() returns true.
        if (!checkLogin()) return
        // A user with no bound mobile is sent to BindMobileActivity instead of claiming. With a
        // mobile bound, an already claimed gift (isGetGift) only copies its card code and makes no
        // request.
        if (UserManager.getInstance().user.mobile.isEmpty()) {
            "请先绑定手机，再领取礼包".toast()
            BindMobileActivity.start(activity2, false)
            return
        } else {
            if (entity.isGetGift){
                entity.card?.copyToClipboard(activity2)
                return
            }
        }
        val app_key = if (isSdkGame) sdkClientKey else "YOUR_APP_KEY"
        val appid = if (isSdkGame) sdkGameId else gameId
        val sessionid = UserManager.getInstance().user.sdk_user_id
        val game_id = entity.id
        val username = UserManager.getInstance().user.username
        // The claim signature has pid set to the gift's id and does not include system or page.
        // The key is appended directly after machine_code.
        val sign =
            "appid=" + appid + "&channel=" + AppInfo.channel2 + "&uid=" + sessionid + "&username=" + username + "&pid=" + game_id + "&machine_code=" + DeviceInfo.androidId + app_key
        val truesign = Md5Util.md5(sign)
        disposables.add(RetrofitClient.api.getGift(appid, game_id, truesign,if (isSdkGame) 1 else 2)
                .compose(RxTransformers.errorTransformer())
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(object : ProgressSubscriber<String>() {

                    // The response string is the gift code. Storing it on the entity switches the
                    // row to copy mode, and position plus headerLayoutCount redraws the matching
                    // row.
                    override fun onSuccess(t: String) {
                        entity.let {
                            it.card = t
                            showToast("领取成功")
                            mAdapter.notifyItemChanged(position+mAdapter.headerLayoutCount)
                        }
                    }
                }))
    }

    companion object{

        /**
         * These keys must match the ones read by the lazy argument readers. Passing sdkGameId "0"
         * makes the fragment treat the game as non-SDK.
         */
        fun newInstance(gameId: String, sdkGameId: String, sdkClientKey: String): GameGiftListFragment {
            return GameGiftListFragment().apply {
                arguments = bundleOf(
                        "key_game_id" to gameId,
                        "key_sdk_game_id" to sdkGameId,
                        "key_client_key" to sdkClientKey
                )
            }
        }

    }

    override fun getLayoutId() = R.layout.activity_base_list
}
