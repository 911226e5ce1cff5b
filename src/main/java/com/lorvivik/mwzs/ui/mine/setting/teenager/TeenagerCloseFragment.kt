/*
 * Turns off teen mode, either with the code typed into the page or through a mobile-based flow.
 * initView clears the code input and attaches listeners. When the input reports a complete code,
 * requestCloseMode sends it to closeTeenModel. On success it clears AppConfig.teenModeOpen and
 * swaps this page for TeenagerOpenFragment. The forget link leads to TeenagerCloseByMobileActivity
 * or to mobile binding, and a RESULT_OK from that activity also swaps to TeenagerOpenFragment.
 */
package com.lorvivik.mwzs.ui.mine.setting.teenager

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.user.login.bind.BindMobileActivity
import com.lorvivik.mwzs.utils.FragmentNavigator

/**
 * 青少年模式关闭 Fragment
 *
 */
class TeenagerCloseFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_teenager_close

    override fun initView() {
        // Each time the view is built, any code left in the input is cleared before the listeners
        // are set.
        requireView().findViewById<TeenagerCodeInputView>(R.id.vciv_pwd).reset()
        with(requireView()) {
            findViewById<TextView>(R.id.tv_forget_pwd).setOnClickListener {
                // 跳转到忘记密码页面
                onForgetPwdClick(it)
            }
            findViewById<TeenagerCodeInputView>(R.id.vciv_pwd).setOnInputListener(object :
                TeenagerCodeInputView.OnInputListener {
                override fun onComplete(code: String) {
                    // Each completed code sends one close request, and the code is not checked
                    // here.
                    requestCloseMode(code)
                }

                // Clearing the input needs no reaction on this page.
                override fun onInputCleared() {}
            })
        }
    }

    /**
     * 忘记密码：已绑定手机号时跳转到 TeenagerCloseByMobileActivity，否则引导绑定手机号
     */
    private fun onForgetPwdClick(view: View) {
        // When checkLogin() returns false, neither the mobile page nor binding is opened.
        if (!checkLogin()) return

        // An empty mobile string counts as having no bound number.
        if (UserManager.getInstance().user.mobile.isNotEmpty()) {
            // 有绑定手机号，跳转到独立页面
            TeenagerCloseByMobileActivity.start(this)
        } else {
            // 没有绑定手机号，引导去绑定
            "请先绑定手机号".showMessage()
            BindMobileActivity.start(mActivity, false)
        }
    }

    private fun requestCloseMode(code: String) {
        launch<Any> {
            onSuccess {
                // The flag is cleared only inside onSuccess, so a failed request leaves teen mode
                // marked open.
                AppConfig.teenModeOpen = false
                "青少年模式已关闭".showMessage()
                // This page is replaced rather than stacked, so back navigation does not return to
                // the close screen.
                FragmentNavigator.replaceFragment(
                    mActivity,
                    TeenagerOpenFragment::class.java.name
                )
            }

            request {
                ApiManager.getInstance().authService.closeTeenModel(code)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result for TeenagerCloseByMobileActivity.REQUEST_CODE with RESULT_OK is handled like a
        // successful close: the page swaps to the open screen.
        if (requestCode == TeenagerCloseByMobileActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            FragmentNavigator.replaceFragment(
                mActivity,
                TeenagerOpenFragment::class.java.name
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
