/*
 * Shows a dialog that sends a reward of a chosen amount to the uploader of one MPEntity. The user
 * picks one of five preset tiles or types a custom amount. Click, focus and text listeners all
 * write the shared fields rewardAmount and isAmountInvalid, and submitReward checks them before it
 * calls the reward API. On success the dialog closes, marks the member as rewarded, posts a
 * REWORD_MP_RESOURCE event carrying a locally built record, and relabels the confirm button. The
 * CompositeDisposable is created on the first valid submit and disposed in onDestroy.
 */
package com.lorvivik.mwzs.ui.mine.mopan.detail.info

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.github.florent37.viewanimator.ViewAnimator
import com.ruffian.library.widget.REditText
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.ProgressSubscriber
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.entity.MPEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.addTextWatcher as addTextChangedListenerDsl
import com.lorvivik.mwzs.ext.argument
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ext.trackContextEvent
import com.lorvivik.mwzs.ui.witget.BaseDialogFragment
import com.lorvivik.mwzs.utils.EventBusUtils
import io.reactivex.disposables.CompositeDisposable

class MPDetailRewardDialog : BaseDialogFragment() {

    companion object {
        /**
         * Stores the entity through the argument delegate before the dialog is shown, because
         * initView reads mMPEntity; create the dialog through this method.
         */
        fun newInstance(mpEntity: MPEntity): MPDetailRewardDialog {
            val dialog = MPDetailRewardDialog()
            dialog.mMPEntity = mpEntity
            return dialog
        }
    }

    override fun getLayoutId() = R.layout.dialog_mp_resource_reward

    private var mMPEntity: MPEntity by argument<MPEntity>()

    private var disposable: CompositeDisposable? = null

    /**
     * Starts at 5 to match integralView_2, which initView selects last; 0 means no amount, and
     * submitReward accepts only 1 to 99.
     */
    private var rewardAmount = 5

    /**
     * True while the custom field holds a decimal point; it blocks submitReward before the range
     * check.
     */
    private var isAmountInvalid = false

