/*
 * Wraps a value naming an entity property, used as the sort key for ordered observe calls.
 */
package com.velnemex.data.service.local.database.store

interface DatabasePropertyContract<T> {
    val value: T
}
