// Stand-in for the Cheetah Mobile mini-game SDK (com.cmcm.cmgame), which no package registry serves; its
// classes and methods are named for what they do. It has no games: the game view stays
// empty, and no game, ad or play-time callback is ever fired.
package com.cmcm.cmgame;

/** Told about ads shown inside games. */
public interface IGameAdCallback {
    void onGameAd(String gameId, int adType, int adAction, String adChannel);
}
