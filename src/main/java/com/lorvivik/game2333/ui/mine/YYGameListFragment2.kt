/*
 * Shows the signed-in user's paged list of reserved games and lets each row be opened, reserved,
 * unreserved or deleted. Rows are bound through a DownloadAdapter2 subclass, and a tap on a row's
 * status view opens a popup whose single action goes through toggleYyGame, which either calls the
 * cancel endpoint directly or opens a reservation dialog that ends in reserveGame. Both network
 * paths require a mobile number on the stored user info, otherwise they open the bind-mobile
 * screen. After a successful change they post event type 27, and onEventBus answers that same
 * event type by patching the matching row, so other screens and this one stay in step. The adapter
 * must be registered in initView and unregistered in onDestroy.
 */
package com.lorvivik.game2333.ui.mine

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.REditText
import com.ruffian.library.widget.RTextView
import com.lorvivik.game2333.ui.game.adapter.DownloadAdapter2
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity as GameDetailActivity2
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.DataObserver as CodeObserver
import com.lorvivik.mwzs.ext.addTextWatcher as addOnTextChanged
import com.lorvivik.mwzs.ext.loadImage
import com.lorvivik.mwzs.ext.setDrawables
import com.lorvivik.mwzs.ext.setVisibleOrGone as visibleIf
import com.lorvivik.mwzs.common.ImageLoader
import com.lorvivik.mwzs.common.UserManager as UserInfoManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.YYGameEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.YYEventData
import com.lorvivik.mwzs.ui.base.FrgContainerActivity
import com.lorvivik.mwzs.ui.base.dialog.CommonDialog
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.ui.user.login.bind.BindMobileActivity
import com.lorvivik.mwzs.ui.witget.download.yygame.YyGameDownloadTextView
import com.lorvivik.mwzs.ui.witget.popu.CommonPopup
import com.lorvivik.mwzs.ui.witget.state.MultiStateView
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.DateUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.DensityUtils as ScreenUtils

import io.reactivex.Observable

class YYGameListFragment2 : BaseLazyLoadListFragment<YYGameEntity>() {

    /**
     * Paging is enabled, so the base class calls getListObservable with increasing page numbers.
     */
    override val canLoadMore = true
    override fun createAdapter(): BaseQuickAdapter<YYGameEntity, BaseViewHolder> = object : DownloadAdapter2<YYGameEntity>(R.layout.item_yy_game2) {
        override fun convert(helper: BaseViewHolder, item: YYGameEntity) {
            // id is copied from game_id before super.convert runs, so the base binding and the
            // later id comparisons in onEventBus and toggleYyGame see the game id; a row only gets
            // this value once it has been bound.
            item.id= item.game_id
            super.convert(helper, item)
            helper.setText(R.id.tv_name, item.title)
                    .setText(R.id.tv_onedesc,item.onedesc)
                    .setVisible(R.id.game_status, !item.isYYGame || item.apk_url.isNotEmpty())
                    .addOnClickListener(R.id.game_status)
                   .setText(R.id.tvTime, DateUtils.format(item.created_at, if (ImageLoader.isThisYear(item.created_at)) "MM-dd" else "yyyy-MM-dd"))
                    .also {
                        it.loadImage(R.id.ivIcon, item.thumb)
                                .setText(R.id.game_status, statusText(item))
                    }
        }

        // Three cases: isYYGame with an apk_url gives "试玩版", isYYGame without one gives an empty
        // label, and anything else gives "已上架".
        private fun statusText(entity: YYGameEntity) = when {
            entity.isYYGame  -> if (entity.apk_url.isNotEmpty()) "试玩版" else ""
            else -> "已上架"
        }

        override fun onChildClicked(view: View, position: Int) {
            super.onChildClicked(view, position)
            when (view.id) {
                R.id.game_status -> {
                    showOperatePopup(position, view)
                }

            }
        }
    }.also {
        // The listener holds the adapter itself and reads game_id from it, ignoring the adapter
        // passed to onItemClick.
        it.setOnItemClickListener(ItemClickListener(it,this))
    }

