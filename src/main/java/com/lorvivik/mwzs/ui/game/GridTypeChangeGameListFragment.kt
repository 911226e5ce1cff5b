/*
 * Game list screen that keeps the parent list's behaviour but supplies a GameVerAdapter and its
 * own layout. On top of the parent's view setup it adds a back button that finishes the host
 * activity and a title read from the fragment arguments. newInstance stores that title under a
 * private key, so a fragment built any other way gets a null title.
 */
package com.lorvivik.mwzs.ui.game

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.ui.game.adapter.GameVerAdapter

open class GridTypeChangeGameListFragment : GameListFragment() {

    private var spanCount: Int = 1

    override fun createAdapter(): BaseQuickAdapter<GameItemEntity, BaseViewHolder> {
        val adapter = GameVerAdapter()
        return adapter
    }

    override fun getLayoutId() = R.layout.fragment_grid_type_change_game_list

    override fun initView() {
        super.initView()
        // requireView throws if the view does not exist yet, so this relies on initView running
        // after the view is created.
        requireView().findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            mActivity.finish()
        }
        requireView().findViewById<TextView>(R.id.tv_center_title).apply {
            // Without arguments or the key, the safe call yields null and the title stays blank.
            text = arguments?.getString(KEY_TITLE)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val KEY_TITLE = "key_title"
        private const val TYPE_ONE = 1
        private const val TYPE_TWO = 2

        /**
         * Keeping the title in the arguments bundle lets it be read again when the fragment is
         * recreated.
         */
        fun newInstance(title: String): GridTypeChangeGameListFragment {
            val fragment = GridTypeChangeGameListFragment()
            val args = Bundle()
            args.putString(KEY_TITLE, title)
            fragment.arguments = args
            return fragment
        }
    }
}
