/*
 * Shows the signed-in user's profile rows (username, nickname, avatar, gender, signature and
 * real-name status) and lets the user edit several of them. initView first fills the rows from the
 * cached UserManager user, then loadUserHomeInfo fetches the server's home info and
 * bindUserHomeInfo overwrites the rows and attaches the click handlers that depend on that data.
 * Edits go through dialogs or other activities and then API calls; gender and nickname results are
 * written back into the cached user. The avatarChecking and nicknameChecking flags come from
 * server review state or from a local submission, and while they are set the click handlers show a
 * toast instead of opening an editor.
 */
package com.lorvivik.mwzs.ui.mine.info

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ruffian.library.widget.REditText
import com.ruffian.library.widget.RTextView
import com.lorvivik.libumeng.ShareHelper as UmengHelper
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.ProgressSubscriber
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.loadAvatar
import com.lorvivik.mwzs.entity.ModifyUserInfoEntity
import com.lorvivik.mwzs.entity.UserHomeInfo
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.addTextWatcher as addTextChangedListenerDsl
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ext.toPlainRequestBody
import com.lorvivik.mwzs.ext.toTextRequestBody
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog
import com.lorvivik.mwzs.ui.mine.home.MyHomeActivity
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.DensityUtils
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import de.hdodenhof.circleimageview.CircleImageView
import okhttp3.RequestBody

class MineInfoFragment : BaseFragment() {

    companion object {
        /**
         * Compared against requestCode in onActivityResult to recognise a result coming back from
         * a nickname edit.
         */
        const val REQUEST_NICKNAME = 1
    }

