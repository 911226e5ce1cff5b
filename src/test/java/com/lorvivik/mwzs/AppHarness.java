package com.lorvivik.mwzs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvivik.mwzs.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

/**
 * Runs the app under Robolectric as a person would: the stub API server on this machine (the port that
 * the build's mwzs.api.base points at), the launcher activity from the manifest, the activities it starts,
 * and what each screen shows.
 */
public final class AppHarness {

    private static StubServer server;

    private AppHarness() {
    }

    private static Application testApp;

    /**
     * The stub API server at the port that mwzs.api.base names (set by the build for tests). Also gives the device
     * its Android id: the app reads it once per run (DeviceInfo) for every request's headers. At the first call of
     * each test it starts the server afresh from its data file, so that no test sees what another posted, and drops
     * the event-bus subscribers left by earlier tests' activities (never destroyed, they would otherwise react to
     * this test's events).
     */
    public static synchronized StubServer server() {
        if (testApp != app()) {
            testApp = app();
            if (server != null) {
                server.stop();
            }
            server = StubServer.start(Integer.getInteger("stub.port"));
            try {
                java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
                bus.setAccessible(true);
                bus.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        deviceId();
        return server;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets background work (network, Rx, coroutines) finish and runs what it posts to the main thread. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Settles until the condition holds, as long as a busy machine needs (a minute at most); tells whether it held. */
    public static boolean until(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            settle(250);
        }
        return true;
    }

    /**
     * Robolectric calls this as each test's set-up begins (registered in META-INF/services), while the previous test's
     * application and screens still stand; it ends the timers that test left running on RxJava's computation threads.
     * Screens are never destroyed here, so e.g. a login screen's 60-second SMS-code countdown (CountDownPresenterImpl,
     * disposed only in onDestroy) would go on posting a tick a second to the main looper. The set-up next drops the
     * application and, before it makes the new one, idles the main looper (Instrumentation.runOnMainSync): a tick
     * posted in between lays the old screen out there, its layout listener asks for the window's visible frame, and
     * Robolectric answers that from the application (ShadowDisplay.getDefaultDisplay), failing the new test with a
     * NullPointerException. Work that the last test left in flight posts there the same way when it ends (a screen that
     * a test opens and leaves at once still loads its data and images), so the set-up first waits for the app's worker
     * threads to go idle: what they post lands before the set-up clears the looper.
     */
    public static final class BetweenTests implements TestEnvironmentLifecyclePlugin {
        /**
         * Thread names of the pools that run the app's requests, image loads (Glide, rich text), coroutines, start-up
         * tasks and downloads, and of its own threads and executors.
         */
        private static final java.util.regex.Pattern WORKERS = java.util.regex.Pattern.compile(
                "RxCachedThreadScheduler|RxNewThreadScheduler|RxSingleScheduler|glide-|RichText-image|OkHttp "
                        + "|DefaultDispatcher-worker|AsyncTask|arch_disk_io|FileDownloader-|startup-|Thread-|pool-");

        @Override
        public void onSetupApplicationState() {
            awaitIdleWorkers();
            List<Thread> timerThreads = new ArrayList<>();
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (t.getName().startsWith("RxComputationThreadPool")) {
                    timerThreads.add(t);
                }
            }
            // Drops the periodic and delayed tasks (shutdownNow on each thread's executor); a tick running now still
            // ends, so its threads are awaited: after that nothing of the old timers can post any more.
            Schedulers.computation().shutdown();
            try {
                for (Thread t : timerThreads) {
                    t.join(10_000);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                Schedulers.computation().start();
            }
        }

        /** Waits (five seconds at most) until no worker thread is running at three looks in a row, 50 ms apart. */
        private static void awaitIdleWorkers() {
            long end = System.currentTimeMillis() + 5_000;
            int quiet = 0;
            while (quiet < 3 && System.currentTimeMillis() < end) {
                quiet = busyWorker() ? 0 : quiet + 1;
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }

        private static boolean busyWorker() {
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (t.getState() == Thread.State.RUNNABLE && WORKERS.matcher(t.getName()).lookingAt()) {
                    return true;
                }
            }
            return false;
        }
    }

    /** Starts the activity that the manifest names as the launcher, on a device that has its Android id. */
    public static Activity startLauncher() {
        deviceId();
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(launch);
    }

    /** Gives the device its Android id, which the app's request headers carry (call before the app's first request). */
    public static void deviceId() {
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c2e1b7d4086");
        // The app reads it through Settings.System, which a device answers from Secure for this key.
        Settings.System.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c2e1b7d4086");
    }

    /**
     * Signs in as a person would on the username login screen (accounts of the stub's data file, e.g. player01 /
     * 123456): the app stores the user and token as after any login. The screens that login starts are dropped.
     */
    public static void login(String username, String password) {
        server();
        deviceId();
        Activity login = start(new Intent(app(), com.lorvivik.mwzs.ui.user.login.username.LoginByUsernameActivity.class));
        ((TextView) login.findViewById(R.id.et_username)).setText(username);
        ((TextView) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.iv_agreement).performClick();
        login.findViewById(R.id.tv_login).performClick();
        settle(1500);
        // Waits for this user: a user signed in before stays signed in until the answer comes.
        com.lorvivik.mwzs.common.UserManager users = com.lorvivik.mwzs.common.UserManager.getInstance();
        if (!until(() -> users.isLogin() && username.equals(users.getUser().getUsername()))) {
            throw new IllegalStateException("login failed: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        shadowOf(app()).clearNextStartedActivities();
    }

    /** A plain started activity to call a screen's start(context, ...) from, as the calling screen would. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity that the app asked to start, started; null if none. */
    public static Activity followNext() {
        Intent next = shadowOf(app()).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : start(next);
    }

    /** The dialog on top, if one is showing. */
    public static Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Texts of the visible text views under root, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Clicks the visible view under root whose text is exactly text; false if none. */
    public static boolean clickText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (clickText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks the list row (a child of a RecyclerView) under root that shows text; false if none. */
    public static boolean clickRow(View root, String text) {
        View v = row(root, text);
        return v != null && v.performClick();
    }

    /** The list row (a child of a RecyclerView) under root that shows text; null if none. */
    public static View row(View root, String text) {
        View v = findText(root, text);
        while (v != null && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    /** The download engine's service, bound as Android binds it (the download lists and buttons connect to it). */
    public static void bindDownloadService() {
        Class<? extends android.app.Service> svc = com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class;
        Intent bind = new Intent(app(), svc);
        shadowOf(app()).setComponentNameAndServiceForBindService(new android.content.ComponentName(app(), svc),
                Robolectric.buildService(svc, bind).create().get().onBind(bind));
    }

    /** The visible text view under root whose text is exactly text; null if none. */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * Texts of the rows of the first list (RecyclerView) under root, laid out 1080 x 6000 px first: the generated
     * layouts often leave a list little or no height, and a list makes rows only for the room it has.
     */
    public static List<String> rowTexts(View root) {
        View list = firstList(root);
        if (list == null) {
            throw new IllegalStateException("no list under " + root);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return visibleTexts(list);
    }

    private static View firstList(View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View list = firstList(((ViewGroup) v).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** Draws root into a PNG file. */
    public static File screenshot(View root, File file) throws IOException {
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
