/*
 * Callback for video play state changes, progress updates and start.
 */
package com.lorvivik.mwzs.ui.video;

public interface VideoListener {
    void onStateChanged(boolean isPlaying, int state);

    void onProgress(int progress, boolean fromUser);

    void onStart();
}
