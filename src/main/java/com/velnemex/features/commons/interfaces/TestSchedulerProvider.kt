/*
 * Routes all three schedulers to trampoline, so Rx work runs synchronously on the calling thread,
 * keeping tests deterministic.
 */
package com.velnemex.features.commons.interfaces

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

class TestSchedulerProvider : ISchedulerProvider {
    override fun io(): Scheduler = Schedulers.trampoline()
    override fun ui(): Scheduler = Schedulers.trampoline()
    override fun computation(): Scheduler = Schedulers.trampoline()
}
