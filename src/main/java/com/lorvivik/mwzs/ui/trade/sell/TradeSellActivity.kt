/*
 * Gathers a sale offer in steps and sends it as one multipart request. loadData fetches the seller
 * notice, which gates the screen and supplies the minimum price, and the sellable lists; the
 * pickers then narrow game, small account and server in that order, each cleared when the one
 * above changes. Screenshots come from the picture selector into selectedMedia, which
 * showScreenshots turns into grid cells. submit checks the fields in a fixed order, builds the
 * parts and, unless the server flags a sensitive word, opens the on-sale tab of MyTradeActivity
 * and closes.
 */
package com.lorvivik.mwzs.ui.trade.sell

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.databinding.ActivityTradeSellBinding
import com.lorvivik.mwzs.databinding.DialogTradeModifyPriceBinding
import com.lorvivik.mwzs.databinding.DialogTradeSellProtocolBinding
import com.lorvivik.mwzs.entity.SensitiveEntity
import com.lorvivik.mwzs.entity.trade.Server
import com.lorvivik.mwzs.entity.trade.SmallAccount
import com.lorvivik.mwzs.entity.trade.TradeSellGame
import com.lorvivik.mwzs.entity.trade.TradeSellProtocolEntity
import com.lorvivik.mwzs.entity.trade.TradeSellSelectEntity
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.ext.toTextRequestBody
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.trade.TradeProtocolActivity
import com.lorvivik.mwzs.ui.trade.mine.MyTradeActivity
import com.lorvivik.mwzs.utils.image.GlideEngine
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.File

/**
 * 我要卖号: the seller agrees to the seller notice, picks one of the game accounts the server says
 * can be sold (game, small account, server), writes a title and a description, sets the price and
 * adds screenshots, then submits the offer for review.
 */
class TradeSellActivity : BaseActivity() {

    companion object {
        /**
         * Caps both the picker's selection and the grid: the add cell disappears once this many
         * screenshots are picked.
         */
        private const val MAX_SCREENSHOTS = 9

        fun start(context: Context) {
            context.startActivity(Intent(context, TradeSellActivity::class.java))
        }
    }

    override val contentLayoutEnabled: Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_trade_sell

    /**
     * Bound lazily to the first child of fl_content instead of being inflated here, so it must not
     * be used before the content view is in place.
     */
    private val binding: ActivityTradeSellBinding by lazy {
        ActivityTradeSellBinding.bind(findViewById<FrameLayout>(R.id.fl_content).getChildAt(0))
    }

    /**
     * The seller notice once loaded; showPriceDialog reads its minimum price and treats it as 0
     * while this is null.
     */
    private var notice: TradeSellProtocolEntity? = null
    /**
     * The games with their sellable accounts and servers; it stays null until its request
     * succeeds, and pickGame then reports that there is nothing to sell.
     */
    private var sellable: TradeSellSelectEntity? = null
    /**
     * Selection cascade: an account belongs to the selected game and a server to the selected
     * account, so each is cleared when its parent changes.
     */
    private var selectedGame: TradeSellGame? = null
    private var selectedAccount: SmallAccount? = null
    private var selectedServer: Server? = null
    /**
     * Empty until the price dialog accepts a value; it holds the trimmed text as typed, not a
     * parsed number.
     */
    private var price: String = ""

    /**
     * The picked screenshots; their compressed files are shown and uploaded.
     */
    private var selectedMedia: MutableList<LocalMedia> = mutableListOf()

    /**
     * The screenshot cells: file paths, then the add cell while fewer than MAX_SCREENSHOTS.
     */
    private val screenshotAdapter = object : BaseSingleItemAdapter<Any>(R.layout.item_feed_back_img_select) {
        // Items are either a screenshot path or the add drawable's resource id; the delete icon
        // hides on the add cell.
        override fun convert(helper: BaseViewHolder, item: Any) {
            helper.getView<ImageView>(R.id.image).loadImage(item)
            helper.addOnClickListener(R.id.iv_delete)
                .addOnClickListener(R.id.image)
                .setVisible(R.id.iv_delete, item != R.drawable.ic_feed_back_img_add)
        }
    }