    override fun getListObservable(page: Int): Observable<DataResp<PageEntity<YYGameEntity>>> =
            ApiClient.getInstance().getService().getYYGameList(page)

    override fun initView() {
        super.initView()
        (mAdapter as? DownloadAdapter2<YYGameEntity>)?.register(mActivity)

        view!!.findViewById<SimpleMultiStateView>(R.id.stateView).setOnInflateListener(EmptyStateInflater)
    }

    override fun showFirstPageData(firstPageData: List<YYGameEntity>) {
        firstPageData.forEach{
            // Every row from the server is marked with has_order = 1 before the base class shows
            // it; showMoreListData does the same for later pages.
            it.has_order=1
        }
        super.showFirstPageData(firstPageData)
    }
    override fun showMoreListData(moreListData: List<YYGameEntity>) {
        moreListData.forEach{
            it.has_order=1
        }
        super.showMoreListData(moreListData)
    }
    override fun onDestroy() {
        super.onDestroy()
        (mAdapter as? DownloadAdapter2<YYGameEntity>)?.unregister(mActivity)
    }

    /**
     *  处理EventBus事件
     */
    override fun onEventBus(event: Event<Any>) {
        when {
            event.isDeleteDownloadEvent -> {
                // The event data is treated as a list of game ids; only rows whose game_id is in
                // it are redrawn, and the list itself is unchanged.
                val data = event.eventData as ArrayList<*>
                mAdapter.data.forEachIndexed { idx, item ->
                    if (data.contains((item as YYGameEntity).game_id)) {
                        mAdapter.notifyItemChanged(idx)
                    }
                }
            }
            event.isLoginSuccess -> {
                // Logging in reloads the list, and logging out clears it through reset.
                updateList()
            }
            event.isLogout -> {
                reset()
            }
            event.isYyGameEvent -> {
                val data = event.eventData as YYEventData
                val gameId = data.gameId
                mAdapter.data.forEachIndexed { index, mesGameEntity ->
                    if (mesGameEntity.id == gameId) {
                        (mAdapter.data[index]).yyGame = data.isYY
                        mAdapter.notifyItemChanged(index)
                        // This return leaves onEventBus itself, because forEachIndexed is inline,
                        // so only the first row whose id matches is updated.
                        return
                    }
                }
            }
        }
    }

    private fun toggleYyGame(position: Int){
        val item=mAdapter.data[position]
        // isYYGame with an apk_url either cancels (when isYYGameSuccess) or opens the reservation
        // dialog; isYYGame without an apk_url does nothing; any other row is cancelled with delete
        // = true, which removes it.
        if(item.isYYGame){
            if(item.apk_url.isNotEmpty()){
                if (item.isYYGameSuccess){
                    cancelReserve(position,item.id,false)
                } else{
                    showReserveDialog(position,item.id)
                }
            }
        }else{
            cancelReserve(position,item.id,true)
        }
    }
    private fun cancelReserve(position: Int, gameId: String,delete:Boolean=false){
        // An empty mobile on the stored user info blocks the request and sends the user to bind a
        // number instead.
        if (UserInfoManager.getInstance().getUserInfo().mobile.isNotEmpty()) {
                // The subscription is kept in mCompositeDisposable, and position is captured now,
                // so the success handler edits whatever row sits at that index when the response
                // arrives.
                mCompositeDisposable.add(ApiClient.getInstance().getService().cancelYYGame(gameId).compose(RxTransformers.applySchedulers()).compose(RxTransformers.applyErrorHandler()).subscribeWith(object :
                        CodeObserver<Any>() {
                    override fun onCodeSuccess() {
                        if(delete){
                            // With delete = true the row is removed from the list; otherwise only
                            // its yyGame flag is cleared after the toast.
                            mAdapter.remove(position)
                        }else {
                            ImageLoader.toast(mActivity,"已取消预约")
                            mAdapter.data[position].yyGame=false
                        }
                        // Posting type 27 with false lets onEventBus here and in any other
                        // subscriber reset the matching row's yyGame.
                        EventBusUtils.post(
                                Event(27, YYEventData(gameId, false))
                        )
                    }
                }))
        }else{
            BindMobileActivity.start(mActivity, false)
        }
    }
    private fun showOperatePopup(position: Int, anchorView: View) {
        CommonPopup.builder(mActivity)
                .setView(R.layout.popu_yy_game_operate)
                .setViewInflateListener(OperatePopupInflater(this,position ))
                .create()
                .showAsDropDown(anchorView, -ScreenUtils.dp2px(mActivity,40f), -ScreenUtils.dp2px(mActivity,8f))
    }
    private class OperatePopupInflater(private val fragment: YYGameListFragment2, private val position: Int) : CommonPopup.ViewInterface {
        override fun getChildView(popup: CommonPopup, view: View) {
            val entity=fragment.mAdapter.data[position]
            if (entity.isYYGame){
                if(entity.apk_url.isNotEmpty()){
                    // The label follows the same branches as toggleYyGame: cancel or reserve for
                    // isYYGame rows with an apk_url, delete for non-isYYGame rows; isYYGame rows
                    // without an apk_url keep the layout text, and clicking them does nothing.
                    view.findViewById<TextView>(R.id.tv_operate).text=if (fragment.mAdapter.data[position].isYYGameSuccess) "取消预约" else "预约"
                }
            }else{
                view.findViewById<TextView>(R.id.tv_operate).apply {
                    text = "删除"
                    setDrawables(R.drawable.ic_operate_delete)
                }
            }
            view.findViewById<TextView>(R.id.tv_operate).setOnClickListener(OperateClickListener(popup))
        }

