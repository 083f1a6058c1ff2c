/*
 * Every method returns the trampoline scheduler, so subscribed work runs in order on the calling
 * thread instead of on background or UI threads.
 */
package com.velnemex.helper

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

class TestSchedulerProvider : SchedulerProviderContract {
    override fun io(): Scheduler = Schedulers.trampoline()
    override fun ui(): Scheduler = Schedulers.trampoline()
    override fun computation(): Scheduler = Schedulers.trampoline()
}
