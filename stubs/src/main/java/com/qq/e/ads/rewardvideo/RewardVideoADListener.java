// Stand-in for the Tencent GDT / Youlianghui ad SDK (com.qq.e), which no package registry serves: no
// ad is ever loaded; every load answers "no ad" (code 5004) through its listener's onNoAD or onError,
// posted to the main looper as the real SDK answers asynchronously.
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onReward(Map<String, Object> map);

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onError(AdError adError);
}
