/*
 * Production scheduler provider: io and computation map to RxJava's shared pools, and ui posts
 * onto the Android main thread.
 */
package com.velnemex.features.commons.interfaces

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SchedulerProvider : ISchedulerProvider {
    override fun io(): Scheduler = Schedulers.io()
    override fun ui(): Scheduler = AndroidSchedulers.mainThread()
    override fun computation(): Scheduler = Schedulers.computation()
}
