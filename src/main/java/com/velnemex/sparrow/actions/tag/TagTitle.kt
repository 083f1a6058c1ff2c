/*
 * Horizontal tags show fullTitle; vertical tags show reducedTitle when not blank.
 */
package com.velnemex.sparrow.actions.tag

data class TagTitle(
        val reducedTitle : String? = null,
        val fullTitle : String? = null
)
