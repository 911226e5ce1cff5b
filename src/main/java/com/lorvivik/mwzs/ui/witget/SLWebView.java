/*
 * Sets up a WebView with JavaScript on, file access off, a 2 dp progress bar as a child view, and
 * its own page and chrome clients. When a page finishes, scripts resize its images to the view's
 * width. If preview is on, they also make each tap call openImage through the object exposed under
 * JS_CALL_JAVA, which opens the image preview on the top activity. Links starting with http load
 * in this view unless the listener says no, and other schemes are offered to other apps. Progress,
 * title, page end and main-frame errors go to the optional OnWebViewListener.
 */
package com.lorvivik.mwzs.ui.witget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.net.http.SslError;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.common.ActivityStack;
import com.lorvivik.mwzs.entity.ImageViewInfo;
import com.lorvivik.mwzs.ui.witget.preview.PreviewHelper;

import java.util.ArrayList;

/**
 * The app's WebView (the platform one): a thin progress bar along its top, images that fit the
 * width and open the app's own image preview when tapped, http links handed to the listener and
 * other schemes opened by the system.
 */
public class SLWebView extends WebView {

    /**
     * The bridge object is registered under this name and the tap script calls it by the same
     * name, so the two always match.
     */
    private static final String JS_CALL_JAVA = "jsCallJavaObj";

    private ProgressBar progressbar;
    //是否用带进度条的
    private boolean mShowProgressBar = true;
    //是否使用自带的图片预览
    private boolean mShowImagePreview = true;
    private OnWebViewListener mListener;

    public SLWebView(Context context) {
        super(context);
        initWebViewSettings();
        initView();
    }

    public SLWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebViewSettings();
        initView();
    }

    /**
     * 点击图片是否使用自带预览
     */
    public void setImagePreview(boolean imagePreview) {
        mShowImagePreview = imagePreview;
    }

    public void setOnWebViewListener(OnWebViewListener webViewListener) {
        this.mListener = webViewListener;
    }

    /**
     * 是否使用带进度条的WebView
     */
    public void setProgressBarVisible(boolean visible) {
        // With false the chrome client no longer touches the bar, so it stays hidden through later
        // loads.
        mShowProgressBar = visible;
        progressbar.setVisibility(visible ? VISIBLE : GONE);
    }

    private void initView() {
        progressbar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        // Two dp in pixels, e.g. 6 at density 3; the bar is added as a child view at the top of
        // the page.
        int height = (int) (2 * getResources().getDisplayMetrics().density);
        progressbar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        progressbar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.progress_bar_webview));
        addView(progressbar);
        setWebChromeClient(new WVChromeClient());
        setWebViewClient(new WVClient());
        // Pages can reach this object only with JavaScript on, which both constructors set in
        // initWebViewSettings before this runs.
        addJavascriptInterface(new ImageJavascriptInterface(), JS_CALL_JAVA);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSettings() {
        WebSettings webSetting = getSettings();
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // 不允许访问文件
        webSetting.setAllowFileAccess(false);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setUseWideViewPort(false);
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setDomStorageEnabled(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setBlockNetworkImage(false);
        // An https page may not load http content.
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    /**
     * 图片自适应
     */
    private void imgReset(WebView webView) {
        // Caps every img at the page width and lets its height follow, so wide images shrink
        // without distortion.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++){" +
                "var img = objs[i];" +
                "img.style.maxWidth = '100%';img.style.height='auto';" +
                "}" +
                "})()");
    }

    /**
     * 为页面中的图片设置点击事件，点击时回调openImage
     */
    private void setWebImageClick(WebView webView) {
        // Each img keeps its index in document order as pos, and a tap passes its src and pos to
        // openImage.
        webView.loadUrl("javascript:(function(){" +
                "var imgs=document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<imgs.length;i++){" +
                "imgs[i].pos = i;" +
                "imgs[i].onclick=function(){window." + JS_CALL_JAVA + ".openImage(this.src,this.pos);}" +
                "}" +
                "})()");
    }

    private class WVClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // These scripts run once the page has finished, when its img elements are in the
            // document.
            imgReset(view);
            if (mShowImagePreview) {
                setWebImageClick(view);
            }
            if (mListener != null) {
                mListener.onPageFinish();
            }
        }

        /**
         * 证书错误时取消加载
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error stops the load; it never proceeds.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only a failed page counts, not a failed image or script inside it.
            if (request.isForMainFrame() && mListener != null) {
                mListener.onError();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // This test matches https too. Returning true below means the WebView never loads on
            // its own, so a url the listener refuses is not shown at all.
            if (url.startsWith("http")) {
                // The listener decides whether the page loads here.
                if (mListener == null || mListener.shouldOverrideUrlLoading(url)) {
                    view.loadUrl(url);
                }
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // With component and selector cleared, the url alone chooses which app opens
                    // it.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    // Starting an activity from a context that is not an Activity needs a new
                    // task.
                    if (!(getContext() instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    // A scheme that no app handles ends here, logged and otherwise ignored.
                    e.printStackTrace();
                }
            }
            return true;
        }
    }

    private class WVChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mShowProgressBar) {
                // At 100 the bar shows full for 300 ms, then hides and resets to 0 so the next
                // load starts empty.
                if (newProgress == 100) {
                    progressbar.setProgress(newProgress);
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        progressbar.setVisibility(GONE);
                        progressbar.setProgress(0);
                    }, 300);
                } else {
                    // A new load after a hidden finish shows the bar again.
                    if (progressbar.getVisibility() == GONE) {
                        progressbar.setVisibility(VISIBLE);
                    }
                    progressbar.setProgress(newProgress);
                }
            }
            // The listener gets progress whether or not the bar is used.
            if (mListener != null) {
                mListener.onProgressChange(view, newProgress);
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

    private class ImageJavascriptInterface {

        /**
         * 自带的图片预览
         */
        @JavascriptInterface
        public void openImage(String imageUrl, int index) {
            // JavaScript bridge calls arrive off the main thread, so the preview is started on the
            // top activity's UI thread. Nothing opens when there is no top activity.
            Activity top = ActivityStack.getInstance().getTopActivity();
            if (top == null) {
                return;
            }
            // The preview gets a list holding only the tapped image.
            ArrayList<ImageViewInfo> list = new ArrayList<>();
            list.add(new ImageViewInfo(imageUrl));
            top.runOnUiThread(() -> PreviewHelper.start(top, list, 0, false));
        }
    }

    /**
     * Only shouldOverrideUrlLoading and onPageFinish must be written; the others default to doing
     * nothing.
     */
    public interface OnWebViewListener {
        /**
         * 标题回调
         */
        default void onReceivedTitle(String title) {
            // Optional: a listener that does not override this ignores titles.
        }

        /**
         * 加载进度变化
         */
        default void onProgressChange(WebView webView, int newProgress) {
            // Optional: a listener that does not override this ignores progress.
        }

        /**
         * 地址跳转: true loads the url in this view.
         */
        boolean shouldOverrideUrlLoading(String url);

        /**
         * 加载完成
         */
        void onPageFinish();

        /**
         * 页面加载失败
         */
        default void onError() {
            // Optional: a listener that does not override this ignores load errors.
        }
    }
}
