/*
 * Supplies the submission store held by the application store singleton, looking it up again on
 * each call.
 */
package com.velnemex.nisxp.main

import com.velnemex.core.stores.ApplicationStore
import com.velnemex.core.stores.SubmissionStore

internal object SubmissionStoreProvider: () -> SubmissionStore {

    override fun invoke(): SubmissionStore = ApplicationStore.getInstance().submissionStore
}
