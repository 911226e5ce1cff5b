/*
 * Collects a teen-mode password twice through TeenagerCodeInputView. When both entries match, it
 * asks the server to open teen mode with that password. firstPassword carries the first complete
 * entry across input callbacks. On success the local AppConfig flag is set, and this screen is
 * replaced by TeenagerOpenFragment.
 */
package com.lorvivik.mwzs.ui.mine.setting.teenager

import android.widget.TextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.utils.FragmentNavigator

class TeenagerSetPwdFragment : BaseFragment() {
    /**
     * Empty means the first entry is still awaited. It is not cleared on a mismatch, so a retry
     * repeats only the confirmation step.
     */
    private var firstPassword = ""

    override fun initView() {
        requireView().findViewById<TeenagerCodeInputView>(R.id.vciv_pwd).reset()
        requireView().findViewById<TeenagerCodeInputView>(R.id.vciv_pwd).setOnInputListener(object : TeenagerCodeInputView.OnInputListener{
            override fun onComplete(code: String) {
                // The first entry is stored; the second entry must match it
                if (firstPassword.isEmpty()) {
                    firstPassword = code
                    // Clearing lets the same view take the confirmation entry, and the two labels
                    // switch to the confirm prompt.
                    requireView().findViewById<TeenagerCodeInputView>(R.id.vciv_pwd).clearInput()
                    requireView().findViewById<TextView>(R.id.tv_1).text = "确认密码"
                    requireView().findViewById<TextView>(R.id.tv_2).text = "请再次输入密码"
                } else {
                    if (firstPassword == code) {
                        submitPassword()
                    } else {
                        showToast("两次密码不一致，请重新输入")
                        requireView().findViewById<TeenagerCodeInputView>(R.id.vciv_pwd).clearInput()
                    }
                }
            }

            override fun onCancel() {
            }
        })
    }

    private fun submitPassword() {
        // The request sends firstPassword, which equals the confirmation entry here. Only the
        // success outcome is handled in this block.
        launch<Any> {
            onSuccess {
                showToast("青少年模式已开启")
                // The flag changes only after the server call succeeds, so a failed request leaves
                // teen mode off locally.
                AppConfig.setTeenModeOpen(true)
                FragmentNavigator.replaceFragment(activity2, TeenagerOpenFragment::class.java.name)
            }
            request { ApiManager.getInstance().authService.openTeenMode(firstPassword) }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_teenager_set_pwd
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
