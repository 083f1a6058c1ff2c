/*
 * Backs a generic storage contract with a greenDAO DAO and exposes reads as Rx observables that
 * re-run their query after each write. Every write returns a Completable that, on completion,
 * pushes Unit into an injected PublishSubject. The private observe helper runs the read once at
 * subscription, then again for each signal, so subscribers get current data and then every later
 * change. List reads become Present when they return rows and NotFound otherwise.
 */
package com.velnemex.data.service.local.database.store

import com.velnemex.data.model.database.DaoMaster
import com.velnemex.data.service.local.database.LocalResourceState
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.greenrobot.greendao.AbstractDao
import org.greenrobot.greendao.Property
import org.greenrobot.greendao.query.Query
import org.greenrobot.greendao.query.QueryBuilder
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GreenDaoDatabaseStorage<Entity, PrimaryKeyType>(private val dao: AbstractDao<Entity, PrimaryKeyType>) :
    DatabaseStorageContract<Entity, Query<Entity>, Property>, KoinComponent {

    companion object {
        /**
         * Sentinel meaning "no limit": itemCountLimit skips limit() when it sees this value, so
         * loadAll returns every row by default.
         */
        private const val NO_LIMIT = -1
    }

    /**
     * A PublishSubject does not replay, so a subscriber only sees signals sent after it
     * subscribes; observe uses startWith to cover the first load.
     */
    private val dataModifiedSubject: PublishSubject<Unit> by inject()

    override val schemaVersion: Long
        get() = DaoMaster.SCHEMA_VERSION.toLong()

    override val databaseName: String
        get() = dao.tablename

    /**
     * Emits the current row count, then a fresh count after each completed write.
     */
    override val recordCount: Observable<Long> get() = observe { dao.count() }

    /**
     * Without an explicit order, rows are sorted by primary key, ascending.
     */
    override fun observe(): Observable<LocalResourceState<List<Entity>>> =
        observe { loadAll(dao.pkProperty, DatabaseResultOrder.ASCENDING) }

    override fun observe(
        orderBy: DatabasePropertyContract<Property>,
        order: DatabaseResultOrder,
    ): Observable<LocalResourceState<List<Entity>>> = observe { loadAll(orderBy.value, order) }

    override fun observe(
        orderBy: DatabasePropertyContract<Property>,
        order: DatabaseResultOrder,
        itemLimit: Int,
    ): Observable<LocalResourceState<List<Entity>>> =
        observe { loadAll(orderBy.value, order, itemLimit) }

    /**
     * forCurrentThread is called inside the action, so each re-run gets a query instance for the
     * thread that runs it.
     */
    override fun observe(
        query: DatabaseQueryContract<Query<Entity>>,
    ): Observable<LocalResourceState<List<Entity>>> = observe { query.value.forCurrentThread() }.map {
        it.toLocalResourceState()
    }

    override fun removeAll(): Completable = Completable.fromCallable { dao.deleteAll() }
        .doOnComplete { dataModifiedSubject.onNext(Unit) }

    override fun remove(items: List<Entity>): Completable =
        Completable.fromCallable { dao.deleteInTx(items) }.doOnComplete {
            dataModifiedSubject.onNext(Unit)
        }

    override fun remove(query: DatabaseQueryContract<Query<Entity>>): Completable =
        Completable.fromCallable { dao.deleteInTx(query.value.forCurrentThread().list()) }.doOnComplete {
            dataModifiedSubject.onNext(Unit)
        }

    /**
     * The delete and the insert share one transaction: if insertInTx throws, endTransaction runs
     * without setTransactionSuccessful, so the delete is rolled back and the table is not left
     * empty. The Completable then errors, and no change signal is sent.
     */
    override fun replaceAll(items: List<Entity>): Completable = Completable
        .fromCallable {
            with(dao.database) {
                beginTransaction()
                try {
                    dao.deleteAll()
                    dao.insertInTx(items)
                    setTransactionSuccessful()
                } finally {
                    endTransaction()
                }
            }
        }
        .doOnComplete { dataModifiedSubject.onNext(Unit) }

    override fun insertOrUpdate(items: List<Entity>): Completable =
        Completable.fromCallable { dao.insertOrReplaceInTx(items) }.doOnComplete {
            dataModifiedSubject.onNext(Unit)
        }

    /**
     * The re-run happens inside map, on the thread that calls onNext, which is the thread
     * completing the write.
     */
    private fun <T> observe(action: () -> T): Observable<T> =
        dataModifiedSubject.map { action() }.startWith(Observable.fromCallable(action))

    private fun loadAll(
        orderBy: Property,
        order: DatabaseResultOrder,
        limit: Int = NO_LIMIT,
    ): LocalResourceState<List<Entity>> = dao.queryBuilder()
        .orderBy(orderBy, order)
        .itemCountLimit(limit)
        .build()
        .toLocalResourceState()

    private fun <T> QueryBuilder<T>.orderBy(
        orderBy: Property,
        order: DatabaseResultOrder,
    ) = this.also {
        // Any other order value adds no ordering clause.
        when (order) {
            DatabaseResultOrder.ASCENDING -> orderAsc(orderBy)
            DatabaseResultOrder.DESCENDING -> orderDesc(orderBy)
            else -> Unit
        }
    }

    private fun <T> QueryBuilder<T>.itemCountLimit(limit: Int) = this.also {
        if (limit != NO_LIMIT) {
            it.limit(limit)
        }
    }

    /**
     * A query that returns zero rows becomes NotFound, not Present with an empty list.
     */
    private fun <E> Query<E>.toLocalResourceState(): LocalResourceState<List<E>> =
        list().takeIf {
            !it.isNullOrEmpty()
        }?.let {
            LocalResourceState.Present(it)
        } ?: LocalResourceState.NotFound()
}
