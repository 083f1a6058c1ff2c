/*
 * Exception with an optional tab id; its message names the id only when one is given.
 */
package com.velnemex.data.model.exception

class TabNotFoundException(val id: Long? = null) : Exception() {
    override val message: String
        get() = if (id != null) {
            "The tab $id has not been found"
        } else {
            "The tab has not been found"
        }
}