        private inner class OperateClickListener(private val popup: CommonPopup) : View.OnClickListener {
            override fun onClick(v: View) {
                popup.dismiss()
                // The popup is dismissed before the action runs, so a dialog opened by
                // toggleYyGame is not covered by it.
                fragment.toggleYyGame(position)
            }
        }
    }
    private class ItemClickListener(
            private val adapter: BaseQuickAdapter<YYGameEntity, BaseViewHolder>,
            private val fragment: YYGameListFragment2
    ) : BaseQuickAdapter.OnItemClickListener {

        override fun onItemClick(adapter2: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
           GameDetailActivity2.start(fragment.mActivity,adapter.data[position].game_id)
        }
    }

    private object EmptyStateInflater : MultiStateView.OnInflateListener {
        override fun onInflate(state: Int, view: View) {
            when (state) {
                // Only state 10003 fills tv_empty and only 10006 fills tv_not_login; views for
                // other states keep their layout text.
                10003 -> view.findViewById<TextView>(R.id.tv_empty).text = "暂无预约游戏"
                10006 -> view.findViewById<TextView>(R.id.tv_not_login).text = "请先登录再查看预约内容"
            }
        }
    }
    companion object {
        fun start(context: Context) {
            // The fragment is hosted in FrgContainerActivity, which is given this class's name.
            FrgContainerActivity.startFromContext(context, YYGameListFragment2::class.java.name)
        }
    }

    private fun showReserveDialog(position: Int,gameId: String) {
        CommonDialog.DialogBuilder(mActivity)
                .setLayoutRes(R.layout.dialog_game_yy)
                .setStyle(R.style.dialog_bg_transparent)
                .setWidthScale(0.8f)
                .setViewCallback(ReserveDialogInflater(this, position))
                .show()
    }

