/*
 * Hosts two tabs of MPResourceSelectFragment, of types 1 and 2, labelled local apps and local
 * install packages. Both tabs get the optional package name passed to start(). That value travels
 * as an intent extra and is read back lazily. A helper binds the tab indicator to the view pager.
 */
package com.lorvivik.mwzs.ui.mine.mopan.select

import android.content.Context
import android.content.Intent
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.utils.TabLayoutUtils as MagicIndicatorHelper
import kotlinx.android.synthetic.main.activity_common_tab.*

class MPResourceSelectActivity : BaseActivity() {

    companion object {
        /**
         * A null packageName starts the activity without the extra, so mPackageName later reads as
         * null; otherwise the value is stored under the key the lazy property reads.
         */
        fun start(context: Context, packageName: String?) {
            packageName?.let {
                Intent(context, MPResourceSelectActivity::class.java).apply {
                    putExtra("package_name", it)
                    context.startActivity(this)
                }
            } ?: run {
                context.startActivity(Intent(context, MPResourceSelectActivity::class.java))
            }
        }
    }

    // Lazy, so the extra is read on first use in initView, once the activity's intent is
    // available.
    private val mPackageName : String?  by lazy {
        intent.getStringExtra("package_name")
    }

    override val contentLayoutEnabled = true

    override fun getLayoutId() = R.layout.activity_common_tab

    override fun initView() {
        setTitleText("添加资源")
        // Pager order fixes each fragment's type: page 0 gets type 1 and page 1 gets type 2,
        // matching the order of the tab titles below.
        view_pager.adapter = CommonPagerAdapter(
            supportFragmentManager,
            listOf(
                MPResourceSelectFragment.newInstance(1,mPackageName),
                MPResourceSelectFragment.newInstance(2,mPackageName)
            )
        )

        // The two titles must match the pager's two pages one-to-one, and 18f is passed as the
        // offset value.
        MagicIndicatorHelper.setupCharSeqWithOffset(
            mActivity,
            indicator,
            view_pager,
            listOf("本地应用", "本地安装包"),
            18f
        )

    }
}
