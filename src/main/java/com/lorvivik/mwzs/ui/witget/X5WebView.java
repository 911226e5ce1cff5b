/*
 * Wraps the smtt WebView so it applies fixed settings, shows a thin progress bar and routes
 * navigation. After each page loads, it resizes the images to fit and makes them clickable for an
 * in-app preview. Both constructors run initWebViewSettings and then initView. initView adds the
 * progress bar as a child, installs the chrome and view clients, and registers
 * ImageJavascriptInterface under JSCALLJAVA. onPageFinished injects scripts that call back into
 * that interface, so the registered name and the name written into the script must match. An
 * optional OnWebViewListener in mListener receives title, progress, navigation and page-finished
 * events, and can stop a URL from loading in this view.
 */
package com.lorvivik.mwzs.ui.witget;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.common.ActivityStack;
import com.lorvivik.mwzs.common.CommonExtensionsKt;
import com.lorvivik.mwzs.common.constant.AppConstants;
import com.lorvivik.mwzs.entity.ImageViewInfo;
import com.lorvivik.mwzs.ui.witget.preview.PreviewHelper;
import com.lorvivik.mwzs.utils.LogUtils;
import com.lorvivik.mwzs.utils.DensityUtils;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;

public class X5WebView extends WebView {

    /**
     * Name under which ImageJavascriptInterface is exposed to page scripts; setWebImageClick
     * writes window.<name>.openImage calls using this same value, so both ends follow it when it
     * changes.
     */
    public static final String JSCALLJAVA = "jsCallJavaObj";
    /**
     * Web视图进度
     */
    private ProgressBar progressbar;

    //是否用带进度条的
    private boolean mShowProgressBar = true;
    //是否使用自带的图片预览
    private boolean mShowImagePreview = true;
    //是否为内部链接
    private boolean mIsInnerLoadUrl = true;

