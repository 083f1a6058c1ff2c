/*
 * Appends a debug issue to the stored list of latest issues with a read, add, write-back sequence.
 * If the stored value fails JSON parsing, the entry is deleted and a new empty list starts. This
 * keeps one corrupt value from blocking every later addition.
 */
package com.velnemex.helpers

import com.google.gson.JsonParseException
import com.velnemex.core.models.entities.errors.Issue
import com.velnemex.core.models.entities.errors.Issues
import com.velnemex.core.stores.IDebugStore
import com.velnemex.helpers.analytics.IDebugHelper

class DebugHelper(private val debugStore: IDebugStore) : IDebugHelper {
    override fun addIssue(details: String) {
        val issues = try {
            debugStore.latestIssues.get()
        } catch (exception: JsonParseException) {
            debugStore.latestIssues.delete()
            Issues()
        }
        issues.add(Issue(details))
        debugStore.latestIssues.set(issues)
    }
}
