/*
 * Shows a paged list of resources belonging to the member id passed to newInstance, fetched
 * through getMemberResourceList. Each row shows a thumbnail, title, version, file size, developer
 * name and a download button bound to the entry. Tapping a row opens the resource detail by its
 * rid.
 */
package com.lorvivik.mwzs.ui.mine.home.other

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.MPEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ext.argument as fragmentArgument
import com.lorvivik.mwzs.ext.loadRoundedImage
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.ui.mine.mopan.detail.MPResourceDetailActivity
import com.lorvivik.mwzs.ui.witget.download.mopan.MPDownloadTextView
import io.reactivex.Observable

class OtherHomeResourceListFragment : BaseLazyLoadListFragment<MPEntity>() {

    /**
     * Read and written through the argument delegate; newInstance sets it before the fragment is
     * used.
     */
    private var mMemberId: String by fragmentArgument()

    override fun createAdapter(): BaseQuickAdapter<MPEntity, BaseViewHolder> {
        return object : BaseSingleItemAdapter<MPEntity>(R.layout.item_mp_resource) {
            init {
                setOnItemClickListener { _, _, position ->
                    MPResourceDetailActivity.start(mContext, data[position].rid)
                }
            }

            override fun convert(helper: BaseViewHolder, item: MPEntity) {
                // The file size is null when apk_info is absent, and both the size text and its
                // placeholder follow the same showFileSize flag.
                helper.loadRoundedImage(R.id.iv_thumb, item.thumb, false)
                    .setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_version, "" + item.version)
                    .setText(
                        R.id.tv_file_size,
                        item.apk_info?.filesize
                    )
                    .setGone(
                        R.id.tv_file_size, item.showFileSize
                    )
                    .setGone(
                        R.id.view_file_size_placeholder, item.showFileSize
                    )
                    .setText(
                        R.id.tv_developer_name,
                        "${item.member_nickname}"
                    )
                    .getView<MPDownloadTextView>(R.id.btn_Download)
                    .setGameDownloadEntity(item)
            }
        }
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<MPEntity>>> {
        // The page number and the stored member id are the only inputs.
        return ApiManager.get().mpApi()
            .getMemberResourceList(page, memberId = mMemberId)
    }

    /**
     * Lets the base list show its empty state when no resources come back.
     */
    override fun shouldShowEmptyState(): Boolean {
        return true
    }

    override val isTopGravity: Boolean get() {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(memberId: String): OtherHomeResourceListFragment {
            return OtherHomeResourceListFragment().apply {
                // Set before the fragment is returned, so the id is in place when the first page
                // is requested.
                this.mMemberId = memberId
            }
        }
    }
}
