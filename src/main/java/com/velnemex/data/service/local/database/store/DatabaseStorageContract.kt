/*
 * Generic contract for a reactive entity store that also reports its schema version, name and a
 * live record count. Reads come back as observables of lists wrapped in LocalResourceState, either
 * unfiltered, filtered by a query or sorted by a property. Writes insert or update, replace all,
 * or remove by list or by query, and each returns a Completable.
 */
package com.velnemex.data.service.local.database.store

import com.velnemex.data.service.local.database.LocalResourceState
import io.reactivex.Completable
import io.reactivex.Observable

interface DatabaseStorageContract<Entity, Query, Property> {

    val schemaVersion: Long

    val databaseName: String

    val recordCount: Observable<Long>

    fun observe(): Observable<LocalResourceState<List<Entity>>>
    fun observe(query: DatabaseQueryContract<Query>): Observable<LocalResourceState<List<Entity>>>

    fun observe(orderBy: DatabasePropertyContract<Property>, order: DatabaseResultOrder = DatabaseResultOrder.ASCENDING):
        Observable<LocalResourceState<List<Entity>>>
    /**
     * Because order has a default but comes before the required itemLimit, a caller who wants the
     * default order must pass itemLimit by name, as in observe(prop, itemLimit = 20).
     */
    fun observe(orderBy: DatabasePropertyContract<Property>, order: DatabaseResultOrder = DatabaseResultOrder.ASCENDING, itemLimit: Int):
        Observable<LocalResourceState<List<Entity>>>

    fun insertOrUpdate(items: List<Entity>): Completable

    fun replaceAll(items: List<Entity>): Completable

    fun removeAll(): Completable

    fun remove(items: List<Entity>): Completable

    fun remove(query: DatabaseQueryContract<Query>): Completable
}
