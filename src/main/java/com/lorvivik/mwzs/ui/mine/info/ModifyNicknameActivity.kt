/*
 * Screen where the user edits their nickname, starting from the nickname passed in by start and
 * returning the new one to the caller. A clear icon and live visibility toggling support editing.
 * Tapping the title bar's right text validates the input and posts it as plain multipart parts.
 * Only after a successful response does it broadcast MODIFY_USER_INFO_EVENT, set RESULT_OK with
 * the new nickname and finish.
 */
package com.lorvivik.mwzs.ui.mine.info

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.ProgressSubscriber
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.entity.ModifyUserInfoEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.addTextWatcher as addTextChangedListenerDsl
import com.lorvivik.mwzs.ext.toPlainRequestBody
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.utils.EventBusUtils
import okhttp3.RequestBody as RequestParam
import kotlinx.android.synthetic.main.activity_modify_nickname.*

/**
 * 修改昵称
 */
class ModifyNicknameActivity : BaseActivity() {

    override val statusBarTinted: Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_modify_nickname

    override fun initView() {
        setTitleText("修改昵称")
        tv_right.text = "修改"
        tv_right.setTextColor(ContextCompat.getColor(this, R.color.common_blue))
        tv_right.setOnClickListener {
            submitNickname()
        }

        et_nickname.requestFocus()
        et_nickname.isFocusable = true
        et_nickname.isFocusableInTouchMode = true

        et_nickname.run {
            // The watcher is added after this setText, so the prefilled nickname does not trigger
            // it and the clear icon starts with the layout's own visibility.
            setText(intent.getStringExtra("nickname"))
            setSelection(length())
            addTextChangedListenerDsl {
                afterTextChanged {
                    // The clear icon is shown only while the field holds at least one character,
                    // so clearing it to empty hides the icon again.
                    iv_nickname_clear.visibility = if (it.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                }
            }
        }
        iv_nickname_clear.setOnClickListener {
            et_nickname.setText(null)
        }
    }

    // Trims before checking, so input of only spaces counts as empty and is rejected before any
    // request is made.
    private fun submitNickname() {
        val newNickname = et_nickname.text.toString().trim()
        if (newNickname.isEmpty()) {
            showToast("昵称不能为空！")
            return
        }
        // Every character must be a CJK ideograph in U+4E00..U+9FA5, an ASCII letter, a digit or
        // an underscore, so "ab c" fails on its inner space.
        if (!"[\\u4E00-\\u9FA5a-zA-Z0-9_]*".toRegex().matches(newNickname)) {
            showToast("昵称只能以中英文数字以及下划线组成！")
            return
        }
        // Both values are wrapped as plain-text request bodies keyed by the field names the
        // editMemberInfo call receives; action_type is sent as the literal "9".
        val params = hashMapOf(
            "new_nickname" to newNickname.toPlainRequestBody(),
            "action_type" to "9".toPlainRequestBody()
        )
        // Runs only on success: posts MODIFY_USER_INFO_EVENT and returns the new
        // nickname to the caller.
        postModifyInfo(params) {
            EventBusUtils.postEvent(Event<Any>(Event.MODIFY_USER_INFO_EVENT))
            val intent = Intent()
            intent.putExtra("nickname", newNickname)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    // Subscribes through the error and io transformers with a progress subscriber and keeps the
    // subscription in the inherited compositeDisposable; callback runs only from onSuccess, never
    // on error.
    private fun postModifyInfo(params: HashMap<String, RequestParam>, callback: ((String) -> Unit)) {
        compositeDisposable.add(
            ApiManager.getInstance().authService.editMemberInfo(params)
                .compose(RxTransformers.errorTransformer())
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(object : ProgressSubscriber<ModifyUserInfoEntity>() {
                    override fun onSuccess(t: ModifyUserInfoEntity) {
                        callback(t.head_portrait)
                    }
                })
        )
    }

    companion object {
        /**
         * Request code callers should match in onActivityResult to read the "nickname" extra.
         */
        const val REQUEST_NICKNAME = 0x1

        fun start(context: Activity, nickname: String) {
            with(Intent(context, ModifyNicknameActivity::class.java)) {
                putExtra("nickname", nickname)
                context.startActivityForResult(this, REQUEST_NICKNAME)
            }
        }
    }
}
