/*
 * Walks a file or directory tree depth first and reads every file whose name ends in .apk, in any
 * case, with PackageManager. It keeps one AppFileEntity per distinct package name. The result list
 * and the seen-package set belong to the instance and are never cleared, so repeated scan calls
 * add to the same list and skip packages found by earlier calls.
 */
package com.lorvivik.mwzs.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.lorvivik.mwzs.SLApp;
import com.lorvivik.mwzs.entity.AppFileEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public class ApkSearcher {

    private static final String TAG = "ApkSearchUtils";

    /**
     * getApps hands out this same list, so callers see entries added by later scans.
     */
    private final ArrayList<AppFileEntity> apps = new ArrayList<>();
    /**
     * Holds package names already collected; the first archive met for a package is kept, and
     * later copies are skipped whatever their version.
     */
    private final HashSet<String> seenPackages = new HashSet<>();

    public ArrayList<AppFileEntity> getApps() {
        return apps;
    }

    public void scan(File path) {
        System.out.println("----" + path.getName() + path.getAbsolutePath());
        if (path.isFile()) {
            String filename = path.getName();

            AppFileEntity app = new AppFileEntity();
            if (filename.toLowerCase().endsWith(".apk")) {
                String sourceDir = path.getAbsolutePath();
                PackageManager pm = SLApp.context.getPackageManager();
                // The result is null when the file cannot be parsed as a package, and that file is
                // then skipped without a result.
                PackageInfo packageInfo = pm.getPackageArchiveInfo(sourceDir, PackageManager.GET_ACTIVITIES);
                if (packageInfo == null) {
                    return;
                }
                if (seenPackages.contains(packageInfo.packageName)) {
                    //这个app安装包是重复的
                    return;
                } else {
                    String packageName = packageInfo.packageName;
                    ApplicationInfo appInfo = packageInfo.applicationInfo;
                    // Archive info carries no install location, so both source paths point at the
                    // file before loadIcon, which resolves the icon from that path.
                    appInfo.sourceDir = sourceDir;
                    appInfo.publicSourceDir = sourceDir;
                    Drawable icon = appInfo.loadIcon(pm);
                    app.setFileName(filename);

                    app.setIcon(icon);
                    seenPackages.add(packageInfo.packageName);

                    app.setPackageName(packageName);

                    app.setPath(path.getAbsolutePath());
                    app.setVersionName(packageInfo.versionName);
                    app.setVc(packageInfo.versionCode);
                    apps.add(app);
                }
            }
        } else {
            // listFiles gives null for anything that is not a directory or cannot be read, so
            // those paths add nothing.
            File[] files = path.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    scan(file);
                }
            }
        }
    }
}
