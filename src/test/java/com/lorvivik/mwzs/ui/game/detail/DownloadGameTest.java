package com.lorvivik.mwzs.ui.game.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.download.data.dao.DownloadTaskEntity;
import com.lorvivik.mwzs.download2.DownloadManager;
import com.lorvivik.mwzs.ui.download.manager.DownloadManagerActivity;
import com.lorvivik.mwzs.utils.FileUtils2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;

/** Downloading a game from its detail page through the app's download engine, to the install prompt. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class DownloadGameTest {

    @Before
    public void device() throws ReflectiveOperationException {
        // The app keeps its package folder for the life of its process; this test's app is a new process.
        Field apkDir = FileUtils2.class.getDeclaredField("apkDirPath");
        apkDir.setAccessible(true);
        apkDir.set(null, null);
        AppHarness.server();
        AppHarness.deviceId();
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A device with free storage, and the engine's download service bound as Android binds it.
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
        AppHarness.bindDownloadService();
    }

    @Test
    public void downloadRunsToTheEndAndAsksToInstall() {
        Activity detail = GameDetailTest.openDetail("101");
        detail.findViewById(R.id.btn).performClick();
        // Not on Wi-Fi: the app asks before using mobile data.
        assertTrue(AppHarness.clickText(AppHarness.shownDialog().getWindow().getDecorView(), "流量下载"));
        File apk = null;
        for (DownloadTaskEntity task : DownloadManager.get().getAllTasks()) {
            if (task.getGame_id().equals("101")) {
                apk = new File(task.getPath());
            }
        }
        assertTrue(apk.getName(), apk.getName().equals("星海远征.apk"));
        for (int i = 0; i < 20 && apk.length() < 65955; i++) {
            AppHarness.settle(500);
        }
        assertEquals(65955, apk.length());
        AppHarness.settle(1000);

        Intent install = shadowOf(AppHarness.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        detail.findViewById(R.id.iv_download_video).performClick();
        Activity manager = AppHarness.followNext();
        assertTrue(manager instanceof DownloadManagerActivity);
        AppHarness.settle(1500);
        assertNotNull(AppHarness.visibleTexts(manager.getWindow().getDecorView()).toString(),
                AppHarness.findText(manager.getWindow().getDecorView(), "星海远征"));
    }
}
