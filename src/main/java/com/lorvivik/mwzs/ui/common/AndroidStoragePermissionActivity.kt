/*
 * An activity with layout id 0 and an empty initView.
 */
package com.lorvivik.mwzs.ui.common

import com.lorvivik.mwzs.ui.base.BaseActivity

class AndroidStoragePermissionActivity : BaseActivity()
{
    override fun getLayoutId(): Int = 0

    override fun initView() {
    }
}
