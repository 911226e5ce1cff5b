// Stand-in for the Huawei HMS Scan Kit (com.huawei.hms), a device SDK that no package registry serves:
// the code types a scan can look for.
package com.huawei.hms.ml.scan;

public class HmsScanBase {
    public static final int QRCODE_SCAN_TYPE = 1;
    public static final int DATAMATRIX_SCAN_TYPE = 1 << 1;
}
