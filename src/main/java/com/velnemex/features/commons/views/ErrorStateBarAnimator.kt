/*
 * Slides a view down by animating its top padding to the state bar's reachable height when an
 * error is shown, then back to zero after three seconds; each new call restarts the cycle.
 */
package com.velnemex.features.commons.views

import android.animation.ValueAnimator
import android.view.View
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ErrorStateBarAnimator(private val inAppStateBarView: InAppStateBarView,
                            private val animatedView: View) : IErrorStateBarAnimator {

    companion object {
        const val DURATION = 3000L
    }

    private var animator: ValueAnimator? = null
    private var animationDisposable: Disposable? = null

    override fun show(message: String) {
        inAppStateBarView.showErrorState(message)
        // Disposing the pending chain keeps an earlier delayed collapse from cutting a new message
        // short.
        animationDisposable?.dispose()
        animationDisposable = Completable.fromAction { animate(inAppStateBarView.reachableHeight)}
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .delay(DURATION, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onComplete = { animate(0)})
    }

    private fun animate(targetTopPadding: Int) {
        animator?.cancel()
        // Starting from the current padding lets an interrupted slide reverse smoothly instead of
        // jumping.
        animator = ValueAnimator.ofInt(animatedView.paddingTop, targetTopPadding)
        animator?.addUpdateListener {
            // Left, right and bottom padding are reset to zero on every frame.
            animatedView.setPadding(0, it.animatedValue as Int, 0, 0)
        }
        animator?.start()
    }

    override fun cancel() {
        animator?.cancel()
        animationDisposable?.dispose()
    }
}
