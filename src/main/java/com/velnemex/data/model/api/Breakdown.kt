/*
 * Serializable API model holding two counts: achieved and pending.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.Serializable

@Serializable
class Breakdown(
  val achieved: Int,
  val pending: Int,
)
