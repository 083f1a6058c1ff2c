@file:JvmName("SubmissionRepositoryKt")

package com.velnemex.data.repository

import com.velnemex.data.model.database.DbSubmission
import com.velnemex.extension.legacySDKGson
import com.velnemex.sdk.core.model.sharedentities.ShmSubmission

/**
 * The storage id is the submission id widened to Long; other values come from setValues.
 */
fun ShmSubmission.toStorageModel(): DbSubmission {
    val storageModel = DbSubmission(id.toLong())
    storageModel.setValues(this)
    return storageModel
}

/**
 * Keeps the submission date for sorting and the whole submission as JSON, written with the SDK's
 * Gson naming.
 */
fun DbSubmission.setValues(submission: ShmSubmission) {
    submittedAt = submission.submittedAt
    jsonData = legacySDKGson.toJson(submission)
}

fun DbSubmission.toSubmission(): ShmSubmission = legacySDKGson.fromJson(jsonData, ShmSubmission::class)!!
