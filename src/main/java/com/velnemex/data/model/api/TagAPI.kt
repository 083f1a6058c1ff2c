/*
 * Serializable tag payload whose snake_case property names serve directly as its JSON keys.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.Serializable

@Serializable
data class TagAPI(
  val text: String,
  val image_url: String,
  val alt_color: Boolean,
  val list_displayed: Boolean,
)
