/*
 * Each time the confirm field's text changes, shows its tip label when validatePassword(false)
 * fails on the text and hides it when the check passes; a null text counts as empty.
 */
package com.lorvivik.mwzs.ui.user.login.pwd.modify

import android.text.Editable
import android.view.View
import com.lorvivik.mwzs.ext.validatePassword
import kotlinx.android.synthetic.main.activity_modify_pwd.*

class ConfirmPwdTipsWatcher(private val activity: ModifyPwdActivity) : (Editable?) -> Unit {
    override fun invoke(editable: Editable?) {
        val pwd = editable?.toString() ?: ""
        activity.tv_confirm_pwd_tips.visibility = if (pwd.validatePassword(false)) View.INVISIBLE else View.VISIBLE
        // Only text under 6 characters resets the tip wording.
        if (pwd.length < 6) {
            activity.tv_confirm_pwd_tips.text = "密码长度6-16位"
        }
    }
}
