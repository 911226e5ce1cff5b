/*
 * Shows a bottom-sheet dialog with two four-column grids: share platforms on top and post actions
 * (delete, set invisible, operator delete) below. Factory functions in the companion pack a
 * ShareInfo and boolean flags into the fragment arguments. onCreate reads them back into fields,
 * and onCreateView builds both grids from those fields. Callers attach listeners through the
 * chained setters before showing. A set ActionListener takes both the share callbacks and the
 * action clicks; otherwise shareListener and reportListener are used. Each item click, and the
 * cancel button, dismisses the dialog with state loss allowed.
 */
package com.lorvivik.mwzs.ui.game.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorvivik.libumeng.ActionAdapter
import com.lorvivik.libumeng.PlateformsAdapter
import com.lorvivik.libumeng.ShareChannels
import com.lorvivik.libumeng.ShareHelper
import com.lorvivik.libumeng.ShareInfo
import com.lorvivik.libumeng.ShareItem
import com.lorvivik.mwzs.R
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 通用分享弹窗 Fragment
 * 配置不同的 ShareInfo 和 ShareListener
 */
open class CommonShareDialog: BottomSheetDialogFragment() {
    /**
     * 分享信息
     */
    private var shareInfo: ShareInfo? = null

    /**
     * 分享监听器
     */
    private var shareListener: UMShareListener? = null

    /**
     * 是否显示反馈，默认true
     */
    private var isShowFeedback = false

    private var isShowFeedbackExtra = false

    /**
     * Adds the 设为不可见 item (type 2) to the action grid; filled from showSetInvisibleKey in
     * onCreate.
     */
    private var isShowSetInvisible = false

    /**
     * 是否为本人帖子，为 true 时显示"删除"
     */
    private var isMyPost = false
    /**
     * Adds the 运营删除 item (type 3) to the action grid; filled from operateDeleteKey in onCreate.
     */
    private var isShowOperateDelete = false
    /**
     * When set, it takes the share callbacks instead of shareListener, and 反馈 clicks instead of
     * reportListener.
     */
    private var actionListener: ActionListener? = null

    /** Told when 反馈 is picked and no ActionListener is set (see setOnShareListener). */
    private var reportListener: (() -> Unit)? = null

    /**
     * Both grids, the title and the cancel button are looked up in this layout in onCreateView.
     */
    protected val layoutId: Int = R.layout.dialog_game_detail_share

    /**
     * 设置分享回调监听
     *
     * @param shareListener 分享回调
     */
    fun setShareListener(shareListener: UMShareListener?): CommonShareDialog{
        // Replaces any listener set earlier, including one from setOnShareListener, but leaves
        // reportListener as it was.
        this.shareListener = shareListener
        return this
    }

    fun setActionListener(actionListener: ActionListener?): CommonShareDialog{
        // Returns this so the setters can be chained before show.
        this.actionListener = actionListener
        return this
    }

    /**
     * Share callbacks plus the 反馈 (report) entry of the feedback platform list.
     */
    interface OnShareListener : UMShareListener {
        /**
         * Called only when 反馈 is picked in the platform grid and no ActionListener is set.
         */
        fun onReport()
    }

    /**
     * Shares are reported to listener, and picking 反馈 calls its onReport.
     */
    fun setOnShareListener(listener: OnShareListener): CommonShareDialog {
        this.shareListener = listener
        // Stores a bound reference so the platform grid can call onReport without knowing the
        // listener's type.
        this.reportListener = listener::onReport
        return this
    }

    /**
     * 默认空的分享监听器
     */
    open class EmptyShareListener: UMShareListener {
        /**
         * All callbacks are empty; being open, a subclass can override just the ones it needs.
         */
        override fun onStart(platform: SHARE_MEDIA?) {
        }

        override fun onResult(platform: SHARE_MEDIA?) {
        }

        override fun onCancel(platform: SHARE_MEDIA?) {
        }

