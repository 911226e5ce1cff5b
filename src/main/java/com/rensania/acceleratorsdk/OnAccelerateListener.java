/*
 * Callbacks a client implements to hear of acceleration data updates, tunnel steps, start success
 * or failure and stopping.
 */
package com.rensania.acceleratorsdk;

import com.rensania.acceleratorsdk.bean.AccCallbackData;

public interface OnAccelerateListener {

    void updateTitle(AccCallbackData capsule);

    void tunnelProgress(int step);

    void startSuccess();

    void startFailure(String msg);

    void stopSuccess(boolean isActiveStop);

}
