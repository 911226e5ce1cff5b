/*
 * Shows one category's paged resource list, loaded lazily, with a sort switch and native ads
 * spliced into the rows. requestPage sends the current categoryId and sortOrder to the search
 * service. Toggling the switch changes sortOrder and calls refresh, so the list reloads with the
 * new order. Each time a first page is set, the ad manager loads ads, and its callback inserts
 * them into the adapter's data.
 */
package com.lorvivik.mwzs.ui.mine.mopan.list

import android.annotation.SuppressLint
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ad.GMNativeAdManager
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.MPEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseMultiItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.ui.witget.SwitchView
import io.reactivex.Observable

@SuppressLint("CheckResult")
class MPCateListFragment : BaseLazyLoadListFragment<MPEntity>() {


    private var categoryId: Int = 0
    private var sortOrder = SORT_DEFAULT

    override fun createAdapter(): BaseMultiItemAdapter<MPEntity> {
        return MPResourceAdapter(firstText = "魔盘资源分类页", secondText = categoryId.toString())
    }

    private val adManager by lazy {
        // Loaded native ads are inserted at positions 5, 10 and 15 when the list is long enough
        GMNativeAdManager(activity2) { ads ->
            if (adapter.data.size >= 5 && ads.isNotEmpty()) {
                // Each insert grows the list before the next size check runs. With 9 content rows,
                // the first ad makes 10 rows, so the second ad is appended at index 10.
                adapter.addData(5, MPEntity(adData = ads[0]))
            }
            if (adapter.data.size >= 10 && ads.size > 1) {
                adapter.addData(10, MPEntity(adData = ads[1]))
            }
            if (adapter.data.size >= 15 && ads.size > 2) {
                adapter.addData(15, MPEntity(adData = ads[2]))
            }
        }.apply {
            // Built on first access, which is the first setData, and registered then as an
            // observer of this fragment's lifecycle.
            this@MPCateListFragment.lifecycle.addObserver(this)
        }
    }

    override fun setData(firstPageData: List<MPEntity>) {
        super.setData(firstPageData)
        // Runs for every first page, including after a sort refresh, so ads go into whatever rows
        // the adapter holds when they arrive.
        adManager.loadAd()
    }

    override fun initView() {
        super.initView()

        requireView().findViewById<SwitchView>(R.id.svSort).setOnClickCheckedListener {
            onSortToggled()
        }
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<MPEntity>>> {
        return ApiClient.instance.searchService.getMpCateList(page, categoryId, sortOrder)
    }

    override fun getLayoutId(): Int = R.layout.fragment_mp_cate_list

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onSortToggled() {
        // A checked switch sends 1 and an unchecked one sends 0. The refresh keeps pages in the
        // old order from mixing with the new one.
        sortOrder = if (requireView().findViewById<SwitchView>(R.id.svSort).isChecked) SORT_DESC else SORT_DEFAULT
        refresh()
    }

    companion object {
        private const val SORT_BY_TIME = 0
        private const val SORT_BY_HOT = 2
        private const val SORT_DESC = 1
        private const val SORT_DEFAULT = 0
        private const val SORT_ASC = 1
    }
}
