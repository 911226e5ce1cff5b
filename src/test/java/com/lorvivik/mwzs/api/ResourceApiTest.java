/*
 * Signs in as member 1002 and shares a resource through createResource. It checks that the
 * resource is in that member's own resource list but absent from the public category list, so it
 * is awaiting review. It then reads resource 2101, expects member 1002 as its owner, and checks
 * that its apk_url points at game 102's package file.
 */
package com.lorvivik.mwzs.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.api2.ResourceApi;
import com.lorvivik.mwzs.common.UserManager;
import com.lorvivik.mwzs.entity.MPEntity;
import com.lorvivik.mwzs.entity.MyMPEntity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;

/** Player resources through the app's API client against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ResourceApiTest {

    @Before
    public void setUp() {
        AppHarness.server();
        AppHarness.deviceId();
        UserManager.getInstance().clearUser();
    }

    @Test
    public void sharedResourceAwaitsReviewAndIsListedOnlyForItsAuthor() {
        AccountApiTest.signIn("farmer02", "abc123");
        // getSearchService returns the ResourceApi that all the resource calls below go through.
        ResourceApi api = ApiManager.Companion.getInstance().getSearchService();
        LinkedHashMap<String, RequestBody> form = new LinkedHashMap<>();
        form.put("type", RequestBody.create(MediaType.parse("text/plain"), "1"));
        form.put("title", RequestBody.create(MediaType.parse("text/plain"), "像素农场 冬季地图"));
        form.put("description", RequestBody.create(MediaType.parse("text/plain"), "雪地主题的农场地图"));
        form.put("package_name", RequestBody.create(MediaType.parse("text/plain"), "com.example.pixelfarm"));
        api.createResource(form).blockingFirst();

        boolean inReview = false;
        // The new resource is found by its description, since the reply of the create call is not
        // read for an id.
        for (MyMPEntity m : api.getMyResourceList(1, 4, "1002").blockingFirst().getData().getList()) {
            inReview |= m.getDescription().equals("雪地主题的农场地图");
        }
        assertTrue(inReview);
        // Every entry on page 1 of the public list is checked, so the pending resource must not
        // appear anywhere on it.
        for (MPEntity m : api.getMpCateList(1, 0, 1).blockingFirst().getData().getList()) {
            assertFalse(m.getDescription().equals("雪地主题的农场地图"));
        }
        // A shown resource downloads its game's package.
        MPEntity shown = api.getDetailInfo("2101", 0).blockingFirst().getData();
        assertEquals("1002", shown.getMember().getMember_id());
        // endsWith keeps the check independent of the server's host and port.
        assertTrue(shown.getApk_url().endsWith("files/game-102.apk"));
    }
}
