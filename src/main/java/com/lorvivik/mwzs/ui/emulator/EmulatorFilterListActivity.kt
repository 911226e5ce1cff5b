package com.lorvivik.mwzs.ui.emulator

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.databinding.ActivityEmulatorGameListBinding
import com.lorvivik.mwzs.entity.emu.EmulatorVersionEntity
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.CommonStateAdapter
import com.lorvivik.mwzs.ui.emulator.manage.EmulatorGameManageActivity
import com.lorvivik.mwzs.ui.game.FilterRefreshListener
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.TabLayoutUtils as MagicIndicatorHelper

/**
 * 模拟器游戏列表: one tab per emulator the server offers (its games in an
 * EmulatorFilterListFragment), a switch that picks the emulator version the lists are filtered by,
 * and the way to the emulator games already on the device.
 */
class EmulatorFilterListActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, EmulatorFilterListActivity::class.java))
        }
    }

    val binding: ActivityEmulatorGameListBinding by ActivityViewBinding(ActivityEmulatorGameListBinding::class.java, this)

    private val fragments = mutableListOf<Fragment>()

    /**
     * The emulator version the game lists ask for: "2" while the switch is on, else "1". The pages
     * read it on every request.
     */
    fun getVersion(): String = if (binding.switchView.isChecked) "2" else "1"

    override fun getLayoutId(): Int = 0

    override fun getStateView(): SimpleMultiStateView = binding.multiStateContainer

    override fun initView() {
        binding.emulatorManageView.setOnClickListener {
            startActivity(Intent(this, EmulatorGameManageActivity::class.java))
        }
        binding.switchView.setOnClickCheckedListener {
            // Every page built so far reloads its list for the version now chosen.
            fragments.forEach { (it as? FilterRefreshListener)?.refreshFilterResult() }
        }
    }

    override fun loadData() {
        launch<List<EmulatorVersionEntity>> {
            setShowLoading(false)
            onStart { showLoadingState() }
            onSuccess { setupTabs(it) }
            onError { showErrorState() }
            request { ApiManager.instance.userService.getEmulatorVersions() }
        }
    }

    private fun setupTabs(versions: List<EmulatorVersionEntity>) {
        if (versions.isEmpty()) {
            showEmptyState()
            return
        }
        showContentState()
        fragments.clear()
        versions.forEach {
            fragments.add(EmulatorFilterListFragment().apply {
                arguments = EmulatorFilterListFragment.createArguments(it.realType)
            })
        }
        val titles = versions.map { it.name }
        binding.viewPager.adapter = CommonStateAdapter(supportFragmentManager, fragments, titles)
        binding.viewPager.offscreenPageLimit = fragments.size
        // A single emulator needs no tabs.
        binding.tabIndicator.setVisibleOrGone(titles.size > 1)
        MagicIndicatorHelper.setupScaleIndicator(this, binding.tabIndicator, binding.viewPager, titles, 14)
    }
}
