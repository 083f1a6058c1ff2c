/*
 * Contract for a typed cache: a stream of LocalResult values, a setter and a reset.
 */
package com.velnemex.core.cache.provider

import com.velnemex.core.cache.LocalResult
import io.reactivex.Observable

interface CacheProvider<T> {

	fun getData(): Observable<LocalResult<T>>

	fun setData(dataToCache: T)

	fun resetToDefault()

}
