/*
 * Shows a paged list of emulator games filtered by a type read from the fragment arguments, with
 * loading handled by the GameMultiListFragment base. A filter change arrives through
 * refreshFilterResult, which reloads from the first page and scrolls to the top. This only happens
 * between initData and onDestroyView, the window that dataLoaded tracks. requestPage builds each
 * request from mType and a version taken from the host activity.
 */
package com.lorvivik.mwzs.ui.emulator

import android.os.Bundle
import androidx.core.os.bundleOf
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameMultiItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ext.argumentNullable
import com.lorvivik.mwzs.ui.game.FilterRefreshListener
import com.lorvivik.mwzs.ui.game.GameMultiListFragment
import kotlinx.android.synthetic.main.fragment_game_tag_filter_list.recyclerView
import io.reactivex.Observable

class EmulatorFilterListFragment : GameMultiListFragment(), FilterRefreshListener{
    companion object {
        fun createArguments(type:Int): Bundle {
            return bundleOf("mType" to type)
        }
    }

    var mType: Int? by argumentNullable<Int>()

    var dataLoaded: Boolean = false


    override fun refreshFilterResult() {

        // Calls that come before initData or after the view is destroyed are ignored, since
        // recyclerView is used below.
        if(!dataLoaded) {
            return
        }

        hideProgress()

        refresh()

        recyclerView.scrollToPosition(0)
    }

    override fun initData() {
        super.initData()
        dataLoaded = true
    }

    override fun requestPage(pageIndex: Int): Observable<DataResp<PageEntity<GameMultiItemEntity>>> {
        // Any other host activity, or none at all, falls back to version "1".
        val version = (activity as? EmulatorFilterListActivity)?.getVersion() ?: "1"
        // A missing type argument is sent as 0.
        return ApiManager.instance.userService.emulatorGameList(page = pageIndex, version = version, type = mType ?: 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dataLoaded = false
    }

    override fun getLayoutId() = R.layout.fragment_game_tag_filter_list

    override val emptyText: CharSequence = "加速赶来中，敬请期待"
}
