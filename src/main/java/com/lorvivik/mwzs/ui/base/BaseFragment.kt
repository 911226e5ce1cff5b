/*
 * Provides the shared base for fragments. It keeps the host activity, caches the inflated root
 * view, builds an optional multi-state view, shows a blocking loading dialog, and pools RxJava
 * subscriptions that are cleared when the view is destroyed. onAttach must run before anything
 * reads mActivity. onViewCreated then registers EventBus when enabled, builds the state view, and
 * calls initView and initData in that order. Requests go through launch and its aliases into
 * RequestScope, or through RequestBuilder, whose observer forwards each callback to the blocks set
 * on it and adds its subscription to the same pool.
 */
package com.lorvivik.mwzs.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.DataObserver
import com.lorvivik.mwzs.api.observer.ProgressSubscriber
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.showToast as toast
import com.lorvivik.mwzs.ui.user.login.mobile.LoginByMobileActivity
import com.lorvivik.mwzs.ui.witget.LoadingDialog
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragment : Fragment(), ViewInitializer {

    /**
     * The root view is cached across view destruction: onCreateView reuses it instead of inflating
     * again, so the fragment gets the same view tree back when it returns.
     */
    private var rootView: View? = null
    /**
     * Set in onAttach. Reading it before then throws UninitializedPropertyAccessException, and
     * every activity and context alias below reads it.
     */
    lateinit var mActivity: AppCompatActivity
    /**
     * Created by the first showLoadingDialog and released when a showing dialog is dismissed, so
     * the next show builds a new dialog with that call's message.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Null unless createStateView or getStateView returns a view. Every state call below uses ?.
     * and does nothing while it is null.
     */
    private var stateView: SimpleMultiStateView? = null
    /**
     * Cleared, not disposed, in onDestroyView. It therefore stays usable, and requests started
     * after the view is recreated can still be added.
     */
    val disposables by lazy { CompositeDisposable() }

    /**
     * When non-null, onCreateView returns it on every call in place of inflating getLayoutId().
     */
    open val customView: View? = null

    /**
     * Selects the top-aligned empty and loading layouts in setupStateView.
     */
    open val isTopGravity: Boolean = false

    open fun createStateView(): SimpleMultiStateView? = null

    /**
     * The same as createStateView, under the name some screens override.
     */
    open fun getStateView(): SimpleMultiStateView? = null

    /**
     * For example, isTopGravity true gives state_empty_top and false gives state_empty. Override
     * this to use another empty layout.
     */
    open val emptyLayoutId: Int get() = if (isTopGravity) R.layout.state_empty_top else R.layout.state_empty

    //是否注册EventBus
    open val eventBusEnabled = false

    /**
     * createStateView wins when both return a view; getStateView is only asked when
     * createStateView returns null. The reload listener routes the retry layout's action to
     * onRetry.
     */
    private fun setupStateView() {
        stateView = (createStateView() ?: getStateView())?.apply {
            setEmptyResource(emptyLayoutId)
                .setLoadingResource(if (isTopGravity) R.layout.state_loading_gravity_top else R.layout.state_loading)
                .setRetryResource(R.layout.state_retry)
                .setNoNetResource(R.layout.state_no_net)
                .setNoLoginResource(R.layout.state_no_login)
                    .build()
                    .setOnReLoadListener { onRetry() }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException when the host is not an AppCompatActivity.
        mActivity = context as AppCompatActivity
        LogUtils.warning("活动", this.javaClass.name)
    }

    /**
     * customView takes priority over the layout. Otherwise the layout is inflated once, and later
     * calls return that same cached view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if(customView!=null){
            return customView
        }
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false)
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the cached root from its parent so the next onCreateView can hand it to a new
        // container. A view that still has a parent cannot be added to another one.
        rootView?.parent?.let {
            if (it is ViewGroup) {
                it.removeView(rootView)
            }
        }
        // Mirrors the registration in onViewCreated; both depend on eventBusEnabled.
        if (eventBusEnabled) {
            EventBusUtils.unregister(this)
        }
        disposables.clear()
    }

    override fun onPause() {
        super.onPause()
        // onPageEnd and onPageStart use the same simple class name, so the analytics start and end
        // of a page pair up.
        MobclickAgent.onPageEnd(this.javaClass.simpleName)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(this.javaClass.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (eventBusEnabled) {
            EventBusUtils.register(this)
        }
        // The state view is built before initView and initData so that state calls made there
        // reach it. Calls made before this point would do nothing.
        setupStateView()
        initView()
        initData()
    }

    /**
     * Subscriber for Event posts, delivered on the main thread. It is empty here; subclasses that
     * set eventBusEnabled override it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventBus(event: Event<Any>) {
    }

    /**
     * An existing dialog is reused, in which case msg is ignored. Back and outside touches cannot
     * cancel it, so only dismissLoadingDialog closes it.
     */
    override fun showLoadingDialog(msg: String) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(mActivity,msg).apply {
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }
        }
        if (loadingDialog?.isShowing == false) {
            loadingDialog?.show()
        }
    }

    /**
     * Only a dialog that is showing gets dismissed and released. The next showLoadingDialog then
     * creates a fresh one.
     */
    override fun dismissLoadingDialog() {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    override fun showProgress() {
        stateView?.showNoLoginView()
    }

    override fun hideProgress() {
        stateView?.showLoadingView()
    }

    override fun showToast(msg: String) {
        showToast2(msg)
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

    fun showLoading2() = showLoadingDialog()

    override fun showContentView() {
        stateView?.showContent()
    }

    override fun onNetworkUnavailable() {
        stateView?.showNoNetView()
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
     * The state calls under the other names the screens use.
     */
    fun showContent() = showContentState()

    fun showError() = showErrorState()

    fun showErrorView() = showErrorState()

    fun showLoadingView() = showLoadingState()

    /**
     * The loading state, or the loading dialog in a fragment without a state view.
     */
    open fun showLoading() {
        if (stateView != null) showLoadingState() else showLoadingDialog()
    }

    /**
     * Ends what showLoading started: the dialog goes and the state view shows the content.
     */
    open fun hideLoading() {
        dismissLoadingDialog()
        stateView?.showContent()
    }

    /*
     * The host activity and context, under the names the screens use for them.
     */
    @get:JvmName("activity2Value")
    val activity2: AppCompatActivity get() = mActivity
    @get:JvmName("hostActivityValue")
    val hostActivity: AppCompatActivity get() = mActivity
    @get:JvmName("baseActivityValue")
    val baseActivity: AppCompatActivity get() = mActivity
    @get:JvmName("mContextValue")
    val mContext: Context get() = mActivity
    fun getActivity2(): AppCompatActivity = mActivity
    fun getHostActivity(): AppCompatActivity = mActivity
    fun getBaseActivity(): AppCompatActivity = mActivity
    fun getMContext(): Context = mActivity
    val appActivity: AppCompatActivity get() = mActivity

    /*
     * The request pool under the names the screens use for it.
     */
    @get:JvmName("compositeDisposableValue")
    val compositeDisposable: CompositeDisposable get() = disposables
    val mCompositeDisposable: CompositeDisposable get() = disposables
    /**
     * compositeDisposable's getter is renamed for the same reason, since it would clash with this
     * function. mCompositeDisposable has no such function and needs no rename.
     */
    fun getCompositeDisposable(): CompositeDisposable = disposables

    /**
     * An API request set up with the RequestScope DSL; the loading dialog of this fragment is shown
     * while it runs and it is dropped in onDestroyView.
     */
    fun <T> launch(block: RequestScope<T>.() -> Unit) {
        // The fragment and the shared pool are handed to RequestScope. The block configures it,
        // and start() is called only after the whole block has run.
        RequestScope<T>(this, disposables).apply(block).start()
    }

    /**
     * request, api, requestData, requestApi and load all forward to launch unchanged.
     */
    fun <T> request(block: RequestScope<T>.() -> Unit) = launch(block)

    fun <T> api(block: RequestScope<T>.() -> Unit) = launch(block)

    fun <T> requestData(block: RequestScope<T>.() -> Unit) = launch(block)

    fun <T> requestApi(block: RequestScope<T>.() -> Unit) = launch(block)

    fun <T> load(block: RequestScope<T>.() -> Unit) = launch(block)

    open fun onRetry() {}

    open fun initData() {}

    /**
     * Returns true when logged in. Otherwise it opens the mobile login screen and returns false,
     * so callers should abandon the action on false.
     */
    fun checkLogin(): Boolean {
        if (UserManager.getInstance().isLogin()) {
            return true
        }
        LoginByMobileActivity.launchWithOptions(mActivity)
        return false
    }

    protected fun finishActivity(){
        mActivity.finish()
    }

    /**
     * Collects optional callbacks and two flags. request() then subscribes the built Observable
     * and forwards each event to the matching block; blocks that were never set are skipped.
     */
    inner class RequestBuilder<T> {

        private var onSuccessBlock: ((T) -> Unit)? = null
        private var onCodeSuccessBlock: (() -> Unit)? = null
        private var onCodeResultBlock: ((DataResp<T>?) -> Unit)? = null
        private var onStartBlock: (() -> Unit)? = null
        private var onCompleteBlock: (() -> Unit)? = null
        private var onErrorBlock: ((Throwable) -> Unit)? = null

        @set:JvmName("useCodeObserverValue")
        var useCodeObserver = true
        @set:JvmName("showErrorToastValue")
        var showErrorToast = true

        fun setUseCodeObserver(use: Boolean) {
            useCodeObserver = use
        }

        fun setShowErrorToast(show: Boolean) {
            showErrorToast = show
        }

        fun onSuccess(block: (T) -> Unit) {
            onSuccessBlock = block
        }

        fun onCodeSuccess(block: () -> Unit) {
            onCodeSuccessBlock = block
        }

        fun onCodeResult(block: (DataResp<T>?) -> Unit) {
            onCodeResultBlock = block
        }

        fun onError(block: (Throwable) -> Unit) {
            onErrorBlock = block
        }

        /**
         * onFinish and onComplete store into the same slot, so whichever is called last wins.
         */
        fun onFinish(block: () -> Unit) {
            onCompleteBlock = block
        }

        fun onComplete(block: () -> Unit) {
            onCompleteBlock = block
        }

        fun request(block: () -> Observable<DataResp<T>>) {
            // The block is called immediately, and the two RxTransformers transformers are applied
            // in this order before subscribing.
            val observable = block().compose(RxTransformers.ioTransformer()).compose(RxTransformers.errorTransformer())
            // useCodeObserver is read once here, so it must be set before request(). For the
            // DataObserver branch, showErrorToast is also fixed at this point.
            val observer = if (useCodeObserver) {
                object : ProgressSubscriber<T>() {

                    override fun onCodeSuccess(resp: DataResp<T>?) {
                        onCodeResultBlock?.invoke(resp)
                    }

                    override fun onCodeSuccess() {
                        onCodeSuccessBlock?.invoke()
                    }

                    override fun onSuccess(o: T) {
                        onSuccessBlock?.invoke(o)
                    }

                    override fun onStart() {
                        super.onStart()
                        onStartBlock?.invoke()
                    }

                    override fun onComplete() {
                        super.onComplete()
                        onCompleteBlock?.invoke()
                    }

                    /**
                     * With showErrorToast false, the base onError is skipped entirely, but
                     * onErrorBlock is still called.
                     */
                    override fun onError(e: Throwable) {
                        if (showErrorToast) {
                            super.onError(e)
                        }
                        onErrorBlock?.invoke(e)
                    }
                }
            } else {
                // DataObserver receives showErrorToast through its constructor, and its own
                // onError always runs before onErrorBlock.
                object : DataObserver<T>(showErrorToast) {

                    override fun onData(o: T) {
                        onSuccessBlock?.invoke(o)
                    }

                    override fun onCodeSuccess() {
                        onCodeSuccessBlock?.invoke()
                    }

                    override fun onStart() {
                        super.onStart()
                        onStartBlock?.invoke()
                    }

                    override fun onComplete() {
                        super.onComplete()
                        onCompleteBlock?.invoke()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        onErrorBlock?.invoke(e)
                    }
                }
            }
            // The subscription joins the fragment's pool, so it is disposed when onDestroyView
            // clears the pool.
            disposables.add(observable.subscribeWith(observer))
        }
    }

    /**
     * The same as launch: nothing is sent unless the block names a request.
     */
    fun <E> launchRequest(block: RequestScope<E>.() -> Unit) = launch(block)

    /**
     * For subscriptions made outside launch or RequestBuilder, so that they are also cleared in
     * onDestroyView.
     */
    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun showToast2(msg: String) {
        msg.toast()
    }

}
