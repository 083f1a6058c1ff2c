package com.velnemex.sdk

import org.junit.Assert.fail
import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until the SDK's background work has brought [done] about (10 s at most). */
fun eventually(done: () -> Boolean) {
    repeat(100) {
        ShadowLooper.idleMainLooper()
        if (done()) return
        Thread.sleep(100)
    }
    fail("not reached in time")
}
