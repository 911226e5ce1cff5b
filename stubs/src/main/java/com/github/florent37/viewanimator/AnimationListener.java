// Stand-in for ViewAnimator's AnimationListener (com.github.florent37.viewanimator), which no package
// registry serves here: the callbacks run when an animation starts and when it stops.
package com.github.florent37.viewanimator;

public interface AnimationListener {

    interface Start {
        void onStart();
    }

    interface Stop {
        void onStop();
    }
}