    /**
     * Both constructors apply the settings first and then build the child view, clients and JS
     * interface, so JavaScript is already enabled before the first page loads.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebViewSettings();
        initView();
    }

    public X5WebView(Context context) {
        super(context);
        initWebViewSettings();
        initView();
    }

    /**
     * 图片自适应
     */
    private void imgReset(WebView mWebView) {
        LogUtils.debug("imgReset", "imgReset");
        // Runs as a javascript: URL in the current page, capping every img at the container width
        // with auto height so the aspect ratio is kept. It only touches images already in the DOM
        // when it runs, which is why onPageFinished calls it.
        mWebView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];    " +
                "img.style.maxWidth = '100%';img.style.height='auto';" +
                "}" +
                "})()");
    }

    private void initView() {
        // Horizontal bar 2 dp tall and full width, added below as a child of this web view.
        progressbar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressbar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 2.0F)));

        Drawable drawable;
        // The drawable is chosen by theme once, at construction; a later theme change does not
        // swap it.
        if (AppConstants.isDarkTheme()) {
            drawable = getContext().getResources().getDrawable(R.drawable.progress_bar_webview);
        } else {
            drawable = getContext().getResources().getDrawable(R.drawable.progress_bar_webview2);
        }
        progressbar.setProgressDrawable(drawable);
        addView(progressbar);
        // 设置setWebChromeClient对象
        setWebChromeClient(new WVChromeClient());
        // 设置WebViewClient
        setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // The images are resized first, then click handlers are attached if preview is on,
                // and only then is the listener told the page finished.
                imgReset(webView);
                //是否使用本地预览
                if (mShowImagePreview) {
                    setWebImageClick(X5WebView.this, JSCALLJAVA);
                }
                if (mListener != null) {
                    mListener.onPageFinish();
                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                LogUtils.debug("onPageStarted", "onPageStarted");
            }

            /**
             * 证书错误时取消加载
             */
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels the load; no path lets the page proceed.
                sslErrorHandler.cancel();
            }

            /**
             * 重写其中一个shouldOverrideUrlLoading方法
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                LogUtils.debug("shouldOverrideUrlLoading", "url:" + url);
                if (url.startsWith("http") && !url.contains("baidupan.com") && !url.contains("baidupcs.com") && !url.contains("static.cowtransfer.com")) {//地址不为百度云盘跟奶牛快传
                    //由监听决定是否在当前WebView中加载
                    if (mListener == null || mListener.shouldOverrideUrlLoading(url)){
                        view.loadUrl(url);
                    }
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing the component and selector keeps the intent implicit and
                        // limited to the browsable category, so the system picks any app that
                        // accepts browsable links.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        // Started from the top activity in ActivityStack rather than this view's
                        // context; any failure, such as no app matching the URL, is only printed.
                        ActivityStack.getInstance().getTopActivity().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returns true for every URL, because this method handles each navigation itself,
                // either through loadUrl or through an external intent.
                return true;
            }
        });

        //点击图片使用自带预览
        addJavascriptInterface(new ImageJavascriptInterface(), JSCALLJAVA);
    }


    private void initWebViewSettings() {
        WebSettings webSetting = getSettings();
        // 允许js自动打开窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // 不允许访问文件
        webSetting.setAllowFileAccess(false);
        // 不允许URL访问文件
        webSetting.setAllowFileAccessFromFileURLs(false);
        // 禁止保存密码
        webSetting.setSavePassword(false);
        // 禁止在通过file URL 加载的 JavaScript 可以访问其他的源
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        // 允许使用js
        webSetting.setJavaScriptEnabled(true);
        //是否支持缩放
        webSetting.setSupportZoom(true);
        //是否使用内置缩放机制
        webSetting.setBuiltInZoomControls(true);
        //不使用宽视口
        webSetting.setUseWideViewPort(false);
        //不显示缩放按钮
        webSetting.setDisplayZoomControls(false);
        webSetting.setDefaultTextEncodingName("utf-8");
        // 开启DOM storage API 功能
        webSetting.setDomStorageEnabled(true);
        //启用地理定位
        webSetting.setGeolocationEnabled(true);
        //最大缓存内存
        final long MAX_DB_SIZE = Long.MAX_VALUE;
        // Long.MAX_VALUE effectively puts no limit on the app cache size.
        webSetting.setAppCacheMaxSize(MAX_DB_SIZE);
        //设置按排列自适应
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //图片自适应
        webSetting.setLoadWithOverviewMode(true);
        // 插件按需加载
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // The cache mode is chosen once, at construction. Online it uses normal HTTP caching;
        // offline it prefers cached copies even when they are stale. The network is not checked
        // again later.
        if (CommonExtensionsKt.isNetworkAvailable(getContext())) {
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);//设置缓存模式
        } else {
            webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//设置缓存模式
        }

        //开启应用缓存
        webSetting.setAppCacheEnabled(true);
        //允许新窗口
        webSetting.setSupportMultipleWindows(true);
        //不阻止加载网络图片
        webSetting.setBlockNetworkImage(false);

        // Mixed content is allowed only from SDK 22 upward; on 21 and below the engine default
        // applies.
        if (Build.VERSION.SDK_INT > 21) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }


    /**
     * 监听接口处理
     */
    private OnWebViewListener mListener;


    /**
     * 点击图片是否使用自带预览
     */
    public void setImagePreview(boolean imagePreview) {
        mShowImagePreview = imagePreview;
    }

    /**
     * Passing null stops all callbacks, because every call site checks mListener for null first.
     */
    public void setOnWebViewListener(OnWebViewListener webViewListener) {
        this.mListener = webViewListener;
    }


    /**
     * 是否使用带进度条的WebView
     */
    public void setProgressBarVisible(boolean visible) {
        mShowProgressBar = visible;
        progressbar.setVisibility(GONE);
    }

    public void releaseListener() {
        setOnWebViewListener(null);
    }


    /**
     * Chrome client that drives the progress bar, forwards title and progress to mListener, and
     * asks the user before granting geolocation to an origin.
     */
    private class WVChromeClient extends WebChromeClient {
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            // Each outcome answers the callback once with retain set to false, so the grant is not
            // remembered. Dismissing the dialog counts as a denial.
            new AlertDialog.Builder(getContext())
                    .setMessage(origin + " 请求使用您的位置信息")
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.invoke(origin, true, false))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.invoke(origin, false, false))
                    .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            //加载进度条
            if (mShowProgressBar) {
                // At 100 the bar fills, then after 300 ms it is hidden and reset to 0, so the next
                // load starts from an empty bar.
                if (newProgress == 100) {
                    progressbar.setProgress(newProgress);
                    new Handler().postDelayed(() -> {
                        progressbar.setVisibility(GONE);
                        progressbar.setProgress(0);
                    }, 300);
                } else {
                    // Any progress below 100 shows the bar again if an earlier load hid it.
                    if (progressbar.getVisibility() == GONE) {
                        progressbar.setVisibility(VISIBLE);
                    }
                    progressbar.setProgress(newProgress);
                }
                // Progress events reach the listener only while mShowProgressBar is true.
                if (mListener != null) {
                    mListener.onProgressChange(view, newProgress);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (mListener != null) {
                mListener.onReceivedTitle(title);
            }
            super.onReceivedTitle(view, title);
        }
    }

    /**
     * 为页面中的图片设置点击事件，点击时回调openImage
     */
    private void setWebImageClick(WebView webView, final String jsCallList) {
        // Tags each img with its position and sets its onclick to call openImage through the
        // interface name passed in. Like imgReset, it only affects images present when it runs.
        String call = "javascript:(function(){" +
                "var imgs=document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<imgs.length;i++){" +
                "imgs[i].pos = i;" +
                "imgs[i].onclick=function(){window." + jsCallList + ".openImage(this.src,this.pos);}" +
                "}" +
                "})()";
        webView.loadUrl(call);
    }

    private class ImageJavascriptInterface {

        /**
         * 自带的图片预览
         */
        @JavascriptInterface
        public void openImage(String imageUrl, int index) {

            // The preview gets a one-item list holding just the clicked image, opened at index 0.
            ArrayList<ImageViewInfo> mList = new ArrayList<>();
            mList.add(new ImageViewInfo(imageUrl));
            PreviewHelper.start(ActivityStack.getInstance().getTopActivity(), mList, 0, false);

        }
    }

    /**
     * Callbacks from the web view. For shouldOverrideUrlLoading, returning true lets the URL load
     * in this view and false keeps the current page.
     */
    public interface OnWebViewListener {
        /**
         * 标题回调
         */
        void onReceivedTitle(String title);

        /**
         * 加载进度变化
         */
        void onProgressChange(WebView webView, int newProgress);

        /**
         * 地址跳转
         */
        Boolean shouldOverrideUrlLoading(String url);


        /**
         * 加载完成
         */
        void onPageFinish();


    }

}
