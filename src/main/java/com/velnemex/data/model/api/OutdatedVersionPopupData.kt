/*
 * Serializable popup content: a message plus actions, each pairing a label with a link.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OutdatedVersionPopupData(val message: String, val actions: List<Action>) {
  /**
   * JSON key "message" fills text here.
   */
  @Serializable data class Action(@SerialName("message") val text: String, val link: String)
}
