@file:JvmName("ViewExtensionKt")

package com.velnemex.sparrow.extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewPropertyAnimator
import com.velnemex.sparrow.events.Event
import com.velnemex.sparrow.events.EventLogger
import io.reactivex.Completable

/**
 * Shows the view and animates its alpha to 1; completes when the animation ends.
 */
fun View.fadeIn(duration: Long): Completable = Completable.create { emitter ->
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration).withEndAction { emitter.onComplete() }.start()
}

/**
 * Animates the view's alpha to 0; completes when the animation ends. The visibility is left as it
 * is.
 */
fun View.fadeOut(duration: Long): Completable = Completable.create { emitter ->
    animate().alpha(0f).setDuration(duration).withEndAction { emitter.onComplete() }.start()
}

/**
 * Runs the action at the end of the animation unless the context's activity is finishing or
 * destroyed by then; that case is logged as Event.Error.UnsafeEndAction.
 */
fun ViewPropertyAnimator.withSafeEndAction(context: Context?, action: () -> Unit): ViewPropertyAnimator =
    withEndAction {
        if (context.isActivityGone()) {
            EventLogger.logEvent(Event.Error.UnsafeEndAction(context))
        } else {
            action()
        }
    }

/**
 * Same as withSafeEndAction, for the start of the animation (Event.Error.UnsafeStartAction).
 */
fun ViewPropertyAnimator.withSafeStartAction(context: Context?, action: () -> Unit): ViewPropertyAnimator =
    withStartAction {
        if (context.isActivityGone()) {
            EventLogger.logEvent(Event.Error.UnsafeStartAction(context))
        } else {
            action()
        }
    }

private fun Context?.isActivityGone(): Boolean =
    this is Activity && (isFinishing || isDestroyed)
