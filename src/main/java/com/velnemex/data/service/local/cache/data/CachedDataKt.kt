/*
 * Adds one item to a cached list. It reads the provider's current state once, through take(1), so
 * its own setData cannot re-trigger it. It then writes back the extended list, or a new one-item
 * list when nothing is stored. Nothing happens until the Completable is subscribed.
 */
@file:JvmName("CachedDataKt")

package com.velnemex.data.service.local.cache.data

import com.velnemex.data.service.local.cache.LocalResult

import io.reactivex.Completable

fun <P : Any> CachedData<List<P>>.append(item: P): Completable =
    cacheProvider.getData()
        .take(1)
        .doOnNext { localData ->
            when (localData) {
                is LocalResult.Present -> {
                    // The cached list is extended in place before being stored again
                    val newList = (localData.value as MutableList<P>).apply { add(item) }
                    cacheProvider.setData(newList)
                }
                is LocalResult.NotFound -> cacheProvider.setData(mutableListOf(item))
            }
        }.ignoreElements()
