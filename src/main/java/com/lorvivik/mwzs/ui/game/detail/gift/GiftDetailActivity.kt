/*
 * Shows the detail screen for one gift pack. The launch intent carries a gift id, a game id, a
 * client key and an SDK flag; these are read lazily and passed into GiftPresenter when it is
 * created. loadData and onRetry both call presenter.start, and the GiftView callbacks implemented
 * here fill the header, the related list and the claim state. showGift stores the current gift in
 * mGiftEntity, which the claim button later reads, so the button must not be tapped before
 * showGift has run. Claiming goes through presenter.loadGifts, and showErrorMessage then switches
 * the screen to the received key and broadcasts it over EventBus.
 */
package com.lorvivik.mwzs.ui.game.detail.gift

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.isUserLogin
import com.lorvivik.mwzs.common.loadRoundedImage as loadRoundImage
import com.lorvivik.mwzs.entity.GiftEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.GetGiftData
import com.lorvivik.mwzs.ext.copyToClipboard
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPActivity
import com.lorvivik.mwzs.ui.user.MineGiftListActivity
import com.lorvivik.mwzs.ui.user.login.bind.BindMobileActivity
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.DateUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.SpanUtils
import com.lorvivik.mwzs.utils.ViewUtils

/**
 * ================================================
 * 礼包详情页
 * ================================================
 */
class GiftDetailActivity : BaseMVPActivity<GiftContract.GiftPresenter>(), GiftContract.GiftView {
    /**
     * Each value is read from the intent the first time it is used, so it is only valid once the
     * activity has its intent; a missing extra stays null here.
     */
    private val giftId: String? by lazy { intent.getStringExtra("key_gift_id") }
    private val gameId: String? by lazy { intent.getStringExtra("key_game_id") }
    private val clientKey: String? by lazy { intent.getStringExtra("key_client_key") }
    /**
     * Defaults to true when the extra is absent, which matches the default isSdkGame value of
     * start4.
     */
    private val sdkGame: Boolean by lazy { intent.getBooleanExtra("key_is_sdk_game",true) }
    companion object {
        /**
         * Delegates to start4 with the same arguments, and both default isSdkGame to true.
         */
        fun start(context: Context, giftId: String?, gameId: String?, clientKey: String?, isSdkGame: Boolean = true) =
            start4(context, giftId, gameId, clientKey, isSdkGame)

        /**
         * Puts all four values into extras under the same keys that the lazy fields read, so a
         * renamed key must be changed in both places.
         */
        fun start4(context: Context, giftId: String?, gameId: String?, clientKey: String?,isSdkGame:Boolean=true) {
            val intent = Intent(context, GiftDetailActivity::class.java).apply {
                putExtra("key_gift_id", giftId)
                putExtra("key_game_id", gameId)
                putExtra("key_client_key", clientKey)
                putExtra("key_is_sdk_game", isSdkGame)
            }
            context.startActivity(intent)
        }
    }

    /** 当前的礼包数据 **/
    private lateinit var mGiftEntity: GiftEntity
    override fun getLayoutId(): Int = R.layout.activity_gift_detail

    private var firstLoad: Boolean = false

    override fun loadData() {
        presenter.start()
    }

