/*
 * Base activity that prepares the window, the content layout, an optional multi-state view and a
 * loading dialog in onCreate, then calls initView and initData, in that order. Requests started
 * through LaunchScope.request or addDisposable go into one CompositeDisposable, and onDestroy
 * clears it so their callbacks stop once the screen is gone. Subclasses turn features on with the
 * open flags; onCreate reads them, and onDestroy reads eventBusEnabled again. The many alias
 * members return this activity or the shared pool, or delegate to the state and dialog calls.
 */
package com.lorvivik.mwzs.ui.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.DataObserver
import com.lorvivik.mwzs.api.observer.ProgressSubscriber
import com.lorvivik.mwzs.common.ActivityStack
import com.lorvivik.mwzs.common.H5GameBackFloatHelper
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ui.game.service.UnzipPermissionHelper
import com.lorvivik.mwzs.ui.user.login.mobile.LoginByMobileActivity
import com.lorvivik.mwzs.ui.witget.LoadingDialog
import com.lorvivik.mwzs.ui.witget.StatusBarView
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.StatusBarHelper
import com.umeng.analytics.MobclickAgent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Activity 基类.
 */
abstract class BaseActivity : AppCompatActivity(), ViewInitializer {

    /**
     * 是否显示全屏
     */
    open val fullScreen = false

    /**
     * 状态栏和标题栏是否使用白色背景
     */
    open val statusBarTinted = false

    /**
     * 是否使用带标题栏的基础布局
     */
    open val contentLayoutEnabled = false

    /**
     * 状态栏是否透明
     */
    open val transparentStatusBar = true

    /**
     * 注册EventBus
     */
    open val eventBusEnabled = false


    /**
     * Used only when contentLayoutEnabled is true; onCreate calls methods on iv_left directly, and
     * on statusBarView and rl_title when statusBarTinted is set, so the layout must contain these
     * views.
     */
    open val baseLayoutId: Int = R.layout.activity_base

    /**
     * 加载中状态的布局
     */
    open val loadingLayoutId = R.layout.state_loading

    /**
     * 多状态视图.
     */
    private var stateView: SimpleMultiStateView? = null

    /**
     * 加载等待的Dialog.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * 退出且取消所有的请求
     */
    val disposables by lazy { CompositeDisposable() }

    /**
     * Activity
     */
    @get:JvmName("activityValue")
    val activity: BaseActivity by lazy { this }

    /*
     * The activity itself, under the names the screens use for it.
     */
    val mActivity: BaseActivity get() = this
    val mContext: Context get() = this
    /**
     * The JvmName renames this getter so its JVM signature does not clash with the explicit
     * getActivityContext() below; activity, baseActivity and hostActivity are renamed for the same
     * reason.
     */
    @get:JvmName("activityContextValue")
    val activityContext: BaseActivity get() = this
    @get:JvmName("baseActivityValue")
    val baseActivity: BaseActivity get() = this
    @get:JvmName("hostActivityValue")
    val hostActivity: BaseActivity get() = this
    fun getActivity(): BaseActivity = this
    fun getActivityContext(): BaseActivity = this
    fun getBaseActivity(): BaseActivity = this
    fun getHostActivity(): BaseActivity = this
    fun getCurrentActivity(): BaseActivity = this
    fun currentActivity(): BaseActivity = this
    fun getActivity2(): BaseActivity = this
    fun viewContext(): Context = this

    /*
     * The request pool under the names the screens use for it.
     */
    @get:JvmName("compositeDisposableValue")
    val compositeDisposable: CompositeDisposable get() = disposables
    val mCompositeDisposable: CompositeDisposable get() = disposables
    /**
     * This function is why the compositeDisposable property getter is renamed on the JVM; all
     * three names reach the same pool that onDestroy clears.
     */
    fun getCompositeDisposable(): CompositeDisposable = disposables


    /**
     * Shows the floating back helper only when the starting intent carries a non-empty
     * "key_icon_url" extra; a null intent, a missing extra and an empty string all skip it.
     */
    private fun openIconFromIntent() {
        intent?.run {
            val iconUrl = getStringExtra("key_icon_url")
            iconUrl?.let {
                if (it.isNotEmpty()) {
                    // this@BaseActivity is needed because inside run the receiver is the Intent.
                    H5GameBackFloatHelper.showWithDelay(this@BaseActivity, it)
                }
            }
        }
    }

    /**
     * 设置多状态视图的样式.
     */
    open fun getStateView(): SimpleMultiStateView? = null

