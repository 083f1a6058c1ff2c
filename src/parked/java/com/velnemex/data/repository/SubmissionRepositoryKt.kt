@file:JvmName("SubmissionRepositoryKt")

package com.velnemex.data.repository

import com.velnemex.data.model.database.DbSubmission
import com.velnemex.sdk.core.model.sharedentities.ShmSubmission

/**
 * The storage id is the submission id widened to Long; other values come from setValues.
 */
fun ShmSubmission.toStorageModel(): DbSubmission {
    val storageModel = DbSubmission(id.toLong())
    storageModel.setValues(this)
    return storageModel
}
