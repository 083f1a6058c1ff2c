/*
 * A list of API errors that joins the errors' human messages into one display string, looks up
 * errors by code ignoring case, and lets locally made messages go in front of the server errors.
 */
package com.velnemex.core.models.entities.errors

class ApiErrorList : ArrayList<ApiError>() {

    /**
     * True if at least one error in the list carries a human message.
     */
    val humanDisplayable: Boolean
        get() = this.map { e -> e.humanMessage != null }.reduce { e1, e2 -> e1 || e2 }

    override fun toString(): String {
        // Empty if no error has a message. Example: "A", "", "B" gives "A \n\nB".
        return this.mapNotNull { it.humanMessage }.fold("") { errors, error ->
            if (errors.isEmpty()) {
                error
            } else if (error.isNotEmpty()) {
                String.format("%s \n\n%s", errors, error)
            } else {
                errors
            }
        }
    }

    fun contains(errorId: String): Boolean {
        // Comparison ignores case, so "abc" matches an error whose code is "ABC".
        return this.any { it.code.equals(errorId, ignoreCase = true) }
    }

    fun addLocal(humanMessage: String) {
        val e = ApiError()
        e.humanMessage = humanMessage
        // Index 0 puts the local message first, so toString shows it before every server message.
        this.add(0, e)
    }
}
