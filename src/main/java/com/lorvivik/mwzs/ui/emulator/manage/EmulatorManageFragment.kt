/*
 * Lists the emulator games of one type from the database and shows each with its image, name,
 * intro, an EmulatorView and a row of tags. Games are loaded again on every resume and on
 * pull-to-refresh. Records whose file no longer exists are deleted during loading and left out of
 * the list. A confirmed long press removes the database row, then the file and the list item. When
 * the list becomes empty, the hosting EmulatorGameManageActivity is asked to reload its games.
 */
package com.lorvivik.mwzs.ui.emulator.manage

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.inflateLayout
import com.lorvivik.mwzs.db.AppDatabase
import com.lorvivik.mwzs.db.emulator.EmulatorGameEntity
import com.lorvivik.mwzs.ext.argument as args
import com.lorvivik.mwzs.ext.loadRoundedImage
import com.lorvivik.mwzs.ext.setVerticalLayoutManager
import com.lorvivik.mwzs.ext.subscribeSafely
import com.lorvivik.mwzs.ext.subscribeWithHandlers
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.witget.flow.SingleLineFlowLayout
import com.lorvivik.mwzs.ui.witget.flow.SingleLineTagAdapter
import com.lorvivik.mwzs.ui.witget.flow.SingleLineTagFlowLayout
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.DialogUtils
import kotlinx.android.synthetic.main.fragment_emulator_game_list.*
import kotlinx.android.synthetic.main.item_tag_game_list.view.*
import java.io.File

class EmulatorManageFragment : BaseFragment() {

    /**
     * Passed to loadByType to choose which games are listed; the value is held through the args
     * delegate.
     */
    var mType: Int by args()

    var mEmuLastVersion: Boolean by args()

    private val mAdapter by lazy {
        object : BaseSingleItemAdapter<EmulatorGameEntity>(R.layout.item_emulator_game) {

            override fun convert(helper: BaseViewHolder, item: EmulatorGameEntity) {

                helper.loadRoundedImage(R.id.iv, item.thumb)
                        .setText(R.id.tv_name, item.name)
                        .setText(R.id.tv_intro, item.desc)

                val emulatorView = helper.getView<EmulatorView>(R.id.tvEmu)
                // Each game's EmulatorView gets the same mEmuLastVersion flag along with the
                // entity.
                emulatorView.setGame(item, mEmuLastVersion)

                // Tags come from splitting labels on commas, so "a,b,c" gives three tags with
                // index 0, "a", highlighted.
                helper.getView<SingleLineTagFlowLayout>(R.id.ll_tags).adapter =
                        object : SingleLineTagAdapter<String>(item.labels.split(",").toMutableList()) {

                            override fun getView(parent: SingleLineFlowLayout, i: Int, tagEntity: String): View {

                                val view = parent.inflateLayout(R.layout.item_tag_game_list) as ConstraintLayout

                                // The first tag is highlighted
                                view.iv.setImageResource(if (i == 0) R.drawable.ic_game_list_tag_bg_blue else R.drawable.ic_game_list_tag_bg)

                                view.tv_tag.text = tagEntity
                                // The selected state follows the same rule as the blue background,
                                // so only the first tag looks selected.
                                view.tv_tag.isSelected = i == 0

                                return view
                            }
                        }
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_emulator_game_list

    override fun createStateView(): SimpleMultiStateView = stateView

    override fun initView() {
        refreshView.setOnRefreshListener {
            reload()
        }
        rv.setVerticalLayoutManager()
        rv.adapter = mAdapter.apply {
            // The position indexes straight into data, and the game id is passed to the detail
            // screen as a string.
            onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
                GameDetailActivity.Launcher.start2(activity2, data[position].id.toString())
            }
            setOnItemLongClickListener { _, _, position ->
                DialogUtils.showConfirmDialog(
                        activity2,
                        msg = "确定删除游戏文件吗？",
                        posText = "确定",
                        negText = "取消",
                        title = "提示",
                        negClickListener = {},
                        posClickListener = {
                            val game = mAdapter.data[position]
                            delete(position, game)
                        }
                )
                // Returning true consumes the long press so no click is also delivered.
                true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Loading here means the list is rebuilt each time the fragment comes back to the
        // foreground, for example after the detail screen.
        loadGames()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    private fun delete(position: Int, gameEntity: EmulatorGameEntity) {
        AppDatabase.dataBase.emulatorGameDao()
            .deleteById(gameEntity.id)
            .subscribeSafely {
                // The file and the list item are removed only once the database delete reports
                // through subscribeSafely.
                File(gameEntity.filePath).delete()
                mAdapter.data.removeAt(position)
                mAdapter.notifyItemRemoved(position)
                // Once the last item is gone, the activity reloads its emulator games; the cast
                // fails under any other host activity.
                if (mAdapter.data.isEmpty()) {
                    (activity2 as EmulatorGameManageActivity).loadEmulatorGames()
                }
            }
    }

    private fun reload() {
        loadGames()
    }

    private fun loadGames() {
        AppDatabase.dataBase.emulatorGameDao()
            .loadByType(mType)
            .subscribeWithHandlers({ showEmptyView() }, {}, {
                // Records whose game file no longer exists are removed from the database
                val noExistList = arrayListOf<EmulatorGameEntity>().apply {
                    it.forEach {
                        if (!File(it.filePath).exists()) {
                            add(it)
                        }
                    }
                }

                // Each stale delete is started on its own and not awaited, so the list below is
                // built without waiting for them.
                noExistList.forEach {
                    AppDatabase.dataBase.emulatorGameDao().deleteById(it.id).subscribeSafely()
                }

                // Existence is checked again here, so a file missing in the first pass is both
                // deleted and kept out of the list.
                val games = arrayListOf<EmulatorGameEntity>().apply {
                    it.forEach {
                        if (File(it.filePath).exists()) add(it)
                    }
                }

                mAdapter.setNewData(games)
                // This clears the spinner for both pull-to-refresh and resume loads.
                refreshView.isRefreshing = false
                showContentView()
            })
    }

}
