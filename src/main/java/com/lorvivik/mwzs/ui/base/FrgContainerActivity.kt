/*
 * Shows a single fragment full-screen and picks the fragment class by name at run time. The
 * companion puts a fully qualified class name and an optional argument bundle into the launch
 * intent. initView reads them back, creates the fragment by reflection and places it in
 * android.R.id.content. Activity results and permission results that reach this activity are then
 * forwarded to that one fragment.
 */
package com.lorvivik.mwzs.ui.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorvivik.mwzs.R

/**
 * @Description:fragment 单容器
 * @Target:使用fragment的容器中添加相应的name + bundle  在此Activity中进行显示
 */


class FrgContainerActivity : BaseActivity() {

    /**
     * Only launchFragment assigns this field. The result and permission forwards below read it, so
     * they need the launch intent to carry a fragment name.
     */
    private lateinit var fragment: BaseFragment

    override fun getLayoutId(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        intent.getStringExtra(fragmentNameKey)?.apply {
            launchFragment()
        }
    }

    private fun launchFragment() {
        // The name must be a fully qualified BaseFragment subclass with a public no-argument
        // constructor, otherwise forName, newInstance or the cast throws. When there is no bundle
        // extra, as after startFromContext, the arguments become null.
        fragment = Class.forName(intent.getStringExtra(fragmentNameKey)).newInstance() as BaseFragment
        // 设置 fragment 中的 bundle 参数
        fragment.arguments = intent.getBundleExtra(bundleKey)
        // 给 activity 设置 添加 fragment 的容器 , 容器id 设置为 android.R.id.content 即与 setContentView 设置的 进行关联
        supportFragmentManager
                .beginTransaction()
                .replace(android.R.id.content, fragment, FrgContainerActivity::class.java.name)
                .commitAllowingStateLoss()
    }


    companion object ActivityLauncher {

        private const val fragmentNameKey = "key_fragment_name"

        private const val bundleKey = "key_bundle"

        /**
         * The launcher itself, for callers that write FrgContainerActivity.launcher.start(...).
         */
        val launcher: ActivityLauncher get() = this

        /**
         * Same as startWithActivity. The default is an empty Bundle, so the fragment gets non-null
         * arguments unless the caller passes null.
         */
        fun start(activity: Activity, fragmentName: String, bundle: Bundle? = Bundle()) =
            startWithActivity(activity, fragmentName, bundle)

        /**
         * 打开一个单fragment页面
         * @param activity Activity
         * @param fragmentName String  要打开的页面名称
         * @param bundle Bundle?  传递的参数
         */
        fun startWithActivity(
                activity: Activity,
                fragmentName: String,
                bundle: Bundle? = Bundle()
        ) {
            val intent = Intent(activity, FrgContainerActivity::class.java)
            intent.putExtra(fragmentNameKey, fragmentName)
            intent.putExtra(bundleKey, bundle)
            activity.startActivity(intent)
        }

        fun startFromContext(
                context: Context,
                fragmentName: String
        ) {
            val intent = Intent(context, FrgContainerActivity::class.java)
            // A Context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            // This path sends no bundle.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(fragmentNameKey, fragmentName)
            context.startActivity(intent)
        }
    }


    /**
     * Forwards to the fragment after the activity's own handling, which needs fragment to have
     * been assigned.
     */
    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
