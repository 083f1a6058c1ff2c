/*
 * Declares the submission persistence operations: two observable reads, one capped by a row limit,
 * and three Completable writes that clear all rows, replace them all or update one.
 */
package com.velnemex.data.service.local.database.store

import com.velnemex.data.model.database.DbSubmission
import com.velnemex.data.service.local.database.LocalResourceState

import io.reactivex.Completable
import io.reactivex.Observable

interface SubmissionStorageContract {

    fun getSubmissions(): Observable<LocalResourceState<List<DbSubmission>>>

    fun getSubmissions(limit: Int): Observable<LocalResourceState<List<DbSubmission>>>

    fun removeAllSubmissions(): Completable

    fun replaceAllSubmissions(submissions: List<DbSubmission>): Completable

    fun updateSubmission(submission: DbSubmission): Completable

}
