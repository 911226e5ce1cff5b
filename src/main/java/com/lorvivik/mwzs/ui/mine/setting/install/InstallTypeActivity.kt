/*
 * Lets the user pick one of two install types, app or browser, and saves the choice in
 * AppSettings.OPPOVIVOInstallType. initData reads the stored value and marks the matching row. It
 * uses the same select methods as the row clicks, which keep installType and the two checkmark
 * icons in step. Nothing is saved until the right title action runs; that action writes
 * installType, posts a CHANGE_INSTALL_TYPE event and finishes the page.
 */
package com.lorvivik.mwzs.ui.mine.setting.install

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.user.feedback.QuestionDetailActivity
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView
import com.lorvivik.mwzs.utils.sp.AppSettings
import com.lorvivik.mwzs.utils.EventBusUtils

class InstallTypeActivity : BaseActivity() {

    /**
     * These are the stored values for the two types; 0, the starting value of installType, matches
     * neither of them.
     */
    companion object {
        const val APP_INSTALL_TYPE = 1
        const val BROWSER_INSTALL_TYPE = 2
    }

    override val statusBarTinted: Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_install_type

    override fun initView() {
        setTitleText("切换安装方式")
        bindClickListeners()

        findViewById<TextView>(R.id.tv_right).setVisible()
        // Saves the chosen type, notifies listeners and closes the page
        setRightTitle("") {
            AppSettings.OPPOVIVOInstallType = installType
            EventBusUtils.post(Event<Any>(Event.CHANGE_INSTALL_TYPE))
            finish()
        }
    }

    /**
     * Holds the choice shown on screen. It starts at 0, so if the stored setting is neither 1 nor
     * 2 no row is checked, and confirming without a tap stores 0.
     */
    private var installType = 0

    private fun selectBrowserInstall() {
        // Returns early when this type is already selected, so repeated taps do not set the icons
        // again.
        if (installType == BROWSER_INSTALL_TYPE) return
        installType = BROWSER_INSTALL_TYPE
        findViewById<ImageView>(R.id.iv_app_install).setBackgroundResource(R.drawable.ic_install_type_unchecked)
        findViewById<ImageView>(R.id.iv_browser_install).setBackgroundResource(R.drawable.ic_install_type_checked)
    }

    private fun selectAppInstall() {
        if (installType == APP_INSTALL_TYPE) return
        installType = APP_INSTALL_TYPE
        findViewById<ImageView>(R.id.iv_app_install).setBackgroundResource(R.drawable.ic_install_type_checked)
        findViewById<ImageView>(R.id.iv_browser_install).setBackgroundResource(R.drawable.ic_install_type_unchecked)
    }

    override fun initData() {
        // Values other than 1 and 2 match no branch and leave both rows unchecked.
        when (AppSettings.OPPOVIVOInstallType) {
            APP_INSTALL_TYPE -> {
                selectAppInstall()
            }
            BROWSER_INSTALL_TYPE -> {
                selectBrowserInstall()
            }
        }
    }

    private fun bindClickListeners() {
        findViewById<RelativeLayout>(R.id.rl_install_app).setOnClickListener(this::onInstallAppClick)
        findViewById<RelativeLayout>(R.id.rl_install_browser).setOnClickListener(this::onBrowserInstallClick)
        findViewById<MediumBoldTextView>(R.id.tv_how_to_use).setOnClickListener(this::onHowToUseClick)
    }

    private fun onHowToUseClick(view: View) {
        QuestionDetailActivity.start(mActivity, "")
    }

    private fun onBrowserInstallClick(view: View) {
        selectBrowserInstall()
    }

    private fun onInstallAppClick(view: View) {
        selectAppInstall()
    }
}