    /**
     * Set when the server reports the avatar under review or after updateAvatarPath; while true,
     * onAvatarClick refuses to open the picker.
     */
    private var avatarChecking = false
    private var nicknameChecking = false
    /**
     * Assigned only in loadUserHomeInfo's success callback, so reading it before the first
     * successful load throws UninitializedPropertyAccessException.
     */
    private lateinit var userHomeInfo: UserHomeInfo
    override fun getLayoutId(): Int {
        return R.layout.fragment_mine_info
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * The review flags are tested in order (success, checking, failed), so if several are true the
     * first one wins. On success the cached user is fetched, changed and assigned back so
     * UserManager's setter receives the new nickname. While under review, the pending new_nickname
     * is shown with the review tip below it.
     */
    private fun updateNickname(info: UserHomeInfo) {
        if (info.nicknameCheckSuccess) {
            val user = UserManager.instance.user
            user.nickname = info.nickname
            UserManager.instance.user = user

            requireView().findViewById<TextView>(R.id.tv_nickname).text = info.nickname

        } else if (info.nicknameChecking) {
            nicknameChecking = true

            requireView().findViewById<TextView>(R.id.tv_nickname_check).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_nickname_check)
                .setPadding(0, 0, 0, DensityUtils.dp2px(activity2, 6F))
            requireView().findViewById<TextView>(R.id.tv_nickname).text = info.new_nickname

        } else if (info.nicknameCheckFailed) {

            // The SLApp flag lets the failure tip show once and is then cleared. When it is
            // already false this branch changes nothing, so tv_nickname keeps the cached value set
            // in initView.
            if (SLApp.instance.shouldShowNicknameFailTip()) {
                requireView().findViewById<TextView>(R.id.tv_nickname_check).text = "昵称审核未通过，请重新提交"
                requireView().findViewById<TextView>(R.id.tv_nickname_check).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_nickname).text = info.nickname
                SLApp.instance.setShouldShowNicknameFailTip(false)
                requireView().findViewById<TextView>(R.id.tv_nickname_check)
                    .setPadding(0, 0, 0, DensityUtils.dp2px(activity2, 6F))
            }

        } else {
            requireView().findViewById<TextView>(R.id.tv_nickname).text = info.nickname
        }
    }

    /**
     * The rows are filled from the cached user first so they have values before the network reply
     * arrives. Gender 1 shows male and 2 female; any other value, including 0, shows the "keep
     * private" label.
     */
    override fun initView() {
        val user = UserManager.instance.user
        requireView().findViewById<TextView>(R.id.tv_username).text = user.username
        requireView().findViewById<TextView>(R.id.tv_nickname).text = user.nickname
        requireView().findViewById<CircleImageView>(R.id.iv_avatar).loadAvatar(
            user.head_portrait
        )

        requireView().findViewById<TextView>(R.id.tv_sex).text = when (UserManager.instance.user.gender) {
            1 -> {
                "男"
            }
            2 -> {
                "女"
            }
            else -> {
                "保密"
            }
        }

        // Only the avatar, sex and nickname rows get listeners here. The signature and real-name
        // rows get theirs in bindUserHomeInfo, so tapping them does nothing until the home info
        // has loaded.
        requireView().findViewById<LinearLayout>(R.id.ll_avatar).setOnClickListener(::onAvatarClick)
        requireView().findViewById<LinearLayout>(R.id.ll_sex).setOnClickListener(::onSexClick)

        requireView().findViewById<ConstraintLayout>(R.id.ll_nickname)
            .setOnClickListener(::onNicknameClick)

        loadUserHomeInfo()
    }

    private fun onRealNameFailedClick(view: View) {
        showReloadConfirm()
    }

    /**
     * The current row text is passed on, which may be a pending new_nickname rather than the
     * approved one.
     */
    private fun onNicknameClick(view: View) {
        if (nicknameChecking) {
            showToast2("昵称审核中，不能修改喔 ")
        } else {
            ModifyNicknameActivity.start(
                activity2,
                requireView().findViewById<TextView>(R.id.tv_nickname).text.toString()
            )
        }

    }

    @SuppressLint("SetTextI18n")
    private fun showSignatureDialog() {
        // Prefills the editor with the shown signature, puts the caret at the end and shows a
        // "length/20" counter that updates after each change. The counter only reports the length;
        // nothing here cuts input at 20.
        CustomDialog.Builder(activity2)
            .withWidthRatio(0.85F)
            .withLayoutId(R.layout.dialog_info_edit_sign)
            .withOnShowBlock { view ->
                val dialog = this
                view.findViewById<REditText>(R.id.et_content)
                    .setText(requireView().findViewById<TextView>(R.id.tv_signature).text.toString())
                view.findViewById<REditText>(R.id.et_content)
                    .setSelection(view.findViewById<REditText>(R.id.et_content).text.length)

                view.findViewById<TextView>(R.id.tv_limit)
                    .text = "${view.findViewById<REditText>(R.id.et_content).text.length}/20"

                view.findViewById<REditText>(R.id.et_content).addTextChangedListenerDsl {
                    afterTextChanged {
                        it?.let {
                            view.findViewById<TextView>(R.id.tv_limit).text = "${it.length}/20"
                        }
                    }
                }

                view.findViewById<RTextView>(R.id.tv_neg).setOnClickListener {
                    dialog.dismiss()
                }

                view.findViewById<RTextView>(R.id.tv_pos).setOnClickListener {
                    // The text is trimmed, so input made only of whitespace counts as empty and
                    // triggers the toast.
                    val sign = view.findViewById<REditText>(R.id.et_content).text.toString().trim()

                    if (sign.isEmpty()) {
                        "请输入个性签名".showToast()
                        return@setOnClickListener
                    }

                    // The dialog stays open until the save succeeds, so on failure the user can
                    // retry without retyping.
                    saveSignature(sign, dialog)
                }

            }.show()
    }

    private fun showReloadConfirm() {
        // The cast requires the host activity to be a BaseActivity. A verified real name re-requests the
        // home info and rebinds every row.
        DialogUtils.showRealNameDialog(activity2 as BaseActivity) {
            loadUserHomeInfo()
        }
    }

    /**
     * Switches the state view to content, then binds each row from the server data. Because
     * setOnClickListener replaces any earlier listener, a reload after a real-name change rewires
     * the real-name row.
     */
    private fun bindUserHomeInfo(info: UserHomeInfo) {
        showContentView()

        requireView().findViewById<LinearLayout>(R.id.ll_signature)
            .setOnClickListener(::onSignatureClick)
        requireView().findViewById<TextView>(R.id.tv_signature).text = info.signature

        updateNickname(info)
        updateAvatar(info)

        // "-1" opens the real-name dialog, "0" opens the addiction detail screen, "2" reopens the
        // dialog. "1" only shows the tip and a toast and sets no listener, so a listener from an
        // earlier bind stays. Any other value leaves the tip text and listener unchanged.
        when (info.sdk_realname_status) {
            "-1" -> {
                requireView().findViewById<TextView>(R.id.tv_real_name_tips).text = "未认证"
                requireView().findViewById<LinearLayout>(R.id.ll_real_name)
                    .setOnClickListener(::onRealNameUnauthClick)
            }
            "0" -> {
                requireView().findViewById<TextView>(R.id.tv_real_name_tips).text = "已认证"
                requireView().findViewById<LinearLayout>(R.id.ll_real_name)
                    .setOnClickListener(::onAddictionDetailClick)
            }
            "1" -> {
                requireView().findViewById<TextView>(R.id.tv_real_name_tips).text = "认证中"
                "认证中，请耐心等待~".showToast()
            }
            "2" -> {
                requireView().findViewById<TextView>(R.id.tv_real_name_tips).text = "认证失败"
                requireView().findViewById<LinearLayout>(R.id.ll_real_name)
                    .setOnClickListener(::onRealNameFailedClick)
            }
        }
    }

    private fun onAddictionDetailClick(view: View) {
        startActivity(
            Intent(
                activity,
                AddictionDetailActivity::class.java
            )
        )
    }

    private fun onRealNameUnauthClick(view: View) {
        showReloadConfirm()
    }

    /**
     * Sends type "3" with the trimmed text as item_attr. Only on a successful reply is the dialog
     * dismissed and the row updated with the value that was sent.
     */
    private fun saveSignature(
        sign: String,
        dialog: DialogInterface
    ) {
        launch<Any> {
            onSuccessNoData {
                dialog.dismiss()

                "修改成功".showToast()
                requireView().findViewById<TextView>(R.id.tv_signature).text = sign
            }

            request {
                ApiManager.instance.authService.modifyUserItem(
                    mapOf(
                        "type" to "3".toTextRequestBody(),
                        "item_attr" to sign.toTextRequestBody()
                    )
                )
            }

        }
    }


    private fun onSignatureClick(view: View) {
        showSignatureDialog()
    }

    private fun onSexClick(view: View) {
        showSexDialog()
    }

    /**
     * A full-width sheet anchored to the bottom. Each choice dismisses the sheet before the
     * request, and the row, the cached user's gender and the MODIFY_USER_INFO_EVENT broadcast
     * change only in the success callback, so a failed request leaves everything as it was.
     */
    private fun showSexDialog() {
        CustomDialog.Builder(activity2)
            .withWidthRatio(1.0f)
            .withGravity(Gravity.BOTTOM)
            .withLayoutId(R.layout.dialog_sex_select)
            .withThemeResId(R.style.dialog_in_bottom)
            .withInflateListener(object : CustomDialog.OnInflateListener {
                override fun inflate(dialog: DialogInterface, view: View) {
                    view.findViewById<TextView>(R.id.tv_man).setOnClickListener {
                        dialog.dismiss()

                        postModifyUserInfo(hashMapOf("gender" to "1".toPlainRequestBody())) {
                            requireView().findViewById<TextView>(R.id.tv_sex).text = "男"
                            val user = UserManager.instance.user
                            user.gender = 1
                            UserManager.instance.user = user
                            showToast2("修改成功")
                            EventBusUtils.postEvent(Event<Any>(Event.MODIFY_USER_INFO_EVENT))
                        }
                    }

                    view.findViewById<TextView>(R.id.tv_woman).setOnClickListener {
                        dialog.dismiss()

                        postModifyUserInfo(hashMapOf("gender" to "2".toPlainRequestBody())) {
                            requireView().findViewById<TextView>(R.id.tv_sex).text = "女"
                            val user = UserManager.instance.user
                            user.gender = 2
                            UserManager.instance.user = user
                            showToast2("修改成功")

                            EventBusUtils.postEvent(Event<Any>(Event.MODIFY_USER_INFO_EVENT))
                        }
                    }

                    view.findViewById<RTextView>(R.id.tv_cancel).setOnClickListener {
                        dialog.dismiss()
                    }
                }

            }).show()
    }


    /**
     * The request runs through the error transformer and then the IO transformer, and its
     * subscription is added to disposables. The callback gets head_portrait from the reply; the
     * gender callers ignore it.
     */
    private fun postModifyUserInfo(
        map: HashMap<String, RequestBody>,
        callback: (head_portrait: String) -> Unit
    ) {
        disposables.add(
            ApiManager.instance.authService.modifyUserInfo(map)
                .compose(RxTransformers.errorTransformer())
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(object : ProgressSubscriber<ModifyUserInfoEntity>() {
                    override fun onSuccess(t: ModifyUserInfoEntity) {
                        callback.invoke(t.head_portrait)
                    }
                })
        )
    }

    private fun updateSignatureCheck(info: UserHomeInfo) {
        if (info.signatureCheckSuccess) {

        } else if (info.signatureChecking) {
            nicknameChecking = true
            requireView().findViewById<TextView>(R.id.tv_signature_check).setVisible()


        } else if (info.signatureCheckFailed) {
            if (SLApp.instance.shouldShowSignatureFailTip()) {
                requireView().findViewById<TextView>(R.id.tv_signature_check).text =
                    "审核未通过，请重新提交"
                requireView().findViewById<TextView>(R.id.tv_signature_check).setVisible()
                requireView().findViewById<TextView>(R.id.tv_signature_check).text = info.nickname
                SLApp.instance.setShouldShowSignatureFailTip(false)
            }
        }
    }

    /**
     * On error the state view switches to empty instead of showing stale rows. The request uses
     * the cached user's id, so it depends on UserManager already holding a logged-in user.
     */
    private fun loadUserHomeInfo() {
        launch<UserHomeInfo> {
            setUseCodeObserver(false)
            onSuccess {
                userHomeInfo = it
                bindUserHomeInfo(it)
            }

            onError {
                showEmptyView()
            }
            request {
                ApiManager.instance.authService.getUserHomeInfo(UserManager.instance.user.id)
            }
        }
    }

    /**
     * On success the approved head_portrait is saved into the cached user and the review badge is
     * hidden. While under review, new_head_portrait is shown with the badge. Otherwise the current
     * head_portrait is loaded and the badge visibility is left as it was.
     */
    private fun updateAvatar(info: UserHomeInfo) {
        if (info.avatarCheckSuccess) {
            val user = UserManager.instance.user
            user.head_portrait = info.head_portrait
            UserManager.instance.user = user

            requireView().findViewById<RTextView>(R.id.tv_avatar_check).setGone()
            requireView().findViewById<CircleImageView>(R.id.iv_avatar).loadAvatar(info.head_portrait)

        } else if (info.avatarChecking) {
            avatarChecking = true
            requireView().findViewById<RTextView>(R.id.tv_avatar_check).setVisible()
            requireView().findViewById<CircleImageView>(R.id.iv_avatar).loadAvatar(info.new_head_portrait)

        } else {
            requireView().findViewById<CircleImageView>(R.id.iv_avatar).loadAvatar(info.head_portrait)

        }
    }

    /**
     * The cast requires the host activity to be MyHomeActivity; under any other host this throws
     * ClassCastException.
     */
    private fun onAvatarClick(view: View) {
        if(avatarChecking) {
            showToast2("头像审核中，不能修改喔 ")
        } else {
            (activity2 as MyHomeActivity).openAvatarPicker()
        }
    }

    override val eventBusEnabled: Boolean get() = true

    override fun onEventBus(event: Event<Any>) {
        if (event.isModifyUserInfo) {
        }
    }

    /**
     * Uses the nullable view, so it returns null when called before the view exists.
     */
    override fun createStateView(): SimpleMultiStateView? {
        return view?.findViewById<SimpleMultiStateView>(R.id.stateView)
    }

    /**
     * A successful nickname edit shows the returned nickname at once and marks it as under review
     * locally, without fetching the home info again. If data is null the row text is set to null.
     * The Umeng share callback is forwarded for every result, whatever the request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_NICKNAME) {
            requireView().findViewById<TextView>(R.id.tv_nickname).text = data?.getStringExtra("nickname")
            requireView().findViewById<TextView>(R.id.tv_nickname_check).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_nickname_check)
                .setPadding(0, 0, 0, DensityUtils.dp2px(activity2, 6F))
            requireView().findViewById<TextView>(R.id.tv_nickname_check).text = "审核中"

            nicknameChecking = true
        }

        UmengHelper.onActivityResult2(activity2, requestCode, resultCode, data)
    }

    /**
     * Shows the local compressed image right away with the review badge and sets avatarChecking,
     * so further avatar taps are refused until the fragment is recreated.
     */
    fun updateAvatarPath(compressPath: String) {
        avatarChecking = true
        requireView().findViewById<RTextView>(R.id.tv_avatar_check).setVisible()
        requireView().findViewById<CircleImageView>(R.id.iv_avatar).loadAvatar(
            compressPath
        )
    }

}
