/*
 * Abstracts A/B testing storage: typed getters take a key enum plus a fallback, refresh loads
 * values, refreshed signals completion, overrideValue forces a value, and getSource names a key's
 * origin.
 */
package com.velnemex.data.service.firebase

import io.reactivex.Observable

interface ABTestingStorageContract {
    fun getBoolean(testingKey: ABTestingBoolKeys, defaultValue: Boolean = false): Boolean
    fun getString(testingKey: ABTestingStringKeys, defaultValue: String): String
    fun getGroup(testingKey: ABTestingGroupKeys, defaultValue: ABTestingGroupKeys.Group = ABTestingGroupKeys.Group.DEFAULT): ABTestingGroupKeys.Group
    fun getLong(testingKey: ABTestingNumberKeys, defaultValue: Long): Long
    fun refresh(): Unit
    val refreshed: Observable<Unit>
    fun overrideValue(testingKey: ABTestingKeysContract, value: Any): Unit
    fun getSource(testingKey: ABTestingKeysContract): String
}