        override fun onError(platform: SHARE_MEDIA?, err: Throwable?) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it runs here in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.common_bottom_sheet_dialog_style)
        // Without arguments each flag keeps its field default, so isShowFeedback stays false. With
        // arguments that lack showFeedbackKey, getBoolean's default makes it true.
        arguments?.apply {
            shareInfo = getSerializable(shareInfoKey) as ShareInfo?

            isShowFeedback = getBoolean(showFeedbackKey, true)
            isMyPost = getBoolean(isMyPostKey, false)
            isShowOperateDelete = getBoolean(operateDeleteKey, false)
            isShowSetInvisible = getBoolean(showSetInvisibleKey, false)

            isShowFeedbackExtra = getBoolean(showFeedbackExtraKey, false)
        }
    }

    /**
     * Builds the action list in a fixed order: delete, set invisible, operator delete, each only
     * when its flag is on. For example, isMyPost and isShowOperateDelete true gives [删除, 运营删除]
     * with types 1 and 3. With all flags off the list is empty and the second grid shows nothing.
     */
    private fun buildActionItems():List<ShareItem> {
        // 类型：1 删除，2 设为不可见，3 运营删除
        val builtInDeleteItem = ShareItem("删除",R.drawable.ic_delete, 1)
        val setInvisibleItem = ShareItem("设为不可见",R.drawable.ic_set_invisible, 2)
        val operateDeleteItem = ShareItem("运营删除",R.drawable.ic_delete, 3)
        val items = mutableListOf<ShareItem>()
        if(isMyPost){
            items.add(builtInDeleteItem)
        }
        if(isShowSetInvisible){
            items.add(setInvisibleItem)
        }
        if(isShowOperateDelete) {
            items.add(operateDeleteItem)
        }
        return items
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(layoutId, container, false)
        // This id comes from the libumeng module's R, while recyclerView2 comes from this app's R;
        // layoutId must contain both.
        val recyclerView: RecyclerView = view.findViewById(com.lorvivik.libumeng.R.id.recyclerView)
        val builtInRecyclerView: RecyclerView = view.findViewById(R.id.recyclerView2)

        recyclerView.layoutManager = GridLayoutManager(activity, 4)
        view.findViewById<View>(R.id.tv_cancel_share).setOnClickListener {
            this@CommonShareDialog.dismissAllowingStateLoss()
        }
        val tvTitle = view.findViewById<View>(com.lorvivik.libumeng.R.id.tv_title) as TextView
        tvTitle.setText("分享至")

        //默认平台列表；带反馈时末尾多一个"反馈"
        val platforms = if (isShowFeedback) ShareHelper.getPlatformsWithFeedback() else ShareHelper.getDefaultPlatforms()
        val sharePlatformAdapter = PlateformsAdapter(activity,
            platforms,
            R.layout.grid_item_share_platform)
        recyclerView.adapter = sharePlatformAdapter
        // If shareInfo is null the click neither shares nor reports feedback; it only dismisses.
        sharePlatformAdapter.setOnItemClickListener { _, position ->
            shareInfo?.let {
                if (platforms[position].platform == ShareChannels.ShareChannel.FEED_BACK) {
                    // onFeedbackClick returns Unit, which is non-null, so the elvis side runs
                    // reportListener only when actionListener is null. If both are null nothing is
                    // called.
                    actionListener?.onFeedbackClick() ?: reportListener?.invoke()
                } else {
                    // Share callbacks go to actionListener, which is also a UMShareListener, when
                    // one is set; otherwise to shareListener.
                    ShareHelper.shareToPlatform(activity, platforms[position], it, actionListener ?: shareListener)
                }
            }

            // Runs after every platform click, whether or not anything was shared.
            dismissAllowingStateLoss()
        }
        builtInRecyclerView.layoutManager = GridLayoutManager(activity, 4)
        // Uses the same item layout as the platform grid, so both grids look alike.
        val menuAdapter = ActionAdapter(activity,
            buildActionItems(),
            R.layout.grid_item_share_platform)
        builtInRecyclerView.adapter = menuAdapter
        // Dispatches on the item's type, which buildActionItems sets to 1, 2 or 3. With no
        // actionListener the click only dismisses.
        menuAdapter.setOnItemClickListener { view, position ->
            when((menuAdapter.getItems()[position] as ShareItem).type) {
                0 ->{
                    actionListener?.onFeedbackClick()
                }
                1 ->{
                    actionListener?.onDeleteClick()
                }
                2 ->{
                    actionListener?.onSetInvisibleClick()
                }
                3 ->{
                    actionListener?.onOperateDeleteClick()
                }
            }
            dismissAllowingStateLoss()
        }

        return view
    }

    override fun onStart() {
        super.onStart()
        // Lets a tap outside the sheet close it; done in onStart, by which point the dialog
        // exists.
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun show(transaction: FragmentManager, tag: String?) {
        // Exceptions from super.show, such as the IllegalStateException thrown when committing
        // after state is saved, are caught and printed. The call then returns without showing the
        // dialog.
        try {
            super.show(transaction, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Extends UMShareListener so one object can take both share callbacks and action clicks. Only
     * onDeleteClick has no default body, so every implementer must provide it.
     */
    interface ActionListener:UMShareListener{
        fun onFeedbackClick() {}
        //删除
        fun onDeleteClick()
        //运营删除
        fun onOperateDeleteClick() {}
        //设置为不可见
        fun onSetInvisibleClick() {}
        fun onEditClick() {}
    }

    companion object {

        /**
         * Bundle keys that the factories write; onCreate must read flags under these same names or
         * they fall back to getBoolean's defaults.
         */
        val shareInfoKey        = "key_share_info"
        val showFeedbackKey     = "key_show_feed_back"
        val dialogTitleKey     = "key_dialog_title"

        val showDeleteKey       = "key_show_delete"
        val isMyPostKey         = "key_is_my_post"
        val showFeedbackExtraKey         = "key_show_feed_back_extra"
        val operateDeleteKey         = "key_operate_delete"
        val showSetInvisibleKey = "key_show_set_invisible"

        /**
         * 构造通用分享弹窗Fragment对象
         *
         * @return          通用分享弹窗Fragment对象
         * @param shareInfo 分享内容
         * @param showFeedback  是否使用带反馈的平台列表
         */
        fun createWithAutoFlag(shareInfo: ShareInfo?, showFeedback: Boolean): CommonShareDialog {
            // Only shareInfo and showFeedback are written, so the delete, invisible and
            // operator-delete flags read as false and the action grid is empty.
            return CommonShareDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(shareInfoKey, shareInfo)
                    putBoolean(showFeedbackKey, showFeedback)
                }
            }
        }

        /**
         * Same result as createWithAutoFlag.
         */
        fun newInstance(shareInfo: ShareInfo?, showFeedback: Boolean) = createWithAutoFlag(shareInfo, showFeedback)

        /**
         * Passes all seven values to createWithAllOptions in the same order.
         */
        fun newInstance(
            shareInfo: ShareInfo?, showFeedback: Boolean, showDelete: Boolean, isMyPost: Boolean,
            showFeedbackExtra: Boolean, operateDelete: Boolean, showSetInvisible: Boolean
        ) = createWithAllOptions(shareInfo, showFeedback, showDelete, isMyPost, showFeedbackExtra, operateDelete, showSetInvisible)

        /**
         * 构造通用分享弹窗Fragment对象
         *
         * @return          通用分享弹窗Fragment对象
         * @param shareInfo 分享内容
         */
        fun createForInfo(shareInfo: ShareInfo?): CommonShareDialog {
            // Same as createWithAutoFlag with showFeedback fixed to true.
            return CommonShareDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(shareInfoKey, shareInfo)
                    putBoolean(showFeedbackKey, true)
                }
            }
        }

        /**
         * 构造通用分享弹窗Fragment对象
         *
         * @return          通用分享弹窗Fragment对象
         * @param shareInfo 分享内容
         * @param showFeedback  是否使用带反馈的平台列表
         */
        fun createWithOptions(shareInfo      : ShareInfo?,
                              showFeedback   : Boolean,
                              showDelete    : Boolean,
                              isMyPost      : Boolean,
                              showFeedbackExtra      : Boolean,
        ): CommonShareDialog {
            // operateDelete and showSetInvisible are not written, so onCreate reads both as false;
            // of the action items only 删除 can appear, through isMyPost.
            return CommonShareDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(shareInfoKey, shareInfo)
                    putBoolean(showFeedbackKey, showFeedback)
                    putBoolean(showDeleteKey, showDelete)
                    putBoolean(showFeedbackExtraKey, showFeedbackExtra)
                    putBoolean(isMyPostKey, isMyPost)
                }
            }
        }
        fun createWithAllOptions(shareInfo      : ShareInfo?,
                              showFeedback   : Boolean,
                              showDelete    : Boolean,
                              isMyPost      : Boolean,
                              showFeedbackExtra      : Boolean,
                              operateDelete  : Boolean,
                              showSetInvisible: Boolean,
        ): CommonShareDialog {
            // Writes every flag. For example, isMyPost=false, operateDelete=true and
            // showSetInvisible=true give the action grid [设为不可见, 运营删除].
            return CommonShareDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(shareInfoKey, shareInfo)
                    putBoolean(showFeedbackKey, showFeedback)
                    putBoolean(showDeleteKey, showDelete)
                    putBoolean(showFeedbackExtraKey, showFeedbackExtra)
                    putBoolean(isMyPostKey, isMyPost)
                    putBoolean(operateDeleteKey, operateDelete)
                    putBoolean(showSetInvisibleKey, showSetInvisible)
                }
            }
        }
    }
}
