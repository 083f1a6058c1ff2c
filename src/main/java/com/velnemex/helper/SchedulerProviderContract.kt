/*
 * Abstraction over RxJava schedulers so callers can swap them.
 */
package com.velnemex.helper

import io.reactivex.Scheduler

interface SchedulerProviderContract {
    fun io(): Scheduler
    fun ui(): Scheduler
    fun computation(): Scheduler
}
