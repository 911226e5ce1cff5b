/*
 * Player variant for a game detail page whose iv_fullscreen control opens VideoPlayActivity with
 * the recommended video, cover and info from the GameInfo passed to setGameInfo. The bottom bar is
 * forced visible on prepare and on playing.
 */
package com.lorvivik.mwzs.ui.witget.video;

import android.content.Context;
import android.util.AttributeSet;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.entity.GameInfo;
import com.lorvivik.mwzs.ui.game.detail.info.VideoPlayActivity;
import com.lorvivik.mwzs.utils.LogUtils;

/**
 * Description: 游戏详情WidgetView
 */
public class GameDetailJzvdStd extends BaseJzvdStd {
    private GameInfo mGameInfo;

    public GameDetailJzvdStd(Context context) {
        super(context);
    }

    public GameDetailJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        findViewById(R.id.iv_fullscreen).setOnClickListener(v -> {
            // Does nothing until setGameInfo supplies an info with a non-null recommended video.
            if (mGameInfo != null && mGameInfo.getRecommend_video() != null) {
                VideoPlayActivity.start(getContext(), mGameInfo.getRecommend_video(), mGameInfo.getCover_pic(), mGameInfo);
            }
        });
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Toggles the overlay once prepared, then keeps the bottom bar showing whatever the toggle
        // did.
        onClickUiToggle();
        bottomContainer.setVisibility(VISIBLE);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();

    }

    @Override
    public int getLayoutId() {
        return R.layout.sl_jz_game_detail_layout_std;
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        LogUtils.info("onStatePlaying", "onStatePlaying");

        bottomContainer.setVisibility(VISIBLE);
        // Arms the auto-hide timer each time playback enters the playing state.
        startDismissControlViewTimer();
    }

    public void setGameInfo(GameInfo gameInfo) {
        mGameInfo = gameInfo;
    }
}
