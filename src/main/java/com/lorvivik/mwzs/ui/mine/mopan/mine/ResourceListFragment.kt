/*
 * Lists the current user's uploaded resources for one review status, paging through
 * getMyResourceList with the status from the fragment argument and the logged-in user's id. Each
 * row's tap depends on its state. Passed rows open the detail screen and not-passed rows go to
 * editing after several checks; invalid and checking rows only show a toast. Deleting a row asks
 * for confirmation, calls the delete API, then notifies the listener, removes the row and posts an
 * event. The shared companion flag needRefresh is read each time a row binds, so the edit-click
 * event re-binds rows, while delete, edit and login events reload the list.
 */
package com.lorvivik.mwzs.ui.mine.mopan.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.AntiAddictionManager
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.constant.GameConstants
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.MyMPEntity
import com.lorvivik.mwzs.entity.ResourceMaxSizeEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.loadRoundedImage
import com.lorvivik.mwzs.ext.argument
import com.lorvivik.mwzs.ext.postEvent
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.service.UploadFileService
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.ui.mine.mopan.add.MPResourceAddActivity
import com.lorvivik.mwzs.ui.mine.mopan.detail.MPResourceDetailActivity
import com.lorvivik.mwzs.utils.DialogUtils
import io.reactivex.Observable

open class ResourceListFragment : BaseLazyLoadListFragment<MyMPEntity>() {

    companion object {

        /**
         * These codes are sent unchanged as the status filter in requestPage, and mStatus is
         * expected to hold one of them.
         */
        const val STATUS_ALL = 0

        const val STATUS_PASSED = 1

        const val STATUS_NOT_PASSED = 2

        const val STATUS_INVALID = 3

        const val STATUS_CHECKING = 4


        /**
         * The status is written through the argument delegate right after construction, before the
         * fragment is attached.
         */
        fun newInstance(status: Int) = ResourceListFragment().apply {
            mStatus = status
        }

        /**
         * Controls whether the delete button is shown on each item; reset when the hosting activity finishes.
         */
        var needRefresh = false
    }


    override val eventBusEnabled = true

    var mStatus: Int by argument()

    /**
     * Only one listener is kept, and a later setDeleteResourceListener call replaces the earlier
     * one. It runs only after a delete succeeds, before the row is removed.
     */
    private var deleteResourceListener: (() -> Unit)? = null

    fun setDeleteResourceListener(deleteResourceListener: () -> Unit) {
        this.deleteResourceListener = deleteResourceListener
    }

    override fun createAdapter(): BaseQuickAdapter<MyMPEntity, BaseViewHolder> =
            object : BaseSingleItemAdapter<MyMPEntity>(R.layout.item_my_mp_resource) {

                init {
                    setOnItemClickListener { _, _, position ->
                        val data = getData()[position]
                        // There is no else branch, so an item matching none of these states
                        // ignores the tap.
                        when {
                            data.isPass -> //已通过
                                MPResourceDetailActivity.start(mActivity, data.rid)
                            data.isNotPass -> {//未通过才能去编辑
                                // When the anti-addiction check returns true, the tap ends here
                                // with no toast or navigation.
                                if (AntiAddictionManager.checkAntiAddicted(3)) {
                                    return@setOnItemClickListener
                                }
                                // Editing is refused while a background edit upload runs, so only
                                // one edit upload is in flight at a time.
                                if (UploadFileService.isEditUploading()) {
                                    "当前正在后台上传编辑资源，请稍候再试".showToast()
                                } else {
                                    navigateToEdit(data.rid)
                                }
                            }
                            data.isInvalid -> //已下架
                                data.note.showToast()
                            data.isChecking -> //审核中
                                "资源审核中,请耐心等待~".showToast()
                        }
                    }
                    setOnItemChildClickListener { _, view, position ->
                        when (view.id) {
                            R.id.iv_delete -> {
                                showDeleteDialog(position)
                            }
                        }
                    }
                }

                private fun navigateToEdit(rid: String) {
                    // The edit screen opens only after the max-size request succeeds and its
                    // max_size has been stored in GameConstants. On failure nothing is opened.
                    launch<ResourceMaxSizeEntity> {
                        onSuccess {
                            GameConstants.setMaxCacheSize(it.max_size)
                            MPResourceAddActivity.start(mActivity, rid)
                        }
                        request { ApiManager.getInstance().searchService.getResourceMaxSize(1) }
                    }
                }