    /**
     * Takes the subclass's view from getStateView, gives it the layout for each state and routes
     * its reload to onRetry; when getStateView returns null, stateView stays null and every state
     * call below does nothing.
     */
    private fun setupStateView() {
        stateView = getStateView()?.apply {
            // The loading layout comes from loadingLayoutId, so a subclass can replace that one
            // layout alone.
            setEmptyResource(R.layout.state_empty)
                    .setLoadingResource(loadingLayoutId)
                    .setRetryResource(R.layout.state_retry)
                    .setNoNetResource(R.layout.state_no_net)
                    .setNoLoginResource(R.layout.state_no_login)
                    .setNotExistView(R.layout.state_not_exist)
                    .build()
                    .setOnReLoadListener { onRetry() }

        }
    }

    /**
     * Ties a subscription to the activity's lifetime: it is disposed when onDestroy clears the
     * pool.
     */
    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * The ?. means nothing happens when the layout has no tv_center_title, for example a screen
     * that does not use the base layout.
     */
    fun setTitleText(str: String?) {
        findViewById<TextView>(R.id.tv_center_title)?.text = str
    }

    fun setToolbarTitle(str: String?) = setTitleText(str)

    fun setCenterTitle(str: String?) = setTitleText(str)

    /**
     * 显示加载Dialog
     *
     * @param msg
     */
    override fun showLoadingDialog(msg: String) {
        // The dialog is built once with the first message; while the same dialog object is kept,
        // later calls reuse it and ignore their msg.
        loadingDialog ?: let {
            loadingDialog = LoadingDialog(activity, msg)
        }
        // The isFinishing check keeps a dialog from being attached to an activity that is already
        // going away.
        if (loadingDialog?.isShowing == false && !isFinishing) {
            loadingDialog?.show()
        }
    }

