// Stand-in for the Tencent GDT / Youlianghui ad SDK (com.qq.e), which no package registry serves: no
// ad is ever loaded; every load answers "no ad" (code 5004) through its listener's onNoAD or onError,
// posted to the main looper as the real SDK answers asynchronously.
package com.qq.e.ads.nativ;

import android.view.View;

import com.qq.e.comm.util.AdError;

/** Events of a bound native ad; never fired, as no ad is loaded. */
public interface NativeADEventListenerWithClickInfo {
    void onADExposed();

    void onADClicked(View view);

    void onADError(AdError adError);

    void onADStatusChanged();
}
