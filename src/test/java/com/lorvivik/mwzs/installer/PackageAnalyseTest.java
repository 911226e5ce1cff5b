/*
 * Drives PackageAnalyseActivity by writing a 2048-byte .xapk into the Download folder of external
 * storage and tapping scan. The file names are read straight from the data of the RecyclerView's
 * BaseQuickAdapter. The test then turns on manage mode, selects all and deletes, and checks that
 * the file is gone, the list is empty and the toast is shown. A second test builds a minimal zip
 * whose CERT.SF declares X-Android-APK-Signed: 2 and checks that ChannelReader reports SIGN_V2 for
 * it.
 */
package com.lorvivik.mwzs.installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.entity.AppFileEntity;
import com.lorvivik.mwzs.utils.ChannelReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The package manager (from the home grid): a scan finds the game packages on storage; deleting them frees it. */
@RunWith(RobolectricTestRunner.class)
public class PackageAnalyseTest {

    /**
     * Casts each adapter item to AppFileEntity, which holds only while the list is a
     * BaseQuickAdapter over AppFileEntity items.
     */
    private static List<String> names(Activity a) {
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter()).getData()) {
            out.add(((AppFileEntity) o).getFileName());
        }
        return out;
    }

    @Test
    public void scanFindsPackageAndDeleteRemovesIt() throws Exception {
        AppHarness.server();
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        // mkdirs creates the Download folder in the test's storage before the file is written into
        // it.
        dir.mkdirs();
        File pack = new File(dir, "starsea.xapk");
        try (FileOutputStream out = new FileOutputStream(pack)) {
            // 2048 zero bytes make a size the toast reports as 2.0KB, since 2048 / 1024 = 2.0.
            out.write(new byte[2048]);
        }
        Activity a = AppHarness.start(new Intent(AppHarness.app(), PackageAnalyseActivity.class));
        a.findViewById(R.id.fl_scan).performClick();
        AppHarness.settle(1500);
        assertEquals(List.of("starsea.xapk"), names(a));

        ((CheckBox) a.findViewById(R.id.cb_manage)).setChecked(true);
        // Manage mode is switched on first, then select-all is tapped, so every listed package is
        // marked before delete is tapped.
        a.findViewById(R.id.tv_all_select).performClick();
        a.findViewById(R.id.tv_delete).performClick();
        AppHarness.settle(1000);
        assertFalse(pack.exists());
        assertEquals(List.of(), names(a));
        // The 2.0KB in the toast comes from the 2048-byte file written above.
        assertEquals("删除成功，已为您节省2.0KB空间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void v2SignedPackageIsToldBySignatureFile() throws Exception {
        // The temp .apk lies outside the scanned folder; getSignatureScheme reads only the zip
        // entries written below.
        File apk = File.createTempFile("game", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(new byte[16]);
            zip.putNextEntry(new ZipEntry("META-INF/CERT.SF"));
            // The test expects this signature-file header alone to make the package read as v2; no
            // other signing data is written.
            zip.write("Signature-Version: 1.0\r\nX-Android-APK-Signed: 2\r\n".getBytes("UTF-8"));
        }
        assertEquals(ChannelReader.SIGN_V2, ChannelReader.INSTANCE.getSignatureScheme(apk.getPath()));
    }
}
