/*
 * Animates a ViewGroup from one ViewAttr's position and size to another's. Position goes through
 * the view's x and y properties, and size goes through its layout params. All four animations run
 * together.
 */
package com.lorvivik.mwzs.utils.video;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

/**
 * 屏幕翻转动画效果
 */
public class ViewBoundsAnimator {
    private ViewGroup target;
    private ViewAttr startAttr;
    private ViewAttr endAttr;
    private long duration;
    public ViewBoundsAnimator(ViewGroup target, ViewAttr startAttr,ViewAttr endAttr, long duration){
        this.target = target;
        this.startAttr = startAttr;
        this.endAttr = endAttr;
        this.duration = duration;
    }
    public void startAnimation(){
        // ObjectAnimator drives the view's setX and setY, so the view moves without relayout. The
        // int positions are widened to float.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(target,"x",startAttr.getX(),endAttr.getX());
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(target,"y",startAttr.getY(), endAttr.getY());
        // Width and height are not simple setters, so these animators write each frame's value
        // into the layout params and re-set them, which triggers a new layout.
        ValueAnimator animatorWidth = ValueAnimator.ofInt(startAttr.getWidth(), endAttr.getWidth());
        ValueAnimator animatorHeight = ValueAnimator.ofInt(startAttr.getHeight(), endAttr.getHeight());
        animatorWidth.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams lp = target.getLayoutParams();
                lp.width = (Integer) animation.getAnimatedValue();
                target.setLayoutParams(lp);
            }
        });
        animatorHeight.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams lp = target.getLayoutParams();
                lp.height = (Integer) animation.getAnimatedValue();
                target.setLayoutParams(lp);
            }
        });
        // Sharing one duration and one decelerating interpolator keeps the move and resize in
        // step, so they start fast, slow down and finish together.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorX,animatorY,animatorWidth,animatorHeight);
        set.setDuration(duration);
        set.setInterpolator(new DecelerateInterpolator());
        set.start();
    }
}
