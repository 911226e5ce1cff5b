/*
 * Shows the invite code screen, opened through start and closed by its back icon.
 */
package com.lorvivik.mwzs.ui.user

import android.content.Context
import android.content.Intent
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_invite_code.*

class InviteCodeActivity : BaseActivity() {

    companion object {
        /**
         * Launches with no extras, so the screen reads nothing from its caller.
         */
        fun start(context: Context) {
            val starter = Intent(context, InviteCodeActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_invite_code

    override fun initView() {
        iv_back.setOnClickListener { finish() }
    }
}