                private fun showDeleteDialog(position: Int) {
                    DialogUtils.showConfirmDialog(mActivity,
                            msg = "删除资源后，资源将不再可见，确认是否删除？",
                            posText = "确定删除",
                            posClickListener = {
                                launch<Any> {
                                    onSuccessWithoutData {
                                        "删除成功".showToast()
                                        deleteResourceListener?.invoke()
                                        // Position is the one captured when the dialog opened, so
                                        // the row removed is the one the user chose unless the
                                        // list changed meanwhile.
                                        remove(position)
                                        postEvent<Any>(111)
                                        if (data.isEmpty()) {
                                            dismissLoadingDialog()
                                        }
                                    }
                                    // The rid is read from data[position] when the request is
                                    // built, which happens before the row is removed in the
                                    // success block.
                                    request { ApiManager.getInstance().searchService.deleteResource(data[position].rid) }
                                }
                            })
                }

                override fun convert(helper: BaseViewHolder, item: MyMPEntity) {
                    helper
                            .loadRoundedImage(R.id.iv_img, item.thumb, false)
                            .setText(R.id.tv_title, item.title)
                            .setText(R.id.tv_version, "版本：${item.version}")
                            .setText(R.id.tv_file_size, item.apk_info?.filesize)
                            .setGone(R.id.tv_file_size, item.getShowFileSize())
                            .setGone(R.id.view, item.getShowFileSize())
                            .setGone(R.id.ll_not_pass_tips, item.isNotPass)
                            .setGone(R.id.divider_6, !item.isNotPass)
                            .setGone(R.id.iv_delete, ResourceListFragment.needRefresh)
                            .addOnClickListener(R.id.iv_delete)
                            .setText(R.id.tv_not_pass_tips, item.note)
                            .setText(R.id.tv_down_num, "${item.down_num}次下载")

                    helper.getView<RTextView>(R.id.tv_status)
                            .let {
                                // Checks run in the order passed, not passed, checking, invalid,
                                // and an item matching none is labelled as passed. For example, an
                                // item whose only true flag is isInvalid shows the invalid label.
                                it.text = if (item.isPass) "已通过" else if (item.isNotPass) "未通过" else if (item.isChecking) "待审核" else if (item.isInvalid) "已下架" else "已通过"
                                // The colour branches use the same order and fallback as the
                                // label, so text, text colour and border always agree.
                                it.setTextColor(when {
                                    item.isPass -> getColorRes(R.color.color_1B86FF)
                                    item.isNotPass -> getColorRes(R.color.color_FA7319)
                                    item.isChecking -> getColorRes(R.color.color_80BCFF)
                                    item.isInvalid -> getColorRes(R.color.color_D3D3D3)
                                    else -> getColorRes(R.color.color_1B86FF)
                                })
                                it.helper.setBorderColorNormal(when {
                                    item.isPass -> getColorRes(R.color.color_1B86FF)
                                    item.isNotPass -> getColorRes(R.color.color_FA7319)
                                    item.isChecking -> getColorRes(R.color.color_80BCFF)
                                    item.isInvalid -> getColorRes(R.color.color_D3D3D3)
                                    else -> getColorRes(R.color.color_1B86FF)
                                })
                            }
                }
            }

    /**
     * The current user's id is read each time a page is requested, so after a login event
     * refresh() loads the new user's list.
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<MyMPEntity>>> =
            ApiManager.getInstance().searchService.getMyResourceList(page, mStatus, UserManager.instance.user.id)

    override fun onEventBus(event: Event<Any>) {
        when {
            event.isClickMyMpEdit -> {
                // Rebinding only matters when rows exist; an empty list is left alone.
                if (mAdapter.data.isNotEmpty()) {
                    mAdapter.notifyDataSetChanged()
                }
            }
            // Any of these events reloads the whole list through refresh(), picking up deletions,
            // edits or a different user.
            event.isDeleteResSuccess || event.isEditMpResourceEvent || event.isLoginSuccess -> {
                refresh()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the shared flag for all instances once the hosting activity finishes, so delete
        // buttons are hidden again the next time any list binds.
        if (activity?.isFinishing == true) {
            needRefresh = false
        }

    }
}
