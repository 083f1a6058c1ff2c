/*
 * Lists the kinds of target a report can name, and SHOP is the only one.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.Serializable

@Serializable(with = ReportedTypeSerializer::class)
enum class ReportedType {
    SHOP
}