    override fun initView() {
        setTitleText("我要卖号")
        binding.screenshotList.layoutManager = GridLayoutManager(this, 4)
        binding.screenshotList.adapter = screenshotAdapter
        // Positions line up with selectedMedia because paths come first and the add cell last; the
        // add cell has no delete icon, so removeAt is never given its position.
        screenshotAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // A tap on a screenshot does nothing; only the add cell opens the picker.
                R.id.image -> if (screenshotAdapter.data[position] == R.drawable.ic_feed_back_img_add) openImagePicker()
                R.id.iv_delete -> {
                    selectedMedia.removeAt(position)
                    showScreenshots()
                }
            }
        }
        showScreenshots()
        binding.gameButton.setOnClickListener { pickGame() }
        binding.accountButton.setOnClickListener { pickAccount() }
        binding.serverButton.setOnClickListener { pickServer() }
        binding.priceValueText.setOnClickListener { showPriceDialog() }
        binding.submitButton.setOnClickListener { submit() }
    }

    override fun loadData() {
        // The two requests run independently. A failed notice closes the screen, while the
        // sellable list loads without a loading dialog and a failure leaves sellable null.
        launch<TradeSellProtocolEntity> {
            onSuccess {
                notice = it
                // E.g. min_order_money 10, commissionProportionPercent 5 and min_commission 1 read
                // 最低售价10元，平台收取5%手续费（最低1元）.
                binding.priceHintText.text = "最低售价${it.min_order_money}元，平台收取${it.commissionProportionPercent}%手续费（最低${it.min_commission}元）"
                showSellerNotice(it)
            }
            onError { finish() }
            request { ApiManager.getInstance().generalService.getSellerNotice() }
        }
        launch<TradeSellSelectEntity> {
            setShowLoading(false)
            onSuccess { sellable = it }
            request { ApiManager.getInstance().generalService.getUserGameList() }
        }
    }

    /**
     * Selling needs the seller notice agreed to; closing it without agreeing leaves the screen.
     */
    private fun showSellerNotice(entity: TradeSellProtocolEntity) {
        val dialogBinding = DialogTradeSellProtocolBinding.inflate(layoutInflater)
        val dialog = createDialog(dialogBinding.root, Gravity.CENTER)
        // Touches outside and plain cancel do nothing; the key listener below handles back.
        dialog.setCancelable(false)
        dialogBinding.titleText.text = "卖家须知"
        dialogBinding.labelText.text = Html.fromHtml(entity.seller_notice)
        dialogBinding.protocolLink.setOnClickListener {
            TradeProtocolActivity.start(this, "卖家须知", TradeProtocolActivity.SELLER_NOTICE_TYPE)
        }
        dialogBinding.protocolButton.setOnClickListener {
            // Agreeing means checking the box; the button then only closes the notice.
            if (!dialogBinding.agreeCheckBox.isChecked) {
                "请先阅读并同意卖家须知".showMessage()
                return@setOnClickListener
            }
            dialog.dismiss()
        }
        // Back on release closes both the dialog and the screen. Returning true for every back
        // event, down and up, keeps the dialog from handling back itself; other keys pass through.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.action == android.view.KeyEvent.ACTION_UP) {
                dialog.dismiss()
                finish()
            }
            keyCode == android.view.KeyEvent.KEYCODE_BACK
        }
        dialog.show()
    }

    private fun pickGame() {
        val games = sellable?.list.orEmpty()
        if (games.isEmpty()) {
            "暂无可出售的游戏账号".showMessage()
            return
        }
        // Games carry a thumbnail, so their list shows icons.
        showChoices(games, { it.title }, { it.thumb }) {
            // Picking the same game again keeps the account and server.
            if (selectedGame?.id != it.id) {
                // Another game: its accounts and servers are chosen again.
                selectedAccount = null
                selectedServer = null
            }
            selectedGame = it
            showSelection()
        }
    }

    private fun pickAccount() {
        val game = selectedGame ?: run { "请先选择游戏".showMessage(); return }
        // Accounts come from sellable for the game's id, or for an empty id if the game has none.
        val accounts = sellable?.getAccount(game.id.orEmpty()).orEmpty()
        if (accounts.isEmpty()) {
            "该游戏暂无可出售的小号".showMessage()
            return
        }
        showChoices(accounts, { it.nick_name }, { null }) {
            // A different account clears the server; the same one keeps it.
            if (selectedAccount?.id != it.id) selectedServer = null
            selectedAccount = it
            showSelection()
        }
    }

    private fun pickServer() {
        val account = selectedAccount ?: run { "请先选择小号".showMessage(); return }
        val servers = sellable?.getServer(account.id.orEmpty()).orEmpty()
        if (servers.isEmpty()) {
            "该小号暂无可出售的区服".showMessage()
            return
        }
        // A server has nothing below it, so picking it only updates the display.
        showChoices(servers, { it.serverNAME }, { null }) {
            selectedServer = it
            showSelection()
        }
    }

    private fun showSelection() {
        binding.gameButton.text = selectedGame?.title ?: "选择游戏"
        binding.accountButton.text = selectedAccount?.nick_name ?: "选择小号"
        binding.serverButton.text = selectedServer?.serverNAME ?: "选择区服"
        // The cumulative recharge shows only once a server is chosen, e.g. sum_money 128 reads
        // 累计充值：128元; a null sum_money leaves the amount blank.
        binding.accountHintText.setVisibleOrGone(selectedServer != null)
        binding.accountHintText.text = "累计充值：${selectedServer?.sum_money.orEmpty()}元"
    }

    /**
     * A bottom list of the choices; a tap picks one and closes it.
     */
    private fun <T> showChoices(items: List<T>, title: (T) -> String?, icon: (T) -> String?, onPick: (T) -> Unit) {
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        val dialog = createDialog(list, Gravity.BOTTOM)
        val adapter = object : BaseSingleItemAdapter<T>(R.layout.item_trade_sell_select_game) {
            override fun convert(helper: BaseViewHolder, item: T) {
                helper.setText(R.id.tv_game_title, title(item))
                val iconUrl = icon(item)
                helper.setGone(R.id.iv_icon, iconUrl != null)
                if (iconUrl != null) helper.getView<ImageView>(R.id.iv_icon).loadImage(iconUrl)
            }
        }
        adapter.setNewData(items.toMutableList())
        adapter.setOnItemClickListener { _, _, position ->
            dialog.dismiss()
            onPick(adapter.data[position])
        }
        list.adapter = adapter
        dialog.show()
    }

    private fun showPriceDialog() {
        val dialogBinding = DialogTradeModifyPriceBinding.inflate(layoutInflater)
        val dialog = createDialog(dialogBinding.root, Gravity.BOTTOM)
        dialogBinding.titleText.text = "设置售价"
        dialogBinding.priceInput.setText(price)
        dialogBinding.saveButton.setOnClickListener {
            val input = dialogBinding.priceInput.text.toString().trim()
            // A missing or unparseable minimum counts as 0.0. With min_order_money 10, input 9.5
            // or abc is refused and 10 passes; an empty input parses to null and is refused as
            // well.
            val minPrice = notice?.min_order_money?.toDoubleOrNull() ?: 0.0
            val value = input.toDoubleOrNull()
            if (value == null || value < minPrice) {
                "售价不能低于${notice?.min_order_money ?: 0}元".showMessage()
                return@setOnClickListener
            }
            // The trimmed text is kept as typed, so 10.00 is shown and later sent as 10.00.
            price = input
            binding.priceValueText.text = "￥$price"
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun openImagePicker() {
        // The current selection is passed in so the picker opens with it checked; the result
        // arrives in onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageSpanCount(4)
            .loadImageEngine(GlideEngine.getInstance())
            .selectionMode(PictureConfig.MULTIPLE)
            .maxSelectNum(MAX_SCREENSHOTS)
            .selectionData(selectedMedia)
            .compress(true)
            .minimumCompressSize(200)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The picker returns the whole selection.
            selectedMedia = PictureSelector.obtainMultipleResult(data).toMutableList()
            showScreenshots()
        }
    }

    private fun showScreenshots() {
        val cells = mutableListOf<Any>()
        // A compressed file is preferred; a media without compressPath uses its original path.
        selectedMedia.forEach { cells.add(it.compressPath ?: it.path) }
        // E.g. 3 screenshots give 4 cells and the counter 3/9; 9 screenshots give 9 cells and no
        // add cell.
        if (cells.size < MAX_SCREENSHOTS) cells.add(R.drawable.ic_feed_back_img_add)
        screenshotAdapter.setNewData(cells)
        binding.screenshotCountText.text = "${selectedMedia.size}/$MAX_SCREENSHOTS"
    }

    private fun submit() {
        val game = selectedGame
        val account = selectedAccount
        val server = selectedServer
        val title = binding.titleInput.text.toString().trim()
        val intro = binding.descriptionInput.text.toString().trim()
        // Checks stop at the first missing field in this order, and the description may be empty.
        // The null checks also let game, account and server be used as non-null in the else
        // branch.
        when {
            game == null -> "请选择游戏".showMessage()
            account == null -> "请选择小号".showMessage()
            server == null -> "请选择区服".showMessage()
            title.isEmpty() -> "请输入标题".showMessage()
            price.isEmpty() -> "请设置售价".showMessage()
            selectedMedia.isEmpty() -> "请上传游戏截图".showMessage()
            else -> {
                // The text fields come first, in insertion order.
                val params = linkedMapOf(
                    "game_id" to game.id.orEmpty().toTextRequestBody(),
                    "sdk_app_uid" to account.id.orEmpty().toTextRequestBody(),
                    "game_service_id" to server.serverID.orEmpty().toTextRequestBody(),
                    "title" to title.toTextRequestBody(),
                    "intro" to intro.toTextRequestBody(),
                    "price" to price.toTextRequestBody()
                )
                // Each screenshot becomes its own file[] part typed image/jpg, read from the same
                // path the grid shows.
                selectedMedia.forEach {
                    val file = File(it.compressPath ?: it.path)
                    // The key carries the multipart file name of the part.
                    params["file[]\"; filename=\"${file.name}"] = RequestBody.create(MediaType.parse("image/jpg"), file)
                }
                launch<SensitiveEntity> {
                    onSuccess {
                        // A flagged text keeps the screen open with the server's message, so the
                        // seller can edit and submit again.
                        if (it.hasSensitiveWord) {
                            it.error_msg.showMessage()
                        } else {
                            "提交成功，请等待审核".showMessage()
                            // On success the seller lands on the on-sale tab of their trades.
                            MyTradeActivity.start(this@TradeSellActivity, MyTradeActivity.TAB_ON_SALE)
                            finish()
                        }
                    }
                    request { ApiManager.getInstance().generalService.sellAccount(params) }
                }
            }
        }
    }

    /**
     * Shared by all dialogs here: full width, as tall as its content and placed by gravity,
     * centered for the notice and at the bottom for the lists and the price.
     */
    private fun createDialog(content: View, gravity: Int): Dialog {
        return Dialog(this, R.style.dialog_in_bottom_top_corner).apply {
            setContentView(content)
            window?.setGravity(gravity)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
