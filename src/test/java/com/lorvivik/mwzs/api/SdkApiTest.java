/*
 * Uses the SDK client's ApiService from RetrofitClient rather than ApiManager, and each test signs
 * in with its own account. One test takes coupon 1804, finds it among the unused coupons, and
 * expects both a repeat take and a take of expired coupon 1803 to be refused. The other applies
 * for the single open rebate payment and follows it through the detail, the record list and the
 * emptied rebate list.
 */
package com.lorvivik.mwzs.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.api2.ApiService;
import com.lorvivik.mwzs.common.UserManager;
import com.lorvivik.mwzs.entity.CouponEntity;
import com.lorvivik.mwzs.entity.RebateDataEntity;
import com.lorvivik.mwzs.entity.RebateEntity;
import com.lorvivik.mwzs.entity.RebateRecordEntity;
import com.lorvivik.mwzs.network.client.RetrofitClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Coupons and rebates through the app's SDK client (RetrofitClient) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class SdkApiTest {

    private ApiService sdk;

    @Before
    public void setUp() {
        AppHarness.server();
        AppHarness.deviceId();
        UserManager.getInstance().clearUser();
        // Taken after clearUser and before any sign-in; each test signs in before its first call
        // through it.
        sdk = RetrofitClient.INSTANCE.getApi();
    }

    @Test
    public void takenCouponIsAmongMyUnusedCouponsOnce() {
        AccountApiTest.signIn("farmer02", "abc123");
        sdk.getCoupon("1804", "").blockingFirst();
        List<String> unused = new ArrayList<>();
        for (CouponEntity k : sdk.getMineCouponList(1, 1, "").blockingFirst().getData().getList()) {
            unused.add(k.getId());
        }
        // The listed ids are the assertion message, so a failure shows what the server returned.
        assertTrue(unused.toString(), unused.contains("1804"));
        assertEquals("500", AccountApiTest.refusal(sdk.getCoupon("1804", "")).getCode());
        // An expired coupon can't be taken.
        assertEquals("500", AccountApiTest.refusal(sdk.getCoupon("1803", "")).getCode());
    }

    @Test
    public void appliedRebateComesBackAsAnApplyingRecord() {
        AccountApiTest.signIn("player01", "123456");
        RebateDataEntity rebates = sdk.getRebateList("").blockingFirst().getData();
        // The account is expected to have one payment open for a rebate and two in the fail list,
        // so index 0 is the only candidate.
        assertEquals(1, rebates.getData().size());
        assertEquals(2, rebates.getFail().size());
        RebateEntity payment = rebates.getData().get(0);

        Map<String, String> form = new HashMap<>();
        form.put("roleID", payment.getRoleID());
        // The form map holds strings, so pay_time is turned into text; roleID and pay_time
        // together name the payment being claimed.
        form.put("pay_time", String.valueOf(payment.getPay_time()));
        form.put("memo", "角色名 星际旅人");
        // The data of applyRebate is the new record's id, which the detail and list checks below
        // use.
        String id = sdk.applyRebate(form).blockingFirst().getData();

        RebateRecordEntity record = sdk.getRebateDetail(id, "").blockingFirst().getData();
        assertTrue(record.isApplying());
        // The applied payment's amount is compared as the text 128.00, with two decimals.
        assertEquals("128.00", record.getMoney());
        assertEquals(id, sdk.getRebateRecordList(1, "").blockingFirst().getData().getList().get(0).getId());
        // Once applied for, the payment leaves the open list, so it can't be claimed a second
        // time.
        assertTrue(sdk.getRebateList("").blockingFirst().getData().getData().isEmpty());
    }
}
