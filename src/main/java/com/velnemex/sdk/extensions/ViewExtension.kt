/*
 * Turns a view's clicks into a throttled Rx stream: the listener runs at most once per 600 ms
 * window, on the main thread, and stream errors are only printed.
 */
package com.velnemex.sdk.extensions

import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

private const val THROTTLE_CLICK_DURATION = 600L
fun View.setOnClickListenerWithThrottle(listener: () -> Unit): Disposable {

    // The caller owns the returned Disposable and must dispose it to stop listening. For example,
    // clicks at 0, 300 and 700 ms fire only at 0 and 700.
    return clicks()
            .throttleFirst(THROTTLE_CLICK_DURATION, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listener() }, { it.printStackTrace() })


}

fun View.setOnClickListenerWithThrottle(onClickListener: View.OnClickListener): Disposable {

    return clicks()
            .throttleFirst(THROTTLE_CLICK_DURATION, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onClickListener.onClick(this) }, { it.printStackTrace() })

}
