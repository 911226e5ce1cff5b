/*
 * Shows a full-screen splash ad when the activity starts, then moves on through finishSplash.
 * onCreate hides the system bars, binds three views and calls startAdIfEnabled, which either
 * requests an ad or leaves at once, depending on AppConfig.splashAdEnabled. A successful load
 * shows the ad in the container and posts a fallback that leaves after SPLASH_TIMEOUT_MS unless
 * adShown is set. Load failure, load timeout, dismiss, skip and show failure each call
 * finishSplash, and the ad listener and that posted fallback share the adShown flag.
 */
package com.lorvivik.mwzs.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.msdk.adapter.gdt.GdtNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvivik.mwzs.common.constant.AppConfig;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.utils.AppNavigator;
import com.lorvivik.mwzs.utils.DensityUtils;

public class GMSplashActivity extends AppCompatActivity {

    private static final String LOG_TAG = "SplashActivityTag";
    /**
     * 开屏广告加载超时时间，2.5s 跳过
     */
    private static final int SPLASH_TIMEOUT_MS = 2500;

    private static final String GM_APP_ID = "YOUR_GM_APP_ID";

    /**
     * Paired with GDT_SLOT_ID into the GdtNetworkRequestInfo that loadSplashAd passes along with
     * the ad slot.
     */
    private static final String GDT_APP_ID = "YOUR_GDT_APP_ID";
    //代码位ID，开屏代码位ID
    private static final String GDT_SLOT_ID = "YOUR_GDT_SLOT_ID";

    /**
     * Created only in loadSplashAd, so it stays null when ads are disabled; onDestroy checks for
     * that before calling destroy.
     */
    private GMSplashAd splashAd;
    /**
     * These three views are bound in onCreate before any ad call, because the listener and the
     * load callback both use them.
     */
    private ConstraintLayout rootLayout;
    private FrameLayout splashContainer;
    private ImageView logoImage;

    /**
     * Set by onAdShow or onAdShowFail and read by the delayed fallback, which leaves only while it
     * is still false.
     */
    private boolean adShown;

    /**
     * 开屏广告加载监听器
     */
    GMSplashAdListener adListener = new GMSplashAdListener() {

        @Override
        public void onAdDismiss() {
            finishSplash();
        }

        @Override
        public void onAdShow() {
            // Set first so the fallback posted after a successful load does nothing while the ad
            // is on screen.
            adShown = true;
            logoImage.setVisibility(View.VISIBLE);
            rootLayout.setBackground(null);
        }

        @Override
        public void onAdShowFail(AdError adError) {
            // Marked as shown so the pending fallback does not call finishSplash a second time
            // after this call.
            adShown = true;
            finishSplash();
        }

        @Override
        public void onAdSkip() {
            finishSplash();
        }

        // A click does not leave the screen; that waits for dismiss or skip.
        @Override
        public void onAdClicked() {
        }

    };

    /**
     * Each exit path comes here: it calls AppNavigator.toMain, then finish removes this activity
     * so Back does not return to the splash.
     */
    private void finishSplash() {
        AppNavigator.toMain(this);
        finish();
    }


    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        //创建开屏广告实例
        splashAd = new GMSplashAd(this, GM_APP_ID);
        //设置SplashAd的事件监听器
        splashAd.setAdSplashListener(adListener);

        //创建开屏广告请求参数AdSlot
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight())
                .setTimeOut(SPLASH_TIMEOUT_MS)
                .setMuted(false) //设置开屏视频muted状态
                .setBidNotify(false) //是否需要在监听器接口返回广告加载结果、价格等信息
                .setSplashShakeButton(true)
                .build();

        // 获取优量汇参数
        GdtNetworkRequestInfo networkRequestInfo =
                new GdtNetworkRequestInfo(GDT_APP_ID, GDT_SLOT_ID);
        // Failure and timeout both leave at once; success hands control to the ad listener and the
        // delayed fallback.
        splashAd.loadAd(adSlot, networkRequestInfo, new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadFail(AdError adError) {
                //开屏广告加载失败
                String errMsg = adError.message;
                String errInfo = "load splash ad error : " + adError.code + ", " + adError.message;
                if (splashAd != null) {
                    String loadInfo = "ad load infos: " + splashAd.getAdLoadInfoList();
                }
                finishSplash();
            }

            @Override
            public void onSplashAdLoadSuccess() {
                //开屏广告加载成功，展示广告
                if (splashAd != null) {
                    splashAd.showAd(splashContainer);

                    if (splashAd != null) {
                        String loadInfo = "ad load infos: " + splashAd.getAdLoadInfoList();
                    }

                    // 广告未展示时超时跳过
                    splashContainer.postDelayed(() -> {
                        // Example: the load succeeds at 1.0 s, so this check runs at 3.5 s; if
                        // onAdShow fired at 1.2 s, adShown is true and nothing happens, otherwise
                        // the screen is left.
                        if (!adShown) {
                            finishSplash();
                        }
                    }, SPLASH_TIMEOUT_MS);
                } else {
                    finishSplash();
                }
            }

            // Reaching this callback leaves without an ad, just like a load failure.
            @Override
            public void onAdLoadTimeout() {
                finishSplash();
            }
        });

    }


    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, GMSplashActivity.class));
        // The same animation is given for both the entering and the exiting window.
        activity.overridePendingTransition(R.anim.alpha_keep, R.anim.alpha_keep);
    }

    private void startAdIfEnabled() {
        // When the flag is off, no ad object is created and the main screen opens straight away.
        if (AppConfig.splashAdEnabled) {
            loadSplashAd();
        } else {
            finishSplash();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 沉浸式全屏
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        // 设置内容视图
        setContentView(R.layout.activity_ad_splash_gm);

        rootLayout = findViewById(R.id.root);
        splashContainer = findViewById(R.id.ad_container);
        logoImage = findViewById(R.id.ad_image);

        startAdIfEnabled();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad created in loadSplashAd when the activity goes away, whichever path
        // finished it.
        if (splashAd != null) {
            splashAd.destroy();
        }
    }
}
