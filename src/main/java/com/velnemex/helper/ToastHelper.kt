/*
 * Shows a long toast anchored to the top edge and stretched across the screen, with an inflated
 * text layout as its view. The context is wrapped in one cached Single that feeds two branches.
 * One branch inflates the text view and the other creates and configures the Toast. Zip then joins
 * them, sets the view and shows the toast on the main thread, while any error is only printed.
 */
package com.velnemex.helper

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.velnemex.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

object ToastHelper {

    fun showAnalyticsToast(context: Context, labelToast: String, backgroundColor: Int) {
        // cache() makes both branches share this one emission, so the callable runs only once even
        // though zip subscribes twice.
        val singleContext = Single.fromCallable { context }.subscribeOn(Schedulers.io()).cache()

        val textViewSingle = singleContext.observeOn(Schedulers.io())
            .map { ctx ->
                (LayoutInflater.from(ctx).inflate(R.layout.toast_text, null, false) as TextView).apply {
                    text = labelToast
                    // backgroundColor is passed to setBackgroundResource, so it must be a resource
                    // id, not a colour value.
                    setBackgroundResource(backgroundColor)
                }
            }

        // The Toast itself is created on the main thread, then configured off it
        val toastSingle = singleContext.observeOn(AndroidSchedulers.mainThread())
            .map { ctx -> Toast(ctx) }
            .observeOn(Schedulers.io())
            .map { toast ->
                toast.apply {
                    setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, 0)
                    duration = Toast.LENGTH_LONG
                }
            }

        // Zip emits only after both branches succeed; if either fails, onError runs and nothing is
        // shown.
        Single.zip(toastSingle, textViewSingle, BiFunction<Toast, TextView, Toast> { toast, textView ->
                toast.apply {
                    view = textView
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = Throwable::printStackTrace,
                onSuccess = Toast::show
            )
    }
}
