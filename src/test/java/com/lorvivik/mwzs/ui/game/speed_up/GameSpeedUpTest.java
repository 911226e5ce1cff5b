/*
 * Opens the speed-up page as player01 for game 101 on server 星河1服 and checks two paths. The first
 * answers the page's VPN consent request with RESULT_OK, runs the MyVpnService it then starts, and
 * expects the failure dialog, because the accelerator cannot start here. The second swaps the
 * static accelerator behind ProxyCreator for a proxy that answers as if connected. It then calls
 * the page's private stats refresh by reflection and checks the delay and loss texts.
 */
package com.lorvivik.mwzs.ui.game.speed_up;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.entity.DownloadEntity;
import com.rensania.acceleratorsdk.MyVpnService;
import com.rensania.jni.IGameSpeedup;
import com.rensania.jni.ProxyCreator;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/**
 * The speed-up page, as a member's 立即加速 on a game opens it: it starts at once and asks for VPN consent; with consent given,
 * the accelerator (whose native library this machine lacks) can't start and the page says so.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSpeedUpTest {

    @Test
    public void consentGivenThenFailedStartIsShown() {
        AppHarness.login("player01", "123456");
        GameSpeedUpActivity.Companion.start(AppHarness.host(), "101", "星海远征", "", "com.example.stargame",
                new DownloadEntity.SpeedUpSvr(1, 1L, "星河1服"));
        Activity page = AppHarness.followNext();
        AppHarness.settle(500);
        ShadowActivity shadow = Shadows.shadowOf(page);
        ShadowActivity.IntentForResult consent = shadow.getNextStartedActivityForResult();
        // Several activities may be started for a result, and only request code 22 is the consent
        // one, so the others are skipped; consent ends up null if none had that code.
        while (consent != null && consent.requestCode != 22) {
            consent = shadow.getNextStartedActivityForResult();
        }
        assertNotNull("VPN consent is asked", consent);
        // Delivering RESULT_OK stands for the user granting consent, after which a MyVpnService
        // start is expected.
        shadow.receiveResult(consent.intent, Activity.RESULT_OK, null);
        Intent service = Shadows.shadowOf(AppHarness.app()).getNextStartedService();
        assertEquals(MyVpnService.class.getName(), service.getComponent().getClassName());
        // The service is created and given one start command (flags 0, start id 1) so that its
        // start path runs; the failure dialog is expected once things settle.
        Robolectric.buildService(MyVpnService.class, service).create().startCommand(0, 1);
        AppHarness.settle(1500);
        Dialog failed = AppHarness.shownDialog();
        assertNotNull(failed);
        assertTrue(AppHarness.visibleTexts(failed.getWindow().getDecorView()).toString(),
                AppHarness.visibleTexts(failed.getWindow().getDecorView()).contains("加速失败，请重新连接继续加速。"));
    }

    /** A stats refresh while sped up shows the proxy's packet loss (3) as the loss, not its delay (30 + 20 ms). */
    @Test
    public void lossShowsPacketLossNotDelay() throws Exception {
        AppHarness.login("player01", "123456");
        GameSpeedUpActivity.Companion.start(AppHarness.host(), "101", "星海远征", "", "com.example.stargame",
                new DownloadEntity.SpeedUpSvr(1, 1L, "星河1服"));
        Activity page = AppHarness.followNext();
        AppHarness.settle(500);
        // The native accelerator as it answers while connected.
        Field impl = ProxyCreator.class.getDeclaredField("impl");
        impl.setAccessible(true);
        Object unavailable = impl.get(null);
        // The handler returns 0 for int methods because a null returned through a proxy for a
        // primitive return type throws. Every other method apart from accGetProxyEchoTime gets
        // null.
        impl.set(null, Proxy.newProxyInstance(IGameSpeedup.class.getClassLoader(), new Class<?>[] {IGameSpeedup.class},
                (proxy, method, args) -> method.getName().equals("accGetProxyEchoTime") ? "{\"p_delay\":30,\"l_delay\":20,\"p_lost\":\"3\"}"
                        : method.getReturnType() == int.class ? (Object) 0 : null));
        try {
            // the timer's first refresh tick (elapsedSeconds 1)
            Field elapsed = GameSpeedUpActivity.class.getDeclaredField("elapsedSeconds");
            elapsed.setAccessible(true);
            elapsed.setInt(page, 1);
            Method refresh = GameSpeedUpActivity.class.getDeclaredMethod("refreshNetworkStats");
            refresh.setAccessible(true);
            refresh.invoke(page);
        } finally {
            // impl is static, so the original is put back even if the refresh throws; otherwise
            // later tests would see the fake accelerator.
            impl.set(null, unavailable);
        }
        // The delay is p_delay 30 plus l_delay 20, giving 50. The loss takes p_lost "3" unchanged.
        assertEquals("50 ms", ((TextView) page.findViewById(R.id.tv_delay)).getText().toString());
        assertEquals("3 %", ((TextView) page.findViewById(R.id.tv_loss)).getText().toString());
    }
}
