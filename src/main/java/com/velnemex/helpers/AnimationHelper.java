package com.velnemex.helpers;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import com.velnemex.extensions.ContextExtensionKt;
import com.velnemex.core.models.entities.ui.AnimationStatus;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

/**
 * Wraps view animations in Flowables whose items come from the animation listener callbacks.
 */
public class AnimationHelper {

    /**
     * Throwing, not just hiding the constructor, stops instantiation even through reflection.
     */
    private AnimationHelper() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * A method launching an animation on the view
     *
     * @param view       a view that needs an animation
     * @param rscAnim    an int representing the resource id of the next animation
     * @param startDelay a long representing the delay before the animation start
     * @param duration   an int representing the duration of the anim
     * @return a rx Flowable emitting the current status of the animation
     */
    public static Flowable<AnimationStatus> launchTransition(final View view, final int rscAnim, final long startDelay, final int duration) {
        // Nothing runs until subscription, and each subscriber loads and starts its own animation
        // on the view. With DROP, statuses emitted while downstream has no pending demand are
        // discarded.
        return Flowable.create(subscriber -> {
            final Animation animation = AnimationUtils.loadAnimation(ContextExtensionKt.getAppContext(), rscAnim);
            animation.setDuration(duration);
            // With fill enabled, fillBefore false keeps the first frame off the view during the
            // start offset, and fillAfter keeps the last frame applied after the end.
            animation.setFillBefore(false);
            animation.setFillEnabled(true);
            animation.setFillAfter(true);
            animation.setStartOffset(startDelay);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    subscriber.onNext(AnimationStatus.START);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The stream completes only here, after END has been emitted.
                    subscriber.onNext(AnimationStatus.END);
                    subscriber.onComplete();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    subscriber.onNext(AnimationStatus.REPEAT);
                }
            });
            view.startAnimation(animation);
        }, BackpressureStrategy.DROP);
    }

    /**
     * Animate the height of the view up to a final height
     *
     * @param view           a view that need to change its height
     * @param finalHeight    an int representing the final size of the view
     * @param startDelay     a long representing the delay before the animation started
     * @param duration       an int representing the duration of the animation
     * @return a rx Flowable emitting the status of the animation
     */
    public static Flowable<AnimationStatus> changeHeight(final View view, final int finalHeight, final long startDelay, final int duration) {
        return Flowable.create(subscriber -> {
            // The start height is read at subscription time, so a view not yet laid out starts
            // from 0.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(view.getHeight(), finalHeight);
            valueAnimator.setDuration(duration);
            valueAnimator.setStartDelay(startDelay);
            valueAnimator.setInterpolator(new DecelerateInterpolator());

            valueAnimator.addUpdateListener(animator -> {
                // The view must already have layout params. Each frame writes the height and
                // requests layout, because changing the params alone does not re-measure the view.
                view.getLayoutParams().height = (int) animator.getAnimatedValue();
                view.requestLayout();
            });

            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    subscriber.onNext(AnimationStatus.START);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    subscriber.onNext(AnimationStatus.END);
                    subscriber.onComplete();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // Animator also calls onAnimationEnd after a cancel. Because the emitter has
                    // already completed, that later END is ignored, so a cancelled animation
                    // yields CANCEL followed by completion.
                    subscriber.onNext(AnimationStatus.CANCEL);
                    subscriber.onComplete();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    subscriber.onNext(AnimationStatus.REPEAT);
                }
            });

            valueAnimator.start();
        }, BackpressureStrategy.DROP);
    }
}
