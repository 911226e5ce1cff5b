/*
 * Shows a mediated splash ad before the main screen and hands off to it once the ad ends, fails,
 * times out or the user leaves. onCreate starts loadSplashAd, whose load callback displays the ad
 * in the container, while the shared adListener reacts to show, skip, dismiss and click events.
 * wasStopped, paused and adClicked are set by lifecycle and click callbacks, and they let onResume
 * end the splash after a click instead of onAdDismiss. Every exit goes through finishSplash, and a
 * failed show is reloaded once before giving up.
 */
package com.lorvivik.mwzs.ui.splash.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.base.BaseActivity;
import com.lorvivik.mwzs.utils.ActivityNavigator;

import java.util.List;

public class GMADActivity extends BaseActivity {
    private static final String LOG_TAG = "SplashActivityTag";
    private static final String AD_SLOT_ID = "887613505";
    private static final String PANGLE_APP_ID = "YOUR_PANGLE_APP_ID";
    private static final String PANGLE_SLOT_ID = "887613884";

    private static final String GDT_APP_ID = "YOUR_GDT_APP_ID";
    private static final String GDT_POS_ID = "9041508137378413";

    //开屏按钮类型
    private static final int SPLASH_BUTTON_TYPE = 1;
    private static final int TIMEOUT_MS = 4000;

    private GMSplashAd splashAd;
    private FrameLayout adContainer;

    /**
     * Set in onStop; once the page has been fully hidden, the next onResume ends the splash
     * instead of returning to the ad.
     */
    private boolean wasStopped;
    private boolean loadFailed;
    /**
     * Limits onAdShowFail to a single reload; the second show failure goes straight to the main
     * screen.
     */
    private boolean showRetried;

    //展示的广告是否来自平台 id 为 6 的广告网络
    private boolean isSpecialNetwork = false;
    private boolean adClicked = false;
    /**
     * Set in onPause and never cleared, so after any pause it stays true for the rest of the
     * activity.
     */
    private boolean paused = false;


    /**
     * Opens the splash with alpha_keep as both the enter and exit animation.
     */
    public static void start(Activity activity) {
        Intent starter = new Intent(activity, GMADActivity.class);
        activity.startActivity(starter);
        activity.overridePendingTransition(R.anim.alpha_keep, R.anim.alpha_keep);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ad_tt;
    }

    @Override
    public void initView() {

    }

