/*
 * Shows whether teen mode is open and sends the user to the matching next step: closing it,
 * setting a password to open it, or resetting the password. initView registers one AppConfig
 * callback tied to the view lifecycle. Each time the callback runs with a state, it rewrites the
 * texts, visibility and click handlers, so the screen follows changes made elsewhere.
 */
package com.lorvivik.mwzs.ui.mine.setting.teenager

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.user.login.bind.BindMobileActivity
import com.lorvivik.mwzs.utils.FragmentNavigator

class TeenagerOpenFragment : BaseFragment() {
    override fun initView() {
        AppConfig.observeTeenModeOpen(viewLifecycleOwner) { open ->
        requireView().findViewById<TextView>(R.id.tv_teenager_model_switch).text = if (open) "青少年模式已开启" else "青少年模式未开启"
        requireView().findViewById<RTextView>(R.id.tv_open_teenager_model).text = if (open) "关闭青少年模式" else "开启青少年模式"
        // setOnClickListener replaces the previous listener, so each callback run leaves one
        // handler that uses its own open value: close flow when open, password setup when not.
        requireView().findViewById<TextView>(R.id.tv_open_teenager_model).setOnClickListener {
            if (open) {
                FragmentNavigator.showFragment(
                    activity2,
                    TeenagerCloseFragment::class.java.name)
            } else {
                FragmentNavigator.showFragment(
                    activity2,
                    TeenagerSetPwdFragment::class.java.name)
            }
        }
        // The placeholder and the forgot-password link are mutually exclusive, so a reset is
        // offered only while teen mode is open.
        requireView().findViewById<View>(R.id.view_place).setVisibleOrGone(!open)
        requireView().findViewById<TextView>(R.id.tv_forget_pwd).setVisibleOrGone(open)
        requireView().findViewById<TextView>(R.id.tv_forget_pwd).setOnClickListener {
            // A reset goes ahead only when checkLogin() passes and the user has a mobile number.
            // With an empty number, the user gets a toast and is sent to BindMobileActivity
            // instead.
            if (checkLogin()) {
                if (UserManager.getInstance().user.mobile.isNotEmpty()) {
                    startActivity(Intent(activity, TeenagerModifyPwdActivity::class.java))
                } else {
                    showToast("请先绑定手机号")
                    BindMobileActivity.start(activity2, false)
                }
            }
        }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_teenager_open
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
