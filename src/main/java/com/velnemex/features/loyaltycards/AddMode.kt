/*
 * Two ways to add a loyalty card, each with a tracking label.
 */
package com.velnemex.features.loyaltycards

enum class AddMode(val trackingName: String) {
    SCAN("scan"),
    MANUAL("manual")
}
