// Stand-in for the SAI split-APK installer library (com.aefyr.sai), which no registry serves: the
// states of an install session.
package com.aefyr.sai.installer2.base.model;

public enum SaiPiSessionStatus {
    CREATED,
    INSTALLING,
    INSTALLATION_SUCCEED,
    INSTALLATION_FAILED
}