    @SuppressLint("SetTextI18n")
    override fun showGift(giftEntity: GiftEntity) {
        // Stored so that the claim button and showErrorMessage can read or update this gift later.
        this.mGiftEntity = giftEntity
        findViewById<MediumBoldTextView>(R.id.tv_name).text = giftEntity.pack_name
        findViewById<RoundedImageView>(R.id.iv_upload_logo).loadRoundImage(
            giftEntity.logo,
            placeholder = R.drawable.placeholder_game_icon
        )

        // end_time is formatted as a date only, with the deadline label placed in front of it.
        findViewById<TextView>(R.id.tv_time).text = "截止日期：" + DateUtils.formatTimestamp(
            giftEntity.end_time,
            "yyyy-MM-dd"
        )
        findViewById<TextView>(R.id.tv_desc).text = giftEntity.pack_abstract
        findViewById<TextView>(R.id.tv_use_method).text = giftEntity.pack_method
        findViewById<TextView>(R.id.tv_rule).text = giftEntity.pack_rule
        // The rule title and the rule text are hidden together when pack_rule is empty, so an
        // empty rule leaves no gap.
        findViewById<MediumBoldTextView>(R.id.tv_rule_title).setVisibleOrGone(giftEntity.pack_rule.isNotEmpty())
        findViewById<TextView>(R.id.tv_rule).setVisibleOrGone(giftEntity.pack_rule.isNotEmpty())
        //已领取


        if (!giftEntity.card.isNullOrEmpty() && giftEntity.card != null) {
            findViewById<TextView>(R.id.tv_progress).text =
                SpanUtils.with("礼包码：").append(giftEntity.card.toString())
                    .setForegroundColor(
                        ContextCompat.getColor(
                            mActivity,
                            R.color.yellow
                        )
                    ).create()
            findViewById<TextView>(R.id.tv_progress).setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(mActivity, R.drawable.ic_giftkey_copy),
                null
            )
            findViewById<TextView>(R.id.tv_progress).setOnClickListener {
                giftEntity.card?.copyToClipboard(mActivity)
            }

        } else {
            // When pack_counts is 0 the line shows 0% directly, so formatPercent never receives a
            // zero total. Otherwise the unused count is halved with integer division before
            // formatting: 100 packs with 40 used pass 30 and 100.
            findViewById<TextView>(R.id.tv_progress).text =
                "剩余：${if (giftEntity.pack_counts == 0) "0%" else CommonUtils.formatPercent(
                    (giftEntity.pack_counts - giftEntity.pack_used_counts) / 2, giftEntity.pack_counts
                )}"
        }

        // Only the claimed case changes the button; for an unclaimed gift the button keeps the
        // text and enabled state set by the layout.
        if (!giftEntity.card.isNullOrEmpty() && giftEntity.card != null) {
            findViewById<RTextView>(R.id.tv_get_gift).isEnabled = true
            findViewById<RTextView>(R.id.tv_get_gift).text = "复制礼包码"

        }

    }

    private fun emptyHook() {

    }

    /**
     * Returns the same adapter instance that initView attaches to the RecyclerView.
     */
    override fun getAdapter(): BaseQuickAdapter<GiftEntity, BaseViewHolder> = mAdapter
    fun isFirstLoad(): Boolean = firstLoad

    private val mAdapter: BaseQuickAdapter<GiftEntity, BaseViewHolder> =
        object : BaseSingleItemAdapter<GiftEntity>(
            R.layout.item_connect_gift
        ) {
            // Each row shows the name, the abstract and the same remaining-share formula as
            // showGift, including the 0% shortcut when the count is zero.
            override fun convert(helper: BaseViewHolder, item: GiftEntity) {
                helper.setText(R.id.tv_value, item.pack_name)
                    .setText(R.id.tv_type, item.pack_abstract)
                    .setText(
                        R.id.tv_progress,
                        if (item.pack_counts == 0) "0%" else CommonUtils.formatPercent(
                            (item.pack_counts - item.pack_used_counts) / 2,
                            item.pack_counts
                        )
                    )

            }

        }.apply {
            // Tapping a row opens a new detail screen for that gift's id, reusing this screen's
            // game id, client key and SDK flag; the current screen stays underneath in the back
            // stack.
            setOnItemClickListener { _, _, position ->
                //跳转详情
                start4(
                    this@GiftDetailActivity.mActivity,
                    data[position].id,
                    gameId,
                    clientKey,
                    sdkGame
                )
            }
        }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // The user's gift list opens only when isUserLogin() returns true; otherwise the tap does
        // nothing here.
        findViewById<TextView>(R.id.tv_to_mine_gift).setOnClickListener {
            if (isUserLogin()) {
                mActivity.startActivity(Intent(mActivity, MineGiftListActivity::class.java))
            }
        }
        findViewById<RecyclerView>(R.id.recyclerView)
            .apply {
                // Change animations are disabled before the layout manager and adapter are
                // attached.
                ViewUtils.disableRecyclerChangeAnimations(this)
                layoutManager = LinearLayoutManager(this@GiftDetailActivity)
                adapter = this@GiftDetailActivity.mAdapter
            }


        // The checks run in this order: login first, then an existing card is copied, then a bound
        // mobile number is required before presenter.loadGifts is asked to claim. Without a mobile
        // number the user is sent to BindMobileActivity instead. mGiftEntity is lateinit, so a tap
        // before showGift throws.
        findViewById<RTextView>(R.id.tv_get_gift).setOnClickListener {
            if (isUserLogin()) {
                if (!mGiftEntity.card.isNullOrEmpty() && mGiftEntity.card!!.isNotEmpty()) {
                    mGiftEntity.card?.copyToClipboard(mActivity)
                } else {
                    if (UserManager.getInstance().user.mobile.isNotEmpty()) {
                        presenter.loadGifts()
                    } else {
                        showToast("请先绑定手机，再领取礼包")
                        BindMobileActivity.start(mActivity, false)
                    }
                }
            }
        }
    }

    /**
     * Runs with the key of a newly claimed gift. It stores the key in mGiftEntity.card so the next
     * button tap copies instead of claiming, and updates the progress line the same way showGift
     * does for an already claimed gift.
     */
    override fun showErrorMessage(giftKey: String) {
        showToast("领取成功")
        mGiftEntity.card = giftKey
        findViewById<RTextView>(R.id.tv_get_gift).text = "复制礼包码"
        findViewById<TextView>(R.id.tv_progress).setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(mActivity, R.drawable.ic_giftkey_copy),
            null
        )
        findViewById<TextView>(R.id.tv_progress).apply {
            setOnClickListener {
                giftKey.copyToClipboard(mActivity)
            }
        }
        findViewById<TextView>(R.id.tv_progress).text =
            SpanUtils.with("礼包码：").append(giftKey)
                .setForegroundColor(
                    ContextCompat.getColor(
                        mActivity,
                        R.color.yellow
                    )
                ).create()
        // Broadcasts event code 38 with this gift's id and key so other screens can react;
        // giftId.toString() turns a missing id into the text null.
        EventBusUtils.postEvent(
            Event(
                38,
                GetGiftData(
                    giftId = giftId.toString(),
                    card = giftKey
                )
            )
        )

    }

    override fun onRetry() {
        presenter.start()
    }

    override fun getStateView(): SimpleMultiStateView? {
        return findViewById(R.id.stateView)
    }

    /**
     * Built from the lazy intent values. toString() turns a null gift or game id into the text
     * null, while clientKey is passed on as nullable.
     */
    override fun createPresenter(): GiftPresenter {
        return GiftPresenter(
            giftId.toString(),
            gameId.toString(),
            clientKey,
            sdkGame
        )
    }

    /**
     * Only makes the related-gifts heading and the gradient visible; nothing here hides them
     * again.
     */
    override fun showEmptyState() {
        findViewById<MediumBoldTextView>(R.id.tv_connect_gift).setVisible()
        findViewById<View>(R.id.view_gradient).setVisible()
    }

}
