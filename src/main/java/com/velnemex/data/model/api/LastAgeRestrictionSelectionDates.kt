/*
 * Holds a serializable, mutable map from Int keys to Long values.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.Serializable

@Serializable
class LastAgeRestrictionSelectionDates {
  var lastAgeRestrictionSelectionDates = mutableMapOf<Int, Long>()

  companion object
}
