/*
 * Shows a long toast pinned to the top and stretched across the width, with the given text and
 * background. One cached context single feeds two branches: one inflates the TextView on the io
 * scheduler, the other creates the Toast on the main thread and then configures it on io. zip
 * joins the two results, and the toast is shown on the main thread. Errors are only printed.
 */
package com.velnemex.helpers

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.velnemex.R
import com.velnemex.extensions.appContext
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

object ToastHelper {

    fun showAnalyticsToast(labelToast: String, backgroundColor: Int) {
        // cache() makes the callable run once, even though both branches below subscribe to it.
        val contextSingle = Single
            .fromCallable<Context> { appContext }
            .subscribeOn(Schedulers.io())
            .cache()

        val textViewSingle = contextSingle.observeOn(Schedulers.io())
            .map { context ->
                (LayoutInflater.from(context).inflate(R.layout.toast_text, null, false) as TextView)
                    .apply {
                        text = labelToast
                        // backgroundColor goes to setBackgroundResource, so it must be a drawable
                        // or color resource id, not a raw ARGB value.
                        setBackgroundResource(backgroundColor)
                    }
            }
        val toastSingle = contextSingle.observeOn(AndroidSchedulers.mainThread())
            .map { context -> Toast(context) }
            .observeOn(Schedulers.io())
            .map {
                it.apply {
                    setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, 0)
                    duration = Toast.LENGTH_LONG
                }
            }
        // zip waits until both branches succeed. If either fails, the toast is never shown.
        Single.zip(toastSingle, textViewSingle) { toast, textView ->
            toast.apply {
                view = textView
            }
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { it.printStackTrace() }, onSuccess = { it.show() })
    }
}
