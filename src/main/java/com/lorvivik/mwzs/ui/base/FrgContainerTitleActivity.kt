/*
 * Hosts one fragment, chosen by class name at run time, under a title bar from
 * R.layout.activity_base, and sets up that bar from launch-intent extras. Each companion start
 * function writes some of the private keys. initView reads them back in this order: fragment,
 * centre title, optional right text, optional right icon, back button, divider. Taps on the right
 * text or icon are matched on the exact text or drawable id, and values that don't match do
 * nothing. Activity and permission results are forwarded to the hosted fragment.
 */
package com.lorvivik.mwzs.ui.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ext.trackActivityEventData
import com.lorvivik.mwzs.ui.home.good.SpecialTopicListActivity
import com.lorvivik.mwzs.ui.home.inventory.square.InventorySquareActivity
import com.lorvivik.mwzs.ui.trade.TradeProtocolActivity
import com.lorvivik.mwzs.ui.user.feedback.QuestionDetailActivity
import com.lorvivik.mwzs.ui.user.yy.MyYYGameListActivity
import com.lorvivik.mwzs.utils.LogUtils

/**
 * @Description: 带标题栏的 fragment 容器
 * @Target:使用fragment的容器中添加相应的name + bundle  在此Activity中进行显示
 */


class FrgContainerTitleActivity : BaseActivity() {

    /**
     * Set only in launchFragment, which runs only when the intent has a fragment name.
     * onActivityResult and onRequestPermissionsResult read it with no check.
     */
    private lateinit var fragment: BaseFragment

    override fun getLayoutId(): Int {
        return R.layout.activity_base
    }


    override fun initView() {
        intent.getStringExtra(fragmentNameKey)?.apply {
            launchFragment()
        }

        // 设置title 传递的 title bar
        intent.getStringExtra(titleKey)?.apply {
            findViewById<TextView>(R.id.tv_center_title).text = this
        }

        // The test is hasExtra, not the value, so the right text shows whenever a launcher put the
        // key. A value that reads back as null becomes an empty string.
        if (intent.hasExtra(rightTextKey)) {
            val rightText = intent.getStringExtra(rightTextKey) ?: ""
            findViewById<TextView>(R.id.tv_right).setVisible()
            // 设置右侧文字
            findViewById<TextView>(R.id.tv_right).text = rightText

            findViewById<TextView>(R.id.tv_right).setOnClickListener {
                handleRightTextAction(rightText)
            }
        }

        // 添加相应的fragment 右边控件功能行为
        if (intent.hasExtra(rightIconResIdKey)) {
            // 显示右侧图标
            findViewById<ImageView>(R.id.iv_right).setVisible()
            // Read only when the key is present, so the 0 default is not reached through
            // startWithIconAndBundle. The drawable id sets the image and also selects the tap
            // action below.
            val rightIconResId = intent.getIntExtra(rightIconResIdKey, 0)
            // 设置相应的iv ResId
            findViewById<ImageView>(R.id.iv_right).setImageResource(rightIconResId)
            // 添加相应的功能点击事件
            findViewById<ImageView>(R.id.iv_right).setOnClickListener {
                // 添加相应的设置行为  目前只针对 两种特殊类型
                when (rightIconResId) {
                    // Only these two drawable ids have actions. Any other icon is shown, but
                    // tapping it does nothing.
                    R.drawable.ic_inventory_square_black -> {
                        // 统计点击事件
                        trackActivityEventData(
                            "game_detail_feature_usage",
                            hashMapOf("basicFunction" to "游戏单收录页_游戏单广场_点击")
                        )
                        // 打开游戏单广场
                        InventorySquareActivity.start(
                            this@FrgContainerTitleActivity,
                            title = "收录的游戏单"
                        )
                    }
                    R.drawable.ic_topic_black -> {
                        // open special list
                        SpecialTopicListActivity.startWithDefaultSort(this@FrgContainerTitleActivity)
                    }
                }
            }
        }

        // 设置点击事件 关闭 此 container view
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            // The left icon always closes the activity, whatever extras were passed.
            finish()
        }

