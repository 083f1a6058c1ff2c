/*
 * Treats a cache as fresh for a fixed span after its last refresh, storing one refresh time per
 * name in the app's data store. validate records the current time and invalidate clears it.
 * isValid compares the time elapsed since then against cacheDuration.
 */
package com.velnemex.core.cache.policy

import com.velnemex.core.models.Optional
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.helpers.PropertiesFactoryHelper
import java.util.Date

/**
 * Cache is valid for [cacheDuration] demanded
 */
class DateCachePolicy(private val cacheDuration: Int, val name: String) : CachePolicy {

    override fun isValid(): Boolean {
        val currentDate: Date = PropertiesFactoryHelper.getCurrentDate()

        val refreshDate: Date? = ApplicationStore.getInstance().dataStore.getCacheRefreshDate(name).get().get()

        // No refresh date previously initialized? So not valid
        if (refreshDate == null) {
            return false
        }

        // Date.time is in epoch milliseconds, so cacheDuration is in milliseconds. For example, a
        // refresh at 1000, now at 1500 and a duration of 600 give a diff of 500, which is valid.
        val diff = currentDate.time - refreshDate.time
        return diff <= cacheDuration
    }

    override fun validate() {
        val now = PropertiesFactoryHelper.getCurrentDate()
        ApplicationStore.getInstance().dataStore.getCacheRefreshDate(name).set(Optional(now))
    }

    override fun invalidate() {
        ApplicationStore.getInstance().dataStore.getCacheRefreshDate(name).set(Optional(null))
    }
}
