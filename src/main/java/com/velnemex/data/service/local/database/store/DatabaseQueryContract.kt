/*
 * Wraps a typed query value that the storage contract observes or removes by.
 */
package com.velnemex.data.service.local.database.store

interface DatabaseQueryContract<T> {
    val value: T
}
