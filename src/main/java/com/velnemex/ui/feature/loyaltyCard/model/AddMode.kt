/*
 * Two ways of adding a card, each with a tracking label.
 */
package com.velnemex.ui.feature.loyaltyCard.model

enum class AddMode(val trackingName: String) {
  SCAN("scan"),
  MANUAL("manual")
}
