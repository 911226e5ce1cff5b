// Stand-in for ViewAnimator's AnimationBuilder (com.github.florent37.viewanimator), which no package
// registry serves here: collects property effects (alpha, rotation, translation, scale and named
// effects such as fadeIn) for one or more views; start() hands them to the ViewAnimator.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class AnimationBuilder {
    private final ViewAnimator viewAnimator;
    private final View[] views;
    // Each effect makes its animators when the animation starts, so sizes are read then.
    private final List<Effect> effects = new ArrayList<>();
    private boolean needsSize;
    private Float pivotXFraction;
    private Float pivotYFraction;

    private interface Effect {
        Animator create(View view);
    }

    AnimationBuilder(ViewAnimator viewAnimator, View[] views) {
        this.viewAnimator = viewAnimator;
        this.views = views;
    }

    View[] getViews() {
        return views;
    }

    boolean needsSize() {
        return needsSize;
    }

    List<Animator> createAnimators() {
        List<Animator> animators = new ArrayList<>();
        for (View view : views) {
            if (pivotXFraction != null) {
                view.setPivotX(view.getWidth() * pivotXFraction);
            }
            if (pivotYFraction != null) {
                view.setPivotY(view.getHeight() * pivotYFraction);
            }
            for (Effect effect : effects) {
                animators.add(effect.create(view));
            }
        }
        return animators;
    }

    /**
     * Animates the named float property through values; a single value animates from the
     * property's current value to it.
     */
    private AnimationBuilder property(final String propertyName, final float... values) {
        effects.add(view -> ObjectAnimator.ofFloat(view, propertyName, values));
        return this;
    }

    public AnimationBuilder alpha(float... alpha) {
        return property("alpha", alpha);
    }

    /**
     * Rotation in degrees.
     */
    public AnimationBuilder rotation(float... rotation) {
        return property("rotation", rotation);
    }

    public AnimationBuilder translationX(float... x) {
        return property("translationX", x);
    }

    public AnimationBuilder translationY(float... y) {
        return property("translationY", y);
    }

    /**
     * Scales both axes.
     */
    public AnimationBuilder scale(float... scale) {
        property("scaleX", scale);
        return property("scaleY", scale);
    }

    /**
     * Pivot for rotation and scale, as a fraction of the view's width: 0.5f is the middle.
     */
    public AnimationBuilder pivotX(float pivotX) {
        pivotXFraction = pivotX;
        needsSize = true;
        return this;
    }

    /**
     * Pivot as a fraction of the view's height: 0.5f is the middle.
     */
    public AnimationBuilder pivotY(float pivotY) {
        pivotYFraction = pivotY;
        needsSize = true;
        return this;
    }

    public AnimationBuilder fadeIn() {
        return alpha(0f, 1f);
    }

    public AnimationBuilder fadeOut() {
        return alpha(1f, 0f);
    }

    /**
     * Appears from small: grows past its size, settles back to it, and fades in on the way.
     */
    public AnimationBuilder bounceIn() {
        alpha(0f, 1f, 1f, 1f);
        return scale(0.3f, 1.05f, 0.9f, 1f);
    }

    /**
     * Appears by growing from under half its size while fading in.
     */
    public AnimationBuilder zoomIn() {
        scale(0.45f, 1f);
        return alpha(0f, 1f);
    }

    /**
     * Slides in from one view-height above its place.
     */
    public AnimationBuilder slideTop() {
        needsSize = true;
        effects.add(view -> ObjectAnimator.ofFloat(view, "translationY", -view.getHeight(), 0f));
        return this;
    }

    /**
     * Slides up into place from one view-height below it.
     */
    public AnimationBuilder slideBottom() {
        needsSize = true;
        effects.add(view -> ObjectAnimator.ofFloat(view, "translationY", view.getHeight(), 0f));
        return this;
    }

    /**
     * The whole animation speeds up towards its end.
     */
    public AnimationBuilder accelerate() {
        viewAnimator.interpolator(new AccelerateInterpolator());
        return this;
    }

    /**
     * Length of the whole animation in milliseconds.
     */
    public AnimationBuilder duration(long duration) {
        viewAnimator.duration(duration);
        return this;
    }

    public AnimationBuilder onStart(AnimationListener.Start startListener) {
        viewAnimator.onStart(startListener);
        return this;
    }

    public AnimationBuilder onStop(AnimationListener.Stop stopListener) {
        viewAnimator.onStop(stopListener);
        return this;
    }

    public ViewAnimator start() {
        return viewAnimator.start();
    }
}
