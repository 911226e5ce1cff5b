/*
 * Shows a paged list of received notices, with read marking, per-item and batch deletion, and a
 * multi-choose mode. BaseListFragment supplies paging and calls requestPage, createAdapter and
 * onNoReadTotal; the adapter's click handlers and the bottom-bar listeners set up in initView
 * change the shared selection state. That state is isMultiChoose, isAllChosen, chosenCount and
 * each entity's is_choose flag, and the code keeps them in step by hand after each change. The
 * unread count is kept locally and sent through EventBusUtils, so the message center can update
 * its red point without reloading.
 */
package com.lorvivik.mwzs.ui.mine.msg

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.libumeng.ShareHelper as UmengHelper
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.loadDefaultAvatar
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.ReceiveNoticeEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.MsgCenterRedPointVisibleData
import com.lorvivik.mwzs.ext.getDrawableRes
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setImageUrl
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.push.UmengPushHelper
import com.lorvivik.mwzs.ui.base.adapter.BaseMultiItemAdapter
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListFragment
import com.lorvivik.mwzs.ui.witget.dialog.CustomBottomDialog
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.SpanUtils
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.fragment_notice_list.*
import io.reactivex.Observable

class NoticeListFragment : BaseListFragment<ReceiveNoticeEntity>() {
    
    /**
     * When true, convert draws check icons, and a tap toggles the selection instead of opening the
     * notice.
     */
    private var isMultiChoose = false
    private var isAllChosen = false
    /**
     * Kept equal to the number of loaded entities whose is_choose is true. It is adjusted step by
     * step, not recounted from the data.
     */
    private var chosenCount = 0
    
    // Unread notice count shown on the message center's red point
    private var unreadCount = 0
    
    companion object {
        const val umengEventPrefix = "MsgCenter_Notice_"
        /**
         * Passed to msgRead, both for one message and for marking every message read.
         */
        const val noticeType = 3
        const val defaultPageIndex = 0
    }

    /**
     * Only runs the success block after the server accepts the read. For example, with unreadCount
     * 3 it becomes 2 and the posted event still asks for the red point, because 2 > 0. The local
     * item is then marked read and only its row is rebound.
     */
    private fun markMessageRead(position: Int, messageId: String) {
        launch<Any> {
            useCodeObserver = false
            showErrorToast = false
            onSuccess {
                unreadCount--
                EventBusUtils.postEvent(Event(Event.MSG_CENTER_RED_POINT_VISIBLE, MsgCenterRedPointVisibleData(0, unreadCount > 0, unreadCount)))
                mAdapter.data[position].setMsgRead()
                mAdapter.notifyItemChanged(position)
            }
            request { ApiManager.instance.authService.msgRead(noticeType, messageId) }
        }
    }

    /**
     * Builds a span with only the count coloured red, so the number stands out from the text
     * around it.
     */
    private fun updateChosenCountText() {
        tvChooseCount.text = SpanUtils.with("已选 ")
            .append(chosenCount.toString()).foregroundColor(ContextCompat.getColor(mContext, R.color.color_E80B0B))
            .append(" 条").create()
    }

    /**
     * Delete is enabled only while at least one item is chosen. The select-all control's selected
     * state and its drawable both follow isAllChosen.
     */
    private fun updateMultiChooseBar() {
        deleteBg.isEnabled = chosenCount > 0
        tvAllChoose.isSelected = isAllChosen
        tvAllChoose.setCompoundDrawablesWithIntrinsicBounds(
            getDrawableRes(if (isAllChosen) R.drawable.ic_cb_round_checked else R.drawable.ic_cb_round_stroke_nor, requireContext()),
            null,
            null,
            null
        )
    }

    /**
     * Bottom sheet opened by a long press. It shows the sender and offers dismiss, multi-choose or
     * delete for this one entity.
     */
    private fun showItemDialog(position: Int, entity: ReceiveNoticeEntity) {
        val dialog = CustomBottomDialog.newInstance()
            .setLayoutId(R.layout.dialog_delete_msg)
            .convertView { view, baseBottomDialog ->
                view.findViewById<TextView>(R.id.tv_nickname).text = entity.member_nickname
                view.findViewById<CircleImageView>(R.id.iv_avatar).loadDefaultAvatar(entity.member_head_portrait)
                view.findViewById<TextView>(R.id.tv_dismiss).setOnClickListener {
                    baseBottomDialog.dismissAllowingStateLoss()
                }
                view.findViewById<TextView>(R.id.tv_multi_choose).setOnClickListener {
                    (activity as MsgCenterActivity).enterEditMode()
                    // Multi-choose starts with the pressed item already chosen, so the count is
                    // seeded at 1 rather than rebuilt from the flags. If the list holds a single
                    // item, isAllChosen becomes true at once.
                    isMultiChoose = true
                    entity.is_choose = true
                    mAdapter.notifyDataSetChanged()
                    clMultiChoose.setVisible()
                    chosenCount = 1
                    updateChosenCountText()
                    isAllChosen = chosenCount == mAdapter.data.size
                    updateMultiChooseBar()
                    baseBottomDialog.dismissAllowingStateLoss()
                }
                view.findViewById<TextView>(R.id.tv_delete).setOnClickListener {
                    baseBottomDialog.dismissAllowingStateLoss()
                    // Deletes only this entity's id, so the multi-choose exit in deleteMessages
                    // does not apply here.
                    deleteMessages(entity.message_id)
                }
            }
        dialog.show(childFragmentManager)
    }

