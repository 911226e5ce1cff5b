package com.lorvivik.mwzs.ui.mine.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.push.UmengPushHelper;
import com.lorvivik.mwzs.ui.mine.signin.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Today's tasks (每日任务, opened by a tasks push): the task list, whose sign-in task leads to the sign-in page. */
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
        AppHarness.start(new Intent(AppHarness.app(), SignInActivity.class));
        AppHarness.settle(1500);
        UmengPushHelper.INSTANCE.getHANDLERS().get("23").handle(AppHarness.app(), null);
        Activity tasks = AppHarness.followNext();
        AppHarness.settle(2000);
        // Started, it loads the list twice (first load and resume): each load counts from zero.
        assertTrue(AppHarness.visibleTexts(tasks.getWindow().getDecorView()).contains("今日已完成任务1/1"));
    }
}
