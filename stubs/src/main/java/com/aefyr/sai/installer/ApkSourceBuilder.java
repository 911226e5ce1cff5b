// Stand-in for the SAI split-APK installer library (com.aefyr.sai), which no registry serves: builds
// the ApkSource of an .apks/.zip package.
package com.aefyr.sai.installer;

import android.content.Context;

import java.io.File;

public class ApkSourceBuilder {

    private File zipFile;
    private boolean zipExtractionEnabled;
    private boolean readZipViaZipFileEnabled;

    public ApkSourceBuilder(Context context) {
    }

    public ApkSourceBuilder fromZipFile(File zipFile) {
        this.zipFile = zipFile;
        return this;
    }

    /** Whether the package is unpacked to storage before it is read. */
    public ApkSourceBuilder setZipExtractionEnabled(boolean enabled) {
        this.zipExtractionEnabled = enabled;
        return this;
    }

    /** Whether the package is read with java.util.zip.ZipFile rather than as a stream. */
    public ApkSourceBuilder setReadZipViaZipFileEnabled(boolean enabled) {
        this.readZipViaZipFileEnabled = enabled;
        return this;
    }

    public ApkSource build() {
        if (zipFile == null) {
            throw new IllegalStateException("ApkSourceBuilder: no package file given");
        }
        return new ApkSource(zipFile, zipExtractionEnabled, readZipViaZipFileEnabled);
    }
}
