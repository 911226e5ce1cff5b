/*
 * Lists installed games that have newer versions and lets the user update or ignore each one.
 * Every row binds its title, size, a struck-through old-to-new version line and collapsible update
 * notes. When the game has several candidate versions in updateList, the row also shows a
 * horizontal inner list for picking one of them. selectedVersions maps a row position to the id of
 * the chosen version. Picking a version stores that id, puts the chosen entity in the row's place
 * and rebinds the row. applyButtonStatus then offers "更新" only when the stored id belongs to the
 * row's updateList.
 */
package com.lorvivik.mwzs.ui.mine.update

import android.text.Html
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadImage as loadImageWithPlaceholder
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.ext.applyDownloadLabel
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setImageSource as setImageUrlWithOptions
import com.lorvivik.mwzs.ext.setTitleAndSubtitle
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.download.game.DLGameAdapter
import com.lorvivik.mwzs.ui.download.game.DownloadViewUtils
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.witget.DownloadButton
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.SpanUtils

/**
 * iv_more_update_content 和 ll_update_content 逻辑
 *1.  ll_update_content 处于外围，显示隐藏
 *2.  iv_more_update_content    图标代表状态
 */
open class UpdateAdapter : DLGameAdapter(R.layout.item_update) {
    /**
     * 相同包名选中版本，key=Position，v=Id
     */
    val selectedVersions: SparseArray<String> by lazy {
        // The map is created on first access. Its keys are row indexes rather than games, so a
        // stored choice stays with whatever row later occupies that index.
        SparseArray<String>()
    }

    /**
     * Every row is an installed game with a newer version, so the installed state must not turn
     * the button into "open".
     */
    override val checkInstalled: Boolean
        get() = false

    override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
        super.convert(helper, item)
        // Unlike the ignore list, the old version is always struck through here.
        val versionString = SpanUtils.with("v${item.oldVersion}").setStrikethrough().append("  ->  ").append("v${item.version}")
        // The divider is hidden on the last row. tv_select_pk shows only while the row has version
        // choices and nothing is stored for this position. The setGone calls keep the notes
        // visible only when instruction text exists, and keep the outer container visible only
        // while showMoreUpdateContent is set.
        helper.setTitleAndSubtitle(R.id.tv_game_name, item.title_one.toString(), item.title_two.toString())
                .setVisible(R.id.tv_downloads, item.isShowListFileSize())
                .setVisible(R.id.divider, helper.absoluteAdapterPosition != data.size - 1)
                .setText(R.id.tv_downloads, item.filesize)
                .setText(R.id.tv_update_content, Html.fromHtml(item.updated_instruction))
                .setVisible(R.id.tv_select_pk, !item.updateList.isNullOrEmpty() && selectedVersions.get(helper.adapterPosition) == null)
                .setGone(R.id.tv_update_content, item.updated_instruction.isNotEmpty())
                .setGone(R.id.ll_update_content, item.showMoreUpdateContent)
                .setText(R.id.tv_version_result, versionString.build())
                .setText(R.id.tv_update_title, item.updateList?.let {
                    // With three versions the title reads "更新内容(该游戏有3个版本选择更新)", with the count in
                    // orange and the rest in a lighter colour at 0.9 size. A null list gives plain
                    // "更新内容", while an empty non-null list still shows a count of 0.
                    SpanUtils.with("更新内容")
                            .append("(该游戏有").setForegroundColor(getColorRes(R.color.text_color_option_light)).setProportion(0.9f)
                            .append("${item.updateList?.size}").setProportion(0.9f).setForegroundColor(getColorRes(R.color.orange))
                            .append("个版本选择更新)").setForegroundColor(getColorRes(R.color.text_color_option_light)).setProportion(0.9f)
                            .build()
                } ?: "更新内容")
                .addOnClickListener(R.id.tv_ignore)
                .addOnClickListener(R.id.iv_upload_logo)
        item.applyDownloadLabel(helper.getView(R.id.lt_down_status))
        val imageView = helper.getView<ImageView>(R.id.iv_upload_logo)
        imageView.loadImageWithPlaceholder(item.thumb, R.drawable.placeholder_game_icon)

        // The arrow icon mirrors the expansion flag. toggleMoreUpdateContent later changes the
        // same icon and container without a rebind.
        helper.getView<ImageView>(R.id.iv_more_update_content).setImageResource(if (item.showMoreUpdateContent) R.drawable.ic_update_more_up else R.drawable.ic_update_more_down)

