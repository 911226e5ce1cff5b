/*
 * Runs a ranking screen with a collapsing app bar. start() puts type, name and sort type into the
 * Intent, and the activity reads them back lazily from that Intent. initView wires the back button
 * to finish and writes the name into both the large title and the centered title. It then shows or
 * hides the centered title and the gradient according to the app bar's scroll offset.
 */
package com.lorvivik.mwzs.ui.rank.foreign

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.setGone as gone
import com.lorvivik.mwzs.ext.setVisible as visible
import com.lorvivik.mwzs.ui.base.BaseActivity

class ForeignGameRankActivity : BaseActivity() {

    companion object {
        private const val KEY_TYPE = "key_type"
        private const val KEY_NAME = "key_name"
        private const val KEY_SORT_TYPE = "key_sort_type"

        /**
         * Only these three extras travel in the Intent. When newTask is true,
         * FLAG_ACTIVITY_NEW_TASK is added, which Android requires when context is not an Activity,
         * such as an application context.
         */
        fun start(context: Context, type: String, name: String, sortType: String, newTask: Boolean = false) {
            val intent = Intent(context, ForeignGameRankActivity::class.java)
            intent.putExtra(KEY_TYPE, type)
            intent.putExtra(KEY_NAME, name)
            intent.putExtra(KEY_SORT_TYPE, sortType)
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_foreign_game_rank

    override val fullScreen: Boolean = false

    /**
     * Each value is read from the launching Intent on first access, and a missing extra yields
     * null.
     */
    private val type by lazy { intent.getStringExtra(KEY_TYPE) }
    private val sortType by lazy { intent.getStringExtra(KEY_SORT_TYPE) }
    private val name by lazy { intent.getStringExtra(KEY_NAME) }

    override fun initData() {
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // If the name extra was absent, name is null and both title views show empty text.
        findViewById<TextView>(R.id.tv_center_title).text = name
        findViewById<TextView>(R.id.tv_title).text = name

        // The centered title and gradient are shown only while the app bar is fully collapsed
        findViewById<AppBarLayout>(R.id.appBarLayout).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener{ appBarLayout, offset ->
            when {
                // An offset of 0 means the app bar is fully expanded.
                offset == 0 -> {
                    findViewById<TextView>(R.id.tv_center_title).gone()
                    findViewById<View>(R.id.view_gradient).gone()
                }
                // Offsets run from 0 down to -totalScrollRange as the bar collapses, so the
                // absolute value is compared. With a range of 300, only -300 shows the title and
                // gradient, while -299 falls to the else branch.
                kotlin.math.abs(offset) == appBarLayout.totalScrollRange -> {
                    findViewById<TextView>(R.id.tv_center_title).visible()
                    findViewById<View>(R.id.view_gradient).visible()
                }
                else -> {
                    findViewById<View>(R.id.view_gradient).gone()
                    findViewById<TextView>(R.id.tv_center_title).gone()
                }
            }
        })
    }
}
