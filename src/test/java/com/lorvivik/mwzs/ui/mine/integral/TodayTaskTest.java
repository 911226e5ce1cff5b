/*
 * Reaches the daily task list three ways: a plain intent, the push handler registered under key
 * 23, and an ActivityController that can be paused and resumed. The shared check is the progress
 * text 今日已完成任务1/4, one task done out of four, whether that task is today's sign-in or taking a
 * coupon. The speed-up test takes a coupon through the coupon centre and a game page, returns with
 * pause and resume, then claims the time. It expects the button to end as a disabled 已完成.
 */
package com.lorvivik.mwzs.ui.mine.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.push.UmengPushHelper;
import com.lorvivik.mwzs.ui.mine.signin.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * Today's tasks (每日任务, opened by a tasks push): the task list, whose sign-in task leads to the sign-in page, and
 * the speed-up tasks, whose time is claimed once the task is done.
 */
@RunWith(RobolectricTestRunner.class)
public class TodayTaskTest {

    @Test
    public void signInTaskOpensSignInPage() {
        AppHarness.login("player01", "123456");
        Activity tasks = AppHarness.start(new Intent(AppHarness.app(), IntegralTodayTaskActivity.class));
        AppHarness.settle(1500);
        assertTrue(AppHarness.visibleTexts(tasks.getWindow().getDecorView()).contains("每日签到"));
        assertTrue(AppHarness.clickText(tasks.getWindow().getDecorView(), "去签到"));
        Intent next = Shadows.shadowOf(AppHarness.app()).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void progressCountsTodaysSignInOnce() {
        AppHarness.login("player01", "123456");
        // Opening the sign-in page as player01 is what completes today's sign-in, which the task
        // list opened next must count once.
        AppHarness.start(new Intent(AppHarness.app(), SignInActivity.class));
        AppHarness.settle(1500);
        // The handler stored under key 23 in the push helper's map is called with a null second
        // argument, and followNext picks up the task list it starts.
        UmengPushHelper.INSTANCE.getHANDLERS().get("23").handle(AppHarness.app(), null);
        Activity tasks = AppHarness.followNext();
        // The longer settle covers both loads described below, so the count is read after the
        // second one.
        AppHarness.settle(2000);
        // Started, it loads the list twice (first load and resume): each load counts from zero.
        assertTrue(AppHarness.visibleTexts(tasks.getWindow().getDecorView()).contains("今日已完成任务1/4"));
    }

    @Test
    public void speedUpCouponTaskClaimedOnceAfterTakingACoupon() {
        AppHarness.login("farmer02", "abc123");
        // A controller is kept instead of using AppHarness.start so that the list can be paused
        // and resumed later to load it again.
        ActivityController<IntegralTodayTaskActivity> tasks = Robolectric.buildActivity(IntegralTodayTaskActivity.class).setup();
        AppHarness.settle(2000);
        View speedUp = tasks.get().findViewById(R.id.rv_time);
        assertTrue(AppHarness.rowTexts(speedUp).contains("+30分钟加速"));
        // 去领券 on the speed-up row opens the coupon centre, from which a game page and its coupon
        // dialog are reached.
        assertTrue(AppHarness.clickText(speedUp, "去领券"));
        Activity centre = AppHarness.followNext();
        AppHarness.settle(1500);
        assertTrue(AppHarness.clickRow(centre.getWindow().getDecorView(), "星海远征"));
        AppHarness.followNext();
        AppHarness.settle(2000);
        assertTrue(AppHarness.clickText(AppHarness.shownDialog().getWindow().getDecorView(), "领取"));
        AppHarness.settle(1500);
        // Pausing and resuming loads the list again, so it now counts the coupon just taken and
        // offers 领取时长.
        tasks.pause().resume();
        AppHarness.settle(2000);
        assertTrue(AppHarness.visibleTexts(tasks.get().getWindow().getDecorView()).contains("今日已完成任务1/4"));
        assertTrue(AppHarness.rowTexts(speedUp).contains("领取时长"));
        assertTrue(AppHarness.clickText(speedUp, "领取时长"));
        AppHarness.settle(2000);
        // The rows are read again after the claim; the button now labelled 已完成 must be disabled so
        // the time cannot be claimed twice.
        AppHarness.rowTexts(speedUp);
        assertFalse(AppHarness.findText(speedUp, "已完成").isEnabled());
    }
}
