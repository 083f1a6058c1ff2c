/*
 * Reads and writes submission rows through a generic database storage that Koin builds from the
 * submission DAO. Reads are live observations sorted by submission time, newest first, and writes
 * return Completables. Every call goes through subscribeOnBackground before it is returned.
 */
package com.velnemex.data.service.local.database.store

import com.velnemex.data.model.database.DbSubmission
import com.velnemex.data.model.database.DbSubmissionDao
import com.velnemex.data.service.local.database.LocalResourceState
import com.velnemex.extension.subscribeOnBackground

import io.reactivex.Completable
import io.reactivex.Observable

import org.greenrobot.greendao.Property
import org.greenrobot.greendao.query.Query
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class SubmissionStorage : SubmissionStorageContract, KoinComponent {
    /**
     * Resolved lazily on first use, with the DAO taken from Koin and passed in as the storage's
     * parameter.
     */
    private val database: DatabaseStorageContract<DbSubmission, Query<DbSubmission>, Property> by inject { parametersOf(get<DbSubmissionDao>()) }

    override fun getSubmissions(): Observable<LocalResourceState<List<DbSubmission>>> =
        database.observe(GreenDaoProperty(DbSubmissionDao.Properties.SubmittedAt), DatabaseResultOrder.DESCENDING).subscribeOnBackground()

    /**
     * Same ordering as the call above, but at most limit rows are emitted.
     */
    override fun getSubmissions(limit: Int): Observable<LocalResourceState<List<DbSubmission>>> =
        database.observe(GreenDaoProperty(DbSubmissionDao.Properties.SubmittedAt), DatabaseResultOrder.DESCENDING, limit).subscribeOnBackground()


    override fun removeAllSubmissions(): Completable = database.removeAll().subscribeOnBackground()

    override fun replaceAllSubmissions(submissions: List<DbSubmission>): Completable = database.replaceAll(submissions).subscribeOnBackground()

    /**
     * The single row is wrapped in a one-element list so the batch insertOrUpdate handles both new
     * and existing submissions.
     */
    override fun updateSubmission(submission: DbSubmission): Completable = database.insertOrUpdate(listOf(submission)).subscribeOnBackground()

}
