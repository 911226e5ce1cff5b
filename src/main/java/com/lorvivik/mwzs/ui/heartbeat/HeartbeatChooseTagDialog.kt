/*
 * Shows a dialog in which the user picks tags from a grid of up to twelve random entries of
 * mAllTags. Edits go to the working list mTempTags, which starts as a copy of mSelectedTags. Each
 * cell reads its selected state from mTempTags, so selections survive a reshuffle. Confirm is
 * enabled only while the working list is non-empty, and only a successful request copies it into
 * mSelectedTags.
 */
package com.lorvivik.mwzs.ui.heartbeat

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.github.florent37.viewanimator.ViewAnimator
import com.ruffian.library.widget.RFrameLayout
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.getDrawableRes
import com.lorvivik.mwzs.ext.getScreenWidth
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.dialog.BaseDialog
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.CommonItemDecoration
import com.lorvivik.mwzs.utils.ViewUtils
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * mTempTags defaults to a fresh list. If a caller passes its own list, it keeps any edits even
 * after cancel, since cancelling never reverts it.
 */
class HeartbeatChooseTagDialog(val activity: BaseActivity, private val mSelectedTags: MutableList<TagEntity>, private val mAllTags: MutableList<TagEntity>, private val mTempTags: MutableList<TagEntity> = mutableListOf(),
        private val confirmCallback: (() -> Unit)? = null, private val cancelCallback: (() -> Unit)? = null) : BaseDialog(activity) {

    /**
     * Dialog 宽度占据父容器的比例
     */
    override val mDefaultWidth: Float = 0.9f

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Seeding the working list here means confirming without changes resubmits the current
        // selection.
        mTempTags.addAll(mSelectedTags)
    }


    // 两次按返回键的间隔小于2秒时关闭页面
    private class BackPressedTimeDelegate(value: Long, val dialog: HeartbeatChooseTagDialog) : ObservableProperty<Long>(value) {
        /**
         * The property starts at 0, so the first press always shows the hint. Each press is
         * compared with the one before it: presses at t, t+3000 and t+4500 give hint, hint, then
         * finish of the host activity, not just the dialog.
         */
        override fun afterChange(property: KProperty<*>, oldValue: Long, newValue: Long) {
            if (newValue - oldValue < 2000) {
                dialog.activity.finish()
            } else {
                ("再按一次返回键退出页面").showMessage()
            }
        }
    }

    private var mBackPressedTime: Long by BackPressedTimeDelegate(0L, this)

    private val mTagAdapter: BaseSingleItemAdapter<TagEntity> by lazy {
        object : BaseSingleItemAdapter<TagEntity>(R.layout.item_heartbeat_choose_tag_list) {
            override fun convert(helper: BaseViewHolder, item: TagEntity) {
                helper.addOnClickListener(R.id.itemRTextView).setText(R.id.text, item.tag_name)
                val textView = helper.getView<RTextView>(R.id.text)
                val frameLayout = helper.getView<RFrameLayout>(R.id.itemRTextView)
                // 已选中的标签显示心形图标
                val isChosen = mTempTags.any { it.tag_id == item.tag_id }
                textView.isSelected = isChosen
                frameLayout.isSelected = isChosen
                val drawable: Drawable? = if (isChosen) R.drawable.ic_heartbeat_choose_tag_heart.getDrawableRes(mContext) else null
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            }
        }.also {
            // With fewer than 12 tags in mAllTags, all of them are shown in random order.
            it.setNewData(mAllTags.shuffled().take(12))
            it.setOnItemChildClickListener { adapter, view, position ->
                val item = it.data[position]
                if (view.id == R.id.itemRTextView) {
                    // The cell's selected state, set in convert, decides whether this tap removes
                    // or adds the tag.
                    if (view.isSelected) {
                        // Every entry with the tapped tag_id is removed, so duplicates in the
                        // working list go too.
                        val iterator = mTempTags.iterator()
                        while (iterator.hasNext()) {
                            if (iterator.next().tag_id == item.tag_id) {
                                iterator.remove()
                            }
                        }
                    } else {
                        mTempTags.add(item)
                    }

                    // Disables confirm whenever the working list becomes empty, so an empty
                    // selection cannot be submitted. initView applies the same rule to the
                    // starting state.
                    if (mTempTags.size <= 0) {
                        findViewById<TextView>(R.id.tv_ok).setTextColor(R.color.color_BDBDBD.getColorRes())
                        findViewById<TextView>(R.id.tv_ok).isEnabled = false
                    } else {
                        findViewById<TextView>(R.id.tv_ok).setTextColor(R.color.white.getColorRes())
                        findViewById<TextView>(R.id.tv_ok).isEnabled = true
                    }
                    // Only the tapped cell is rebound. convert then rereads mTempTags for its
                    // selection and heart icon.
                    adapter.notifyItemChanged(position)
                }
            }
        }

    }

    /**
     * The height given to the base dialog comes from the screen width minus 52 dp.
     */
    override fun getScreenHeight(): Int = getScreenWidth() - dp2pxWithoutContext(52f)

    override fun initView() {
        val clickListener = View.OnClickListener { onChangeClick(it) }
        findViewById<TextView>(R.id.tv_change).setOnClickListener(clickListener)
        findViewById<ImageView>(R.id.iv_change).setOnClickListener(clickListener)

        with(findViewById<RecyclerView>(R.id.recyclerView)) {
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(CommonItemDecoration(10, 17, 14))
            adapter = mTagAdapter
            ViewUtils.disableRecyclerChangeAnimations(this)
        }
        with(findViewById<TextView>(R.id.tv_cancel)) {
            setOnClickListener { onCancelClick(it) }
        }

        with(findViewById<TextView>(R.id.tv_ok)) {
            setOnClickListener { onOkClick(it) }
        }
        if (mTempTags.size <= 0) {
            findViewById<TextView>(R.id.tv_ok).setTextColor(R.color.color_BDBDBD.getColorRes())
            findViewById<TextView>(R.id.tv_ok).isEnabled = false
        } else {
            findViewById<TextView>(R.id.tv_ok).setTextColor(R.color.white.getColorRes())
            findViewById<TextView>(R.id.tv_ok).isEnabled = true
        }

    }

    /**
     * super is not called, so back never closes the dialog itself. The assignment runs the
     * delegate's double-press check.
     */
    override fun onBackPressed() {
        mBackPressedTime = System.currentTimeMillis()
    }

    override fun onStart() {
        super.onStart()
        setCanceledOnTouchOutside(false)
    }

    override fun getLayoutId(): Int = R.layout.dialog_heart_beat_choose_tag

    private fun onChangeClick(view: View) {
        val changeImg = findViewById<ImageView>(R.id.iv_change)
        // The grid reshuffles as the spin starts. Rotation is reset to 0 when it stops, so the
        // next tap spins again from 0.
        ViewAnimator
            .animate(changeImg)
            .rotation(360f)
            .duration(360L)
            .onStart {
                refreshTags()
            }
            .onStop {
                resetChangeIconRotation()
            }
            .start()
    }


    private fun onCancelClick(view: View) {
        dismiss()
        cancelCallback?.invoke()
    }

    private fun onOkClick(view: View) {
        submitTags()
    }

    private fun submitTags() {
        // Tags with ids 3 and 7 are sent as "3,7".
        val tagIds = mTempTags.joinToString(",", transform = { it.tag_id })
        activity.launch<Any> {
            // On failure the dialog stays open and mSelectedTags is unchanged. The list is
            // refilled in place, so holders of the same reference see the new selection.
            onSuccess {
                dismiss()
                mSelectedTags.clear()
                mSelectedTags.addAll(mTempTags)
                confirmCallback?.invoke()
            }
            request {
                ApiManager.instance.getAuthService().updateTags(tagIds)
            }
        }
    }

    private fun refreshTags() {
        mTagAdapter.setNewData(mAllTags.shuffled().take(12))
    }

    private fun resetChangeIconRotation() {
        val changeImg = findViewById<ImageView>(R.id.iv_change)
        changeImg.rotation = 0f
    }

}
