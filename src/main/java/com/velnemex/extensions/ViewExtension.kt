/*
 * Wraps View animations in RxJava types and exposes padding as an array. rotate and translateY set
 * up a ViewPropertyAnimator when subscribed and complete when its end action runs. animateHeight
 * drives layoutParams.height with a ValueAnimator and emits AnimationStatus events, completing on
 * end or cancel. Nothing animates until a subscriber arrives, because every animation is set up
 * inside its create block.
 */
package com.velnemex.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import com.velnemex.core.models.entities.ui.AnimationStatus
import io.reactivex.Completable
import io.reactivex.Observable

fun View.rotate(duration: Long, degree: Float): Completable {
    return Completable.create { emitter ->
        this.animate()
                .rotation(degree)
                .setDuration(duration)
                .withEndAction {
                    // The Completable completes only through this end action, so it finishes when
                    // the rotation reaches its end.
                    emitter.onComplete()
                }
    }
}

fun View.translateY(duration: Long, yDestination: Float, interpolator: TimeInterpolator): Completable {
    return Completable.create { emitter ->
        this.animate()
                .translationY(yDestination)
                .setDuration(duration)
                .setInterpolator(interpolator)
                .withEndAction {
                    emitter.onComplete()
                }
    }
}

fun View.animateHeight(newHeight: Int, duration: Long): Observable<AnimationStatus> {
    return Observable.create<AnimationStatus> { subscriber ->
        val animator = ValueAnimator.ofInt(this.height, newHeight)
        animator.duration = duration
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener { animation ->
            val layoutParams: ViewGroup.LayoutParams = this.layoutParams
            // Each frame writes the interpolated int into the existing layoutParams and requests
            // layout, because changing the field alone does not resize the view.
            layoutParams.height = animation.animatedValue as Int
            this.requestLayout()
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                subscriber.onNext(AnimationStatus.START)
            }

            override fun onAnimationEnd(animation: Animator) {
                // END and CANCEL each end the stream, while START and REPEAT only emit a status.
                subscriber.onNext(AnimationStatus.END)
                subscriber.onComplete()
            }

            override fun onAnimationCancel(animation: Animator) {
                subscriber.onNext(AnimationStatus.CANCEL)
                subscriber.onComplete()
            }

            override fun onAnimationRepeat(animation: Animator) {
                subscriber.onNext(AnimationStatus.REPEAT)
            }
        })
        animator.start()
    }
}

var View.paddingArray: Array<Int>
    get() = arrayOf(paddingLeft, paddingTop, paddingRight, paddingBottom)
    set(value) {
        // The order is left, top, right, bottom, matching the getter, and the array must hold at
        // least four elements.
        setPadding(value[0], value[1], value[2], value[3])
    }