        // A missing key reads as false, so only startWithDivider can turn the divider on.
        intent.getBooleanExtra(showDividerTitleKey, false).apply {
            // 添加 divider 开关
            findViewById<View>(R.id.div_title).setVisibleOrGone(this)
        }
    }

    /**
     * Matches on the exact right-text string passed at launch. Any other text does nothing when
     * tapped, and so does "规则" under any other centre title.
     */
    private fun handleRightTextAction(it: String) {
        when (it) {
            "我的预约" -> {
                // my yy games list
                MyYYGameListActivity.start(this)
            }
            "规则" -> {
                // Compares the title now shown, which initView sets from the title extra when one
                // is present.
                if (findViewById<TextView>(R.id.tv_center_title).text == "小号回收") {
                    TradeProtocolActivity.start(
                        this,
                        "回收规则",
                        "recovery_rule"
                    )
                }
            }
            "使用帮助" -> {
                // The id comes from the launch bundle's "mQuestionId", and an empty value falls
                // back to "53". If the bundle or the key is missing, the id also falls back to
                // "53".
                QuestionDetailActivity.start(
                    getActivityContext(),
                    (intent.getBundleExtra(bundleKey)?.getString("mQuestionId")?.let {
                        // 未指定问题时使用默认问题
                        if (it.isEmpty()) "53" else it
                    } ?: "53").toString()
                )
            }
        }
    }


    private fun launchFragment() {
        // Needs a fully qualified BaseFragment subclass with a no-argument constructor, or
        // forName, newInstance or the cast throws. The class name is logged as a warning, and the
        // fragment replaces whatever is in R.id.content_fragment below the title bar.
        fragment = Class.forName(intent.getStringExtra(fragmentNameKey)).newInstance() as BaseFragment
        LogUtils.warning("活动", fragment::class.java.name)
        // 设置 fragment 中的 bundle 参数
        fragment.arguments = intent.getBundleExtra(bundleKey)
        // 给 activity 设置 添加 fragment 的容器
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.content_fragment, fragment, FrgContainerTitleActivity::class.java.name)

                .commitAllowingStateLoss()

    }

    /**
     * Builds the launch intents. Each extra key here is read back by initView,
     * handleRightTextAction or launchFragment.
     */
    companion object TitleActivityLauncher {

        private const val fragmentNameKey = "key_fragment_name"

        private const val titleKey = "key_title"

        private const val rightTextKey = "key_right_text"

        private const val bundleKey = "key_bundle"

        private const val rightIconResIdKey = "key_right_iv_res_id"

        private const val showDividerTitleKey = "key_show_divider_title"

        const val typeOne = "1"

        const val typeTwo = "2"

        /**
         * The launcher itself, for callers that write FrgContainerTitleActivity.launcher.start(...).
         */
        val launcher: TitleActivityLauncher get() = this
        /**
         * Another name for launcher; both return this companion.
         */
        val LAUNCHER: TitleActivityLauncher get() = this

        /**
         * Opens the fragment under the title, with its arguments when given.
         */
        fun start(context: Context, fragmentName: String, title: String, bundle: Bundle? = null) {
            // A non-null bundle goes through startWithBundle and a null one through
            // startWithTitle, so in that case the fragment gets null arguments.
            if (bundle != null) startWithBundle(context, fragmentName, title, bundle)
            else startWithTitle(context, fragmentName, title)
        }

        /**
         * Alias of start, with the same null-bundle rule.
         */
        fun launch(context: Context, fragmentName: String, title: String, bundle: Bundle? = null) =
            start(context, fragmentName, title, bundle)

        /**
         * The same as startWithRightText.
         */
        fun startWithRightTitle(context: Context, fragmentName: String, title: String, rightText: String, bundle: Bundle?) =
            startWithRightText(context, fragmentName, title, rightText, bundle)

        /**
         * 打开一个单fragment页面
         *  @param context Context  启动 activity 用的类
         *  @param fragmentName String  要打开的页面 fragment 名称
         *  @param title String  传递的 标题行
         */
        fun startWithTitle(
            context: Context,
            fragmentName: String,
            title: String
        ) {
            val intent = Intent(context, FrgContainerTitleActivity::class.java)
            intent.putExtra(fragmentNameKey, fragmentName)
            intent.putExtra(titleKey, title)
            context.startActivity(intent)
        }

        fun startInNewTask(
            context: Context,
            fragmentName: String,
            title: String
        ) {
            val intent = Intent(context, FrgContainerTitleActivity::class.java)
            intent.putExtra(fragmentNameKey, fragmentName)
            intent.putExtra(titleKey, title)
            // Assigning flags replaces any others. NEW_TASK lets a non-Activity context start this
            // screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        /**
         * 左右均存在点击行为 分等级进入 动作
         *
         */
        fun startWithIconAndBundle(
            context: Context,
            fragmentName: String,
            title: String,
            rightIconResId: Int,
            bundle: Bundle
        ) {
            val intent = Intent(context, FrgContainerTitleActivity::class.java)
            intent.putExtra(fragmentNameKey, fragmentName)
            intent.putExtra(titleKey, title)
            // The icon id picks the tap action in initView, and only the inventory-square and
            // topic drawables are handled.
            intent.putExtra(rightIconResIdKey, rightIconResId)
            intent.putExtra(bundleKey, bundle)
            context.startActivity(intent)
        }

        /**
         * 带bundle形式参数
         */
        fun startWithBundle(
            context: Context,
            fragmentName: String,
            title: String,
            bundle: Bundle
        ) {
            val intent = Intent(context, FrgContainerTitleActivity::class.java)
            intent.putExtra(fragmentNameKey, fragmentName)
            intent.putExtra(titleKey, title)
            intent.putExtra(bundleKey, bundle)
            context.startActivity(intent)
        }


        /**
         * 带文字形式类型
         */
        fun startWithRightText(
            context: Context,
            fragmentName: String,
            title: String,
            rightText: String,
            bundle: Bundle?,
            newTask: Boolean = false
        ) {
            val intent = Intent(context, FrgContainerTitleActivity::class.java)
            intent.putExtra(fragmentNameKey, fragmentName)
            intent.putExtra(titleKey, title)
            intent.putExtra(rightTextKey, rightText)
            // addFlags keeps other flags, unlike the flag assignments in startInNewTask and
            // startClearTop.
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // A null bundle writes no extra, so getBundleExtra later returns null and the help
            // action falls back to question "53".
            bundle?.apply {
                intent.putExtra(bundleKey, this)
            }
            context.startActivity(intent)
        }


        /**
         * 使用带有分割线形式的启动
         */
        fun startWithDivider(
            context: Context,
            fragmentName: String,
            title: String,
            bundle: Bundle,
            showDivider: Boolean
        ) {
            val intent = Intent(context, FrgContainerTitleActivity::class.java)
            intent.putExtra(fragmentNameKey, fragmentName)
            intent.putExtra(titleKey, title)
            intent.putExtra(bundleKey, bundle)
            intent.putExtra(showDividerTitleKey, showDivider)
            context.startActivity(intent)
        }


        /**
         * 打开一个单fragment页面 重新打开
         *  @param context Context  启动 activity 用的类
         *  @param fragmentName String  要打开的页面 fragment 名称
         *  @param title String  传递的 标题行
         */
        fun startClearTop(
            context: Context,
            fragmentName: String,
            title: String
        ) {
            val intent = Intent(context, FrgContainerTitleActivity::class.java)
            intent.putExtra(fragmentNameKey, fragmentName)
            intent.putExtra(titleKey, title)
            // If an instance already exists in the task, CLEAR_TOP closes the activities above it
            // before the intent is delivered. This path passes no bundle.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        }
    }


    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards to the hosted fragment after the activity's own handling. This needs fragment
        // to be assigned, which means the intent must carry a fragment name.
        fragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards permission results the same way and has the same requirement.
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it applies before any view is inflated.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }
}
