package com.lorvivik.mwzs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The ways in from the start on a phone of 360 x 740 dp, by touch as a person goes: agreement, guide, the main
 * screen's tabs, sign-in, the personal centre and settings, search and a game's page. On each screen every control
 * that the code makes tappable has a size, lies on the screen (or in something that scrolls) and gets a touch at its
 * centre; each step is a touch at the centre of what it taps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PhoneWalkTest {

    private final List<String> faults = new ArrayList<>();

    /** Native graphics give this test a sandbox of its own, whose stub server would keep the port from the tests after it. */
    @After
    public void freePort() {
        AppHarness.server().stop();
    }

    @Test
    public void everyControlOnTheWayInHasARoomAndTakesATouch() {
        AppHarness.server();
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHarness.startLauncher();
        Dialog agreement = AppHarness.shownDialog();
        look("agreement", agreement.getWindow().getDecorView());
        tap(agreement.getWindow().getDecorView(), agreement.findViewById(R.id.tv_ok));
        AppHarness.settle(1500);
        Activity guide = next("guide");
        tap(guide, R.id.tv_skip);
        Activity main = next("main");

        int[] tabs = {R.id.tv_wind_vane, R.id.tv_msg, R.id.tv_main_rank};
        for (int tab : tabs) {
            tap(main, tab);
            AppHarness.settle(1000);
            look("main tab " + main.getResources().getResourceEntryName(tab), root(main));
        }
        assertTrue("the rank list shows", AppHarness.until(() -> AppHarness.row(root(main), "驾驶星舰探索未知星系的太空冒险") != null));
        tap(root(main), AppHarness.row(root(main), "驾驶星舰探索未知星系的太空冒险"));
        next("game page");
        tap(main, R.id.tv_mine);
        AppHarness.settle(1000);
        look("main tab tv_mine", root(main));
        tap(main, R.id.iv_avatar);
        Activity centre = next("personal centre");
        tap(centre, R.id.ctl_header);
        AppHarness.settle(500);
        Activity login = next("sign-in");
        ((TextView) login.findViewById(R.id.et_username)).setText("player01");
        ((TextView) login.findViewById(R.id.et_pwd)).setText("123456");
        tap(login, R.id.iv_agreement);
        tap(login, R.id.tv_login);
        AppHarness.settle(1500);
        assertTrue("signed in", com.lorvivik.mwzs.common.UserManager.getInstance().isLogin());
        shadowOf(AppHarness.app()).clearNextStartedActivities();

        look("personal centre signed in", root(centre));
        tap(centre, R.id.tv_setting);
        AppHarness.settle(500);
        next("settings");

        tap(main, R.id.tv_home);
        AppHarness.settle(1000);
        look("main tab home", root(main));
        tap(main, R.id.r_text_view);
        AppHarness.settle(500);
        next("search");
        assertEquals("", String.join("\n", faults));
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The screen the last touch started, settled and looked over. */
    private Activity next(String name) {
        Activity activity = AppHarness.followNext();
        assertTrue(name + " opens", activity != null);
        AppHarness.settle(1500);
        look(name, root(activity));
        return activity;
    }

    /** A touch on the shown view of that id (tab pages may hold views of the same id). */
    private void tap(Activity activity, int id) {
        View shown = shown(root(activity), id);
        assertTrue(activity.getResources().getResourceEntryName(id) + " shown", shown != null);
        tap(root(activity), shown);
    }

    private static View shown(View v, int id) {
        if (!v.isShown()) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A touch, down and up, at the centre of view, given to the window as a finger gives it. */
    private void tap(View root, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        assertTrue(id(view) + " is shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Notes each tappable control under root that has no size, lies off the screen or whose centre a touch can't reach. */
    private void look(String screen, View root) {
        check(screen, root, root);
    }

    private void check(String screen, View root, View v) {
        if (!v.isShown()) {
            return;
        }
        if (v.hasOnClickListeners()) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            Rect whole = new Rect(at[0], at[1], at[0] + Math.round(v.getWidth() * v.getScaleX()), at[1] + Math.round(v.getHeight() * v.getScaleY()));
            Rect seen = new Rect();
            boolean shown = v.getGlobalVisibleRect(seen) && seen.intersect(0, 0, root.getWidth(), root.getHeight());
            Rect inner = new Rect(whole);
            inner.inset(2, 2); // a scaled title's edges round either way
            if (whole.isEmpty()) {
                faults.add(screen + ": " + id(v) + " is 0 px");
            } else if (!scrolls(v) && (!shown || !seen.contains(inner))) {
                faults.add(screen + ": " + id(v) + " is off the screen: " + whole.toShortString() + " shows " + (shown ? seen.toShortString() : "nothing"));
            } else if (shown) {
                View touched = target(root, seen.centerX(), seen.centerY());
                if (!within(touched, v) && !scrollsFromUnder(v, touched)) {
                    faults.add(screen + ": a touch on " + id(v) + " reaches " + id(touched));
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                check(screen, root, ((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** The view that takes a touch at x, y: the topmost clickable one there, as a view group hands touches down. */
    private static View target(View v, int x, int y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (!v.isShown() || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) {
            return null;
        }
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            View t = target(((ViewGroup) v).getChildAt(i), x, y);
            if (t != null) {
                return t;
            }
        }
        return v.isClickable() || v.isLongClickable() ? v : null;
    }

    private static boolean within(View v, View ancestor) {
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            if (p == ancestor) {
                return true;
            }
        }
        return false;
    }

    /** Whether v lies in something that scrolls it into sight (a list, a pager, a scroll view). */
    private static boolean scrolls(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            View s = (View) p;
            if (s.canScrollVertically(1) || s.canScrollVertically(-1) || s.canScrollHorizontally(1) || s.canScrollHorizontally(-1)
                    || p instanceof androidx.viewpager.widget.ViewPager) {
                return true;
            }
        }
        return false;
    }

    /** Whether v lies in a page that scrolls it out from under cover, a button that floats over that page. */
    private static boolean scrollsFromUnder(View v, View cover) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            View s = (View) p;
            if (s.canScrollVertically(1) || s.canScrollVertically(-1)) {
                return cover != null && !within(cover, s);
            }
        }
        return false;
    }

    private static String id(View v) {
        return v == null ? "nothing" : v.getId() == View.NO_ID ? v.getClass().getSimpleName() : v.getResources().getResourceEntryName(v.getId());
    }
}
