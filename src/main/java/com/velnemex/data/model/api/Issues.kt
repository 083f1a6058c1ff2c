package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Simple list of issues allowing to cap the number of saved
 * issue
 */
@Serializable
data class Issues(
  @SerialName(value = "error_logs") private val internalIssueList: MutableList<Issue> = ArrayList(LIMIT)
) {

  /**
   * Returns the backing list itself, so later add calls show through.
   */
  val issueList: List<Issue>
    get() = internalIssueList

  fun add(issue: Issue) {
    // Once the list holds LIMIT entries, the oldest is dropped before appending, so a full list
    // keeps its length.
    if (internalIssueList.size >= LIMIT) {
      internalIssueList.removeAt(0)
    }
    internalIssueList.add(issue)
  }

  companion object {
    const val LIMIT = 10
  }
}
