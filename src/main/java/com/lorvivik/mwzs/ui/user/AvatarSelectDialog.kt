/*
 * A bottom-anchored dialog loads avatars from the user API into a four-column grid, lets the user
 * pick one, and passes its url to OnAvatarSelectListener when tv_ok is tapped. selectedAvatar
 * drives both the check mark on each row and the enabling of tv_ok. The state view shows loading,
 * empty and error states, and its reload calls loadAvatars again; dismissing the dialog disposes
 * any request still running.
 */
package com.lorvivik.mwzs.ui.user

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadAvatar
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.http.RxSchedulers
import com.lorvivik.mwzs.http.observer.DataObserver as ApiObserver
import com.lorvivik.mwzs.entity.AvatarEntity
import com.lorvivik.mwzs.entity.AvatarListEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.dialog.BaseDialog
import com.lorvivik.mwzs.ui.witget.state.MultiStateView
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import io.reactivex.disposables.CompositeDisposable

/**
 * 描述: 选择用户头像dialog
 */
class AvatarSelectDialog(context: Context) : BaseDialog(context, R.style.dialog_in_bottom) {
    override val mDefaultWidth: Float = 1f

    /**
     * 获取布局文件id
     */
    override fun getLayoutId(): Int {
        return R.layout.dialog_avatar_select
    }

    /**
     * 选择的头像
     */
    private var selectedAvatar: AvatarEntity? = null

    /**
     * Holds the avatar request; dismiss disposes it, so a late response no longer reaches the
     * views.
     */
    private val mDisposables by lazy { CompositeDisposable() }
    private val mAvatarAdapter by lazy {
        object : BaseSingleItemAdapter<AvatarEntity>(R.layout.item_avatar_select) {
            override fun convert(helper: BaseViewHolder, item: AvatarEntity) {
                val img = helper.getView<ImageView>(R.id.image)
                img.loadAvatar(item.url)

                // A row shows its check mark only when its id equals the selected id, so no row is
                // checked before the first pick.
                helper.setVisible(R.id.check, selectedAvatar?.id == item.id)
            }

        }.apply {
            setOnItemClickListener { _, _, i ->
                selectedAvatar = data[i]
                // Rebinds every row so the earlier choice loses its mark; for example, picking row
                // 2 and then row 5 leaves only row 5 checked.
                notifyDataSetChanged()
                // This enables tv_ok after the first pick, and nothing disables it again.
                if (selectedAvatar != null) {
                    findViewById<RTextView>(R.id.tv_ok).isEnabled = true
                }
            }
        }
    }

    private var listener: OnAvatarSelectListener? = null

    override fun dismiss() {
        super.dismiss()
        mDisposables.dispose()
    }

    override fun initData() {
        super.initData()
        loadAvatars()
    }

    override fun initView() {
        if (selectedAvatar != null) {
            findViewById<RTextView>(R.id.tv_ok).isEnabled = true
        }
        findViewById<RTextView>(R.id.tv_ok).setOnClickListener {
            // Passes the selected url, or null when nothing has been picked, and then closes the
            // dialog.
            listener?.onAvatarSelected(selectedAvatar?.url)
            dismiss()
        }

        findViewById<SimpleMultiStateView>(R.id.stateView).setEmptyResource(R.layout.state_empty)
                .setLoadingResource(R.layout.state_loading)
                .setRetryResource(R.layout.state_retry)
                .setNoNetResource(R.layout.state_no_net).build().setOnReLoadListener(object : MultiStateView.onReLoadListener {
                    override fun onReload() {
                        loadAvatars()
                    }
                })

        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = GridLayoutManager(this@AvatarSelectDialog.context, 4)
            adapter = mAvatarAdapter
        }
    }

    /**
     * Sets the window gravity to bottom on each start, after the base onStart.
     */
    override fun onStart() {
        super.onStart()
        // 设置控件对齐底部
        window?.setGravity(Gravity.BOTTOM)
    }

    /**
     * 加载头像列表
     */
    private fun loadAvatars() {
        mDisposables.add(ApiClient.getInstance().getUserApi().getAvatarList()
                .compose(RxSchedulers.switchSchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(object : ApiObserver<AvatarListEntity>() {
                    override fun onSuccess(t: AvatarListEntity) {
                        // A non-empty list replaces the adapter data and shows the content, while
                        // an empty list shows the empty view and leaves the adapter data
                        // unchanged.
                        if(t.avatar_list.isNotEmpty()){
                            findViewById<SimpleMultiStateView>(R.id.stateView).showContent()
                            mAvatarAdapter.setNewData(t.avatar_list)
                        }else{
                            findViewById<SimpleMultiStateView>(R.id.stateView).showEmptyView()
                        }
                    }


                    override fun onError(throwable: Throwable) {
                        // The base observer handles the error first, and then the state view
                        // switches to its error layout.
                        super.onError(throwable)
                        findViewById<SimpleMultiStateView>(R.id.stateView).showErrorView()
                    }
                }))
    }

    fun setOnAvatarSelectListener(listener: OnAvatarSelectListener): AvatarSelectDialog {
        this.listener = listener
        // Returns the dialog so that setting the listener and calling showDialog can be chained.
        return this
    }


    /**
     * 显示
     */
    fun showDialog(): AvatarSelectDialog {
        show()
        return this
    }

    interface OnAvatarSelectListener {
        /**
         * url is null when tv_ok is tapped with no avatar selected.
         */
        fun onAvatarSelected(url: String?)
    }

}
