// Stand-in for the Cheetah Mobile mini-game SDK (com.cmcm.cmgame), which no package registry serves; its
// classes and methods are named for what they do. It has no games: the game view stays
// empty, and no game, ad or play-time callback is ever fired.
package com.cmcm.cmgame;

/**
 * The SDK's facade. No game ever runs here, so there is nothing to report: the callbacks the app
 * sets are accepted and never called, and the remove calls have nothing to drop.
 */
public final class CmGameSdk {
    private CmGameSdk() {
    }

    /** Sets the game account callback. */
    public static void setGameAccountCallback(IGameAccountCallback callback) {
    }

    /** Sets the in-game ad callback. */
    public static void setGameAdCallback(IGameAdCallback callback) {
    }

    /** Sets the game-list-ready callback. */
    public static void setGameListReadyCallback(IGameListReadyCallback callback) {
    }

    /** Sets the play-time callback. */
    public static void setGamePlayTimeCallback(IGamePlayTimeCallback callback) {
    }

    /** Removes the in-game ad callback. */
    public static void removeGameAdCallback() {
    }

    /** Removes the play-time callback. */
    public static void removeGamePlayTimeCallback() {
    }

    /** Removes the account and game-list-ready callbacks. */
    public static void removeGameAccountAndListReadyCallbacks() {
    }
}
