/*
 * Turns LiveData updates into waits that end on the first matching value. The two suspend helpers
 * add a forever observer on the main thread, resume the coroutine on a match and remove the
 * observer on a match or on cancellation. getOrAwaitValue blocks the calling thread on a latch
 * with a timeout instead.
 */
package com.velnemex.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

suspend fun <T> MutableLiveData<T?>.awaitNonNull(): T =
    withContext(Dispatchers.Main.immediate) {
        suspendCancellableCoroutine { cont ->
            val observer = object : Observer<T?> {
                override fun onChanged(value: T?) {
                    if (value != null) {
                        removeObserver(this)
                        cont.resume(value)
                        // Clearing the value after resuming means a later call waits for a fresh
                        // value instead of getting this one again.
                        this@awaitNonNull.value = null
                    }
                }
            }

            // If a non-null value is already set, it is delivered at once and the coroutine
            // resumes without waiting.
            observeForever(observer)

            cont.invokeOnCancellation {
                removeObserver(observer)
            }
        }
    }

/**
 * Gets the value of a [LiveData] or waits for it to have one, with a timeout.
 */
fun <T> LiveData<T>.getOrAwaitValue(
    time: Long = 2,
    timeUnit: TimeUnit = TimeUnit.SECONDS,
    afterObserve: () -> Unit = {}
): T? {
    var data: T? = null
    // One count is enough, because the observer unregisters itself after its first callback.
    val latch = CountDownLatch(1)
    val observer = object : Observer<T?> {
        override fun onChanged(o: T?) {
            data = o
            latch.countDown()
            this@getOrAwaitValue.removeObserver(this)
        }
    }
    this.observeForever(observer)

    // This runs after the observer is registered, so values set here are still caught.
    afterObserve.invoke()

    // Don't wait indefinitely if the LiveData is not set.
    if (!latch.await(time, timeUnit)) {
        this.removeObserver(observer)
        // A timeout and a delivered null both give null.
        return null
    }

    return data
}

/**
 * Resumes with the first value that is at least atLeast; with atLeast 3 and updates 1, 2, 5 it
 * resumes with 5.
 */
suspend fun <T : Comparable<T>> LiveData<T>.awaitAtLeast(atLeast: T): T =
    withContext(Dispatchers.Main.immediate) {
        suspendCancellableCoroutine { cont ->
            val observer = object : Observer<T> {
                override fun onChanged(value: T) {

                    if (value >= atLeast) {
                        this@awaitAtLeast.removeObserver(this)
                        cont.resume(value)
                    }
                }
            }

            observeForever(observer)

            cont.invokeOnCancellation {
                removeObserver(observer)
            }
        }
    }
