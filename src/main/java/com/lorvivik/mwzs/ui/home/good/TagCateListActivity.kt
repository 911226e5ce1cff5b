/*
 * Lists every tag category in a two-column grid with 14-unit spacing. It fills the base list
 * activity's hooks for the request, adapter and layout manager. Callers launch it through start,
 * which passes the toolbar title as the "title" extra. The adapter is built without an analytics
 * id, so taps here log no event.
 */
package com.lorvivik.mwzs.ui.home.good

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.utils.ViewUtils
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GoodGameEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListActivity
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import io.reactivex.Observable

class TagCateListActivity : BaseListActivity<GoodGameEntity.Detail>() {

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GoodGameEntity.Detail>>> {
        // The page number is not passed on, so every call asks for the same list; load more is
        // turned off below.
        return ApiClient.getInstance().service.getTagCateList()
    }

    override fun createAdapter(): BaseQuickAdapter<GoodGameEntity.Detail, BaseViewHolder> {
        return TagCateAdapter()
    }

    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        findViewById<View>(R.id.div_title).setGone()
        // The key must match the one written in start. A launch without the extra gives a null
        // title.
        val title = intent.getStringExtra("title")
        setToolbarTitle(title)

        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            SpacesItemDecoration(
                14,
                14
            )
        )
    }

    /**
     * The manager is created on first use and then reused, so every call to createLayoutManager
     * returns the same two-column instance.
     */
    private val layoutManager by lazy { GridLayoutManager(this, 2) }

    override fun createLayoutManager(): GridLayoutManager {
        return layoutManager
    }

    companion object {

        /**
         * This is the entry point for the screen; the given title becomes the toolbar text in
         * initView.
         */
        fun start(context: Context, title: String) {
            val intent = Intent(context, TagCateListActivity::class.java)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }
}
