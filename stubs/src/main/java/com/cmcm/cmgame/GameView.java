// Stand-in for the Cheetah Mobile mini-game SDK (com.cmcm.cmgame), which no package registry serves; its
// classes and methods are named for what they do. It has no games: the game view stays
// empty, and no game, ad or play-time callback is ever fired.
package com.cmcm.cmgame;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The game list view of the SDK's layouts; it stays empty. */
public class GameView extends FrameLayout {
    public GameView(Context context) {
        super(context);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Fills the view with the game list: there are no games, so it stays empty. */
    public void showGameList(Context context) {
        removeAllViews();
    }
}
