/*
 * Describes one API review; kotlinx serialization maps reviewed_at to a Date via DateSerializer,
 * and a missing username decodes as null.
 */
package com.velnemex.data.model.api

import com.velnemex.core.json.kotlinx.DateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
data class Review(
  val id: Long,
  val username: String? = null,
  val rating: Float,
  val comment: String,
  @Serializable(DateSerializer::class)
  @SerialName("reviewed_at")
  val reviewedAt: Date,
)