    private fun requestMarkAllRead() {
        launch<Any> {
            onSuccess {
                markAllRead()
            }
            // Calls msgRead without a message id, and the success block then marks all local items
            // read.
            request { ApiManager.instance.authService.msgRead(noticeType) }
        }
    }

    private fun markAllRead() {
        mAdapter.data.forEach {
            it.setMsgRead()
        }
        mAdapter.notifyDataSetChanged()
        // The count goes straight to zero and the event hides the red point, instead of
        // subtracting item by item.
        unreadCount = 0
        EventBusUtils.postEvent(Event(Event.MSG_CENTER_RED_POINT_VISIBLE, MsgCenterRedPointVisibleData(0, false, unreadCount)))
        "通知消息全部已读".showToast()
    }

    /**
     * Takes one id or a comma-joined list of ids. On success the list is refreshed from the server
     * rather than having rows removed locally, so selection flags go away with the old data.
     */
    private fun deleteMessages(messageIds: String) {
        launch<Any> {
            onSuccessNoData {
                // Only leave the activity's edit mode if this fragment was in multi-choose when
                // the delete finished.
                if (isMultiChoose) {
                    (activity as MsgCenterActivity).exitEditMode()
                }
                refresh()
                "删除成功".showToast()
            }
            request { ApiManager.instance.authService.delMsg(messageIds) }
        }
    }

    /**
     * Leaves multi-choose mode and clears all selections.
     */
    fun exitMultiChoose() {
        isMultiChoose = false
        mAdapter.data.forEach { it.is_choose = false }
        mAdapter.notifyDataSetChanged()
        clMultiChoose.setGone()
        chosenCount = 0
        updateChosenCountText()
    }

    /**
     * Fixed at true and returned as eventBusEnabled, so this fragment receives onEventBus calls.
     */
    private val lazyLoadEnabled = true
    
    override val eventBusEnabled: Boolean
        get() = lazyLoadEnabled

