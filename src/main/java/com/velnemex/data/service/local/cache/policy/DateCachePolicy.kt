package com.velnemex.data.service.local.cache.policy

import com.velnemex.data.model.api.Optional
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.helper.PropertiesFactoryHelper

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Caching policy based on a date.
 *
 * @property cacheDuration Time in milliseconds during which the provided cache will remain valid
 * @property name Unique user-friendly identifier for the policy instance, used to store date
 */
class DateCachePolicy(private val cacheDuration: Int, val name: String) : KoinComponent, CachePolicy {

    /**
     * Dates are stored per name, so policies with the same name share validity.
     */
    private val dataStore by inject<DataStore>()

    override val isValid: Boolean
        get() {
            val currentDate = PropertiesFactoryHelper.getCurrentDate()
            val lastDate = dataStore.getCacheRefreshDate(name).get().get()
            // With no stored date, for example after invalidate, the cache counts as expired. With
            // a 60000 ms duration, a refresh 60000 ms ago is still valid and one 60001 ms ago is
            // not.
            return if (lastDate == null) {
                false
            } else currentDate.time - lastDate.time <= cacheDuration
        }

    override fun validate() {
        dataStore.getCacheRefreshDate(name).set(Optional(PropertiesFactoryHelper.getCurrentDate()))
    }

    override fun invalidate() {
        dataStore.getCacheRefreshDate(name).set(Optional(null))
    }


}
