// Stand-in for the Huawei HMS Scan Kit (com.huawei.hms), a device SDK that no package registry serves:
// one decoded code. The stand-in never decodes any, so no instance is ever handed out.
package com.huawei.hms.ml.scan;

public class HmsScan extends HmsScanBase {
    /** The decoded text of the code. */
    public String showResult;
}