    override fun createAdapter(): BaseQuickAdapter<ReceiveNoticeEntity, BaseViewHolder> {
        return object : BaseMultiItemAdapter<ReceiveNoticeEntity>() {

            init {
                addItemType(ReceiveNoticeEntity.TYPE_NOR, R.layout.item_receive_notice)
                addItemType(ReceiveNoticeEntity.TYPE_REQUEST_UPDATE, R.layout.item_receive_notice_request_update)
            }

            /**
             * Each bind decides whether the check icon is shown from the fragment's isMultiChoose,
             * so a mode change needs notifyDataSetChanged to reach rows already on screen.
             */
            override fun convert(helper: BaseViewHolder, item: ReceiveNoticeEntity) {
                val ivCheck: ImageView = helper.getView(R.id.ivCheck)
                if (isMultiChoose) {
                    ivCheck.setVisible()
                    ivCheck.setImageResource(
                        if (item.is_choose) R.drawable.ic_cb_round_checked else R.drawable.ic_cb_round_stroke_nor
                    )
                } else {
                    ivCheck.setGone()
                }

                // TYPE_NOR and TYPE_REQUEST_UPDATE match the layouts registered in init; any other
                // type binds only the check icon.
                when (item.itemType) {
                    ReceiveNoticeEntity.TYPE_NOR -> {
                        // With this adapter library's setGone, passing true keeps the view
                        // visible. So the red point shows for unread items, and the detail link
                        // shows only when the extra type is "17".
                        helper.setText(R.id.tv_nickname, item.member_nickname)
                            .setImageUrl(R.id.iv_avatar, item.member_head_portrait)
                            .setText(R.id.tv_time, item.formatTimeStamp())
                            .setText(R.id.tv_title, item.title)
                            .setText(R.id.tv_content, item.abstract)
                            .setGone(R.id.iv_red_point, !item.getHasRead())
                            .setGone(R.id.tv_to_detail, item.extra_json?.type == "17")
                    }

                    ReceiveNoticeEntity.TYPE_REQUEST_UPDATE -> {
                        // This layout reuses the nickname slot for the title and the title slot
                        // for the abstract. The detail link shows only when the extra content is
                        // non-empty and showDetailButton is set.
                        helper.setText(R.id.tv_nickname, item.title)
                            .setImageUrl(R.id.iv_avatar, item.member_head_portrait)
                            .setText(R.id.tv_time, item.formatTimeStamp())
                            .setText(R.id.tv_title, item.abstract)
                            .setText(R.id.tv_content, item.content)
                            .setGone(R.id.iv_red_point, !item.getHasRead())
                            .setGone(
                                R.id.tv_to_detail,
                                item.extra_json?.content?.isEmpty() == false && item.showDetailButton
                            )
                    }
                }
            }
        }.apply {
            // In multi-choose the count is changed from the entity's old flag before the flag
            // flips. For example, with 2 of 5 chosen, tapping an unchosen row gives 3 and
            // isAllChosen stays false.
            setOnItemClickListener { _, _, position ->
                val entity = data[position]
                if (isMultiChoose) {
                    if (entity.is_choose) {
                        chosenCount--
                    } else {
                        chosenCount++
                    }
                    updateChosenCountText()
                    isAllChosen = chosenCount == data.size
                    updateMultiChooseBar()
                    entity.is_choose = !entity.is_choose
                    mAdapter.notifyItemChanged(position)
                } else {
                    // The read request starts only for unread items, and the notice still opens
                    // before that request returns.
                    if (!entity.getHasRead()) {
                        markMessageRead(position, entity.message_id)
                    }
                    entity?.extra_json?.let { receiveNoticeExtraEntity ->
                        UmengHelper.onEvent(context, "${umengEventPrefix}GameNotice")
                        // The handler is looked up by the extra's type. A type with no entry in
                        // HANDLERS does nothing after the analytics event.
                        UmengPushHelper.HANDLERS[receiveNoticeExtraEntity.type]?.handle(mContext, receiveNoticeExtraEntity.content)
                    }
                }
            }
            setOnItemLongClickListener { _, _, position ->
                if (!isMultiChoose) {
                    val entity = data[position]
                    showItemDialog(position, entity)
                }
                true // 表示消耗了事件
            }
        }
    }

    /**
     * Called by the base list with the server's unread total. It posts the red-point state and
     * stores the count so later single reads can decrement it.
     */
    override fun onNoReadTotal(count: Int) {
        EventBusUtils.postEvent(
            Event(
                29,
                MsgCenterRedPointVisibleData(0, count > 0, count)
            )
        )
        unreadCount = count
    }

    override fun initView() {
        super.initView()
        recyclerView.setBackgroundResource(R.color.common_bg)
        tvAllChoose.setOnClickListener {
            // Select-all flips every loaded item to the new state and sets the count to the full
            // data size or zero. This avoids counting the flags.
            isAllChosen = !isAllChosen
            mAdapter.data.forEach { it.is_choose = isAllChosen }
            mAdapter.notifyDataSetChanged()
            chosenCount = if (isAllChosen) mAdapter.data.size else 0
            updateChosenCountText()
            updateMultiChooseBar()
        }
        deleteBg.setOnClickListener {
            ConfirmDialog.factory.create(mContext)
                .title("删除提醒")
                .message("确定要删除所选的${chosenCount}条消息吗？")
                .onOk {
                    // Joins the chosen ids with commas and then drops the trailing comma. For
                    // example, chosen ids a and b give "a,b".
                    val sb = StringBuilder()
                    mAdapter.data.forEach {
                        if (it.is_choose) {
                            sb.append(it.message_id).append(",")
                        }
                    }
                    if (sb.isNotEmpty()) {
                        sb.deleteCharAt(sb.lastIndex)
                    }
                    deleteMessages(sb.toString())
                }
                .show()
        }
    }

    /**
     * The page index from the base class goes to the notice list API unchanged.
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<ReceiveNoticeEntity>>> {
        return ApiManager.instance.authService.getNoticeList(page)
    }

    override fun onEventBus(event: Event<Any>) {
        // Mark-all-read runs only when the event data equals 0. Login success and incoming push
        // notifications reload the list.
        if (event.isMsgCenterClickAllRead() && event.eventData == 0) {
            requestMarkAllRead()
        } else if (event.isLoginSuccess() || event.isReceivePushNotify()) {
            refresh()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_notice_list

}
