/*
 * A mutable list of ApiError entries with its own serializer, which can report and join the human
 * messages, find an entry by code and put a local message first.
 */
package com.velnemex.data.model.api

import com.velnemex.data.mapper.ApiErrorListSerializer
import kotlinx.serialization.Serializable

@Serializable(with = ApiErrorListSerializer::class)
class ApiErrorList : ArrayList<ApiError>() {
    fun getHumanDisplayable(): Boolean {
        // True when at least one entry has a non-null human message, e.g. [null, "Retry"] gives
        // true.
        return this.map { it.humanMessage != null }.reduce { a, b -> a || b }
    }

    override fun toString(): String {
        val errorList = ArrayList<String>()
        for (error in this) {
            error.humanMessage?.let { errorList.add(it) }
        }
        // Joins non-empty human messages with a blank line, e.g. "A", "B" gives "A \n\nB"; gives
        // an empty string if none exist.
        return errorList.fold("") { reduceList, error ->
            if (reduceList.isEmpty()) {
                error
            } else {
                if (error.isNotEmpty()) "$reduceList \n\n$error" else reduceList
            }
        }
    }

    fun contains(errorId: String): Boolean {
        for (error in this) {
            // An entry with a null code never matches, because nullable equals returns false
            // against a non-null id.
            if (error.code.equals(errorId, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    fun addLocal(humanMessage: String) {
        // Index 0 makes this message lead the toString output, and its empty code matches only an
        // empty id in contains.
        this.add(0, ApiError("", "", humanMessage))
    }

}
