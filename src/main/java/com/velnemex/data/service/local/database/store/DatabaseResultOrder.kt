/*
 * Sort direction for ordered observe calls, where ascending is their default.
 */
package com.velnemex.data.service.local.database.store

enum class DatabaseResultOrder {
    ASCENDING, DESCENDING
}
