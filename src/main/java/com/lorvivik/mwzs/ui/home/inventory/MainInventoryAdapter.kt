/*
 * Binds a home-screen feed of five row kinds into a multi-type RecyclerView adapter: a banner, a
 * game list, a topic, and vertical versions of the game list and the topic. The init block maps
 * each type number to a layout and installs the row and like-button click handlers. convert then
 * sends each row, by view type, to one bind method. The four list binders each build a fresh
 * nested grid adapter and trim the item list so that the last visible cell can show a remaining
 * count. A tap on that cell goes to a detail screen, while any other tap logs an event and opens a
 * game or resource page. Likes go through toggleLike, which calls the API and flips the local
 * state only after the request succeeds.
 */
package com.lorvivik.mwzs.ui.home.inventory

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.isUserLogin as isLoggedIn
import com.lorvivik.mwzs.common.loadImageWithColorPlaceholder
import com.lorvivik.mwzs.common.loadTransformedImage
import com.lorvivik.mwzs.entity.SpecialTopicItem
import com.lorvivik.mwzs.entity.inventory.AlGameData
import com.lorvivik.mwzs.entity.inventory.InventoryAdapterEntity
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.ensureLoggedIn
import com.lorvivik.mwzs.ext.openSpecialTopic
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ext.trackContextEvent
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseMultiItemAdapter
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.home.bt.BannerClickListener
import com.lorvivik.mwzs.ui.home.inventory.detail.InventoryDetailActivity
import com.lorvivik.mwzs.ui.mine.mopan.detail.MPResourceDetailActivity
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.ImageUtils
import com.lorvivik.mwzs.utils.ViewUtils
import com.lorvivik.mwzs.utils.SpanUtils
import com.lorvivik.mwzs.utils.image.load.ImageLoader
import com.lorvivik.mwzs.utils.bitmap.BitmapUtil

/**
 * Each row is an InventoryAdapterEntity, and only one of its header, game or topic fields is read
 * per row kind. When that field is null, the bind method does nothing for the row.
 */
class MainInventoryAdapter : BaseMultiItemAdapter<InventoryAdapterEntity>() {


    /**
     * Chooses the binder from the view type registered in init; a type outside 0..4 falls through
     * the when and binds nothing. Only game-list rows (type 1) register tvLike as a child click,
     * and that registration is what lets setOnItemChildClickListener in init receive like taps.
     */
    override fun convert(helper: BaseViewHolder, item: InventoryAdapterEntity) {
        when (helper.itemViewType) {
            // banner
            0 -> {
                bindBanner(helper, item)
            }
            // game list
            1 -> {
                helper.addOnClickListener(R.id.tvLike)
                bindGameItem(helper, item)
            }

            // topic
            2 -> {
                bindTopicItem(helper, item)
            }

            // vertical game list
            3 -> {
                bindVerticalGame(helper, item)
            }

            // vertical topic
            4 -> {
                bindVerticalTopicItem(helper, item)
            }

        }
    }

