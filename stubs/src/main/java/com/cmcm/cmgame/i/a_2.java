// Stand-in for the Cheetah Mobile mini-game SDK (com.cmcm.cmgame), which no package registry serves; the
// class names follow the obfuscated names the app imports. It has no games: the game view stays
// empty, and no game, ad or play-time callback is ever fired.
package com.cmcm.cmgame.i;

/** Told about the game account. */
public interface a_2 {
}
