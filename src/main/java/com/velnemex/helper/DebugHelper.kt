/*
 * Appends issue details to a persisted list of issues. A stored value that fails JSON
 * deserialization is deleted and replaced by an empty Issues before the append.
 */
package com.velnemex.helper

import com.velnemex.core.json.JsonDeserializationException
import com.velnemex.data.analytic.DebugHelperContract
import com.velnemex.data.model.api.Issue
import com.velnemex.data.model.api.Issues
import com.velnemex.data.service.local.database.store.DebugStoreContract

class DebugHelper(
    private val debugStore: DebugStoreContract
) : DebugHelperContract {
    override fun addIssue(details: String) {
        // Only JsonDeserializationException is caught here, so other failures from the store
        // propagate to the caller.
        val latestIssues = try {
            debugStore.latestIssues.get()!!
        } catch (e: JsonDeserializationException) {
            debugStore.latestIssues.delete()
            Issues()
        }

        latestIssues.add(Issue(details))
        // The whole list is rewritten on each call, as a read-modify-write.
        debugStore.latestIssues.set(latestIssues)
    }
}
