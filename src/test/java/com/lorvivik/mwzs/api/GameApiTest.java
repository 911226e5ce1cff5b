/*
 * Reads game lists and a game's download through the app's game API without signing in. One test
 * checks tag filtering, sort order, the total count and paging. Another downloads the APK URL from
 * a game's detail twice with OkHttp, first whole and then from byte 100, to check range support.
 * The last test sends a report for a game the catalogue lacks.
 */
package com.lorvivik.mwzs.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.entity.DataResp;
import com.lorvivik.mwzs.entity.GameItemEntity;
import com.lorvivik.mwzs.entity.PageEntity;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Game lists and downloads through the app's API client against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class GameApiTest {

    @Before
    public void setUp() {
        AppHarness.server();
        AppHarness.deviceId();
    }

    @Test
    public void gameListIsFilteredByTagSortedAndPaged() {
        PageEntity<GameItemEntity> page = ApiManager.Companion.getInstance().getGameApi()
                .getGameList(1, "9", "0", "2", "0").blockingFirst().getData();
        List<String> ids = new ArrayList<>();
        for (GameItemEntity g : page.getList()) {
            ids.add(g.getId());
        }
        // Tag 9 is on games 101, 103 and 105; sort type 2 puts the most downloaded first.
        assertEquals(Arrays.asList("101", "103", "105"), ids);
        assertEquals(3, page.getTotal());
        // Page 2 is empty because all three matches fit on page 1, as the total of 3 confirms.
        assertTrue(ApiManager.Companion.getInstance().getGameApi()
                .getGameList(2, "9", "0", "2", "0").blockingFirst().getData().getList().isEmpty());
    }

    @Test
    public void downloadUrlServesTheWholeFileAndResumes() throws Exception {
        String url = ApiManager.Companion.getInstance().getGameApi().getGameDetail("102").blockingFirst()
                .getData().getApk_url();
        // A plain OkHttpClient fetches the file directly from the URL the detail returned, outside
        // the API client.
        OkHttpClient http = new OkHttpClient();
        byte[] whole;
        try (Response r = http.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, r.code());
            whole = r.body().bytes();
            // Content-Length must equal the number of bytes read, showing the body was not cut
            // short.
            assertEquals(Long.parseLong(r.header("Content-Length")), whole.length);
        }
        // The Range header bytes=100- asks for everything from offset 100. The 206 reply must
        // equal the whole file minus its first 100 bytes, which is what a resumed download
        // appends.
        try (Response r = http.newCall(new Request.Builder().url(url).header("Range", "bytes=100-").build()).execute()) {
            assertEquals(206, r.code());
            assertArrayEquals(Arrays.copyOfRange(whole, 100, whole.length), r.body().bytes());
        }
    }

    @Test
    public void missingGameReportIsTakenWithTheGameName() {
        // The search page's "report a game we lack" sends the typed name as name.
        DataResp<Object> reply = ApiManager.Companion.getInstance().getGameApi().feedback("星露谷物语").blockingFirst();
        // The reply's message is the assertion message, so a non-200 status shows the server's
        // reason.
        assertEquals(reply.getMsg(), 200, reply.getStatus());
    }
}
