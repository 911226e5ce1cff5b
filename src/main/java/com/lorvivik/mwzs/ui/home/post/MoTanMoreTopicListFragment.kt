/*
 * Shows a paged list of game topics for a single classify id taken from the fragment arguments.
 * The base list fragment asks for each page, and GameTopicAdapter renders it.
 */
package com.lorvivik.mwzs.ui.home.post

import android.os.Bundle

import androidx.core.os.bundleOf

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.GameTopicEntity
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListFragment

class MoTanMoreTopicListFragment : BaseListFragment<GameTopicEntity>() {
    /**
     * If the argument is missing, every page request gets an empty id.
     */
    private val classifyId by lazy { arguments?.getString("mClassifyid") ?: "" }

    override fun createAdapter(): BaseQuickAdapter<GameTopicEntity, BaseViewHolder> = GameTopicAdapter()

    override fun requestPage(page: Int) = ApiManager.instance.gameApi.getTopicList(page, classifyId)

    companion object {
        // The key must match the one read by classifyId.
        fun buildArgs(classifyId: String):Bundle {
            return bundleOf("mClassifyid" to classifyId)
        }
    }
}