    /**
     * Binds a vertical game-list row (type 3): cover, author, read count and title, a five-column
     * strip of at most five games, and a played-count progress bar. Type 4 uses the same layout,
     * so this binder must hide ivTopic, which bindVerticalTopicItem shows.
     */
    private fun bindVerticalGame(helper: BaseViewHolder, item: InventoryAdapterEntity) {
        item.game?.let { mGame ->
            helper.getView<ImageView>(R.id.iv).loadTransformedImage(
                mGame.thumb,
                dp2pxWithoutContext(8f),
                R.drawable.placeholder_game_icon
            )

            helper.getView<ImageView>(R.id.iv_logo)
                .loadImageWithColorPlaceholder(
                    mGame.member.head_portrait
                )
            helper.setText(R.id.tvUserName, mGame.member.nickname)
                .setText(R.id.readCount, mGame.read_num_str)
                .setGone(R.id.ivTopic, false)

            val title = helper.getView<TextView>(R.id.tv_title)

            // Featured lists get the tag drawable as an image span in front of the title; other
            // lists show the plain title.
            if (mGame.isJingXuan) {
                val jx = SpanUtils.with("a").appendImage(R.drawable.ic_inventory_tag_jx).append(" ${mGame.title}").create()
                title.text = jx
            }else{
                title.text = mGame.title
            }

            // A new inner adapter is built on every bind and replaces the previous one on the
            // nested RecyclerView, so no inner list state carries over when the holder is
            // recycled.
            var adapter = InventoryGameVerticalAdapter()
            helper.getView<RecyclerView>(R.id.rv).apply {
                isNestedScrollingEnabled = false
                layoutManager = GridLayoutManager(mContext, 5)
                // The holder's RecyclerView is reused across binds. Adding the decoration only
                // when none exists keeps the spacing from stacking up each time the row is
                // rebound.
                if (itemDecorationCount <= 0) {
                    addItemDecoration(SpacesItemDecoration(10, 0))
                }


                // take() below copies references to the same item objects, so a showCount flag set
                // in an earlier bind stays on those objects. Clearing every flag first ensures
                // that only the last cell chosen now is marked.
                mGame.alGameListData?.forEach {
                    it.showCount = false
                }

                // the last visible cell shows how many more games there are
                val dataList = if (mGame.alGameListData?.size!! >= 5) {
                    // The list must be non-null, or the !! above throws. With 5 or more games,
                    // only the first 5 are shown and the 5th becomes the count cell, so leftCount
                    // = size - 4 counts that cell plus the hidden games; for example, 12 games
                    // give 5 cells and leftCount 8. With fewer than 5, the list is shown unchanged
                    // and has no count cell.
                    adapter.leftCount = mGame.alGameListData.size - 4
                    mGame.alGameListData?.take(5)?.apply {
                        last().showCount = true
                    }
                } else {
                    mGame.alGameListData
                }

                adapter.setNewData(dataList)

                // A tap on the count cell opens the list detail screen keyed by the row's game id.
                // A tap on any other cell logs inventory_list_game_click with the item's id and
                // the outer row position, then opens the game page by target_id.
                adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
                    val mAlGame = adapter.data[i] as AlGameData
                    if (mAlGame.showCount) {
                        mContext.startActivity(
                            Intent(
                                mContext,
                                InventoryDetailActivity::class.java
                            ).apply {
                                putExtra(
                                    "key_id",
                                    item.game.id
                                )
                            })
                    } else {
                        mContext.trackContextEvent("inventory_list_game_click", hashMapOf<String,String>().apply {
                            put("inventory", mGame.title)
                            put("game_id", mAlGame.id)
                            put("type", "游戏单")
                            put("sub_type", "游戏")
                            put(
                                "position",
                                helper.adapterPosition.toString()
                            )
                        })

                        GameDetailActivity.start2(
                            mContext,
                            mAlGame.target_id
                        )
                    }

                }

                this.adapter = adapter
            }

            // The bar is measured against the full list size, not the visible cells. For example,
            // 12 games with play_num 3 give max 12, progress 3 and the label 3/12 for a logged-in
            // user; when logged out, progress and the label count are 0.
            val pb = helper.getView<ProgressBar>(R.id.progressBar)
            val maxProgress = mGame.alGameListData?.size ?: 0
            pb.max = maxProgress
            if (isLoggedIn()) {
                pb.progress = mGame.play_num
                helper.setText(R.id.tvPlayed, "玩过 ${mGame.play_num}/$maxProgress")


            } else {
                pb.progress = 0
                helper.setText(R.id.tvPlayed, "玩过 0/$maxProgress")
            }
        }
    }

    /**
     * Binds a vertical topic row (type 4) in the same layout as type 3. The cover image feeds two
     * views, and the five-column strip holds either games or resources depending on isGameItem.
     */
    private fun bindVerticalTopicItem(helper: BaseViewHolder, item: InventoryAdapterEntity) {
        item.topic?.let { data ->
            helper.setGone(R.id.ivTopic, true)
            // Shows ivTopic and tags it with this row's thumb URL, so that the asynchronous load
            // below can tell whether the holder still belongs to this row when the bitmap arrives.
            helper.getView<ImageView>(R.id.ivTopic).setTag(R.id.ivTopic, data.thumb)
            ImageLoader.with(mContext)
                .asBitmap()
                .load(data.thumb)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // If the holder was rebound to another topic while the image was loading,
                        // the tag no longer matches, and the bitmap is dropped instead of being
                        // painted over the new row.
                        if (helper.getView<ImageView>(R.id.ivTopic).getTag(R.id.ivTopic) != data.thumb) return
                        val ivThumb = helper.getView<ImageView>(R.id.iv)
                        // One decoded bitmap feeds both views: a corner-rounded copy (radius 3, in
                        // the units ImageUtils uses) for the small cover, and a center crop for
                        // ivTopic.
                        val res = ImageUtils.roundCorners(resource, 3)
                        ivThumb.setImageBitmap(res)
                        val iv = BitmapUtil.instance.cropCenter(resource)
                        helper.getView<ImageView>(R.id.ivTopic)
                            .setImageBitmap(iv)
                    }
                })

            helper.getView<ImageView>(R.id.iv_logo)
                .loadImageWithColorPlaceholder(
                    data.anchor_icon
                )

            helper.setText(R.id.tvUserName, data.anchor_title)
                .setText(R.id.readCount, data.read_num_str)
            val title = helper.getView<TextView>(R.id.tv_title)

            if (data.isRecommend) {
                val recommend = SpanUtils.with("a").appendImage(R.drawable.ic_inventory_recommend).append(" ${data.title}").create()
                title.text = recommend
            }else{
                title.text = data.title
            }

            // Selects which list backs the strip. The click handler treats both lists as
            // SpecialTopicItem lists and reads game_id from each item.
            val gameList = data.isGameItem.let { isGame ->
                if (isGame) data.game else data.resource
            }
            var adapter = InventoryTopicVerticalAdapter()
            helper.getView<RecyclerView>(R.id.rv).apply {
                isNestedScrollingEnabled = false
                layoutManager = GridLayoutManager(mContext, 5)
                if (itemDecorationCount <= 0) {
                    addItemDecoration(SpacesItemDecoration(10, 0))
                }
                // Only the list actually shown is reset, which clears flags left on the same
                // shared objects by an earlier bind.
                if (data.isGameItem) {
                    data.game?.forEach {
                        it.showCount = false
                    }
                } else {
                    data.resource?.forEach {
                        it.showCount = false
                    }
                }

                // the last visible cell shows how many more items there are
                val dataList = gameList!!.let {
                    // The selected list must be non-null, or the !! above throws. With fewer than
                    // 5 items, all are shown with no count cell. Otherwise the first 5 are shown,
                    // the 5th is the count cell and leftCount = size - 4; for example, 7 resources
                    // give 5 cells and leftCount 3.
                    if (it.size < 5) {
                        it
                    } else {
                        adapter.leftCount = it.size - 4
                        it.take(5).apply {
                            last().showCount = true
                        }
                    }
                }
                adapter.setNewData(dataList)
                // A tap on the count cell opens the full topic through openSpecialTopic. A tap on
                // any other cell logs the click with type and sub_type labels, then opens a game
                // page when isGameItem is true or a resource page otherwise; both are keyed by
                // game_id.
                adapter.setOnItemClickListener { baseQuickAdapter, view, i ->

                    val mAlGame = adapter.data[i] as SpecialTopicItem
                    if (mAlGame.showCount) {
                        data.openSpecialTopic(mContext, "游戏单列表")
                    } else {
                        mContext.trackContextEvent("inventory_list_game_click", hashMapOf<String,String>().apply {
                            put("inventory", data.title.toString())
                            put("game_id", mAlGame.game_id)
                            put("type", "专题")
                            put("sub_type", if (data.isGameItem) "游戏" else "魔盘资源")
                            put(
                                "position",
                                helper.adapterPosition.toString()
                            )
                        })

                        if (data.isGameItem) {
                            GameDetailActivity.start2(
                                mContext,
                                mAlGame.game_id
                            )
                        } else {
                            MPResourceDetailActivity.launcher.start(
                                mContext,
                                mAlGame.game_id
                            )
                        }
                    }

                }

                this.adapter = adapter
            }

            val pb = helper.getView<ProgressBar>(R.id.progressBar)
            // As in bindVerticalGame, the bar is measured against the full selected list. Progress
            // is play_num for a logged-in user and 0 otherwise.
            val maxProgress = gameList?.size ?: 0
            pb.max = maxProgress
            if (isLoggedIn()) {
                pb.progress = data.play_num
                helper.setText(R.id.tvPlayed, "玩过 ${data.play_num}/$maxProgress")
            } else {
                pb.progress = 0
                helper.setText(R.id.tvPlayed, "玩过 0/$maxProgress")
            }
        }
    }


    /**
     * Binds a topic row (type 2): cover, title, and a three-column grid of games or resources
     * chosen by isGameItem. Taps on the grid are routed the same way as in the vertical topic row.
     */
    private fun bindTopicItem(helper: BaseViewHolder, item: InventoryAdapterEntity) {
        item.topic?.let { data ->
            helper.getView<ImageView>(R.id.iv).loadImageWithColorPlaceholder(data.thumb)
            helper.setText(R.id.tv_title, data.title)
            val gameList = data.isGameItem.let { isGame ->
                if (isGame) data.game else data.resource
            }
            helper.getView<RecyclerView>(R.id.rv).apply {
                isNestedScrollingEnabled = false
                layoutManager = GridLayoutManager(mContext, 3)
                if (itemDecorationCount <= 0) {
                    addItemDecoration(SpacesItemDecoration(10, 8))
                }
                var adapter = InventoryTopicAdapter()
                if (data.isGameItem) {
                    data.game?.forEach {
                        it.showCount = false
                    }
                } else {
                    data.resource?.forEach {
                        it.showCount = false
                    }
                }

                // the last visible cell shows how many more items there are
                val dataList = gameList!!.let {
                    // Keeps the three-column grid in full rows. With 9 or more items, 9 cells are
                    // shown, the 9th is the count cell and leftCount = size - 8 (20 items give
                    // 12). With 7 or 8 items, 6 cells are shown, the 6th is the count cell and
                    // leftCount = size - 5 (8 items give 3). With 6 or fewer, every item is shown
                    // and there is no count cell.
                    if (it.size >= 9) {
                        adapter.leftCount = it.size - 8
                        it.take(9).apply {
                            last().showCount = true
                        }
                    } else if (it.size in 7..8) {
                        adapter.leftCount = it.size - 5
                        it.take(6).apply {
                            last().showCount = true
                        }
                    } else {
                        it
                    }
                }
                adapter.setNewData(dataList)
                // The count cell opens the topic; other cells log the click and then open the game
                // or resource detail page, as in bindVerticalTopicItem.
                adapter.setOnItemClickListener { baseQuickAdapter, view, i ->

                    val mAlGame = adapter.data[i] as SpecialTopicItem
                    if (mAlGame.showCount) {
                        data.openSpecialTopic(mContext, "游戏单列表")
                    } else {
                        mContext.trackContextEvent("inventory_list_game_click", hashMapOf<String,String>().apply {
                            put("inventory", data.title.toString())
                            put("game_id", mAlGame.game_id)
                            put("type", "专题")
                            put("sub_type", if (data.isGameItem) "游戏" else "魔盘资源")
                            put(
                                "position",
                                helper.adapterPosition.toString()
                            )
                        })

                        if (data.isGameItem) {
                            GameDetailActivity.start2(
                                mContext,
                                mAlGame.game_id
                            )
                        } else {
                            MPResourceDetailActivity.launcher.start(
                                mContext,
                                mAlGame.game_id
                            )
                        }
                    }

                }


                this.adapter = adapter

            }
        }
    }

    /**
     * Binds a game-list row (type 1): cover, author avatar and name, the title with an optional
     * featured tag, the like button state, and a three-column grid of the list's games.
     */
    private fun bindGameItem(helper: BaseViewHolder, item: InventoryAdapterEntity) {
        item.game?.let { data ->

            helper.getView<ImageView>(R.id.iv).loadImageWithColorPlaceholder(data.thumb)
            helper.getView<ImageView>(R.id.iv_logo).loadImageWithColorPlaceholder(data.member.head_portrait)

            helper.setText(R.id.tvUserName, data.member.nickname)

            val title = helper.getView<TextView>(R.id.tv_title)
            if (data.isJingXuan) {
                val span =
                    SpanUtils.with("a")
                        .appendImage(R.drawable.ic_inventory_tag_jx)
                        .append(" ${data.title}")
                        .create()
                title.text = span
            } else {
                title.text = data.title
            }

            helper.getView<TextView>(R.id.tvLike).apply {
                // A zero or negative praise count shows the placeholder label instead of a number.
                // Both the text colour and the leading icon follow isLike, which toggleLike flips
                // after a successful request.
                var postLikeCount = if (data.praise_num <= 0) "赞" else "${data.praise_num}"
                text = postLikeCount
                setTextColor(ContextCompat.getColor(mContext, if (data.isLike) R.color.common_blue else R.color.color_7E7E7E))
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(mContext, if (data.isLike) R.drawable.ic_game_topic_dynamic_liked else R.drawable.ic_game_topic_dynamic_like_nor),
                    null, null, null
                )
            }

            helper.getView<RecyclerView>(R.id.rv).apply {
                isNestedScrollingEnabled = false
                layoutManager = GridLayoutManager(mContext, 3)
                if (itemDecorationCount <= 0) {
                    addItemDecoration(SpacesItemDecoration(10, 8))
                }

                var adapter = InventoryGameAdapter()
                data.alGameListData?.forEach {
                    it.showCount = false
                }

                // the last visible cell shows how many more games there are
                val dataList = if (data.alGameListData!!.size >= 9) {
                    // Uses the same full-row trimming as bindTopicItem, and alGameListData must be
                    // non-null. With 9 or more games, 9 are shown and leftCount = size - 8; with 7
                    // or 8, 6 are shown and leftCount = size - 5; with up to 6, all are shown.
                    adapter.leftCount = data.alGameListData.size - 8
                    data.alGameListData.take(9).apply {
                        last().showCount = true
                    }
                } else if (data.alGameListData.size in 7..8) {
                    adapter.leftCount = data.alGameListData.size - 5
                    data.alGameListData.take(6).apply {
                        last().showCount = true
                    }
                } else {
                    data.alGameListData
                }
                adapter.setNewData(dataList)
                // A tap on the count cell opens InventoryDetailActivity for the row's list id. A
                // tap on any other cell logs the click with the item id and opens the game by
                // target_id.
                adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
                    val mAlGame = adapter.data[i] as AlGameData
                    if (mAlGame.showCount) {
                        mContext.startActivity(
                            Intent(
                                mContext,
                                InventoryDetailActivity::class.java
                            ).apply {
                                putExtra(
                                    "key_id",
                                    item.game.id
                                )
                            })
                    } else {
                        mContext.trackContextEvent("inventory_list_game_click", hashMapOf<String,String>().apply {
                            put("inventory", data.title)
                            put("game_id", mAlGame.id)
                            put("type", "游戏单")
                            put("sub_type", "游戏")
                            put(
                                "position",
                                helper.adapterPosition.toString()
                            )
                        })

                        GameDetailActivity.start2(
                            mContext,
                            mAlGame.target_id
                        )
                    }

                }
                this.adapter = adapter

            }
        }
    }

    /**
     * Sends a like or an unlike for the game in row i, and mContext must be a BaseActivity. The
     * request reads isLike before anything changes, so a liked game sends 0 and an unliked one
     * sends 1. Only after success does onSuccess flip the flag locally, show a toast for the new
     * state and notify row i, so a failed request leaves the button unchanged.
     */
    private fun toggleLike(i: Int) {
        val post = (data[i] as InventoryAdapterEntity)
        val game = post.game
        (mContext as BaseActivity).launch<Any> {
            showLoading(false)
            onSuccess {
                game?.setLikeReverse()
                (if (game != null && game.isLike) "点赞成功" else "取消点赞").showToast()
                notifyItemPartChanged(i)
            }
            request {
                ApiManager.getInstance().gameApi.likeGame(
                    game?.id.toString(),
                    1,
                    if (game != null && game.isLike) 0 else 1
                )
            }
        }
    }


    /**
     * Binds the banner image and caption. The visibility of slContent follows item.isShow.
     */
    private fun bindBanner(helper: BaseViewHolder, item: InventoryAdapterEntity) {
        item.header?.let {
            helper.getView<ImageView>(R.id.iv).loadImageWithColorPlaceholder(it.imageurl)
            helper.setText(R.id.tv_title, it.alt)
            helper.setVisible(R.id.slContent, item.isShow)

        }
    }

    /**
     * Registers one layout per view type. Types 3 and 4 share item_inventory_vertical, which is
     * why the vertical binders toggle ivTopic.
     */
    init {
        addItemType(0, R.layout.item_inventory_banner)
        addItemType(1, R.layout.item_inventory_game)
        addItemType(2, R.layout.item_inventory_topic)
        addItemType(
            3,
            R.layout.item_inventory_vertical
        )
        addItemType(
            4,
            R.layout.item_inventory_vertical
        )

        // Whole-row taps are dispatched on the entity's type field. Banners go through
        // BannerClickListener, which needs mContext to be an Activity. Game lists (types 1 and 3)
        // log inventory_list_detail and open the detail screen with the game id. Topics (types 2
        // and 4) open through openSpecialTopic with a source label.
        setOnItemClickListener { adapter, view, position ->
            val item = (data[position] as InventoryAdapterEntity)
            when (item.type) {
                // banner
                0 -> {
                    item.header?.let {
                        BannerClickListener(
                            position,
                            (mContext) as Activity,
                            it
                        ).onClick(view)
                    }
                }

                // game list
                1 -> {
                    (data[position] as InventoryAdapterEntity).run {
                        mContext.trackContextEvent("inventory_list_detail", hashMapOf<String,String>().apply {
                            put("name", this@run.game?.title.toString())
                        })
                        mContext.startActivity(
                            Intent(
                                mContext,
                                InventoryDetailActivity::class.java
                            ).apply {
                                putExtra(
                                    "key_id",
                                    this@run.game?.id
                                )
                            })
                    }
                }
                // vertical game list
                3 -> {
                    (data[position] as InventoryAdapterEntity).run {
                        mContext.trackContextEvent("inventory_list_detail", hashMapOf<String,String>().apply {
                            put("name", this@run.game?.title.toString())
                        })
                        mContext.startActivity(
                            Intent(
                                mContext,
                                InventoryDetailActivity::class.java
                            ).apply {
                                putExtra(
                                    "key_id",
                                    this@run.game?.id
                                )
                            })
                    }
                }

                // topic
                2 -> {
                    (data[position] as InventoryAdapterEntity).topic?.let {
                        it.openSpecialTopic(mContext, "首页游戏单列表")
                    }
                }

                // vertical topic
                4 -> {
                    (data[position] as InventoryAdapterEntity).topic?.let {
                        it.openSpecialTopic(mContext, "首页游戏单列表")
                    }
                }
            }
        }

        // Only tvLike is handled, and only type-1 rows register it. ensureLoggedIn stops a
        // logged-out user before any animation or request happens.
        setOnItemChildClickListener { adapter, view, position ->

            when (view.id) {
                R.id.tvLike -> {
                    if (ensureLoggedIn()) {
                        ViewUtils.playPressAnimation(view)
                        toggleLike(position)
                    }
                }

            }
        }
    }

    companion object {
        const val TAG = "InventoryAdapter"
    }
}
