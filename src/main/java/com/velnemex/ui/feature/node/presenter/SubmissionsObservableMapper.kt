/*
 * Maps a cached submissions state to an Observable. A Present state emits its data once, while any
 * other state yields Observable.never, which neither emits, completes nor errors.
 */
package com.velnemex.ui.feature.node.presenter

import com.velnemex.data.service.local.cache.ResourceState
import com.velnemex.sdk.core.model.sharedentities.ShmSubmission

import io.reactivex.Observable
import io.reactivex.ObservableSource

internal object SubmissionsObservableMapper : (ResourceState<out List<out ShmSubmission>>) -> ObservableSource<out List<ShmSubmission>> {

    override operator fun invoke(resourceState: ResourceState<out List<out ShmSubmission>>): ObservableSource<out List<ShmSubmission>> =
        if (resourceState is ResourceState.Present) Observable.just(resourceState.data) else Observable.never()
}