    private class ReserveDialogInflater(private val fragment: YYGameListFragment2, private val position: Int) : CommonDialog.DialogViewCallback {
        override fun inflate(dialog: DialogInterface, view: View) {

            val mesGameEntity = fragment.mAdapter.data[position]
            // The placeholder and the download button appear together, and only when apk_url is
            // non-empty; the button is given the entity only in that case.
            view.findViewById<View>(R.id.view_place).visibleIf(mesGameEntity.apk_url.isNotEmpty())
            view.findViewById<YyGameDownloadTextView>(R.id.btn_download).visibleIf(mesGameEntity.apk_url.isNotEmpty())
            if(mesGameEntity.apk_url.isNotEmpty()){
                view.findViewById<YyGameDownloadTextView>(R.id.btn_download).setGameDownloadEntity(mesGameEntity)
            }
            view.findViewById<ImageView>(R.id.iv_dialog_close).setOnClickListener(DismissClickListener(dialog))
            view.findViewById<TextView>(R.id.tv_mobile).also {
                it.text = "预约手机号："
            }
            view.findViewById<REditText>(R.id.et_mobile).also {
                // The field is prefilled with the stored mobile, focused, and the cursor placed at
                // the end, so the user can edit it straight away.
                it.setText(UserInfoManager.getInstance().getUserInfo().mobile)
                it.isFocusable = true
                it.isFocusableInTouchMode = true
                it.requestFocus()
                it.setSelection(it.length())
            }

            view.findViewById<CheckBox>(R.id.checkbox).setOnCheckedChangeListener(CheckedChangeListener(view))
            view.findViewById<RTextView>(R.id.tv_ok).setOnClickListener(ConfirmClickListener(dialog, view, mesGameEntity))
            // The OK state is recomputed on every edit: with the box checked, a 7-character input
            // such as "1380013" disables OK and an 11-character one enables it; with the box
            // unchecked OK stays enabled whatever the length.
            view.findViewById<REditText>(R.id.et_mobile).addOnTextChanged {
                afterTextChanged { editable ->
                    if (view.findViewById<CheckBox>(R.id.checkbox).isChecked) {
                        view.findViewById<RTextView>(R.id.tv_ok).isEnabled =
                                editable?.isNotEmpty() == true && editable.length == 11
                    } else {
                        view.findViewById<RTextView>(R.id.tv_ok).isEnabled = true
                    }
                }
            }
        }


        private class DismissClickListener(private val dialog: DialogInterface) : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
            }
        }

        private class CheckedChangeListener(private val contentView: View) : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (!isChecked) {
                    contentView.findViewById<RTextView>(R.id.tv_ok).isEnabled = true
                } else {
                    // Checking the box enables OK only at exactly 11 characters.
                    // Unchecking always re-enables it.
                    contentView.findViewById<RTextView>(R.id.tv_ok).isEnabled = contentView.findViewById<REditText>(R.id.et_mobile).length() == 11
                }
            }
        }

        /**
         * As an inner class it reads position and fragment from the enclosing
         * ReserveDialogInflater.
         */
        private inner class ConfirmClickListener(private val dialog: DialogInterface, private val contentView: View, private val entity: YYGameEntity) : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
                // The mobile is sent, trimmed, only when the box is checked; otherwise an empty
                // string goes with flag "0".
                val mobile = if (contentView.findViewById<CheckBox>(R.id.checkbox).isChecked) {
                    contentView.findViewById<REditText>(R.id.et_mobile).text.toString().trim()
                } else {
                    ""
                }
                fragment.reserveGame(position,entity.id, contentView.findViewById<CheckBox>(R.id.checkbox).isChecked, mobile)
            }
        }
    }

    private fun reserveGame(position: Int, gameId: String, checked: Boolean, mobile: String){
        if (UserInfoManager.getInstance().getUserInfo().mobile.isNotEmpty()) {
            // The checkbox becomes "1" or "0" in the request, and the call is guarded by the same
            // stored-mobile check as cancelReserve.
            mCompositeDisposable.add(ApiClient.getInstance().getService().yyGame(gameId, if (checked) "1" else "0", mobile).compose(RxTransformers.applySchedulers()).compose(RxTransformers.applyErrorHandler()).subscribeWith(object :
                    CodeObserver<Any>() {
                override fun onCodeSuccess() {
                     ImageLoader.toast(mActivity,SLApp.context.getString(R.string.toast_yy_success))
                    // yyGame is set on the row captured by position, and type 27 with true is
                    // posted so other listeners mark the same game as reserved.
                    mAdapter.data[position].yyGame=true
                    EventBusUtils.post(
                            Event(27, YYEventData(gameId, true))
                    )
                }
            }))
        }else{
            BindMobileActivity.start(mActivity, false)
        }
    }
}