    override fun initView() {
        requireView().findViewById<RTextView>(R.id.tv_neg).setOnClickListener {
            dismissAllowingStateLoss()
        }

        requireView().findViewById<MpRewordIntegralView>(R.id.integralView_0).setIntegral("1魔豆")
        requireView().findViewById<MpRewordIntegralView>(R.id.integralView_1).setIntegral("3魔豆")
        requireView().findViewById<MpRewordIntegralView>(R.id.integralView_2).setIntegral("5魔豆")
        requireView().findViewById<MpRewordIntegralView>(R.id.integralView_3).setIntegral("9魔豆")
        requireView().findViewById<MpRewordIntegralView>(R.id.integralView_4).setIntegral("66魔豆")

        // Each preset assigns rewardAmount before calling selectIntegralView, which depends on
        // that order to keep the amount after it clears the custom field.
        requireView().findViewById<MpRewordIntegralView>(R.id.integralView_0).setOnClickListener {
            rewardAmount = 1
            selectIntegralView(it)
        }
        requireView().findViewById<MpRewordIntegralView>(R.id.integralView_1).setOnClickListener {
            rewardAmount = 3
            selectIntegralView(it)
        }
        requireView().findViewById<MpRewordIntegralView>(R.id.integralView_2).setOnClickListener {
            rewardAmount = 5
            selectIntegralView(it)
        }
        requireView().findViewById<MpRewordIntegralView>(R.id.integralView_3).setOnClickListener {
            rewardAmount = 9
            selectIntegralView(it)
        }
        requireView().findViewById<MpRewordIntegralView>(R.id.integralView_4).setOnClickListener {
            rewardAmount = 66
            selectIntegralView(it)
        }

        val ss = arrayOf(
            "超棒的，感谢分享~",
            "很棒，谢谢你！",
            "你真棒，打赏你几个魔豆~",
            "赏你几个魔豆，小意思~",
            "666，老铁给力喔！"
        )
        // ss.indices.random() picks an index from 0 to 4, so the reason starts as one of the five
        // phrases at random.
        requireView().findViewById<TextView>(R.id.tv_reason).text = ss[ss.indices.random()]
        
        // The listener's closure captures clickCount, so each click targets 360 degrees more than
        // the last: the third click rotates to 1080. Reusing 360 would give no turn after the
        // first click.
        var clickCount = 0
        requireView().findViewById<ImageView>(R.id.iv_change_reason)
            .setOnClickListener {
                clickCount++
                ViewAnimator.animate(it)
                    .pivotX(0.5f)
                    .pivotY(0.5f)
                    .rotation(360f * clickCount)
                    .duration(300)
                    .start()
                    .onStop {
                        // The dialog may already be gone when the animation ends
                        if (isAdded && view?.findViewById<TextView>(R.id.tv_reason) != null) {
                            requireView().findViewById<TextView>(R.id.tv_reason).text = ss[ss.indices.random()]
                        }
                    }
            }

        // Focusing the custom field drops the amount to 0 and deselects every tile, so submitting
        // fails until a whole number is typed.
        requireView().findViewById<REditText>(R.id.et_other_integral_num).setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    rewardAmount = 0
                    clearIntegralSelection()
                }
            }


        val et = requireView().findViewById<REditText>(R.id.et_other_integral_num)
        et.addTextChangedListenerDsl {
            afterTextChanged { editable ->
                if (editable != null) {
                    // Empty text sets the amount to 0; deleting "12" down to "" leaves
                    // rewardAmount at 0.
                    if (editable.isNotEmpty()) {
                        // "12.5" sets the flag and toIntOrNull gives null, so the amount is 0.
                        // "abc" leaves the flag false but gives 0, and "100" gives 100; the range
                        // check rejects both.
                        isAmountInvalid = editable.toString().trim().contains(".")
                        rewardAmount = editable.toString().trim().toIntOrNull() ?: 0
                    } else {
                        isAmountInvalid = false
                        rewardAmount = 0
                    }
                }
            }
        }

        // The label depends on whether the member has already been rewarded; onCodeSuccess later
        // sets the same repeat label.
        requireView().findViewById<RTextView>(R.id.tv_pos).text =
            if (mMPEntity.member.hasReward) "再次打赏" else "打赏"
        requireView().findViewById<RTextView>(R.id.tv_pos).setOnClickListener {
            submitReward()
        }

        val view = requireView().findViewById<ImageView>(R.id.iv_res_logo)
        view.loadImage(mMPEntity.thumb)
        requireView().findViewById<TextView>(R.id.tv_res_name).text = mMPEntity.title
        requireView().findViewById<TextView>(R.id.tv_up_name).text =
            "UP主：${mMPEntity.member.nickname}"

        // Marks the default preset so the tiles agree with the initial rewardAmount of 5.
        requireView().findViewById<MpRewordIntegralView>(R.id.integralView_2).setSelect(true)
    }

    private fun clearIntegralSelection() {
        requireView().findViewById<MpRewordIntegralView>(R.id.integralView_0).setSelect(false)
        requireView().findViewById<MpRewordIntegralView>(R.id.integralView_1).setSelect(false)
        requireView().findViewById<MpRewordIntegralView>(R.id.integralView_2).setSelect(false)
        requireView().findViewById<MpRewordIntegralView>(R.id.integralView_3).setSelect(false)
        requireView().findViewById<MpRewordIntegralView>(R.id.integralView_4).setSelect(false)
    }

    /**
     * Shows only the tapped tile as selected by comparing view ids, then empties the custom field.
     */
    private fun selectIntegralView(view: View) {
        val views = arrayOf(
            requireView().findViewById<MpRewordIntegralView>(R.id.integralView_0),
            requireView().findViewById<MpRewordIntegralView>(R.id.integralView_1),
            requireView().findViewById<MpRewordIntegralView>(R.id.integralView_2),
            requireView().findViewById<MpRewordIntegralView>(R.id.integralView_3),
            requireView().findViewById<MpRewordIntegralView>(R.id.integralView_4))

        views.forEach {
            it.setSelect(view.id == it.id)
        }

        // A preset amount replaces any custom input
        isAmountInvalid = false
        // Clearing the field fires afterTextChanged with empty text, so the preset amount
        // assigned before this call is restored afterwards.
        val presetAmount = rewardAmount
        requireView().findViewById<REditText>(R.id.et_other_integral_num).setText(null)
        rewardAmount = presetAmount
    }

    /**
     * Sends the tracking event on every tap, before validation, so rejected attempts are counted
     * too.
     */
    private fun submitReward() {
        mActivity?.let {
            it.trackContextEvent(
                "resource_detail_feature_usage",
                mapOf("function" to "打赏UP主_点击打赏按钮"))
        }

        if (isAmountInvalid) {
            "请输入整数金额".showToast()
            return
        }

        // The presets 1, 3, 5, 9 and 66 all pass; 0, left by focusing or emptying the custom
        // field, fails.
        if (rewardAmount !in 1..99) {
            "请输入1-99的打赏金额".showToast()
            return
        }

        // The local val shadows the field and only tests for null, while the code below goes
        // through this.disposable.
        val disposable = disposable
        if (disposable == null) {
            this.disposable = CompositeDisposable()
        }

        // Sends the reason currently shown, trimmed, which may be a phrase picked by the refresh
        // button.
        val content = requireView()
            .findViewById<TextView>(R.id.tv_reason)
            .text
            .toString()
            .trim()

        this.disposable?.add(
            ApiManager.getInstance().getApiService()
                .reward(
                    mMPEntity.rid,
                    rewardAmount,
                    content,
                    mMPEntity.member.member_id
                )
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribeWith(object : ProgressSubscriber<Any>() {

                    // Runs only on a success response; the transformers route errors elsewhere.
                    override fun onCodeSuccess() {
                        mActivity?.let {
                            it.trackContextEvent(
                                "resource_detail_feature_usage",
                                mapOf("function" to "成功打赏"))
                        }

                        dismissAllowingStateLoss()
                        "打赏成功".showToast()

                        val nickname = UserManager.getInstance().user.nickname
                        val avatar = UserManager.getInstance().user.head_portrait
                        // Builds the record from the current user's id, avatar and nickname,
                        // together with the amount and reason just sent, rather than from server
                        // data.
                        val reword = MPEntity.Reword(
                            UserManager.getInstance().user.id,
                            avatar,
                            nickname,
                            "",
                            rewardAmount,
                            content,
                            mMPEntity.rid)
                        // Updates the shared entity in place, so a dialog opened again for it
                        // shows the repeat label.
                        mMPEntity.member.setReward()
                        // Passes the locally built record with REWORD_MP_RESOURCE, using the
                        // current user's id, avatar and nickname.
                        EventBusUtils.postEvent(Event(Event.REWORD_MP_RESOURCE, reword))
                        requireView().findViewById<RTextView>(R.id.tv_pos).text = "再次打赏"
                    }
                })
        )
    }


    override fun onStart() {
        super.onStart()
        // Lets a tap outside the dialog close it.
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun setDefaultWidth() {
        // Passes 0.86f to setDialogWidthByScreen instead of using the default width.
        setDialogWidthByScreen(0.86f)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes a pending reward request so its callback no longer runs after the fragment is
        // destroyed.
        disposable?.dispose()
    }
}
