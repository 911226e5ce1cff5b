/*
 * Shows the emulator games saved on this device, one tab page per emulator type. Loading first
 * fetches the remote emulator version list and then passes it to populateTabs. populateTabs reads
 * every saved game from the local database, builds a fragment for each distinct type and marks
 * whether the installed emulator is current. The result is wired into the ViewPager and its
 * indicator. A download event from the event bus runs the same load again.
 */
package com.lorvivik.mwzs.ui.emulator.manage

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.db.AppDatabase
import com.lorvivik.mwzs.entity.emu.EmulatorVersionEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.ext.subscribeSafely
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.CommonStateAdapter
import com.lorvivik.mwzs.ui.emulator.EmulatorFilterListActivity
import com.lorvivik.mwzs.ui.witget.state.MultiStateView
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.TabLayoutUtils as MagicIndicatorHelper
import kotlinx.android.synthetic.main.activity_emulator_game_manage.*
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * 模拟器游戏管理界面
 */

class EmulatorGameManageActivity : BaseActivity() {

    private fun onEmulatorListClick(view: View) {
        EmulatorFilterListActivity.start(getActivityContext())
    }

    /**
     * The empty layout is inflated only when needed, so its button listener can be attached only
     * here; other states are ignored.
     */
    private fun onStateInflated(state: Int, view: View) {
        when (state) {
            MultiStateView.STATE_EMPTY -> {
                view.findViewById<TextView>(R.id.tvGoEmulatorList).setOnClickListener(this::openEmulatorFilterList)
            }
        }
    }

    private fun openEmulatorFilterList(view: View?) {
        EmulatorFilterListActivity.start(getActivityContext())
    }

    override fun getStateView(): SimpleMultiStateView {
        return findViewById(R.id.stateView)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_emulator_game_manage
    }

    /**
     * Turning this on makes onEventBus receive events.
     */
    override val eventBusEnabled: Boolean = true

    override fun onEventBus(event: Event<Any>) {
        // Only download events for emulator games trigger a reload; every other event is ignored.
        if (event.isDownloadedEmuGame) {
            loadData()
        }
    }

    override fun loadData() {
        loadEmulatorGames()
    }

    override fun initView() {
        setTitle("我的模拟器游戏")
        stateView.setEmptyResource(R.layout.state_empty_emulator_manage)
        stateView.setOnInflateListener { state, view ->
            onStateInflated(state, view)
        }
        findViewById<TextView>(R.id.tvEmuList).setOnClickListener(this::onEmulatorListClick)

    }

    override fun reloadData() {
        loadEmulatorGames()
    }

    /**
     * On success, the remote version list goes to populateTabs. On failure, any error message is
     * shown before the empty view.
     */
    fun loadEmulatorGames() {
        launch<List<EmulatorVersionEntity>> {
            onStart()
            onSuccess {
                populateTabs(it)
            }
            onError {
                it.message?.showMessage()
                showEmptyView()
            }
            requestWithLifecycle {
                ApiManager.get().getEmulatorVersion().getEmuVersionList()
            }
        }
    }

    private fun populateTabs(versionList: List<EmulatorVersionEntity>) {
        AppDatabase.dataBase.emulatorGameDao().loadAll().subscribeSafely { emulatorGameList ->
            val typeList = emulatorGameList.map { it.type }.distinct()

            // With no saved games, the empty view is shown whatever the remote list holds.
            if (typeList.isEmpty()) {
                stateView.showEmptyView()
                return@subscribeSafely
            }

            showContentView()

            val fragmentList = mutableListOf<EmulatorManageFragment>()
            for (type in typeList) {
                val emulatorGameFragment = EmulatorManageFragment()
                emulatorGameFragment.mType = type
                // A type missing from the remote list falls back to 10000, so local 9000 counts as
                // outdated and 12000 as current.
                val latestVersionCode = versionList.firstOrNull { it.realType == type }?.version_code
                    ?: 10000L
                // The local version comes from the package of the first saved game of that type.
                val localVersionCode = AppUtils2.getVersionCode(
                    emulatorGameList.firstOrNull { it.type == type }?.emuPkg.toString()
                )
                // The emulator counts as current when the remote code is at most the local one,
                // e.g. remote 205 and local 210 give true.
                emulatorGameFragment.mEmuLastVersion = latestVersionCode <= localVersionCode
                fragmentList.add(emulatorGameFragment)
            }
            val titles = emulatorGameList.map { it.emuName }.distinct()
            val adapter = CommonStateAdapter(supportFragmentManager, fragmentList.toMutableList<Fragment>())
            val viewPager = findViewById<ViewPager>(R.id.viewPager)
            viewPager.adapter = adapter

            val magicIndicator = findViewById<MagicIndicator>(R.id.indicator)
            // The indicator is hidden when only one title exists.
            magicIndicator.setVisibleOrGone(titles.size > 1)
            MagicIndicatorHelper.setupScaleIndicator(getActivityContext(), magicIndicator, viewPager, titles, 14)

        }
    }
}
