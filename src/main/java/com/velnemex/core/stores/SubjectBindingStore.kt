/*
 * Exposes refreshProfile as a BehaviorSubject, which replays its latest Boolean to each new
 * subscriber.
 */
package com.velnemex.core.stores

import io.reactivex.subjects.BehaviorSubject

interface SubjectBindingStore {
    val refreshProfile: BehaviorSubject<Boolean>
}
