// Stand-in for Walle (com.meituan.android.walle), the APK channel library, which no package registry
// serves: the APK has no APK Signing Block (v2/v3 signature) to keep a channel in.
package com.meituan.android.walle;

public class SignatureNotFoundException extends Exception {
    public SignatureNotFoundException(String message) {
        super(message);
    }
}