    /**
     * 隐藏加载Dialog
     */
    override fun dismissLoadingDialog() {
        // Only a showing dialog is dismissed and dropped; a created but hidden one is kept and
        // reused by the next showLoadingDialog.
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    override fun showErrorState() {
        stateView?.showErrorView()
    }

    override fun showNoLoginState() {
        stateView?.showNoLoginView()
    }

    override fun showNoNetState() {
        stateView?.showNoNetView()
    }

    override fun showEmptyState() {
        stateView?.showEmptyView()
    }

    override fun showLoadingState() {
        stateView?.showLoadingView()
    }

    override fun showContentState() {
        stateView?.showContent()
    }

    /*
     * The view calls of Contract.View2, switching the state view as BaseFragment does.
     */
    override fun showProgress() {
        stateView?.showNoLoginView()
    }

    override fun hideProgress() {
        stateView?.showLoadingView()
    }

    override fun showEmptyView() {
        stateView?.showErrorView()
    }

    /**
     * The screens use it to close the loading dialog they opened before a request.
     */
    override fun showErrorView2() {
        dismissLoadingDialog()
    }

    /**
     * Always uses the dialog, even when a state view exists, unlike showLoading.
     */
    fun showLoading2() = showLoadingDialog()

    override fun showContentView() {
        stateView?.showContent()
    }

    override fun onNetworkUnavailable() {
        stateView?.showNoNetView()
    }

    /*
     * The state calls under the other names the screens use.
     */
    fun showContent() = showContentState()

    fun showError() = showErrorState()

    fun showErrorView() = showErrorState()

    fun showLoadingView() = showLoadingState()

    /**
     * The loading state, or the loading dialog on a screen without a state view.
     */
    open fun showLoading() {
        // Example: a screen whose getStateView returns a view shows the loading layout inside it;
        // one returning null gets the dialog instead.
        if (stateView != null) showLoadingState() else showLoadingDialog()
    }

    /**
     * Ends what showLoading started: the dialog goes and the state view shows the content.
     */
    open fun hideLoading() {
        // Does both steps whichever branch showLoading took, so it pairs with showLoading on
        // either kind of screen.
        dismissLoadingDialog()
        stateView?.showContent()
    }

    fun hideLoadingDialog() = dismissLoadingDialog()

    /**
     * The fully qualified name targets the top-level showToast; an unqualified call would resolve
     * to this member and call itself.
     */
    override fun showToast(msg: String){
        com.lorvivik.mwzs.common.showToast(msg)
    }

    /**
     * 登录验证 是否登录，不登录跳转登录Activity
     */
    fun checkLoginOrRedirect(): Boolean {
        // Example: when no one is logged in, the login screen is launched and false is returned,
        // so the caller should stop its action.
        return if (UserManager.getInstance().isLogin) {
            true
        } else {
            LoginByMobileActivity.launchWithOptions(this)
            false
        }
    }

    /**
     * The listener is set only when onClick is given, so a call without it keeps any listener set
     * earlier.
     */
    fun setRightTitle(title: String, onClick: ((View) -> Unit)? = null) {
        findViewById<TextView>(R.id.tv_right)?.text = title
        onClick?.run {
            findViewById<TextView>(R.id.tv_right)?.setOnClickListener {
                onClick(it)
            }
        }
    }

    /**
     * 点击触屏上的返回键的处理
     */
    open fun handleBackPress() {
        // Bound to the iv_left click in onCreate when contentLayoutEnabled is true; override it to
        // intercept that click.
        finish()
    }

    /**
     * 刷新布局所需数据: the state view's retry; by default loads again as loadData does.
     */
    open fun reloadData() {
        // The retry chain is state view reload, then onRetry, then reloadData, then loadData, so
        // overriding any step changes what retry does.
        loadData()
    }

    /** The state view's retry (the name list screens use); by default reloadData. */
    open fun onRetry() = reloadData()

    /**
     * The first load, once the views are set up; by default loadData.
     */
    open fun initData() {
        // An override that skips super.initData drops the first loadData call, while retry still
        // reaches loadData through reloadData.
        loadData()
    }

    /**
     * 加载数据 填充布局所需数据
     */
    open fun loadData() {}


    /**
     * Every result also goes to UnzipPermissionHelper after super, so any screen built on this
     * class passes it results.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UnzipPermissionHelper.onActivityResult(this, requestCode, resultCode, data)
    }

    /**
     * The layout is set before setupStateView, initView and initData, so overrides of
     * getStateView and initView can find views in the inflated layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window flags are applied right after super.onCreate and before any setContentView.
        StatusBarHelper.setFullScreen(this, fullScreen)
        StatusBarHelper.setStatusBarEnabled(this, transparentStatusBar)
        //加入Activity管理队列
        ActivityStack.getInstance().push(this)
        // EventBus needs at least one @Subscribe method on a registered object; onEventBus below
        // supplies one for every subclass.
        if (eventBusEnabled) {
            EventBusUtils.register(this)
        }


        // With the base layout, the screen's own layout from getLayoutId is inflated into
        // fl_content and attached; a layout id of 0 leaves fl_content empty.
        if (contentLayoutEnabled) {
            setContentView(baseLayoutId)
            findViewById<ImageView>(R.id.iv_left).setOnClickListener { handleBackPress() }
            if (0 != getLayoutId())
                layoutInflater.inflate(getLayoutId(), findViewById<FrameLayout>(R.id.fl_content), true)
            if (statusBarTinted) {
                findViewById<StatusBarView>(R.id.statusBarView).setBackgroundColor(R.color.white.getColorRes())
                findViewById<FrameLayout>(R.id.rl_title).setBackgroundColor(R.color.white.getColorRes())
            }
        } else {
            // A layout id of 0 means setContentView is not called here.
            if (0 != getLayoutId())
                setContentView(getLayoutId())
        }
        //多状态初始化
        setupStateView()
        //视图初始化
        initView()
        // Runs after initView and before initData, once per onCreate.
        openIconFromIntent()
        //数据加载
        initData()

    }

    /**
     * ActivityStack removal balances the push in onCreate; clear disposes every subscription in
     * the pool, including those from addDisposable and LaunchScope, and the pool stays usable
     * afterwards.
     */
    override fun onDestroy() {
        ActivityStack.getInstance().remove(this)
        super.onDestroy()
        // Checks the same flag as onCreate, so unregister is only attempted for screens that
        // registered.
        if (eventBusEnabled) {
            EventBusUtils.unregister(this)
        }
        //取消网络请求
        disposables.clear()
    }

    override fun onPause() {
        super.onPause()
        // Umeng page statistics need onPause and onResume to be called in pairs, which these two
        // overrides do.
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    /**
     * EventBus 时 自动调用，请规范命名
     * 独立需要的自己实现，类中有Event字段不一定需要用到的
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventBus(event: Event<Any>) {

    }

    /**
     * A builder for one request: set the options and callbacks, then call request, which
     * subscribes once. showLoading and loadingMessage are read when request runs, while the
     * callbacks are read only when events arrive.
     */
    inner class LaunchScope<T> {

        /**
         * 是否显示错误提示框.
         */
        var errorToastEnabled: Boolean = true

        /**
         * 是否显示加载等待框.
         */
        var showLoading: Boolean = true

        /**
         * 加载等待提示消息.
         */
        var loadingMessage: String = "请稍候..."

        /**
         * Each slot holds one block, so calling onSuccess twice keeps only the last block.
         */
        private var successCallback: ((data: T) -> Unit)? = null
        private var respCallback: ((data: DataResp<T>?) -> Unit)? = null
        private var codeSuccessCallback: (() -> Unit)? = null
        private var errorCallback: ((data: Throwable) -> Unit)? = null
        private var completeCallback: (() -> Unit)? = null

        /**
         * 禁用错误提示框.
         */
        fun disableErrorToast() {
            errorToastEnabled = false
        }

        /**
         * 不显示加载等待框.
         */
        fun disableLoading() {
            showLoading = false
        }

        /**
         * 请求成功之后的回调方法.
         *
         * @param block 成功之后的回调方法.
         */
        fun onSuccess(block: (data: T) -> Unit) {
            successCallback = block
        }

        /**
         * 请求成功之后的回调方法.
         *
         * @param block 成功之后的回调方法.
         */
        fun onResp(block: (resp: DataResp<T>?) -> Unit) {
            respCallback = block
        }

        /**
         * 请求异常之后的回调方法.
         *
         * @param block 异常之后的回调方法.
         */
        fun onError(block: (throwable: Throwable) -> Unit) {
            errorCallback = block
        }


        /**
         * code成功时的回调方法.
         *
         * @param block code成功时的回调方法.
         */
        fun onCodeSuccess(block: () -> Unit) {
            codeSuccessCallback = block
        }

        /**
         * 数据请求方法.
         */
        fun request(block: () -> Observable<DataResp<T>>) {
            // block produces the observable, and applySchedulers then applyRetry are composed onto
            // it, in that order, before subscribing.
            val observable = block().compose(RxTransformers.applySchedulers())
                    .compose(RxTransformers.applyRetry())
            // Example: with the default showLoading true, a ProgressSubscriber with the message
            // "请稍候..." is used; after disableLoading a DataObserver is used instead.
            val observer = if (showLoading) {
                observable.subscribeWith(
                        object : ProgressSubscriber<T>(loadingMessage) {
                            override fun onCodeSuccess() {
                                codeSuccessCallback?.invoke()
                            }

                            // errorToastEnabled is read when the error arrives, so disabling it
                            // skips the default error handling in super.onError; errorCallback
                            // runs either way.
                            override fun onError(e: Throwable) {
                                if (errorToastEnabled) {
                                    super.onError(e)
                                }
                                errorCallback?.invoke(e)
                            }

                            override fun onSuccess(data: T) {
                                successCallback?.invoke(data)
                            }

                            // Only this branch overrides the full-response hook, so respCallback
                            // is reached only when showLoading is true.
                            override fun onCodeSuccess(resp: DataResp<T>?) {
                                respCallback?.invoke(resp)
                            }

                            override fun onComplete() {
                                super.onComplete()
                                completeCallback?.invoke()
                            }
                        }

                )

            } else {
                observable.subscribeWith(
                        object : DataObserver<T>(errorToastEnabled) {
                            override fun onCodeSuccess() {
                                codeSuccessCallback?.invoke()
                            }

                            override fun onData(data: T) {
                                successCallback?.invoke(data)
                            }

                            override fun onComplete() {
                                super.onComplete()
                                completeCallback?.invoke()
                            }

                            override fun onError(e: Throwable) {
                                // The default handling runs first, then errorCallback.
                                super.onError(e)
                                errorCallback?.invoke(e)
                            }
                        }
                )
            }
            // subscribeWith returns the observer it was given, which is added to the pool so
            // onDestroy can dispose it.
            disposables.add(observer)
        }
    }

    /**
     * An API request set up with the RequestScope DSL; the loading dialog of this activity is shown
     * while it runs and it is dropped in onDestroy.
     */
    fun <T> launch(block: RequestScope<T>.() -> Unit) {
        // apply runs the caller's block to configure the scope, then start runs the request with
        // this activity and its pool.
        RequestScope<T>(this, disposables).apply(block).start()
    }

    /**
     * launchRequest, request, api, requestData and requestApi are all plain aliases of launch.
     */
    fun <T> launchRequest(block: RequestScope<T>.() -> Unit) = launch(block)

    fun <T> request(block: RequestScope<T>.() -> Unit) = launch(block)

    fun <T> api(block: RequestScope<T>.() -> Unit) = launch(block)

    fun <T> requestData(block: RequestScope<T>.() -> Unit) = launch(block)

    fun <T> requestApi(block: RequestScope<T>.() -> Unit) = launch(block)

    /**
     * Whether a member is signed in; if not, the login screen opens and false is returned.
     */
    fun checkLogin(): Boolean = checkLoginOrRedirect()

    /**
     * 创建请求.
     *
     * @param block 请求体
     */
    fun <T> createRequest(block: LaunchScope<T>.() -> Unit) {
        // Nothing starts here: a request is sent only if block calls request on the scope.
        val scope = LaunchScope<T>()
        block(scope)
    }
}