    public boolean shouldHideToolbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adContainer = (FrameLayout) findViewById(R.id.splash_container);
        if (getIntent() == null) {
            return;
        }
        loadSplashAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a second show failure, which clears splashAd before finishing.
        if (splashAd != null) {
            splashAd.destroy();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        // Example: the user clicks the ad and leaves the page, so onStop sets wasStopped, and on
        // return this branch ends the splash. If the page was only paused, not stopped, the second
        // branch finishes it, but only for a clicked ad from platform id 6, the case onAdDismiss
        // leaves alone. On the first resume after launch neither condition holds.
        if (wasStopped) {
            finishSplash();
        }
        if (!wasStopped && isSpecialNetwork && paused && adClicked) {
            finishSplash();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        wasStopped = true;
    }

    private void loadSplashAd() {
        // Each call, including the one-time reload from onAdShowFail, builds a new ad object with
        // adListener attached before loading.
        splashAd = new GMSplashAd(this, AD_SLOT_ID);
        //设置开屏广告监听
        splashAd.setAdSplashListener(adListener);

        //创建广告请求参数AdSlot
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(1080, 1920)
                .setTimeOut(4000)
                .setMuted(false)
                .setSplashPreLoad(true) //设置开屏是否预加载
                .setSplashButtonType(SPLASH_BUTTON_TYPE)
                .setDownloadType(1)
                .build();

        // Passed to loadAd with the slot; the callbacks below show the ad on success and end the
        // splash on failure or timeout.
        PangleNetworkRequestInfo pangleNetworkRequestInfo = new PangleNetworkRequestInfo(PANGLE_APP_ID, PANGLE_SLOT_ID);

        splashAd.loadAd(adSlot, pangleNetworkRequestInfo, new GMSplashAdLoadCallback() {

            @Override
            public void onSplashAdLoadSuccess() {

                if (splashAd != null) {

                    // The three blocks that follow only read bidding and cache details into local
                    // strings; the display step starts further down.
                    List<GMAdEcpmInfo> loadList = splashAd.getMultiBiddingEcpm();
                    if (loadList != null) {
                        for (GMAdEcpmInfo ad : loadList) {
                            String msg = "多阶+client相关信息" + " AdNetworkPlatformId" + ad.getAdNetworkPlatformId() + "  AdNetworkRitId:" + ad.getAdNetworkRitId()
                                    + "  ReqBiddingType:" + ad.getReqBiddingType() + "  PreEcpm:" + ad.getPreEcpm() + "  LevelTag:" + ad.getLevelTag() + "  ErrorMsg:" + ad.getErrorMsg();
                        }
                    }
                }

                //获取该开屏的最高价的广告信息
                if (splashAd != null) {
                    GMAdEcpmInfo splashcurrentEcpm = splashAd.getBestEcpm();
                    if (splashcurrentEcpm != null) {
                        String msg = "***实时填充/缓存池中价格最优的代码位信息***" + " AdNetworkPlatformId" + splashcurrentEcpm.getAdNetworkPlatformId() + "  AdNetworkRitId:" + splashcurrentEcpm.getAdNetworkRitId()
                                + "  ReqBiddingType:" + splashcurrentEcpm.getReqBiddingType() + "  PreEcpm:" + splashcurrentEcpm.getPreEcpm() + "  LevelTag:" + splashcurrentEcpm.getLevelTag() + "  ErrorMsg:" + splashcurrentEcpm.getErrorMsg();
                    }
                }


                if (splashAd != null) {
                    List<GMAdEcpmInfo> bestEcpmList = splashAd.getCacheList();
                    if (bestEcpmList != null) {
                        for (GMAdEcpmInfo ad : bestEcpmList) {
                            String msg = "***缓存池的全部信息***" + " AdNetworkPlatformId" + ad.getAdNetworkPlatformId() + "  AdNetworkRitId:" + ad.getAdNetworkRitId()
                                    + "  ReqBiddingType:" + ad.getReqBiddingType() + "  PreEcpm:" + ad.getPreEcpm() + "  LevelTag:" + ad.getLevelTag() + "  ErrorMsg:" + ad.getErrorMsg();
                        }
                    }
                }

                if (splashAd != null) {
                    // Swaps the static splash logo for the ad-logo view from the ad library's
                    // resources before the ad is drawn into the container.
                    findViewById(R.id.splash_logo_icon).setVisibility(View.GONE);
                    findViewById(com.leto.game.ad.toutiao.R.id.iv_ad_logo).setVisibility(View.VISIBLE);
                    splashAd.showAd(adContainer);


                    // Read after showAd; the flag feeds the onResume and onAdDismiss checks that
                    // decide which one ends the splash after a click.
                    isSpecialNetwork = splashAd.getAdNetworkPlatformId() == 6;

                    Logger.e(LOG_TAG, "adNetworkPlatformId: " + splashAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + splashAd.getAdNetworkRitId() + "   preEcpm: " + splashAd.getPreEcpm());
                    if (splashAd != null) {
                        String msg = "ad load infos: " + splashAd.getAdLoadInfoList();
                    }
                }
            }


            @Override
            public void onSplashAdLoadFail(AdError adError) {
                // Any load failure, like the timeout below, sends the user straight on to the main
                // screen through finishSplash.
                String errorInfo = adError.message;
                loadFailed = true;
                String errorMsg = "load splash ad error : " + adError.code + ", " + adError.message;

                if (splashAd != null) {
                    String msg = "ad load infos: " + splashAd.getAdLoadInfoList();
                }

                //开屏广告加载失败
                finishSplash();
            }

            @Override
            public void onAdLoadTimeout() {
                //开屏广告加载超时
                finishSplash();
            }
        });

    }

    /**
     * Created as a field initializer, so it already exists when onCreate calls loadSplashAd; every
     * splashAd built by a reload shares this listener.
     */
    GMSplashAdListener adListener = new GMSplashAdListener() {
        @Override
        public void onAdShow() {

        }

        @Override
        public void onAdShowFail(AdError adError) {
            //广告展示失败，重新加载
            if (splashAd != null) {
                // The failed ad is destroyed and dropped first. Example: the first failure sets
                // showRetried and loads again; a second failure finds it true and finishes instead
                // of looping.
                splashAd.destroy();
                splashAd = null;
            }
            if (showRetried) {
                finishSplash();
                return;
            }
            showRetried = true;
            loadSplashAd();
        }

        @Override
        public void onAdSkip() {
            finishSplash();
        }

        @Override
        public void onAdDismiss() {
            //点击后离开过页面时由 onResume 负责结束
            if (isSpecialNetwork && paused && adClicked) {
                return;
            }
            // Reached when any of the three flags is false, such as a dismissal from another
            // network or one without a click.
            finishSplash();

        }

        @Override
        public void onAdClicked() {
            // Only ever set to true; it is read by onResume and onAdDismiss.
            adClicked = true;
        }
    };

    /**
     * Starts the main screen, then clears the ad views from the container and closes this page;
     * each ending path in the class calls it.
     */
    private void finishSplash() {
        ActivityNavigator.startMain(this);
        adContainer.removeAllViews();
        finish();
    }
}
