/*
 * A serializable issue record with details text and a DateSerializer-encoded date, which defaults
 * to PropertiesFactoryHelper's current date when omitted.
 */
package com.velnemex.data.model.api

import com.velnemex.core.json.kotlinx.DateSerializer
import com.velnemex.helper.PropertiesFactoryHelper
import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
data class Issue(
    val details: String,
    @Serializable(DateSerializer::class)
    val date: Date = PropertiesFactoryHelper.getCurrentDate()
)
