/*
 * Binds ReportedType to the shared EnumSerializer that gives it its JSON form.
 */
package com.velnemex.data.model.api

import com.velnemex.core.json.kotlinx.EnumSerializer

internal class ReportedTypeSerializer : EnumSerializer<ReportedType>(ReportedType::class)