        val rvSelect = helper.getView<RecyclerView>(R.id.rv_select)
        // convert runs on every bind of a recycled view, so the check keeps spacing decorations
        // from stacking up.
        if (rvSelect.itemDecorationCount <= 0) {
            rvSelect.addItemDecoration(SpacesItemDecoration(14, 0))
        }
        rvSelect.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        // Each bind creates a fresh inner adapter, which captures the row's position at bind time
        // as its key into selectedVersions.
        val pkSelectAdapter = PkSelectAdapter(helper.adapterPosition)
        pkSelectAdapter.setNewData(item.updateList)
        rvSelect.adapter = pkSelectAdapter
        // A row not downloaded yet (state 0) shows the update choice instead of the plain label.
        val btnAction = helper.getView<DownloadButton>(R.id.btnAction)
        // Only a button in state 0 gets the update-specific wording; any other state set by the
        // superclass binding is left untouched.
        if (btnAction.state == 0) {
            applyButtonStatus(helper, btnAction, item)
        }
    }

    /**
     * 更多升级内容展开处理
     */
    fun toggleMoreUpdateContent(position: Int) {
        // The flag is flipped first, so a later bind reflects it even when the row is off screen.
        // In that case getViewByPosition finds no view, and the safe calls skip the direct view
        // updates.
        data[position].showMoreUpdateContent = !data[position].showMoreUpdateContent
        (getViewByPosition(position, R.id.iv_more_update_content) as? ImageView)?.setImageResource(if (data[position].showMoreUpdateContent) R.drawable.ic_update_more_up else R.drawable.ic_update_more_down)
        getViewByPosition(position, R.id.ll_update_content)?.setVisibleOrGone(data[position].showMoreUpdateContent)
    }


    /**
     * Drops the row of packageName, e.g. a game removed from the played list.
     */
    fun removePackageName(packageName: String) {
        // Only the first row with that package is removed, and an unknown package leaves the list
        // unchanged.
        val index = data.indexOfFirst { it.package_name == packageName }
        if (index >= 0) {
            remove(index)
        }
    }

    fun clearSelectedVersions() {
        //重置选中版本
        selectedVersions.clear()
    }

    /**
     * A null updateList means there is a single version, so the button shows "更新" directly. With a
     * list, the button shows "更新" only if the stored id matches an entry. For example, stored "12"
     * against ids "11" and "12" gives "更新", while no selection or an empty list gives the default
     * state.
     */
    fun applyButtonStatus(helper: BaseViewHolder, btnAction: DownloadButton, item: GameItemEntity) {
        when {
            item.isNotCopyright() -> {
                DownloadViewUtils.showNotCopyright(btnAction)
            }
            item.isYYGame() -> {
                if (item.apk_url.isEmpty()) {
                    if (item.isYYGameSuccess()) {
                        DownloadViewUtils.showReservedWithoutApk(btnAction)
                    } else {
                        DownloadViewUtils.showReservationWithoutApk(btnAction)
                    }
                } else {
                    DownloadViewUtils.showDownload(btnAction, "试玩")
                }
            }
            item.updateList == null -> {
                //只有一个版本直接更新
                DownloadViewUtils.showDownload(btnAction, "更新")
            }
            else -> {
                //多个版本选择指定版本更新
                val contains = item.updateList?.any {
                    selectedVersions.get(helper.adapterPosition) == it.id
                } ?: false
                if (contains) {
                    DownloadViewUtils.showDownload(btnAction, "更新")
                } else {
                    DownloadViewUtils.showDefaultState(btnAction)
                }
            }
        }
    }

    /**
     * Only the logo opens the detail screen here. The tv_ignore click is registered in convert but
     * is not handled in this method.
     */
    override fun onItemChildClickListener(view: View, pos: Int) {
        when (view.id) {
            R.id.iv_upload_logo -> {
                GameDetailActivity.start2(mContext, data[pos].id)
            }
        }
    }

    private inner class PkSelectAdapter(private val position: Int) : BaseSingleItemAdapter<GameItemEntity>(R.layout.item_update_same_pk_select) {
        init {
            setOnItemClickListener { _, _, i ->
                selectedVersions.put(position, data[i].id)
                notifyDataSetChanged()
                val oldGameItem = this@UpdateAdapter.data[position]
                // The chosen version entity itself is modified and becomes the row's item. It
                // inherits the installed version fields, the choice list and the expansion state,
                // so the row still shows the old version and can be re-chosen.
                this@UpdateAdapter.data[position] = data[i].apply {
                    oldVersion = oldGameItem.oldVersion
                    oldVersionCode = oldGameItem.oldVersionCode
                    updateList = oldGameItem.updateList//继承更新多版本信息，以便选中后处于可重新选择状态
                    showMoreUpdateContent = oldGameItem.showMoreUpdateContent
                }
                // The rebind hides tv_select_pk and turns a state-0 button into "更新", because the
                // stored id is now in updateList.
                this@UpdateAdapter.notifyItemPartChanged(position)
            }
            setOnItemChildClickListener { _, view, i ->
                when (view.id) {
                    R.id.iv_game_icon -> {
                        GameDetailActivity.start2(mContext, data[i].id)
                    }
                }
            }
        }

        /**
         * view_select marks only the item whose id equals the id stored for the outer row's
         * captured position.
         */
        override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
            helper.setImageUrlWithOptions(R.id.iv_game_icon, item.thumb)
                    .setText(R.id.tv_game_name, item.title)
                    .setText(R.id.tv_downloads, item.filesize)
                    .addOnClickListener(R.id.iv_game_icon)
                    .setVisible(R.id.view_select, this@UpdateAdapter.selectedVersions.get(position) == item.id)
        }
    }


}
