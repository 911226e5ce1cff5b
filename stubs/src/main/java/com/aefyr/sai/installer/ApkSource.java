// Stand-in for the SAI split-APK installer library (com.aefyr.sai), which no registry serves: the
// package file an install session reads.
package com.aefyr.sai.installer;

import java.io.File;

public final class ApkSource {

    final File zipFile;
    final boolean zipExtractionEnabled;
    final boolean readZipViaZipFileEnabled;

    ApkSource(File zipFile, boolean zipExtractionEnabled, boolean readZipViaZipFileEnabled) {
        this.zipFile = zipFile;
        this.zipExtractionEnabled = zipExtractionEnabled;
        this.readZipViaZipFileEnabled = readZipViaZipFileEnabled;
    }

}
