// Stand-in for the SAI split-APK installer library (com.aefyr.sai), which no registry serves: what an
// install session installs.
package com.aefyr.sai.installer2.base.model;

import com.aefyr.sai.installer.ApkSource;

public class SaiPiSessionParams {

    final ApkSource apkSource;

    public SaiPiSessionParams(ApkSource apkSource) {
        this.apkSource = apkSource;
    }

}
