/*
 * Exposes an RxJava Observable through which callers watch the refresh state of offer data.
 */
package com.velnemex.core.managers

import com.velnemex.core.models.validation.DataRefreshingState
import io.reactivex.Observable

interface IOffersRefreshStateProvider {
	fun observeOffersRefreshState(): Observable<DataRefreshingState?>?
}
