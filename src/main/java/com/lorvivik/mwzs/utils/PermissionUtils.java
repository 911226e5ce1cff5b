package com.lorvivik.mwzs.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lorvivik.mwzs.SLApp;
import com.lorvivik.mwzs.common.ActivityStack;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Runtime permissions: checks, and requests made from the top activity through a fragment without
 * a view, with the answer split into granted, denied and denied for good ("don't ask again").
 * Permission groups (Manifest.permission_group.*) stand for the permissions of that group the app
 * asks for.
 * <p>
 * Use: {@code PermissionUtils.permission(group).rationale(listener).callback(callback).request()}.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    // ------------------------------------------------------------------ callbacks

    /** The answer of a request. */
    public interface PermissionCallback {
        void onGranted(List<String> permissionsGranted);

        /**
         * @param permissionsDeniedForever denied with "don't ask again": only the settings can grant them
         * @param permissionsDenied        every permission denied this time (those included)
         */
        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }

    public interface FullCallback extends PermissionCallback {
    }

    public interface SimpleCallback extends PermissionCallback {
    }

    /** The pending request, handed to a rationale before it goes on. */
    public interface RationaleListener {
        interface RationaleRequest {
            /** true: ask the system now; false: end the request as denied. */
            void again(boolean again);

            void proceed(boolean proceed);
        }
    }

    /** Called when the user denied before, with the request to go on with or to drop. */
    public interface OnRationaleListener {
        void rationale(RationaleListener.RationaleRequest shouldRequest);
    }

    /** The same as OnRationaleListener, for handlers written against a Callback. */
    public interface RationaleHandler extends OnRationaleListener {
        interface Callback extends RationaleListener.RationaleRequest {
        }

        void rationale(Callback callback);

        @Override
        default void rationale(RationaleListener.RationaleRequest shouldRequest) {
            rationale(new Callback() {
                @Override
                public void again(boolean again) {
                    shouldRequest.again(again);
                }

                @Override
                public void proceed(boolean proceed) {
                    shouldRequest.proceed(proceed);
                }
            });
        }
    }

    // ------------------------------------------------------------------ requests

    public static Builder permission(String... permissions) {
        return new Builder(permissions);
    }

    public static Builder permissions(String... permissions) {
        return new Builder(permissions);
    }

    public static Builder requestPermission(String... permissions) {
        return new Builder(permissions);
    }

    public static Builder requestPermissions(String... permissions) {
        return new Builder(permissions);
    }

    public static Builder with(String... permissions) {
        return new Builder(permissions);
    }

    public static final class Builder {
        private final List<String> permissions;
        private OnRationaleListener rationale;
        private PermissionCallback callback;

        private Builder(String... permissionsOrGroups) {
            permissions = expand(permissionsOrGroups);
        }

        public Builder rationale(OnRationaleListener listener) {
            rationale = listener;
            return this;
        }

        public Builder callback(PermissionCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setCallback(PermissionCallback callback) {
            return callback(callback);
        }

        public void request(PermissionCallback callback) {
            callback(callback).request();
        }

        public void start() {
            request();
        }

        /**
         * Answers at once when everything is granted; otherwise asks the user from the top
         * activity. Without an activity to ask from, the missing permissions count as denied.
         */
        public void request() {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (!isGranted(p)) missing.add(p);
            }
            if (missing.isEmpty()) {
                if (callback != null) callback.onGranted(new ArrayList<>(permissions));
                return;
            }
            Activity top = ActivityStack.getInstance().getTopActivity();
            if (!(top instanceof FragmentActivity) || top.isFinishing()) {
                deliver(new ArrayList<>(), missing);
                return;
            }
            FragmentActivity activity = (FragmentActivity) top;
            boolean explain = false;
            for (String p : missing) {
                if (activity.shouldShowRequestPermissionRationale(p)) explain = true;
            }
            if (explain && rationale != null) {
                rationale.rationale(new RationaleListener.RationaleRequest() {
                    @Override
                    public void again(boolean again) {
                        if (again) {
                            ask(activity, missing);
                        } else {
                            deliver(new ArrayList<>(), missing);
                        }
                    }

                    @Override
                    public void proceed(boolean proceed) {
                        again(proceed);
                    }
                });
            } else {
                ask(activity, missing);
            }
        }

        private void ask(FragmentActivity activity, List<String> missing) {
            FragmentManager fm = activity.getSupportFragmentManager();
            RequestFragment fragment = new RequestFragment();
            fragment.builder = this;
            fragment.missing = missing;
            fm.beginTransaction().add(fragment, RequestFragment.TAG).commitAllowingStateLoss();
        }

        void onResult(FragmentActivity activity, List<String> missing) {
            List<String> deniedForever = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String p : missing) {
                if (!isGranted(p)) {
                    denied.add(p);
                    if (activity != null && !activity.shouldShowRequestPermissionRationale(p)) {
                        deniedForever.add(p);
                    }
                }
            }
            deliver(deniedForever, denied);
        }

        private void deliver(List<String> deniedForever, List<String> denied) {
            if (callback == null) return;
            if (denied.isEmpty()) {
                callback.onGranted(new ArrayList<>(permissions));
            } else {
                callback.onDenied(deniedForever, denied);
            }
        }
    }

    /** Asks the system for the permissions and hands the answer back to its builder. */
    public static final class RequestFragment extends Fragment {
        static final String TAG = "PermissionUtils.RequestFragment";
        private static final int REQUEST_CODE = 0x5045;
        Builder builder;
        List<String> missing;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (builder == null) {
                // Re-created by the system without its request: nothing to answer.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || builder == null) return;
            FragmentActivity activity = getActivity();
            Builder b = builder;
            builder = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            b.onResult(activity, missing);
        }
    }

    // ------------------------------------------------------------------ checks and settings

    /** Whether every permission (or every permission of each group) is granted. */
    public static boolean isGranted(String... permissions) {
        Context context = SLApp.context;
        for (String p : expand(permissions)) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermission(String... permissions) {
        return isGranted(permissions);
    }

    public static boolean checkPermissions(String... permissions) {
        return isGranted(permissions);
    }

    /** Opens this app's page of the system settings, where permissions can be granted. */
    public static void launchAppDetailsSettings() {
        Context context = SLApp.context;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openAppSettings() {
        launchAppDetailsSettings();
    }

    public static void openPermissionSetting() {
        launchAppDetailsSettings();
    }

    /** The permissions the app asks for in each group; a plain permission stands for itself. */
    private static List<String> expand(String... permissionsOrGroups) {
        Set<String> result = new LinkedHashSet<>();
        if (permissionsOrGroups != null) {
            for (String p : permissionsOrGroups) {
                if (p == null) continue;
                switch (p) {
                    case Manifest.permission_group.STORAGE:
                        result.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                        result.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        break;
                    case Manifest.permission_group.LOCATION:
                        result.add(Manifest.permission.ACCESS_FINE_LOCATION);
                        result.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                        break;
                    case Manifest.permission_group.PHONE:
                        result.add(Manifest.permission.READ_PHONE_STATE);
                        break;
                    case Manifest.permission_group.CALENDAR:
                        result.add(Manifest.permission.READ_CALENDAR);
                        result.add(Manifest.permission.WRITE_CALENDAR);
                        break;
                    case Manifest.permission_group.CAMERA:
                        result.add(Manifest.permission.CAMERA);
                        break;
                    default:
                        result.add(p);
                }
            }
        }
        return new ArrayList<>(result);
    }
}
