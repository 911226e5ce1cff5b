/*
 * Signs in, reads the current points, runs the daily sign-in task, and checks that the newest
 * points-detail entry accounts for the change. It then checks that a second sign-in on the same
 * day is refused with code 500.
 */
package com.lorvivik.mwzs.api;

import static org.junit.Assert.assertEquals;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.common.UserManager;
import com.lorvivik.mwzs.entity.MineIntegralEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Daily sign-in and its points through the app's API client against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class PointsApiTest {

    @Before
    public void setUp() {
        AppHarness.server();
        AppHarness.deviceId();
        UserManager.getInstance().clearUser();
    }

    @Test
    public void dailySignInAddsPointsOnceADay() {
        AccountApiTest.signIn("racer03", "speed888");
        ApiManager api = ApiManager.Companion.getInstance();
        // The balance is read before signTask, so the gain is checked as a difference rather than
        // as a fixed number.
        int before = api.getAuthService().getUserAttr().blockingFirst().getData().getCurrent_integral();

        api.getVideoService().signTask("1201", "4").blockingFirst();
        MineIntegralEntity entry = api.getVideoService().getIntegralDetails(1).blockingFirst().getData().getList().get(0);
        assertEquals("每日签到", entry.getItem_name());
        // The amount carries a leading plus sign. For example, "+5" parses to 5, and
        // current_integral must then be before + 5.
        int gained = Integer.parseInt(entry.getAmounts().replace("+", ""));
        assertEquals(before + gained, api.getAuthService().getUserAttr().blockingFirst().getData().getCurrent_integral());
        assertEquals("500", AccountApiTest.refusal(api.getVideoService().signTask("1201", "4")).getCode());
    }
}
