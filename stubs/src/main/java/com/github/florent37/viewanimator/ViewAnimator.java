// Stand-in for ViewAnimator (com.github.florent37.viewanimator), which no package registry serves here:
// runs the property animations described by an AnimationBuilder together, as one AnimatorSet.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {
    private static final long DEFAULT_DURATION = 3000;

    private final List<AnimationBuilder> builders = new ArrayList<>();
    private long duration = DEFAULT_DURATION;
    private Interpolator interpolator;
    private AnimationListener.Start startListener;
    private AnimationListener.Stop stopListener;

    /**
     * Starts describing an animation of the given views; every effect added applies to each view.
     */
    public static AnimationBuilder animate(View... views) {
        ViewAnimator viewAnimator = new ViewAnimator();
        return viewAnimator.addAnimationBuilder(views);
    }

    AnimationBuilder addAnimationBuilder(View... views) {
        AnimationBuilder builder = new AnimationBuilder(this, views);
        builders.add(builder);
        return builder;
    }

    /**
     * Length of the whole animation in milliseconds; 3000 when not set.
     */
    public ViewAnimator duration(long duration) {
        this.duration = duration;
        return this;
    }

    ViewAnimator interpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public ViewAnimator onStart(AnimationListener.Start startListener) {
        this.startListener = startListener;
        return this;
    }

    /**
     * Runs when the animation ends, or is cancelled. May be set after start().
     */
    public ViewAnimator onStop(AnimationListener.Stop stopListener) {
        this.stopListener = stopListener;
        return this;
    }

    /**
     * Starts all effects together. Effects that need a view's size (slides, relative pivots) wait
     * until the view has been laid out.
     */
    public ViewAnimator start() {
        View waitFor = null;
        for (AnimationBuilder builder : builders) {
            for (View view : builder.getViews()) {
                if (builder.needsSize() && view.getWidth() == 0 && view.getHeight() == 0 && view.isLayoutRequested()) {
                    waitFor = view;
                }
            }
        }
        if (waitFor != null) {
            waitFor.post(this::startNow);
        } else {
            startNow();
        }
        return this;
    }

    private void startNow() {
        List<Animator> animators = new ArrayList<>();
        for (AnimationBuilder builder : builders) {
            animators.addAll(builder.createAnimators());
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.setDuration(duration);
        if (interpolator != null) {
            animatorSet.setInterpolator(interpolator);
        }
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (startListener != null) {
                    startListener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (stopListener != null) {
                    stopListener.onStop();
                }
            }
        });
        animatorSet.start();
    }
}
