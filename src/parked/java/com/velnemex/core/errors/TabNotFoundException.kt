/*
 * The message includes the tab id only when one was given. The id defaults to null.
 */
package com.velnemex.core.errors

class TabNotFoundException(val id: Long? = null) : Exception() {
    override fun getMessage(): String? {
        return if(id != null) "The tab $id has not been found" else "The tab has not been found"
    }
}
