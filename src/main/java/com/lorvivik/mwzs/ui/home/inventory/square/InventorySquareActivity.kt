/*
 * Shows a screen with a collapsing header and a tabbed pager that lists inventories grouped by
 * special topic type. loadData requests the topic types, and both the success and the error path
 * pass a list to getSpecialTopicTypeList. That method puts an extra first entry in front, builds
 * one fragment per entry, and binds the pager, tab layout and titles. The fragments field is
 * shared state that is rebuilt on each such call. Callers open the screen through the companion's
 * start, which sets the extras and logs a tracking event before launching.
 */
package com.lorvivik.mwzs.ui.home.inventory.square

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.DataObserver
import com.lorvivik.mwzs.entity.SpecialTopicTypeEntity
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.ext.ensureLoggedIn
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.trackContextEvent
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.ui.home.inventory.CreateInventoryActivity
import com.lorvivik.mwzs.ui.home.inventory.MainHomeInventorySubFragment
import com.lorvivik.mwzs.ui.home.inventory.MainHomeTopicSubFragment
import com.lorvivik.mwzs.utils.TabLayoutUtils as MagicIndicatorHelper
import kotlinx.android.synthetic.main.activity_inventory_square.*
import kotlin.math.abs

class InventorySquareActivity : BaseActivity() {

    private val fragments = ArrayList<Fragment>()

    override fun initView() {
        iv_back.setOnClickListener { finish() }
        // The title given by the opener (e.g. "收录的游戏单"); without one the layout's stays.
        intent.getStringExtra(titleKey)?.takeIf { it.isNotEmpty() }?.let { setTitleText(it) }
        tv_create_inventory.setOnClickListener {
            // The create screen opens only when ensureLoggedIn returns true; otherwise the tap
            // does nothing here.
            if (ensureLoggedIn()) {
                val intent = Intent(this, CreateInventoryActivity::class.java)
                intent.putExtra("from", "游戏单广场")
                startActivity(intent)
            }
        }
        // The centered title is hidden when the header is fully expanded (offset 0) and shown when
        // it is fully collapsed. With a totalScrollRange of 300, an offset of -300 shows it, while
        // -150 matches neither branch and keeps the current state.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            when {
                verticalOffset == 0 -> {
                    tv_center_title.setGone()
                }
                abs(verticalOffset) ==
                        appBarLayout.totalScrollRange -> {
                    tv_center_title.setVisible()
                }
            }
        })
    }

    override val fullScreen = true

    override fun loadData() {
        getSpecialTopicTypes()
    }

    override fun getLayoutId() = R.layout.activity_inventory_square

    private fun getSpecialTopicTypes() {
        compositeDisposable.add(
            ApiManager.getInstance().userService
                .getSpecialTopicTypes()
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribeWith(object : DataObserver<List<SpecialTopicTypeEntity>>() {
                    override fun onData(data: List<SpecialTopicTypeEntity>) {
                        super.onData(data)
                        getSpecialTopicTypeList(data as MutableList<SpecialTopicTypeEntity>)
                    }

                    // On failure the screen still builds its pager from an empty list, so only the
                    // leading extra tab appears.
                    override fun onError(throwable: Throwable) {
                        val data = mutableListOf<SpecialTopicTypeEntity>()
                        getSpecialTopicTypeList(data)
                    }
                })
        )
    }

    /**
     * Index 0 always becomes the plain inventory fragment, and every later entry becomes a topic
     * fragment keyed by its id. For example, two types from the server give three entries, three
     * fragments and three titles.
     */
    private fun getSpecialTopicTypeList(list: MutableList<SpecialTopicTypeEntity>) {
        // The first tab shows all inventories
        val allEntity = SpecialTopicTypeEntity("0", "全部", "", "", "", "", "")
        list.add(0, allEntity)
        // Clearing first keeps a repeated load from appending new fragments after the old ones.
        fragments.clear()
        list.forEachIndexed { index, item ->
            if (index == 0) {
                fragments.add(MainHomeInventorySubFragment())
            } else {
                val fragment = MainHomeTopicSubFragment()
                fragment.arguments = MainHomeTopicSubFragment.newArgs(item.id)
                fragments.add(fragment)
            }
        }

        val titles = mutableListOf<String>()
        // Titles follow the same order as the fragments, so tab i is labelled from entry i.
        list.forEach { titles.add(it.classify_name) }

        view_pager.adapter = CommonPagerAdapter(supportFragmentManager, fragments, titles)
        tabLayout.setupWithViewPager(view_pager)

        // Runs after setupWithViewPager, so the tab layout already holds one tab per adapter title
        // when the helper receives it.
        MagicIndicatorHelper.addSpecialTopicTabs(mActivity, tabLayout, list)
    }

    companion object {
        /**
         * Only a true isFromHome adds NEW_TASK; null and false leave the flags unchanged. A null
         * from or tag is logged as the text "null", and null extras are not put into the intent.
         */
        fun start(context: Context, entity: TagEntity? = null, from: String? = null, isFromHome: Boolean? = null, title: String? = null) {
            val intent = Intent(context, InventorySquareActivity::class.java)
            if (true == isFromHome) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.trackContextEvent(
                "inventory_square_filter_tag", mapOf(
                    "from" to from.toString(),
                    "tag_name" to entity?.tag_name.toString()
                )
            )
            entity?.let { intent.putExtra(tagEntityKey, it) }
            title?.let { intent.putExtra(titleKey, it) }
            context.startActivity(intent)
        }

        private const val tagEntityKey = "key_tag_entity"
        private const val titleKey = "key_title"
    }
}
