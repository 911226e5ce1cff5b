// Stand-in for the Cheetah Mobile mini-game SDK (com.cmcm.cmgame), which no package registry serves; the
// class names follow the obfuscated names the app imports. It has no games: the game view stays
// empty, and no game, ad or play-time callback is ever fired.
package com.cmcm.cmgame;

/** Told how long a game was played. */
public interface h_2 {
    void a(String gameId, int playTimeInSeconds);
}
