/*
 * Shows a splash ad through SplashAD, after runtime permissions on Android 6.0 and later, then
 * opens the main screen. onCreate either asks for missing permissions or calls showSplashAd
 * directly, and onRequestPermissionsResult then shows the ad or sends the user to the app
 * settings. The activity is its own SplashADListener, so ad events drive the countdown label, the
 * logo swap and the event reports. Ending uses a two-step readyToFinish handshake shared by
 * finishSplash, onPause and onResume, so the main screen opens only while this page is in front.
 */
package com.lorvivik.mwzs.ui.splash.ad;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.lorvivik.libumeng.ShareHelper;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.base.BaseActivity;
import com.lorvivik.mwzs.utils.ActivityNavigator;
import com.lorvivik.mwzs.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

//腾讯广告开屏页
public class TXAdActivity extends BaseActivity implements SplashADListener {
    /**
     * finishSplash only navigates when this is already true; otherwise it sets it. Example: the
     * launch resume sets it true, so a dismissal in the foreground navigates at once. If the user
     * left, onPause cleared it, the dismissal only sets it, and the next onResume completes the
     * finish.
     */
    public boolean readyToFinish = false;//开屏页是否可以结束
    public static final String GDT_APP_ID = "YOUR_GDT_APP_ID";
    private static final String GDT_POS_ID = "9041508137378413";

    private static final String LOG_TAG = "TXAdActivity";
    private static final String SKIP_TEXT_FORMAT = "跳过 %d";

    private ViewGroup adContainer;
    private TextView skipView;
    private SplashAD splashAD;

    /**广告展示开始时间(单位：ms)**/
    private long exposureStartTime = 0;


    @TargetApi(23)
    private void requestPhonePermissions() {
        // Collects only the permissions still missing. An empty list means all three are granted
        // and the ad starts at once; otherwise request code 1024 ties the answer to
        // onRequestPermissionsResult.
        List<String> permissions = new ArrayList<String>();
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (permissions.size() == 0) {//已全部授权
            showSplashAd(this, adContainer, skipView, GDT_APP_ID, GDT_POS_ID, this, 4000);
        } else {//部分或者没有授权，对权限进行申请
            String[] requestPermissions = new String[permissions.size()];
            permissions.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * 展示开屏广告
     */
    private void showSplashAd(Activity activity, ViewGroup adContainer, View skipContainer, final String appId, final String posId, SplashADListener adListener, int fetchDelay) {
        // Every caller passes skipView as the skip container and 4000 as fetchDelay;
        // fetchAndShowIn is given adContainer as the place for the ad.
        splashAD = new SplashAD(activity, skipContainer, appId, posId, adListener, fetchDelay);
        splashAD.fetchAndShowIn(adContainer);
    }

    private boolean allPermissionsGranted(int[] grantResults) {
        // An empty result array returns true, so a cancelled request counts as granted.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private void finishSplash() {
        if (readyToFinish) {
            ActivityNavigator.startMain(this);
            finish();
        } else {
            readyToFinish = true;
        }
    }

    public static void start(Activity activity) {
        Intent starter = new Intent(activity, TXAdActivity.class);
        activity.startActivity(starter);
        activity.overridePendingTransition(R.anim.alpha_keep, R.anim.alpha_keep);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ad;
    }

    @Override
    public void initView() {
        adContainer = (ViewGroup) this.findViewById(R.id.splash_container);
    }

    public boolean shouldHideToolbar() {
        return false;
    }

    @Override
    public void onADClicked() {
        // When getExt returns null, an empty string is logged for the click URL.
        LogUtils.log(LOG_TAG, "SplashADClicked clickUrl: " + (splashAD.getExt() != null ? splashAD.getExt().get("clickUrl") : ""));
        /**开屏广告点击统计**/
        ShareHelper.onEvent(this, "gdt_fetchsplash_clicked");
    }

    @Override
    public void onADDismissed() {
        LogUtils.log(LOG_TAG, "SplashADDismissed");
        finishSplash();
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onNoAD(AdError adError) {
        LogUtils.log(LOG_TAG, String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", adError.getErrorCode(), adError.getErrorMsg()));
        // Error codes 5005 and 5009 hand over to TTAdActivity instead of the main screen; in
        // either case this page finishes without the readyToFinish handshake.
        if (adError.getErrorCode() == 5005 || adError.getErrorCode() == 5009) {
            TTAdActivity.start(this);
        } else {
            ActivityNavigator.startMain(this);
        }
        finish();
    }

    @Override
    public void onADPresent() {
        LogUtils.log(LOG_TAG, "SplashADPresent");
        findViewById(R.id.splash_logo_icon).setVisibility(View.GONE);
        findViewById(com.leto.game.ad.toutiao.R.id.iv_ad_logo).setVisibility(View.VISIBLE);
        skipView.setVisibility(View.VISIBLE);
        // Start time for the one-second check in onADExposure.
        exposureStartTime = System.currentTimeMillis();
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        LogUtils.log(LOG_TAG, "SplashADTick " + millisUntilFinished + "ms");
        // Rounds to whole seconds: 2500 ms gives 2.5, which rounds to 3 and is shown through
        // SKIP_TEXT_FORMAT; 2400 ms shows 2.
        skipView.setText(String.format(SKIP_TEXT_FORMAT, Math.round(millisUntilFinished / 1000f)));
    }

    @Override
    public void onADExposure() {
        LogUtils.log(LOG_TAG, "SplashADExposure");
        ShareHelper.onEvent(this, "gdt_fetchsplash_exposure");
        // Measured from onADPresent. If exposure arrives before present, exposureStartTime is
        // still 0, so the difference is the full clock value and the second event also fires.
        if (System.currentTimeMillis() - exposureStartTime > 1000) {
            ShareHelper.onEvent(this, "gdt_fetchsplash_exposure1");
        }
    }

    @Override
    public void onADLoaded(long expireTimestamp) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        adContainer = (ViewGroup) this.findViewById(R.id.splash_container);
        skipView = (TextView) findViewById(R.id.skip_view);

        if (Build.VERSION.SDK_INT >= 23) {
            requestPhonePermissions();
        } else {//6.0 以下无需动态申请权限
            showSplashAd(this, adContainer, skipView, GDT_APP_ID, GDT_POS_ID, this, 4000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back and home key events so they skip the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the handshake flag, so an ad dismissal while the page is hidden only sets it
        // again instead of navigating.
        readyToFinish = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other outcome, including a different request code, shows a toast, opens this app's
        // details page in system settings and closes the splash without an ad.
        if (requestCode == 1024 && allPermissionsGranted(grantResults)) {
            showSplashAd(this, adContainer, skipView, GDT_APP_ID, GDT_POS_ID, this, 4000);
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Completes a finish that was deferred while paused; the flag is then set to true so a
        // later dismissal in the foreground navigates directly.
        if (readyToFinish) {
            finishSplash();
        }
        readyToFinish = true;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
