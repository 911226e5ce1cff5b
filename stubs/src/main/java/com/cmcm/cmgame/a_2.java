// Stand-in for the Cheetah Mobile mini-game SDK (com.cmcm.cmgame), which no package registry serves; the
// class names follow the obfuscated names the app imports. It has no games: the game view stays
// empty, and no game, ad or play-time callback is ever fired.
package com.cmcm.cmgame;

/**
 * The SDK's facade. No game ever runs here, so there is nothing to report: the callbacks the app
 * sets are accepted and never called, and the remove calls have nothing to drop.
 */
public final class a_2 {
    private a_2() {
    }

    /** Sets the game account callback. */
    public static void a(com.cmcm.cmgame.i.a_2 callback) {
    }

    /** Sets the in-game ad callback. */
    public static void a(e_2 callback) {
    }

    /** Sets the game-list-ready callback. */
    public static void a(g_2 callback) {
    }

    /** Sets the play-time callback. */
    public static void a(h_2 callback) {
    }

    /** Removes the in-game ad callback. */
    public static void h() {
    }

    /** Removes the play-time callback. */
    public static void j() {
    }

    /** Removes the account and game-list-ready callbacks. */
    public static void f() {
    }
}
