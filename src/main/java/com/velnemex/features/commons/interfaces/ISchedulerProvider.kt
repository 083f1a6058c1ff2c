/*
 * Lets callers obtain RxJava schedulers for io, ui and computation work.
 */
package com.velnemex.features.commons.interfaces

import io.reactivex.Scheduler

interface ISchedulerProvider {
    fun io(): Scheduler
    fun ui(): Scheduler
    fun computation(): Scheduler
}
